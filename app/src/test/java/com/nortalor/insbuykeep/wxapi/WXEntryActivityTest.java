/*
 * Robolectric test of WeChat sign-in. The stub serves the access token and user info pages and a
 * LoginByWechat gateway reply. A successful SendAuth response carrying a code is then fed to the
 * entry activity. The test checks four things: the activity finishes, the unionid is stored in the
 * user preferences, the phone binding screen opens with the WeChat user attached, and the nickname
 * is forwarded to the gateway.
 */
package com.nortalor.insbuykeep.wxapi;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.AppContext;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.activity.login.OAuthPhoneActivity;
import com.nortalor.insbuykeep.model.OAuthWeChatResult;
import com.telnedex.library.util.PreferenceUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void wechatSignInReadsTheUserOfTheCode() throws Exception {
        GatewayStub.start();
        GatewayStub.page("/sns/oauth2/access_token", "{\"access_token\":\"T1\",\"openid\":\"wx-open-2\"}");
        GatewayStub.page("/sns/userinfo", "{\"openid\":\"wx-open-2\",\"unionid\":\"U-2\",\"nickname\":\"小李\",\"sex\":1}");
        // The reply builds the account from the posted wechat_openid, so the account value depends
        // on what the activity actually sent.
        GatewayStub.on("LoginByWechat", dto -> GatewayStub.ok(JSON.parseObject("{\"accountInfo\":{\"account\":\"W"
                + dto.getString("wechat_openid") + "\",\"imgno\":\"7\"}}")));
        ((AppContext) RuntimeEnvironment.getApplication()).getApp().setIsWechatLogin("login");
        // The app's WeChat mode is set to login before the activity is built and handles the
        // response.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 marks a successful authorisation, and the code is what gets exchanged at the
        // access token page.
        resp.errCode = 0;
        resp.code = "C1";
        resp.state = "insbuy";
        entry.onResp(resp);

        // Each wait covers one asynchronous step. The preference key is checked for presence
        // before its value is compared.
        GatewayStub.waitFor(entry::isFinishing);
        GatewayStub.waitFor(() -> PreferenceUtil.getInstance(entry, "user").hasKey("unionid"));
        assertEquals("U-2", PreferenceUtil.getInstance(entry, "user").getPrefString("unionid", ""));
        // no phone bound to this WeChat user yet: the phone step opens with the WeChat user
        GatewayStub.waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(OAuthPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wx-open-2", ((OAuthWeChatResult) next.getSerializableExtra("wechatinfo")).getOpenid());
        // The first envelope the gateway received carries the nickname from the user info page
        // under payload.nickName.
        assertEquals("小李", GatewayStub.received.get(0).getJSONObject("payload").getString("nickName"));
    }
}
