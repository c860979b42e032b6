/*
 * Checks nickname editing. The current name comes in through the intent, the clear button is
 * pressed and new text typed, and tapping the header's right item sends the change. After the
 * screen finishes, the test checks the sent account and name, the name stored in "account"
 * preferences, and the name returned in the result intent.
 */
package com.nortalor.insbuykeep.activity.me.nickname;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.telnedex.library.Constants;
import com.telnedex.library.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NickNameActivityTest {

    @Test
    public void savesTheNewNicknameAndHandsItBack() throws Exception {
        GatewayStub.start();
        // The sent "account" field is expected to equal this global value.
        Constants.ACCOUNT = "A100";
        GatewayStub.on("ModiNickname", dto -> GatewayStub.ok(new JSONObject()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NickNameActivity.class).putExtra("name", "小王");
        NickNameActivity activity = Robolectric.buildActivity(NickNameActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.tv_nick_name);
        assertEquals("小王", name.getText().toString());

        // Presses the clear button before typing; setText below replaces the field's text in any
        // case.
        activity.findViewById(R.id.iv_clear).performClick();
        name.setText("王经理");
        activity.findViewById(R.id.txt_head_right).performClick();
        GatewayStub.waitFor(activity::isFinishing);

        JSONObject sent = GatewayStub.received.get(0).getJSONObject("payload");
        assertEquals("A100", sent.getString("account"));
        assertEquals("王经理", sent.getString("nickname"));
        assertEquals("王经理", PreferenceUtil.getInstance(activity, "account").getPrefString("nickname", ""));
        // The result intent carries the new name under the screen's NICK_NAME key for the caller.
        assertEquals("王经理", shadowOf(activity).getResultIntent().getStringExtra(NickNameActivity.NICK_NAME));
    }
}
