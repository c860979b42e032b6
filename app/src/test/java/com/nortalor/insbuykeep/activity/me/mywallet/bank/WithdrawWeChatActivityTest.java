/*
 * Covers withdrawal to a WeChat account. The holder's name is read from the "account" preferences,
 * the openid comes from the intent, and the balance is 50.0. One over-balance attempt is refused
 * without a request; then the full balance goes through and the payload is checked.
 */
package com.nortalor.insbuykeep.activity.me.mywallet.bank;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.telnedex.library.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WithdrawWeChatActivityTest {

    @Test
    public void withdrawsToTheBoundWechatAccount() throws Exception {
        GatewayStub.start();
        GatewayStub.on("Withdraw", dto -> GatewayStub.ok(JSON.parseObject("{\"withdrawNo\":\"W2\"}")));
        // The label "提现到王五的微信账户" is built from this stored name.
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "account").setPrefString("name", "王五");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawWeChatActivity.class)
                .putExtra("money", "50.0").putExtra("lxType", "2").putExtra("type", "wechat").putExtra("openid", "OPEN-1");
        WithdrawWeChatActivity activity = Robolectric.buildActivity(WithdrawWeChatActivity.class, intent).setup().get();
        assertEquals("提现到王五的微信账户", ((TextView) activity.findViewById(R.id.tv_withdraw_lastNum)).getText().toString());
        EditText amount = activity.findViewById(R.id.ed_chose_money);

        // 50.01 exceeds the 50.0 balance by one cent and is refused. 50 equals the balance and is
        // allowed.
        amount.setText("50.01");
        activity.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("对不起，您可提现的金额已不足", ShadowToast.getTextOfLatestToast());
        amount.setText("50");
        activity.findViewById(R.id.btn_withdraw).performClick();
        GatewayStub.waitFor(activity::isFinishing);

        JSONObject sent = GatewayStub.received.get(0).getJSONObject("payload");
        assertEquals("OPEN-1", sent.getString("wechat_openid"));
        // The payType value sent is spelled "wechart". The size check confirms that the refused
        // attempt sent nothing.
        assertEquals("wechart", sent.getString("payType"));
        assertEquals(1, GatewayStub.received.size());
    }
}
