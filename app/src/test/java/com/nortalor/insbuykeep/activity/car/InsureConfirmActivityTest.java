/*
 * Checks the insure confirmation screen. setUp stores area code, vehicle, model and quote data
 * under the car preferences, registers replies for the insure and agreement commands, and waits
 * until the web view has a client. The tests follow the page's confirm link with a generated
 * insured list, reject a bad ID number, drive the proposal asset page through to the bottom
 * button, and open a clause page.
 */
package com.nortalor.insbuykeep.activity.car;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.AssetPages;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.telnedex.library.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InsureConfirmActivityTest {

    private InsureConfirmActivity activity;
    private WebView page;

    @Before
    public void setUp() throws Exception {
        GatewayStub.start();
        // Worked example: the order number is O- plus the request's quoteNo, so quote Q-CAIC from
        // resquote gives O-Q-CAIC, which is asserted in the stored insure result.
        GatewayStub.on("Insure", dto -> GatewayStub.ok(JSON.parseObject("{\"orderNo\":\"O-" + dto.getString("quoteNo")
                + "\",\"orderStatus\":\"3\",\"sumPremium\":3250.5,\"paymentAmt\":3250.5}")));
        // Both agreement replies echo the request's fuelType as the element code, with no options.
        GatewayStub.on("SpecialAgreement", dto -> GatewayStub.ok(JSON.parseObject(
                "{\"elementList\":[{\"elementCode\":\"" + dto.getString("fuelType") + "\",\"optionList\":[]}]}")));
        GatewayStub.on("PartnerDifference", dto -> GatewayStub.ok(JSON.parseObject(
                "{\"elementList\":[{\"elementCode\":\"" + dto.getString("fuelType") + "\",\"optionList\":[]}]}")));
        PreferenceUtil car = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "car");
        car.setPrefString("areacode", "440100");
        car.setPrefString("vehicleInfo", "{\"licenseNo\":\"粤A12345\",\"carOwner\":\"张三\",\"enrollDate\":\"2020-05-01\"}");
        car.setPrefString("car_mode", "{\"modelCode\":\"M2\",\"brandName\":\"大众\",\"purchasePrice\":\"150000\"}");
        // reqquote supplies the partner code that is passed on to the pay screen. resquote
        // supplies the quote number from which the order number is built.
        car.setPrefString("reqquote", "{\"partnerCode\":\"CAIC\",\"partnerName\":\"太保\",\"areaCode\":\"440100\",\"carInfo\":{\"licenseNo\":\"粤A12345\"}}");
        car.setPrefString("resquote", "{\"quoteNo\":\"Q-CAIC\",\"sumPremium\":3250.5,\"paymentAmt\":3250.5}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsureConfirmActivity.class)
                .putExtra("param", "{\"ticketAmount\":0}");
        activity = Robolectric.buildActivity(InsureConfirmActivity.class, intent).setup().get();
        page = activity.findViewById(R.id.wv_insure_confirm);
        // The client may not be set when setup returns, so the tests wait for it before following
        // links through it.
        GatewayStub.waitFor(() -> shadowOf(page).getWebViewClient() != null);
    }

    /**
     * Builds the confirm link the page would send: reQuoteFlag is false and there is one insured
     * person with the given ID number, all URL-encoded into param.
     */
    private void confirm(String idNo) throws Exception {
        String param = "{\"reQuoteFlag\":false,\"reqInsure\":{\"insuredList\":["
                + "{\"identifyType\":\"01\",\"identifyNumber\":\"" + idNo + "\",\"insuredName\":\"张三\"}]}}";
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "kitapps://preOrder/preOrder/confirm?param=" + URLEncoder.encode(param, "UTF-8"));
    }

    @Test
    public void insuredProposalGoesOnToPayment() throws Exception {
        confirm("11010519491231002X");
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InsurePayActivity.class.getName(), next.getComponent().getClassName());
        // The partner code comes from reqquote.
        assertEquals("CAIC", next.getStringExtra("partnerCode"));
        assertEquals("O-Q-CAIC", JSON.parseObject(PreferenceUtil.getInstance(activity, "car").getPrefString("resinsure", "")).getString("orderNo"));
    }

    @Test
    public void badInsuredIdNumberIsRefused() throws Exception {
        // This number differs from the accepted one only in its last character. It is refused with
        // a toast, and no screen is started.
        confirm("110105194912310021");

        assertEquals("亲，请确认您的身份证是否输入正确！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @Config(shadows = AssetPages.class)
    public void proposalPageInsuresTheHolderTheInsuredAndTheOwnerOfTheQuote() throws Exception {
        // The quote is replaced with one that lists an insured entry flagged 0010000 and adds a
        // business number, and the insure request must use both.
        PreferenceUtil car = PreferenceUtil.getInstance(activity, "car");
        car.setPrefString("reqquote", "{\"partnerCode\":\"CAIC\",\"partnerName\":\"太保\",\"areaCode\":\"440100\",\"insuredInfoList\":["
                + "{\"insuredFlag\":\"0010000\",\"insuredName\":\"张三\",\"identifyType\":\"01\",\"identifyNumber\":\"11010519491231002X\"}]}");
        car.setPrefString("resquote", "{\"quoteNo\":\"Q-CAIC\",\"businessNo\":\"B-1\",\"sumPremium\":3250.5,\"paymentAmt\":3250.5}");
        page.loadUrl("file:///android_asset/PreOrder.html");
        // Idling the main looper lets the loaded page and its queued calls run before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
        // The mobile field is filled and the agreement is ticked through script calls on the page,
        // as a user would do it.
        page.loadUrl("javascript:document.getElementById('mobile').value='13800000000'");
        page.loadUrl("javascript:agree({checked: true})");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.findViewById(R.id.btn_layout_bottom_one).isEnabled());
        activity.findViewById(R.id.btn_layout_bottom_one).performClick();
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(InsurePayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JSONObject insure = GatewayStub.received.stream().filter(r -> "Insure".equals(r.getString("cmd"))).findFirst().get().getJSONObject("payload");
        assertEquals("440100", insure.getString("areaCode"));
        assertEquals("B-1", insure.getString("businessNo"));
        JSONArray insured = insure.getJSONArray("insuredList");
        // Worked example: the insured list must hold three entries flagged 1000000, 0100000 and
        // 0010000, with the last one matching the quote's entry. The first entry carries the
        // quote's ID number, and the second carries the mobile typed on the page.
        assertEquals("[\"1000000\",\"0100000\",\"0010000\"]", JSON.toJSONString(insured.stream().map(i -> ((JSONObject) i).getString("insuredFlag")).toArray()));
        assertEquals("11010519491231002X", insured.getJSONObject(0).getString("identifyNumber"));
        assertEquals("13800000000", insured.getJSONObject(1).getString("mobile"));
    }

    @Test
    public void clauseLinkOpensItsAssetPage() throws Exception {
        // The clause link has & before param, and Clause must open the asset page of that name,
        // passed as url.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "kitapps://preOrder/clause/read&param=Clause");

        Intent clause = shadowOf(activity).getNextStartedActivity();
        assertEquals("file:///android_asset/Clause.html", clause.getStringExtra("url"));
    }
}
