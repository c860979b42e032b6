package com.nortalor.insbuykeep.activity.car;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.telnedex.library.util.PreferenceUtil;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProgrammeActivityTest {

    @Test
    public void showsOnePageForEachPlanAndQuotesTheChosenCover() throws Exception {
        GatewayStub.start();
        GatewayStub.on("KindProject", dto -> GatewayStub.ok(JSON.parseObject("{\"kindList\":["
                + "{\"projectCode\":\"P1\",\"projectName\":\"基础方案\"},"
                + "{\"projectCode\":\"P2\",\"projectName\":\"全面方案\"}]}")));
        GatewayStub.on("Partner", dto -> GatewayStub.ok(JSON.parseObject("{\"partners\":["
                + "{\"partnerCode\":\"CAIC\",\"partnerName\":\"太保\"},{\"partnerCode\":\"PICC\",\"partnerName\":\"人保\"}]}")));
        PreferenceUtil car = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "car");
        car.setPrefString("areacode", "440100");
        car.setPrefString("car_mode", "{\"modelCode\":\"M2\",\"hfName\":\"正常缴税\"}");
        ProgrammeActivity activity = Robolectric.buildActivity(ProgrammeActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        GatewayStub.waitFor(() -> PreferenceUtil.getInstance(activity, "car").getPrefString("providers", "").contains("PICC"));

        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("全面方案", pager.getAdapter().getPageTitle(1));
        assertTrue(PreferenceUtil.getInstance(activity, "car").getPrefString("kind", "").contains("P2"));

        // the plan page hands back the chosen cover and the quote request
        WebView page = (WebView) ((ViewGroup) activity.getSupportFragmentManager().getFragments().get(0).getView()).getChildAt(0);
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/Insurances.html");
        activity.findViewById(R.id.btn_layout_bottom_one).performClick();
        String param = "{\"reqQuotation\":\"{\\\"areaCode\\\":\\\"440100\\\"}\",\"kind\":\"P2\"}";
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "kitapps://kindDetail/kindDetail/confirm?param=" + URLEncoder.encode(param, "UTF-8"));

        assertEquals(QuotedPriceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("{\"areaCode\":\"440100\"}", car.getPrefString("quote", ""));
    }
}
