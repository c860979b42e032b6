/*
 * Covers the two-step phone change. The first screen compares the typed login password with the
 * global password set in setUp and opens the code screen only on a match. The second screen
 * requests a code for the typed phone, then submits the phone and code. The stub accepts only
 * "123456", and a success stores the new phone in "account" preferences and closes the screen.
 */
package com.nortalor.insbuykeep.activity.me.phone;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.telnedex.library.Constants;
import com.telnedex.library.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

    @Before
    public void setUp() throws Exception {
        GatewayStub.start();
        Constants.ACCOUNT = "A100";
        // The first screen checks against this value, so "secret2" must fail and "secret1" must
        // pass.
        Constants.PASSWORD = "secret1";
        // Sending a code always succeeds here; it matters only as a recorded request.
        GatewayStub.on("CheckCodeByAccount", dto -> GatewayStub.ok(null));
        GatewayStub.on("ModiCellphone", dto -> "123456".equals(dto.getString("checkcode"))
                ? GatewayStub.ok(new JSONObject()) : GatewayStub.fail("验证码错误"));
    }

    @Test
    public void theLoginPasswordOpensTheCodeScreen() {
        GetNewPhoneNumActivity activity = Robolectric.buildActivity(GetNewPhoneNumActivity.class).setup().get();
        EditText password = activity.findViewById(R.id.et_login_pwd);
        password.setText("secret2");
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("登录密码不正确", ShadowToast.getTextOfLatestToast());
        // A wrong password starts no activity, so nothing is queued.
        assertNull(shadowOf(activity).getNextStartedActivity());

        password.setText("secret1");
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals(GetPhoneSecurityCodeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeKeepsTheOldPhone() throws Exception {
        // Requests here go in this order: code send (0), wrong code (1), right code (2).
        GetPhoneSecurityCodeActivity activity = Robolectric.buildActivity(GetPhoneSecurityCodeActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.et_regist_phone);
        EditText code = activity.findViewById(R.id.et_regist_security_code);
        phone.setText("13900000001");
        activity.findViewById(R.id.tv_icon_security).performClick();
        // Waiting for the code request fixes the later indexes.
        GatewayStub.waitFor(() -> GatewayStub.received.size() == 1);

        code.setText("654321");
        activity.findViewById(R.id.btn_next).performClick();
        GatewayStub.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        code.setText("123456");
        activity.findViewById(R.id.btn_next).performClick();
        GatewayStub.waitFor(activity::isFinishing);
        // Index 2 is the accepted change. It must carry the phone typed before the code was
        // requested.
        assertEquals("13900000001", GatewayStub.received.get(2).getJSONObject("payload").getString("cellphone"));
        assertEquals("13900000001", PreferenceUtil.getInstance(activity, "account").getPrefString("cellphone", ""));
    }
}
