package com.nortalor.insbuykeep.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.hybridwebview.CustomWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        GatewayStub.start();
        GatewayStub.on("GetNotice", dto -> GatewayStub.ok(JSON.parseObject("{\"isShow\":true,\"content\":\"系统维护通知\"}")));
        GatewayStub.on("AppSet", dto -> GatewayStub.ok(JSON.parseObject("{\"mark\":\"" + dto.getString("typeinfo") + "\",\"txtcontent\":\"理赔攻略\"}")));
        GatewayStub.on("GetUserBasicInfo", dto -> GatewayStub.ok(JSON.parseObject("{\"accountInfo\":{\"account\":\"A100\",\"audit_status\":\"2\"}}")));
        GatewayStub.on("ShopBase", dto -> GatewayStub.ok(JSON.parseObject("{\"shopBase\":{\"shopNo\":\"S-" + dto.getString("loginCode") + "\"}}")));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeTabShowsTheServersNotice() throws Exception {
        TextView notice = activity.findViewById(R.id.marQueeTextView);
        GatewayStub.waitFor(() -> notice.getText().toString().contains("系统维护通知"));
        assertEquals(View.VISIBLE, notice.getVisibility());
    }

    @Test
    public void helperTabShowsTheConfiguredPage() throws Exception {
        activity.findViewById(R.id.rb_main_helper).performClick();
        GatewayStub.waitFor(() -> activity.findViewById(R.id.wv_helper) != null);
        WebView page = activity.findViewById(R.id.wv_helper);
        GatewayStub.waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:initPage"));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("\"mark\":\"userCheats\""));
    }

    @Test
    public void meTabShowsTheAuditStateAndOpensTheShop() throws Exception {
        activity.findViewById(R.id.rb_main_me).performClick();
        GatewayStub.waitFor(() -> activity.findViewById(R.id.txt_me_id_card) != null);
        TextView idCard = activity.findViewById(R.id.txt_me_id_card);
        GatewayStub.waitFor(() -> "审核通过".contentEquals(String.valueOf(idCard.getHint())));

        activity.findViewById(R.id.tbr_mystore).performClick();
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomWebActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("S-", shop.getStringExtra("shopNo"));
        assertTrue(GatewayStub.paths.contains("/wechatgateway/basic/mobile"));
    }
}
