/*
 * Checks binding a new phone. Local checks run first and send nothing: an empty phone for the code
 * button, then a ten-digit phone and an empty code for the next button. Then a code is requested
 * and the bind goes through, storing the phone in "account" preferences.
 */
package com.nortalor.insbuykeep.activity.me.phone;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.telnedex.library.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserNewPhoneActivityTest {

    @Test
    public void phoneAndCodeAreCheckedBeforeTheNewPhoneIsBound() throws Exception {
        GatewayStub.start();
        GatewayStub.on("CheckCodeByCellphone", dto -> GatewayStub.ok(null));
        GatewayStub.on("BindCellphone", dto -> GatewayStub.ok(new JSONObject()));
        UserNewPhoneActivity activity = Robolectric.buildActivity(UserNewPhoneActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.et_regist_phone);
        EditText code = activity.findViewById(R.id.et_regist_security_code);

        activity.findViewById(R.id.tv_icon_security).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the format check even though a code is present.
        phone.setText("1390000000");
        code.setText("123456");
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000004");
        code.setText("");
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // None of the three failed checks reached the gateway.
        assertEquals(0, GatewayStub.received.size());

        activity.findViewById(R.id.tv_icon_security).performClick();
        code.setText("123456");
        activity.findViewById(R.id.btn_next).performClick();
        GatewayStub.waitFor(activity::isFinishing);
        // Index 0 is the first request sent, made by the code button once the phone was valid, and
        // it carries the new phone.
        assertEquals("13900000004", GatewayStub.received.get(0).getJSONObject("payload").getString("cellphone"));
        assertEquals("13900000004", PreferenceUtil.getInstance(activity, "account").getPrefString("cellphone", ""));
    }
}
