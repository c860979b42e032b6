/*
 * Tests the plan screen two ways. In the first, stubbed KindProject and Partner replies build one
 * pager page per plan and are stored in the "car" preferences. The test then plays the plan page's
 * confirm link by hand and checks that the link's quote request is saved and QuotedPriceActivity
 * opens. The second runs with the AssetPages shadow and checks, field by field, the quote built
 * from the stored car, owner and first plan's cover. Both need areacode and car_mode stored before
 * the activity is built.
 */
package com.nortalor.insbuykeep.activity.car;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.AssetPages;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.telnedex.library.util.PreferenceUtil;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
        // The Partner reply is stored as the providers preference; waiting for the second
        // partner's code shows the whole list was saved.
        GatewayStub.waitFor(() -> PreferenceUtil.getInstance(activity, "car").getPrefString("providers", "").contains("PICC"));

        assertEquals(2, pager.getAdapter().getCount());
        // Page titles are the plans' projectName values in reply order, so page 1 is P2's.
        assertEquals("全面方案", pager.getAdapter().getPageTitle(1));
        // The kind preference holds the plan list, so it contains P2.
        assertTrue(PreferenceUtil.getInstance(activity, "car").getPrefString("kind", "").contains("P2"));

        // the plan page hands back the chosen cover and the quote request
        WebView page = (WebView) ((ViewGroup) activity.getSupportFragmentManager().getFragments().get(0).getView()).getChildAt(0);
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/Insurances.html");
        // Presses the bottom confirm button; in this test the page's answer is then played by hand
        // below.
        activity.findViewById(R.id.btn_layout_bottom_one).performClick();
        // reqQuotation is itself a JSON string; the screen stores it as the quote preference
        // unparsed, as the last assertion shows.
        String param = "{\"reqQuotation\":\"{\\\"areaCode\\\":\\\"440100\\\"}\",\"kind\":\"P2\"}";
        // URLEncoder keeps the nested quotes and braces inside the single param query value.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "kitapps://kindDetail/kindDetail/confirm?param=" + URLEncoder.encode(param, "UTF-8"));

        assertEquals(QuotedPriceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("{\"areaCode\":\"440100\"}", car.getPrefString("quote", ""));
    }

    @Test
    @Config(shadows = AssetPages.class)
    public void planPageBuildsTheQuoteRequestFromTheCarAndTheChosenCover() throws Exception {
        GatewayStub.start();
        // One plan whose cover is kind BZ then kind B, under the lower-case key kindcode.
        GatewayStub.on("KindProject", dto -> GatewayStub.ok(JSON.parseObject("{\"kindList\":[{\"projectCode\":\"P1\",\"projectName\":\"基础方案\","
                + "\"kindDetailList\":\"[{\\\"kindcode\\\":\\\"BZ\\\",\\\"amount\\\":0.0},{\\\"kindcode\\\":\\\"B\\\",\\\"amount\\\":500000.0}]\"}]}")));
        GatewayStub.on("Partner", dto -> GatewayStub.ok(JSON.parseObject("{\"partners\":[{\"partnerCode\":\"CAIC\",\"partnerName\":\"太保\"}]}")));
        PreferenceUtil car = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "car");
        car.setPrefString("areacode", "440100");
        car.setPrefString("car_mode", "{\"modelCode\":\"M2\",\"hfName\":\"正常缴税\"}");
        // carinfo supplies the car and owner the quote is built from; the owner's identity fields
        // become the insured entry checked below.
        car.setPrefString("carinfo", "{\"areaCode\":\"440100\",\"carInfo\":{\"licenseNo\":\"粤A12345\",\"frameNo\":\"LSVAU2180N2183294\",\"modelCode\":\"M2\"},"
                + "\"ownInfo\":{\"carOwner\":\"张三\",\"identifyNumber\":\"11010519491231002X\",\"identifyType\":\"01\"}}");
        ProgrammeActivity activity = Robolectric.buildActivity(ProgrammeActivity.class).setup().get();
        // Waits only until some provider list has been saved.
        GatewayStub.waitFor(() -> !car.getPrefString("providers", "").isEmpty());

        activity.findViewById(R.id.btn_layout_bottom_one).performClick();
        // Here the screen moves on by itself after the button press.
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(QuotedPriceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JSONObject quote = JSON.parseObject(car.getPrefString("quote", ""));
        assertEquals("LSVAU2180N2183294", quote.getJSONObject("carInfo").getString("frameNo"));
        assertEquals("张三", quote.getJSONObject("ownerInfo").getString("carOwner"));
        // The saved quote uses the key kindCode and keeps the plan's order, BZ then B.
        assertEquals("[\"BZ\",\"B\"]", JSON.toJSONString(quote.getJSONArray("kindList").stream().map(k -> ((JSONObject) k).getString("kindCode")).toArray()));
        // Index 2 of insuredInfoList is the entry built from the owner; its insuredFlag must be
        // 0010000.
        assertEquals("11010519491231002X", quote.getJSONArray("insuredInfoList").getJSONObject(2).getString("identifyNumber"));
        assertEquals("0010000", quote.getJSONArray("insuredInfoList").getJSONObject(2).getString("insuredFlag"));
        // With the car_mode seeded above, taxFlag comes out as N.
        assertEquals("N", quote.getJSONObject("carTaxInfo").getString("taxFlag"));
    }
}
