/*
 * Covers the wallet commands. A fresh wallet is empty and refuses a withdrawal, exam questions and
 * a payer's agreement come from configuration, a batch withdrawal is checked against the cards an
 * account has bound, and the wallet check runs over deposits made the same day. Funds are added
 * directly through WalletMgrApi.saveWalletDraw, outside the web layer. The batch and check
 * endpoints take posted JSON rather than the mobile envelope.
 */
package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnedex.wallet.api.WalletMgrApi;

import java.time.LocalDate;
import java.util.Date;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class WalletWebTest extends WebLayerTest {

	@Autowired
	private WalletMgrApi wallets;

	@Test
	public void aNewWalletIsEmptyAndRefusesAWithdrawal() throws Exception {
		// Each test registers its own phone number, so the wallets do not share balances or
		// deposits.
		String a = register("13900000301", "pw", null);
		JsonObject wallet = ok("/wallet", a, "GetWallet", "{}").getAsJsonObject().getAsJsonObject("walletInfo");
		assertEquals(0.0, wallet.get("balance").getAsDouble(), 0);
		assertEquals(0, ok("/wallet", a, "GetCredit", "{}").getAsJsonObject().get("credit").getAsInt());
		assertEquals(0, ok("/wallet", a, "ListDepoist", "{'index':1,'size':10}").getAsJsonObject()
				.getAsJsonArray("ownerDepoist").size());
		ok("/wallet", a, "ListWithdrawType", "{'type':'1'}");
		ok("/wallet", a, "PaymentTaxPage", "{'areaCode':'110100','partnerCode':'CPIC'}");
		assertTrue(ok("/wallet", a, "Exam", "{}").getAsJsonObject().get("examurl").getAsString()
				.startsWith("http://localhost:8090/h5/exam?account=" + a));

		// A withdrawal of 100.0 from the zero balance is refused with the insufficient-balance
		// message.
		assertEquals("对不起，您的账户个人余额不足！", refused("/wallet", a, "Withdraw",
				"{'amount':100.0,'type':'1','payType':'bank','bankCode':'6222020000000001'}"));
	}

	@Test
	public void theExamQuestionsAndAPayersAgreementAreConfigured() throws Exception {
		assertEquals(3, ok("/wallet", "u-exam", "FindQuestion", "{}").getAsJsonObject().getAsJsonArray("questionVos").size());
		JsonObject payer = ok("/wallet", "u-exam", "PaymentTaxContent", "{'paymentId':'yun'}").getAsJsonObject();
		assertEquals(20000.0, payer.get("monthAmount").getAsDouble(), 0);
		assertTrue(payer.get("agreementContent").getAsString().startsWith("云结算协议"));
	}

	@Test
	public void aBatchWithdrawalGoesOnlyToACardTheAccountHolds() throws Exception {
		String a = register("13900000303", "pw", null);
		// 5000 is credited to the account and one card is then bound to it.
		wallets.saveWalletDraw(a, 5000, "owner", "0", "O-BAT", "DFIC", null, a, null, null, null, new Date(), null, null,
				null, null, null, null, null, null, null, null, null, null);
		accounts.bindBankNo(a, "6222020000000001", "ICBC", null, null, null, null, "王五");
		// A card the account never bound gets 9999, while the bound one gets 0000.
		assertEquals("9999", batchWithdraw("6217000000000009"));
		assertEquals("0000", batchWithdraw("6222020000000001"));
	}

	/**
	 * The request names phone 13900000303, so it only matches the account registered in the batch
	 * test; the answer is keyed by the batch number B1.
	 */
	private String batchWithdraw(String card) throws Exception {
		String answer = mvc.perform(post("/wallet/policyToWithdraw").contentType("application/json")
				.content("{'batchNo':'B1','reqList':{'registerMobile':'13900000303','amount':'20','bank_account':'" + card + "'}}"))
				.andReturn().getResponse().getContentAsString();
		return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("B1").get("errCode").getAsString();
	}

	@Test
	public void theWalletCheckFindsNoDifferenceWhereTheWalletAgreesWithItsDeposits() throws Exception {
		String a = register("13900000302", "pw", null);
		// Three deposits of 1010, 2020 and 3030, each with an order number made unique by its
		// amount.
		for (int fen : new int[] { 1010, 2020, 3030 })
			wallets.saveWalletDraw(a, fen, "owner", "0", "O-CHK" + fen, "DFIC", null, a, null, null, null, new Date(), null, null,
					null, null, null, null, null, null, null, null, null, null);
		// The check covers today's date, matching the new Date() given to the deposits, with
		// restartCheckFlag 1.
		String found = mvc.perform(post("/wallet/checkWithdraws").contentType("application/json")
				.content("{'batCreateTime':'" + LocalDate.now() + "','restartCheckFlag':'1'}")).andReturn().getResponse()
				.getContentAsString();
		// The account must not appear among the differences; the whole answer is the failure
		// message.
		assertFalse(found, found.contains(a));
	}
}
