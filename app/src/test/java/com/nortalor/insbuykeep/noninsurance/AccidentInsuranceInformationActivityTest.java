package com.nortalor.insbuykeep.noninsurance;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.dialog.CityDialogActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccidentInsuranceInformationActivityTest {

    @Test
    public void pageAsksForTheInsuredCityAndGetsItsArea() throws Exception {
        GatewayStub.start();
        // One province and two cities linked to it through upperCode; the code of the chosen city
        // is what the page must receive.
        GatewayStub.on("AccidentArea", dto -> GatewayStub.ok(JSON.parseObject("{\"areas\":["
                + "{\"areaCode\":\"440000\",\"areaCName\":\"广东省\",\"provinceFlag\":\"1\"},"
                + "{\"areaCode\":\"440100\",\"areaCName\":\"广州市\",\"upperCode\":\"440000\"},"
                + "{\"areaCode\":\"440300\",\"areaCName\":\"深圳市\",\"upperCode\":\"440000\"}]}")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccidentInsuranceInformationActivity.class)
                .putExtra("url", "http://127.0.0.1:9/product/2701.html").putExtra("title", "意外险");
        AccidentInsuranceInformationActivity activity = Robolectric.buildActivity(AccidentInsuranceInformationActivity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.web_product);

        // The parameter is URL-encoded JSON with riskCode and partnerCode, and function names the
        // page function to call back.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "kitapps://area?parameter="
                + URLEncoder.encode("{\"riskCode\":\"2701\",\"partnerCode\":\"CAIC\"}", "UTF-8") + "&function=saveArea");
        // The gateway reply and the picker start happen asynchronously after the link is handled,
        // so the test waits for the picker.
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CityDialogActivity2.class.getName(), picker.intent.getComponent().getClassName());
        // The last recorded request must carry riskCode 2701, decoded from the link's parameter.
        assertEquals("2701", GatewayStub.received.get(GatewayStub.received.size() - 1).getJSONObject("payload").getString("riskCode"));

        // Picking 深圳市 under 广东省 should resolve to 440300, not to 广州市's 440100.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("Province", "广东省").putExtra("City", "深圳市"));
        String js = shadowOf(page).getLastLoadedUrl();
        // Passing the script as the message of assertTrue puts the actual value in any failure
        // report.
        assertTrue(js, js.startsWith("javascript:saveArea(") && js.contains("440300"));
    }
}
