/*
 * Tests the phone-and-password login screen against GatewayStub. setUp stubs the version page and
 * the notice, area, startup-report and device-registration commands the screen uses. It adds a
 * LoginByCellphone handler that accepts only the password "secret1" and otherwise fails with an
 * error message. It also marks the privacy notice as accepted before building the activity.
 * login() fills both fields and taps the button, and each test then waits on the stub's replies
 * and checks the next started activity, the saved preferences or the latest toast.
 */
package com.nortalor.insbuykeep.activity.login;

import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.telnedex.library.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DBBLoginActivityTest {

    /**
     * Built fresh in setUp for each test, with the privacy notice already accepted.
     */
    private DBBLoginActivity activity;

    @Before
    public void setUp() throws Exception {
        GatewayStub.start();
        GatewayStub.page("/app/version", "{\"version\":\"1\",\"versionname\":\"1.0.0\"}");
        GatewayStub.on("GetNotice", dto -> GatewayStub.ok(JSON.parseObject("{\"isShow\":false}")));
        GatewayStub.on("Area", dto -> GatewayStub.ok(JSON.parseObject("{\"areas\":[]}")));
        GatewayStub.on("ReportStartup", dto -> GatewayStub.ok(null));
        GatewayStub.on("RegisterDevice", dto -> GatewayStub.ok(null));
        // A successful reply echoes the sent cellphone and fixes account A100 and login code LC1,
        // which the success test reads back from preferences.
        GatewayStub.on("LoginByCellphone", dto -> "secret1".equals(dto.getString("passwd"))
                ? GatewayStub.ok(JSON.parseObject("{\"accountInfo\":{\"account\":\"A100\",\"cellphone\":\""
                + dto.getString("cellphone") + "\",\"loginCode\":\"LC1\",\"appType\":\"normal\"}}"))
                : GatewayStub.fail("密码错误"));
        // the privacy notice was accepted on an earlier start
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "loading").setPrefBoolean("first_privacy", false);
        activity = Robolectric.buildActivity(DBBLoginActivity.class).setup().get();
    }

    private void login(String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_username)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void thePrivacyNoticeOpensTheAgreementItNames() {
        // Setting first_privacy back to true before building a second activity makes that instance
        // show the notice dialog. The dialog's neutral button starts the agreement screen with a
        // url and a title extra.
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "loading").setPrefBoolean("first_privacy", true);
        DBBLoginActivity first = Robolectric.buildActivity(DBBLoginActivity.class).setup().get();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEUTRAL).performClick();
        Intent agreement = shadowOf(first).getNextStartedActivity();
        assertEquals("file:///android_asset/Protocol.html", agreement.getStringExtra("url"));
        assertEquals("用户协议", agreement.getStringExtra("title"));
    }

    @Test
    public void logsInByPhoneAndOpensMain() throws Exception {
        login("13800000000", "secret1");
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The account and the login code land in different preference files, "user" and "id".
        assertEquals("A100", PreferenceUtil.getInstance(activity, "user").getPrefString("useraccount", ""));
        assertEquals("LC1", PreferenceUtil.getInstance(activity, "id").getPrefString("logincode", ""));
        assertTrue(GatewayStub.paths.contains("/gateway/account/mobile"));
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        login("13800000000", "wrong-1");
        // The toast text is the message given to GatewayStub.fail, showing the server's error is
        // passed through as it is.
        GatewayStub.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyPhoneIsRefusedWithoutAsking() throws Exception {
        // Waiting for at least three requests lets the startup calls arrive first. After that, the
        // count taken next changes only if the login tap sends a request.
        GatewayStub.waitFor(() -> GatewayStub.received.size() >= 3);
        int sent = GatewayStub.received.size();
        login("", "secret1");

        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // An empty phone number is rejected with a toast and adds no request to the stub.
        assertEquals(sent, GatewayStub.received.size());
    }
}
