/*
 * Exercises the bank withdrawal screen, started with a 300.5 balance and a card object in the
 * intent. setUp stubs the withdraw call so that its reply message echoes the sent amount, which
 * lets the success test tie the toast to the request. Other tests cover amount limits checked
 * before any request, the input filter on the amount field, and the tax agreement link fetched
 * from a second stubbed call.
 */
package com.nortalor.insbuykeep.activity.me.mywallet.bank;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.telnedex.account.api.BankInfo;
import com.telnedex.library.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    private WithdrawActivity activity;

    @Before
    public void setUp() throws Exception {
        GatewayStub.start();
        Constants.ACCOUNT = "A100";
        // The reply message is "已提交提现" plus the amount the screen sent, so sending 200.25 yields
        // the toast checked below.
        GatewayStub.on("Withdraw", dto -> GatewayStub.ok(JSON.parseObject("{\"withdrawNo\":\"W1\",\"message\":\"已提交提现"
                + dto.getString("amount") + "\"}")));
        BankInfo card = new BankInfo();
        card.setBank_name("工商银行");
        card.setBank_account("6222021234567890");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class)
                .putExtra("money", "300.5").putExtra("lxType", "self").putExtra("bankInfo", card);
        activity = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
    }

    private void withdraw(String amount) {
        ((EditText) activity.findViewById(R.id.ed_chose_money)).setText(amount);
        activity.findViewById(R.id.btn_withdraw).performClick();
    }

    @Test
    public void withdrawsToTheChosenCard() throws Exception {
        // The label shows the last four digits of "6222021234567890".
        assertEquals("尾号7890", ((TextView) activity.findViewById(R.id.tv_withdraw_lastNum)).getText().toString());
        withdraw("200.25");
        GatewayStub.waitFor(activity::isFinishing);

        // Index 0 is used because setUp sends nothing. The card number goes out as "bankCode", and
        // payType is expected to be "bank".
        JSONObject sent = GatewayStub.received.get(0).getJSONObject("payload");
        assertEquals(200.25, sent.getDoubleValue("amount"), 0);
        assertEquals("6222021234567890", sent.getString("bankCode"));
        assertEquals("bank", sent.getString("payType"));
        assertEquals("已提交提现200.25", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreThanTheBalanceIsRefused() {
        // 300.51 is one cent over the 300.5 balance. "0." parses to zero and hits the
        // positive-amount check. Neither attempt sends a request.
        withdraw("300.51");
        assertEquals("对不起，您可提现的金额已不足", ShadowToast.getTextOfLatestToast());
        withdraw("0.");
        assertEquals("提现的金额必须大于0", ShadowToast.getTextOfLatestToast());
        assertTrue(GatewayStub.received.isEmpty());
    }

    @Test
    public void amountKeepsTwoDecimalsAndTheTaxAgreementOpens() throws Exception {
        EditText amount = activity.findViewById(R.id.ed_chose_money);
        // The hint shows the balance with two decimals, so 300.5 appears as 300.50.
        assertEquals("您可提现的金额为 300.50", amount.getHint().toString());
        // The filter drops a third decimal (12.345 becomes 12.34), gives a lone "." a leading
        // zero, and cuts a leading zero followed by a digit back to "0".
        amount.setText("12.345");
        assertEquals("12.34", amount.getText().toString());
        amount.setText(".");
        assertEquals("0.", amount.getText().toString());
        amount.setText("05");
        assertEquals("0", amount.getText().toString());

        // This stub is registered only here. The returned URL ends with the request's "state", so
        // the checked URL proves the screen asked for "paymentTax".
        GatewayStub.on("JumpH5Url", dto -> GatewayStub.ok(JSON.parseObject("{\"jumpUrl\":\"http://localhost/tax/" + dto.getString("state") + "\"}")));
        activity.findViewById(R.id.tab_agree).performClick();
        // The agreement page opens only after the reply arrives. The test therefore peeks without
        // consuming, then takes the intent.
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://localhost/tax/paymentTax", agreement.getStringExtra("url"));
        assertEquals("税务代征协议", agreement.getStringExtra("title"));
    }
}
