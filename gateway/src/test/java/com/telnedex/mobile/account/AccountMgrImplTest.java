/*
 * Unit-tests AccountMgrImpl against a Mockito mock of AccountMgrApi, feeding each procReq method a
 * Req whose payload is a JSON string. Failure cases go through expectCode, which demands an
 * ApiException with a given code and turns any other exception into an AssertionError. Stored
 * passwords are built with Util.md5Encode, so login and password change succeed only if the
 * manager compares digests, not plain text.
 */
package com.telnedex.mobile.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.common.ApiException;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.mobile.account.response.ResLoginByCellphone;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.InjectMocks;
import org.mockito.Mock;
import org.mockito.junit.MockitoJUnitRunner;

@RunWith(MockitoJUnitRunner.class)
public class AccountMgrImplTest {

	private static final String PHONE = "13800000000";

	@Mock
	private AccountMgrApi accountMgrApi;

	@InjectMocks
	private AccountMgrImpl accountMgr;

	/**
	 * Only account and payload are set; login, check code and registration send a null account.
	 */
	private static Req req(String account, String payload) {
		Req req = new Req();
		req.setAccount(account);
		req.setPayload(payload);
		return req;
	}

	/**
	 * The stored password is the MD5 digest, which the sent plain password must match after
	 * hashing.
	 */
	private static AccountInfo account(String id, String password) {
		AccountInfo info = new AccountInfo();
		info.setAccount(id);
		info.setCellphone(PHONE);
		info.setPassword(Util.md5Encode(password));
		return info;
	}

	/**
	 * A call that returns normally reaches fail, whose AssertionError is not an Exception and so
	 * escapes both catches.
	 */
	private void expectCode(String code, ThrowingCall call) {
		try {
			call.run();
			fail("ApiException " + code + " expected");
		} catch (ApiException e) {
			assertEquals(code, e.getCode());
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private interface ThrowingCall {
		void run() throws Exception;
	}

	@Test
	public void loginChecksThePasswordDigestOfTheRegisteredPhone() throws Exception {
		AccountInfo info = account("u1", "secret");
		// Login looks the phone up by login code, then loads basic info for the found account u1.
		when(accountMgrApi.findByLoginCode(PHONE)).thenReturn(info);
		when(accountMgrApi.getUserBasicInfo("u1")).thenReturn(info);

		ResLoginByCellphone res = (ResLoginByCellphone) accountMgr
				.procReqLoginByCellphone(req(null, "{\"cellphone\":\"" + PHONE + "\",\"passwd\":\"secret\"}"));
		assertSame(info, res.getAccountInfo());

		// The same phone with the wrong password must fail with 1014.
		expectCode("1014", () -> accountMgr
				.procReqLoginByCellphone(req(null, "{\"cellphone\":\"" + PHONE + "\",\"passwd\":\"wrong\"}")));
	}

	@Test
	public void unknownPhoneCannotLoginNorRecoverItsPassword() {
		// Unstubbed lookups on the mock answer null or an empty list, which both login and
		// password recovery must turn into 1012.
		expectCode("1012", () -> accountMgr
				.procReqLoginByCellphone(req(null, "{\"cellphone\":\"" + PHONE + "\",\"passwd\":\"x\"}")));
		expectCode("1012", () -> accountMgr.procReqModifyPw(
				req(null, "{\"cellphone\":\"" + PHONE + "\",\"checkcode\":\"123456\",\"password\":\"n\"}")));
	}

	@Test
	public void checkCodeSendsASixDigitCodeAndTellsWhetherThePhoneIsRegistered() throws Exception {
		// A registered phone makes the second checkCode argument true.
		when(accountMgrApi.findByCellphone(PHONE)).thenReturn(Collections.singletonList(account("u1", "p")));

		accountMgr.procReqCheckCode(req(null, "{\"cellphone\":\"" + PHONE + "\"}"));

		ArgumentCaptor<String> code = ArgumentCaptor.forClass(String.class);
		verify(accountMgrApi).checkCode(eq(PHONE), eq(true), code.capture());
		// The generated code is captured and must be exactly six digits.
		assertTrue(code.getValue().matches("\\d{6}"));
		// A five-digit phone is rejected with 1001.
		expectCode("1001", () -> accountMgr.procReqCheckCode(req(null, "{\"cellphone\":\"12345\"}")));
	}

	@Test
	public void registrationNeedsAFreePhoneAndTheRightCode() throws Exception {
		String body = "{\"cellphone\":\"" + PHONE + "\",\"checkcode\":\"111111\",\"password\":\"p\"}";
		ApiException wrongCode = new ApiException("1011");
		// The code check throws 1011, which must pass through unchanged.
		doThrow(wrongCode).when(accountMgrApi).checkCodeByCellphone(PHONE, "111111");
		expectCode("1011", () -> accountMgr.procReqRegAccount(req(null, body)));

		when(accountMgrApi.findByCellphone(PHONE)).thenReturn(Collections.singletonList(account("u1", "p")));
		// The 1011 stub is still active, so getting 1010 here shows the registered-phone check
		// runs before the code check.
		expectCode("1010", () -> accountMgr.procReqRegAccount(req(null, body)));

		// Neither failure may reach regAccount, matched with seventeen any() arguments.
		verify(accountMgrApi, never()).regAccount(any(), any(), any(), any(), any(), any(), any(), any(), any(), any(),
				any(), any(), any(), any(), any(), any(), any());
	}

	@Test
	public void passwordChangeNeedsTheOldPassword() throws Exception {
		when(accountMgrApi.findByAccount("u1")).thenReturn(account("u1", "old"));

		// A wrong old password gives 1014; the right one must call modifyPw with the digests of
		// the old and new passwords.
		expectCode("1014", () -> accountMgr.procReqModifyIDCardPwd(req("u1", "{\"oldPwd\":\"bad\",\"pwd\":\"new\"}")));
		accountMgr.procReqModifyIDCardPwd(req("u1", "{\"oldPwd\":\"old\",\"pwd\":\"new\"}"));

		verify(accountMgrApi).modifyPw("u1", Util.md5Encode("old"), Util.md5Encode("new"));
	}
}
