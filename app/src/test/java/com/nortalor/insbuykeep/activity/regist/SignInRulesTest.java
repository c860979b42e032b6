/*
 * Checks rules applied before or around sign-in. An invitation code equal to the new phone is
 * refused. A login password shorter than six characters is refused without a gateway request. The
 * welcome page logs in and routes on when its page asks to.
 */
package com.nortalor.insbuykeep.activity.regist;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.nortalor.insbuykeep.AccountDesk;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.nortalor.insbuykeep.Screens.next;
import static com.nortalor.insbuykeep.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInRulesTest {

    @Before
    public void setUp() throws Exception {
        AccountDesk.open();
    }

    @Test
    public void theInviterCannotBeTheNewAgentHimself() {
        DBBRegistActivity regist = Robolectric.buildActivity(DBBRegistActivity.class).setup().get();
        type(regist, R.id.et_regist_phone, "13912345678");
        type(regist, R.id.et_regist_security_code, "100000");
        ((TextView) regist.findViewById(R.id.et_addres)).setText("广东省 深圳市");
        type(regist, R.id.et_regist_invitation_code, "13912345678");
        regist.findViewById(R.id.btn_next).performClick();

        // Phone and invitation code are both 13912345678, so the refusal toast must appear and no
        // screen may start.
        assertEquals("邀请码不能与注册账号相同！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(regist).getNextStartedActivity());
    }

    @Test
    public void aShortPasswordIsRefusedBeforeAsking() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // LoginActivity sends requests of its own when it opens. Waiting for at least two before
        // taking the count keeps them out of the comparison.
        GatewayStub.waitFor(() -> GatewayStub.received.size() >= 2);
        int sent = GatewayStub.received.size();
        type(login, R.id.edit_login_phone, "13912345678");
        type(login, R.id.et_login_pwd, "12345");
        login.findViewById(R.id.btn_login).performClick();

        assertEquals("密码不能小于6位", ShadowToast.getTextOfLatestToast());
        // "12345" has five characters, under the minimum of six, so the request count must not
        // change.
        assertEquals(sent, GatewayStub.received.size());
    }

    @Test
    public void theWelcomePageLogsInAndOpensTheWallet() throws Exception {
        // The stored password lets the welcome page's login succeed.
        AccountDesk.passwords.put("13912345678", "secret1");
        Intent intent = new Intent().putExtra("phoneNum", "13912345678").putExtra("passWord", "secret1");
        ShowingActivity showing = Robolectric.buildActivity(ShowingActivity.class, intent).setup().get();
        WebView page = showing.findViewById(R.id.wv_showing);
        assertEquals("file:///android_asset/surprise.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "kitapps://register?param=shudou"));

        // The next screen must carry goto=qianbao in its intent.
        assertEquals("qianbao", next(showing).getStringExtra("goto"));
    }
}
