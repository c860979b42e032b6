/*
 * Checks the change-password screen against a stub that accepts only "secret1" as the old
 * password. Three attempts run in order. Mismatched new passwords are caught locally; a wrong old
 * password is refused by the stub and leaves the screen open; the right one closes it.
 */
package com.nortalor.insbuykeep.activity.me.phone;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    private ChangePasswordActivity activity;

    /**
     * Fills the old, new and repeat fields, then presses confirm, so each call is one full
     * attempt.
     */
    private void change(String old, String pwd, String again) {
        ((EditText) activity.findViewById(R.id.et_used_pwd)).setText(old);
        ((EditText) activity.findViewById(R.id.et_new_pwd)).setText(pwd);
        ((EditText) activity.findViewById(R.id.et_new_again_pwd)).setText(again);
        activity.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void changesThePasswordOnceTheOldOneIsRight() throws Exception {
        GatewayStub.start();
        GatewayStub.on("ModifyIDCardPwd", dto -> "secret1".equals(dto.getString("oldPwd"))
                ? GatewayStub.ok(new JSONObject()) : GatewayStub.fail("原密码错误"));
        activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();

        // The new and repeat passwords differ, so no request is sent. That is why only two
        // requests are counted at the end.
        change("secret1", "secret2", "secret3");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        change("wrong-1", "secret2", "secret2");
        GatewayStub.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        change("secret1", "secret2", "secret2");
        GatewayStub.waitFor(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, GatewayStub.received.size());
        // Index 1 is the successful attempt, and the new password travels as "pwd".
        assertEquals("secret2", GatewayStub.received.get(1).getJSONObject("payload").getString("pwd"));
    }
}
