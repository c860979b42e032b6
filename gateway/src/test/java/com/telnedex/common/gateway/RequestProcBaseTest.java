/*
 * Unit tests feed raw JSON request text to the mobile entry point of three handlers whose
 * collaborators are Mockito mocks. Each test then checks the Res it returns and which mock methods
 * were called. The cases cover a known command, an unknown command, a handler failure, an mdr
 * report and a millisecond date.
 */
package com.telnedex.common.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.CustomMgrApi;
import com.telnedex.account.api.MyCustomInfo;
import com.telnedex.mdr.api.MdrApi;
import com.telnedex.mdr.gateway.MdrController;
import com.telnedex.mdr.impl.dao.MdrDao;
import com.telnedex.mobile.account.AccountMgrImpl;
import com.telnedex.mobile.account.CustomMgrImpl;
import com.telnedex.mobile.account.response.ResGetSumCustom;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InjectMocks;
import org.mockito.Mock;
import org.mockito.junit.MockitoJUnitRunner;

/**
 * The runner builds fresh mocks for each test and fails any test that leaves a stub unused.
 */
@RunWith(MockitoJUnitRunner.class)
public class RequestProcBaseTest {

	@Mock
	private CustomMgrApi customMgrApi;

	@Mock
	private AccountMgrApi accountMgrApi;

	@Mock
	private MdrApi mgrapi;

	@Mock
	private MdrDao mdao;

	@InjectMocks
	private CustomMgrImpl customMgr;

	@InjectMocks
	private AccountMgrImpl accountMgr;

	@InjectMocks
	private MdrController mdr;

	@Test
	public void knownCmdReachesItsHandlerAndComesBackInRes() throws Exception {
		MyCustomInfo info = new MyCustomInfo();
		when(customMgrApi.getSumCustom("u1")).thenReturn(info);

		// The payload is a nested JSON object whose cmd picks the handler; the stub answers only
		// for account u1.
		Res res = (Res) customMgr.mobile("{\"account\":\"u1\",\"payload\":{\"cmd\":\"GetSumCustom\",\"account\":\"u1\"}}", null, null);

		assertTrue(res.getResult());
		assertEquals("GetSumCustom", res.getCmd());
		assertSame(info, ((ResGetSumCustom) res.getPayload()).getMyCustomInfo());
		assertTrue(res.getT3() >= res.getT2());
	}

	@Test
	public void unknownCmdComesBackAsError() {
		Res res = (Res) customMgr.mobile("{\"payload\":{\"cmd\":\"NoSuchCommand\"}}", null, null);

		assertFalse(res.getResult());
		assertTrue(res.getError().contains("NoSuchCommand"));
	}

	@Test
	public void apiExceptionOfHandlerComesBackAsErrorWithItsDescription() {
		// This payload is a JSON string holding escaped JSON, so mobile must take both forms;
		// accountMgrApi is unstubbed and its calls return Mockito defaults.
		Res res = (Res) accountMgr.mobile("{\"payload\":\"{\\\"cmd\\\":\\\"LoginByCellphone\\\",\\\"cellphone\\\":\\\"13800000000\\\",\\\"passwd\\\":\\\"x\\\"}\"}", null, null);

		assertFalse(res.getResult());
		assertEquals("该账号未注册", res.getError());
	}

	@Test
	public void mdrReportIsDispatchedToItsProcHandlerWithoutApiMonitoring() throws Exception {
		HttpServletRequest hreq = mock(HttpServletRequest.class);
		when(hreq.getRemoteHost()).thenReturn("127.0.0.1");

		Res res = (Res) mdr.mobile("{\"ostype\":\"android\",\"payload\":{\"cmd\":\"ReportKeepAlive\"}}", hreq, null);

		assertTrue(res.getResult());
		// The servlet request's remote host reaches the handler unchanged as its second argument.
		verify(mgrapi).procKeepalive(any(Req.class), eq("127.0.0.1"));
		verify(mgrapi, never()).procReqApi(any(Req.class), any(Res.class), any());
	}

	@Test
	public void clientDatesInMillisecondsAreRead() throws Exception {
		HttpServletRequest hreq = mock(HttpServletRequest.class);

		// 1700000000000 is taken as epoch milliseconds, so the stored Date keeps that exact
		// getTime value.
		Res res = (Res) mdr.mobile("{\"ostype\":\"android\",\"payload\":{\"cmd\":\"ReportDownload\",\"datetime\":1700000000000}}", hreq, null);

		assertTrue(res.getResult());
		verify(mdao).reportMdrPublic(argThat(p -> p.getDate().getTime() == 1700000000000L));
	}
}
