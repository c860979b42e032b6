/*
 * Covers three screens that render text into a web view. The claims-content screen and the
 * configured-content screen fetch their text through the stubbed gateway. They then hand it to the
 * page in a javascript:initPage call, with the text Base64-encoded. The about screen routes a link
 * in its own scheme to the agreement screen, which loads its page from assets and sets its title.
 * setUp registers the two content handlers before each test.
 */
package com.nortalor.insbuykeep.activity.claims;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.assist.AboutActivity;
import com.nortalor.insbuykeep.activity.assist.AgreementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentPagesTest {

    @Before
    public void setUp() throws Exception {
        GatewayStub.start();
        // Echoes the requested area code into the content, so the page text shows which area the
        // screen asked for.
        GatewayStub.on("ClaimsSetinfo", dto -> GatewayStub.ok(new JSONObject().fluentPut("flag", "1")
                .fluentPut("content", "报案电话 " + dto.getString("areacode") + "-95500")));
        // Echoes typeinfo back as mark, which lets the test match the page against the requested
        // type.
        GatewayStub.on("AppSet", dto -> GatewayStub.ok(new JSONObject().fluentPut("mark", dto.getString("typeinfo"))
                .fluentPut("txtcontent", "协议正文")));
    }

    /** Texts reach the page in Base64. */
    private static String base64(String text) {
        // The expected text is encoded from its UTF-8 bytes, so it can be found verbatim inside
        // the loaded script URL.
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String shown(Activity activity) throws InterruptedException {
        WebView page = activity.findViewById(R.id.wv_claims_content);
        // String.valueOf turns a not-yet-loaded null URL into the text "null", so the check waits
        // instead of throwing.
        GatewayStub.waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:initPage"));
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void claimsPageShowsTheNoticeOfTheArea() throws Exception {
        Intent intent = new Intent().putExtra("gist", "claimsNotice").putExtra("areaCode", "440300");
        // The area code from the intent must reach the request, because the echoed content
        // includes it.
        assertTrue(shown(Robolectric.buildActivity(ClaimsContentActivity.class, intent).setup().get()).contains(base64("报案电话 440300-95500")));
    }

    @Test
    public void configuredPageShowsItsText() throws Exception {
        Intent intent = new Intent().putExtra("type", "userProtocol").putExtra("title", "用户协议");
        String page = shown(Robolectric.buildActivity(ConfigAppContentActivity.class, intent).setup().get());
        // mark appears as plain JSON in the script, while the body text appears only in Base64.
        assertTrue(page.contains("\"mark\":\"userProtocol\"") && page.contains(base64("协议正文")));
    }

    @Test
    public void aboutPageOpensTheUserAgreement() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        WebView page = about.findViewById(R.id.wv_about);
        // The link goes through the web view client's override hook, which must start the
        // agreement screen; that started intent then builds it.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "kitapps://about/jump/Protocol?param=agreement");
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();

        assertEquals("file:///android_asset/Protocol.html", shadowOf((WebView) agreement.findViewById(R.id.wv_about_agreement)).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.txt_head_centre)).getText().toString());
    }
}
