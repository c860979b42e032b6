/*
 * Checks joining a team by a typed or scanned phone, with a stub that accepts only "13800000009".
 * A typed unregistered number is refused by the stub. The scan button opens the capture screen,
 * whose result is fed back twice: first an eleven-digit code the screen itself rejects, then the
 * registered number, which closes the screen.
 */
package com.nortalor.insbuykeep.activity.me.team;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.zbar.lib.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JoinPartnerActivityTest {

    @Test
    public void joinsTheTeamOfATypedOrScannedPhone() throws Exception {
        GatewayStub.start();
        GatewayStub.on("AddParent", dto -> "13800000009".equals(dto.getString("cellphoneParent"))
                ? GatewayStub.ok(JSON.parseObject("{\"result\":true}")) : GatewayStub.fail("该手机号未注册"));
        JoinPartnerActivity activity = Robolectric.buildActivity(JoinPartnerActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.et_num)).setText("13700000000");
        activity.findViewById(R.id.btn_join).performClick();
        GatewayStub.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.btn_join_other).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The screen rejects "12345678901" itself with a scan error and sends no request, as the
        // final count shows.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code", "12345678901"));
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code", "13800000009"));
        GatewayStub.waitFor(activity::isFinishing);
        assertEquals("关联上级成功", ShadowToast.getTextOfLatestToast());
        // Two requests in all: the typed number and the accepted scanned one.
        assertTrue(GatewayStub.received.size() == 2);
    }
}
