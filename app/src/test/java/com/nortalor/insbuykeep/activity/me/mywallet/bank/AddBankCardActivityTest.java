/*
 * Drives the add-bank-card screen against a scripted gateway. setUp stubs the bank-type lookup and
 * the bind call, starts the activity, and waits for its first request, so each test begins with
 * exactly one recorded request. Each test fills the card number and bank fields and presses
 * confirm. It may then accept the dialog before checking the bind payload, the toast, and whether
 * the screen closes.
 */
package com.nortalor.insbuykeep.activity.me.mywallet.bank;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.me.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddBankCardActivityTest {

    private AddBankCardActivity activity;

    @Before
    public void setUp() throws Exception {
        GatewayStub.start();
        // Two bank types are offered, and setup expects this lookup to be the only request sent
        // when the screen starts.
        GatewayStub.on("FindByBankName", dto -> GatewayStub.ok(JSON.parseObject("{\"listBankTypeInfos\":["
                + "{\"bankTypeName\":\"工商银行\",\"bankTypeCode\":\"ICBC\",\"bankTypeNum\":\"102\"},"
                + "{\"bankTypeName\":\"农业银行\",\"bankTypeCode\":\"ABC\",\"bankTypeNum\":\"103\"}]}")));
        // The bind stub accepts any card number of 16 or more characters and fails otherwise.
        // "6222 0212" becomes 8 digits once its space is removed, so it is refused.
        GatewayStub.on("BindBankNo", dto -> dto.getString("bankno").length() >= 16
                ? GatewayStub.ok(new JSONObject()) : GatewayStub.fail("卡号有误"));
        activity = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        // Waiting here fixes the lookup at index 0, so any bind request in a test lands at index
        // 1.
        GatewayStub.waitFor(() -> GatewayStub.received.size() == 1);
    }

    private void fill(String number, String bank) {
        ((EditText) activity.findViewById(R.id.et_bank_num)).setText(number);
        ((EditText) activity.findViewById(R.id.et_bankName)).setText(bank);
        activity.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void bindsTheCardWithoutItsSpaces() throws Exception {
        fill("6222 0212 3456 7890", "工商银行");
        Screens.inDialog("确认").performClick();
        GatewayStub.waitFor(activity::isFinishing);

        // Index 1 is the bind request: the 19-character typed value "6222 0212 3456 7890" must
        // arrive as 16 digits.
        JSONObject bind = GatewayStub.received.get(1).getJSONObject("payload");
        assertEquals("6222021234567890", bind.getString("bankno"));
        assertEquals("工商银行", bind.getString("bankname"));
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedCardKeepsTheScreen() throws Exception {
        fill("6222 0212", "农业银行");
        Screens.inDialog("确认").performClick();
        GatewayStub.waitFor(() -> "卡号有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aMissingBankIsAskedForFirst() {
        fill("6222 0212 3456 7890", "");
        assertEquals("请输入开户行名称", ShadowToast.getTextOfLatestToast());
        // The count is still 1, so the missing-name check stops the flow before any bind request
        // is sent.
        assertTrue(GatewayStub.received.size() == 1);
    }
}
