/*
 * Checks the signature screen against a stub that refuses signatures over 20 characters. A long
 * text is sent and the screen must stay open. A shorter one is accepted, closes the screen, and is
 * returned in the result intent.
 */
package com.nortalor.insbuykeep.activity.me.sign;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    @Test
    public void savesTheSignatureOnlyWhenTheServerTakesIt() throws Exception {
        GatewayStub.start();
        // The payload field is named "sing". Length counts Java chars, so the first text below
        // (30) is refused and the second (13) is accepted.
        GatewayStub.on("ModiSign", dto -> dto.getString("sing").length() <= 20
                ? GatewayStub.ok(new JSONObject()) : GatewayStub.fail("签名过长"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignActivity.class).putExtra("signature", "专注车险");
        SignActivity activity = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
        EditText sign = activity.findViewById(R.id.tv_nick_name);
        assertEquals("专注车险", sign.getText().toString());

        sign.setText("专注车险与意外险，欢迎咨询专注车险与意外险，欢迎咨询专注车险");
        activity.findViewById(R.id.txt_head_right).performClick();
        GatewayStub.waitFor(() -> GatewayStub.received.size() == 1);
        // A refusal gives no visible change to wait for, so the main looper is run 25 times, 20 ms
        // apart (about half a second), before checking that the screen stayed open.
        for (int i = 0; i < 25; i++) { // let the refusal arrive
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(activity.isFinishing());

        sign.setText("专注车险与意外险，欢迎咨询");
        activity.findViewById(R.id.txt_head_right).performClick();
        GatewayStub.waitFor(activity::isFinishing);
        assertEquals("专注车险与意外险，欢迎咨询", shadowOf(activity).getResultIntent().getStringExtra(SignActivity.SIGN_TEXT));
    }
}
