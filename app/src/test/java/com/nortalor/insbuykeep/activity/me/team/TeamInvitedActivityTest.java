/*
 * Runs the partner-invitation screen against a stubbed gateway and a stubbed region page. Its
 * first tab is expected to show an install code image fetched for the account, and its second tab
 * registers a new partner under the logged-in user. The test walks through one rejected and one
 * accepted registration, then checks what the recorded requests carried.
 */
package com.nortalor.insbuykeep.activity.me.team;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.me.Screens;
import com.telnedex.library.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeamInvitedActivityTest {

    private TeamInvitedActivity activity;

    @Before
    public void setUp() throws Exception {
        GatewayStub.start();
        // The install URL echoes the requested account into the link.
        GatewayStub.on("GetInstallUrl", dto -> GatewayStub.ok(JSON.parseObject("{\"installUrl\":\"http://localhost/i/" + dto.getString("account") + "\"}")));
        GatewayStub.on("CheckCode", dto -> GatewayStub.ok(null));
        // Registration succeeds only for the code 123456. Any other code gets the failure message
        // that the test later waits for as a toast.
        GatewayStub.on("RegAccount", dto -> "123456".equals(dto.getString("checkcode"))
                ? GatewayStub.ok(JSON.parseObject("{\"account\":\"A200\"}")) : GatewayStub.fail("验证码错误"));
        // The region reply supplies the province and city that the second tab prefills as "广东省
        // 广州市" and later sends with the registration.
        GatewayStub.page("/ip/region", "{\"data\":{\"region\":\"广东省\",\"region_id\":\"44\",\"city\":\"广州市\",\"city_id\":\"4401\"}}");
        activity = Robolectric.buildActivity(TeamInvitedActivity.class).setup().get();
        // This is set after the activity is built, yet the test expects A100 as the parent. So the
        // user name must be read at registration time, not at creation.
        PreferenceUtil.getInstance(activity, "user").setPrefString("userName", "A100");
    }

    @Test
    public void showsTheInstallCodeAndRegistersAPartner() throws Exception {
        // Waits until the install code has been rendered as a bitmap in the first tab.
        GatewayStub.waitFor(() -> ((ImageView) activity.findViewById(R.id.img_main_team_insbuy)).getDrawable() instanceof BitmapDrawable);

        ((ViewPager) activity.findViewById(R.id.viewpager_team)).setCurrentItem(1);
        GatewayStub.waitFor(() -> activity.findViewById(R.id.et_addres) != null
                && "广东省 广州市".equals(((TextView) activity.findViewById(R.id.et_addres)).getText().toString()));
        ((EditText) activity.findViewById(R.id.et_regist_phonef)).setText("13900000002");
        // Requests a code for the phone typed above; the stub answers CheckCode with success.
        activity.findViewById(R.id.tv_icon_securityf).performClick();
        ((EditText) activity.findViewById(R.id.et_regist_nicknamef)).setText("小李");
        EditText code = activity.findViewById(R.id.et_regist_security_codef);
        code.setText("111111");
        activity.findViewById(R.id.btn_nextf).performClick();
        // With 111111 the stub refuses the registration, so the toast shows its message and the
        // activity must stay open.
        GatewayStub.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        code.setText("123456");
        activity.findViewById(R.id.btn_nextf).performClick();
        // The accepted registration is confirmed through a dialog whose 确定 button is expected to
        // close the screen.
        GatewayStub.waitFor(() -> Screens.inDialog("确定") != null);
        Screens.inDialog("确定").performClick();
        assertTrue(activity.isFinishing());
        // The test counts on this order of requests: install URL, code request, rejected
        // registration, accepted registration. That makes index 3 the accepted one and index 1 the
        // code request.
        JSONObject reg = GatewayStub.received.get(3).getJSONObject("payload");
        assertEquals("A100", reg.getString("parent"));
        assertEquals("广州市", reg.getString("city"));
        assertEquals("13900000002", GatewayStub.received.get(1).getJSONObject("payload").getString("cellphone"));
    }
}
