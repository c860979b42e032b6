/*
 * Tests two exits from a partner's quote screen, each with quote data written to the car settings
 * first. A confirm address handed to the web client leads to the proposal screen. The bottom-left
 * button leads to the quote share screen. The second test runs the screen's asset page through
 * AssetPages, so the page's scripts and their navigations reach the activity as in a WebView.
 */
package com.nortalor.insbuykeep.activity.car;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.AssetPages;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.telnedex.library.util.PreferenceUtil;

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
public class BranchOfInsuranceActivityTest {

    @Test
    public void confirmedQuoteGoesOnToTheProposal() throws Exception {
        GatewayStub.start();
        // PartnerDifference echoes the requested fuel type as the element code of its single
        // element.
        GatewayStub.on("PartnerDifference", dto -> GatewayStub.ok(JSON.parseObject(
                "{\"elementList\":[{\"elementCode\":\"" + dto.getString("fuelType") + "\"}]}")));
        PreferenceUtil car = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "car");
        car.setPrefString("areacode", "440100");
        car.setPrefString("quote", "{\"areaCode\":\"440100\",\"carInfo\":{\"licenseNo\":\"粤A12345\"}}");
        car.setPrefString("reqquote", "{\"partnerCode\":\"CAIC\",\"partnerName\":\"太保\",\"carInfo\":{\"licenseNo\":\"粤A12345\"}}");
        // quotaTicket 0 means the stored quote answer carries no ticket.
        car.setPrefString("resquote", "{\"quoteNo\":\"Q-CAIC\",\"sumPremium\":3250.5,\"quotaTicket\":0}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BranchOfInsuranceActivity.class)
                .putExtra("partnerCode", "CAIC").putExtra("partnerName", "太保");
        BranchOfInsuranceActivity activity = Robolectric.buildActivity(BranchOfInsuranceActivity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.wv_branch_of_insurance);

        // The param value is URL-encoded JSON: %7B, %22, %3A and %7D decode to a brace, a quote, a
        // colon and a closing brace, giving {"ticketAmount":0}.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "kitapps://quotationResult/tickets/confirm?param=%7B%22ticketAmount%22%3A0%7D");
        // The activity starts the proposal screen only after it handles the address, possibly
        // after gateway answers, so the test waits.
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InsureConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The header is the partnerName extra followed by a fixed suffix.
        assertEquals("太保保险", ((android.widget.TextView) activity.findViewById(R.id.txt_head_centre)).getText().toString());
        // The discount extra handed to the proposal screen must contain the text discount.
        assertTrue(next.getStringExtra("discount").contains("discount"));
    }

    /**
     * No handlers and no area or quote settings are set here, so any command the screen sends gets
     * the stub's failed unknown-command answer.
     */
    @Test
    @Config(shadows = AssetPages.class)
    public void shareButtonOpensTheQuoteShare() throws Exception {
        GatewayStub.start();
        PreferenceUtil car = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "car");
        car.setPrefString("reqquote", "{\"partnerCode\":\"CAIC\",\"partnerName\":\"太保\",\"carInfo\":{\"licenseNo\":\"粤A12345\"}}");
        car.setPrefString("resquote", "{\"quoteNo\":\"Q-CAIC\",\"sumPremium\":3250.5,\"quotaTicket\":0}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BranchOfInsuranceActivity.class)
                .putExtra("partnerCode", "CAIC").putExtra("partnerName", "太保");
        BranchOfInsuranceActivity activity = Robolectric.buildActivity(BranchOfInsuranceActivity.class, intent).setup().get();

        // The click may go through the page's scripts and a posted navigation, so the test waits
        // for the next screen instead of reading it at once.
        activity.findViewById(R.id.btn_layout_bottom_left).performClick();
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(QuoteShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
