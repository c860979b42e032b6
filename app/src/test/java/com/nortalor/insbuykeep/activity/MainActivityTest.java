/*
 * Drives the main screen's tabs under Robolectric against the gateway stub, with answers for the
 * notice, app settings, account info and shop registered before each activity is built. Tests
 * click tabs and rows and idle the main looper through GatewayStub.waitFor until the answer
 * arrives. They then check shown text, the URL last loaded into a web view, the started intent or
 * the envelopes the stub recorded. Some tests add or replace handlers after setUp, which works
 * because the stub looks up a handler when each request arrives.
 */
package com.nortalor.insbuykeep.activity;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.car.QualificationsActivity;
import com.nortalor.insbuykeep.activity.claims.ClaimsContentActivity;
import com.nortalor.insbuykeep.activity.hybridwebview.CustomWebActivity;
import com.nortalor.insbuykeep.activity.otherinsurance.H5InsurancesPricectivity;
import com.nortalor.insbuykeep.util.AutoUpdateUtil;
import com.nortalor.insbuykeep.util.JSAndroidInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // start empties the handlers and recorded envelopes of earlier tests, so each test begins
        // with only the handlers below.
        GatewayStub.start();
        GatewayStub.on("GetNotice", dto -> GatewayStub.ok(JSON.parseObject("{\"isShow\":true,\"content\":\"系统维护通知\"}")));
        // AppSet echoes the requested typeinfo into mark, so the mark a page receives shows which
        // setting the screen asked for.
        GatewayStub.on("AppSet", dto -> GatewayStub.ok(JSON.parseObject("{\"mark\":\"" + dto.getString("typeinfo") + "\",\"txtcontent\":\"理赔攻略\"}")));
        GatewayStub.on("GetUserBasicInfo", dto -> GatewayStub.ok(JSON.parseObject("{\"accountInfo\":{\"account\":\"A100\",\"audit_status\":\"2\"}}")));
        GatewayStub.on("ShopBase", dto -> GatewayStub.ok(JSON.parseObject("{\"shopBase\":{\"shopNo\":\"S-" + dto.getString("loginCode") + "\"}}")));
        // The handlers are registered before setup because building the activity already sends
        // requests, such as the one for the notice.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeTabShowsTheServersNotice() throws Exception {
        TextView notice = activity.findViewById(R.id.marQueeTextView);
        // The notice arrives asynchronously, so the looper is idled until the marquee holds the
        // GetNotice content.
        GatewayStub.waitFor(() -> notice.getText().toString().contains("系统维护通知"));
        assertEquals(View.VISIBLE, notice.getVisibility());
    }

    @Test
    public void helperTabShowsTheConfiguredPage() throws Exception {
        activity.findViewById(R.id.rb_main_helper).performClick();
        // The helper pane's views exist only after its tab is shown, so the test waits for the web
        // view before looking it up.
        GatewayStub.waitFor(() -> activity.findViewById(R.id.wv_helper) != null);
        WebView page = activity.findViewById(R.id.wv_helper);
        // The pane is filled through a javascript:initPage call. mark userCheats inside it shows
        // the AppSet request asked for that typeinfo.
        GatewayStub.waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:initPage"));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("\"mark\":\"userCheats\""));
    }

    @Test
    public void helperPanesShowTheTaxRulesAndTheInsurersWhoseRowOpensTheirClaimsPage() throws Exception {
        // Partner is registered after setUp but before the tab click.
        GatewayStub.on("Partner", dto -> GatewayStub.ok(JSON.parseObject("{\"partners\":[{\"partnerCode\":\"CPIC\",\"partnerName\":\"太保\"}]}")));
        activity.findViewById(R.id.rb_main_helper).performClick();
        GatewayStub.waitFor(() -> activity.findViewById(R.id.wv_helper) != null);
        WebView first = activity.findViewById(R.id.wv_helper);
        GatewayStub.waitFor(() -> String.valueOf(shadowOf(first).getLastLoadedUrl()).startsWith("javascript:initPage"));
        // Each helper sub-tab has its own web view. The tax pane's view is filled from the AppSet
        // answer for typeinfo taxRule.
        activity.findViewById(R.id.rb_helper_tax).performClick();
        WebView tax = activity.findViewById(R.id.wv_helper_1);
        GatewayStub.waitFor(() -> String.valueOf(shadowOf(tax).getLastLoadedUrl()).contains("\"mark\":\"taxRule\""));
        assertEquals(View.VISIBLE, tax.getVisibility());

        activity.findViewById(R.id.rb_helper_lipei).performClick();
        ListView claims = activity.findViewById(R.id.lv_claims);
        // One partner in the Partner answer gives one row in the claims list.
        GatewayStub.waitFor(() -> claims.getAdapter() != null && claims.getAdapter().getCount() == 1);
        claims.performItemClick(null, 0, 0);
        // The row click starts the claims page synchronously, so the intent is read without
        // waiting. Its gist extra is the partner's code.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClaimsContentActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("CPIC", page.getStringExtra("gist"));
    }

    @Test
    public void meTabShowsTheAuditStateAndOpensTheShop() throws Exception {
        activity.findViewById(R.id.rb_main_me).performClick();
        GatewayStub.waitFor(() -> activity.findViewById(R.id.txt_me_id_card) != null);
        TextView idCard = activity.findViewById(R.id.txt_me_id_card);
        // audit_status 2 in the account info shows as the approved hint on the ID card row.
        GatewayStub.waitFor(() -> "审核通过".contentEquals(String.valueOf(idCard.getHint())));

        activity.findViewById(R.id.tbr_mystore).performClick();
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomWebActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("S-", shop.getStringExtra("shopNo"));
        // The stub records the path of every envelope. This checks that at least one request
        // reached the shop service's controller path.
        assertTrue(GatewayStub.paths.contains("/wechatgateway/basic/mobile"));
    }

    @Test
    public void anUpdateIsDownloadedIntoTheAppsOwnFolderThatTheInstallerIsHanded() {
        // The constructor sets the static ApkFile path. FileProvider.getUriForFile throws for a
        // file outside the provider's configured paths, so the second check also shows that those
        // paths cover the download folder.
        new AutoUpdateUtil(activity, null, null, "2", "");
        File apk = new File(AutoUpdateUtil.ApkFile);
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apk.getParentFile());
        assertTrue(FileProvider.getUriForFile(activity, "testtest.provider", apk).toString()
                .startsWith("content://testtest.provider/download/"));
    }

    @Test
    public void anAccountWithoutRealNameIsSentToTheRealNamePageWithTheBridge() throws Exception {
        // This replaces the setUp handler with an account that has no audit_status, which the me
        // tab shows as the not-verified hint.
        GatewayStub.on("GetUserBasicInfo", dto -> GatewayStub.ok(JSON.parseObject("{\"accountInfo\":{\"account\":\"A100\"}}")));
        // JumpH5Url echoes the requested state into its address, so the URL the page loads shows
        // the app asked with state realName.
        GatewayStub.on("JumpH5Url", dto -> GatewayStub.ok(JSON.parseObject("{\"jumpUrl\":\"http://localhost/h5/jump?state=" + dto.getString("state") + "\"}")));
        activity.findViewById(R.id.rb_main_me).performClick();
        GatewayStub.waitFor(() -> activity.findViewById(R.id.txt_me_id_card) != null);
        TextView idCard = activity.findViewById(R.id.txt_me_id_card);
        GatewayStub.waitFor(() -> "未实名".contentEquals(String.valueOf(idCard.getHint())));
        activity.findViewById(R.id.tbr_qualifications).performClick();
        // The qualifications row is refused with a toast at once, without a request being awaited.
        assertEquals("您未实名认证，需先实名认证！", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tbr_certification).performClick();
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The page is built from the intent the me tab started, so it starts with the extras the
        // tab gave it.
        H5InsurancesPricectivity page = Robolectric.buildActivity(H5InsurancesPricectivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.wv_h5);
        assertEquals("http://localhost/h5/jump?state=realName", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("android") instanceof JSAndroidInterface);
        // An address on the same host keeps the android bridge on the page, while an address on
        // another host removes it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/h5/next");
        assertTrue(shadowOf(web).getJavascriptInterface("android") instanceof JSAndroidInterface);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://pay.example.com/cashier");
        assertNull(shadowOf(web).getJavascriptInterface("android"));
    }

    @Test
    public void qualificationPageCertifiesThePersonItsCheckPasses() throws Exception {
        GatewayStub.on("CertJumpUrl", dto -> GatewayStub.ok(JSON.parseObject("{\"jumpUrl\":\"http://localhost/cert/?account=A100\"}")));
        GatewayStub.on("BindIdentity", dto -> GatewayStub.ok(JSON.parseObject("{}")));
        GatewayStub.on("AccountCertified", dto -> GatewayStub.ok(JSON.parseObject("{\"certStatus\":\"2\"}")));
        activity.findViewById(R.id.rb_main_me).performClick();
        GatewayStub.waitFor(() -> activity.findViewById(R.id.tbr_qualifications) != null);
        TextView idCard = activity.findViewById(R.id.txt_me_id_card);
        GatewayStub.waitFor(() -> "审核通过".contentEquals(String.valueOf(idCard.getHint())));
        activity.findViewById(R.id.tbr_qualifications).performClick();
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        QualificationsActivity page = Robolectric.buildActivity(QualificationsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.wv_h5);
        assertEquals("http://localhost/cert/?account=A100", shadowOf(web).getLastLoadedUrl());
        // The bridge is called directly, as the page's script would call it, with a callback key
        // that its answer must carry.
        JSAndroidInterface bridge = (JSAndroidInterface) shadowOf(web).getJavascriptInterface("android");

        // the check refuses a wrong ID number: nothing reaches the gateway
        GatewayStub.page("/cert/verify", "{\"FLAG\":false,\"MESSAGE\":\"身份证号不正确\"}");
        // The identity check is answered by the plain-text page set on the stub, which is
        // rewritten before each call to change the verdict.
        bridge.execute("aliyunIdentityVerify", "{\"idNo\":\"1101\",\"userName\":\"韩梅\",\"ACCESS_TOKEN\":\"t\",\"APPLYID\":\"1\"}", "k1");
        // The answer comes back as a javascript:callbackJs call with the same key, here k1, and
        // carries the check's message.
        GatewayStub.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:callbackJs('k1'"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("身份证号不正确"));

        // The check now passes, and its answer carries certifyId CF1, which must reach the page.
        GatewayStub.page("/cert/verify", "{\"FLAG\":true,\"MESSAGE\":\"核验通过\",\"certifyId\":\"CF1\"}");
        bridge.execute("aliyunIdentityVerify", "{\"idNo\":\"11010519491231002X\",\"userName\":\"韩梅\",\"ACCESS_TOKEN\":\"t\",\"APPLYID\":\"2\"}", "k2");
        GatewayStub.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:callbackJs('k2'"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("CF1"));
        // The command names, in arrival order, are collected so that the envelopes from the first
        // BindIdentity on can be checked.
        List<String> sent = new ArrayList<>();
        GatewayStub.received.forEach(envelope -> sent.add(envelope.getString("cmd")));
        // From the first BindIdentity on, exactly one BindIdentity and then one AccountCertified
        // arrived.
        assertEquals(Arrays.asList("BindIdentity", "AccountCertified"), sent.subList(sent.indexOf("BindIdentity"), sent.size()));
        // The idcard sent is the number from the passing check, so the first BindIdentity came
        // from that check and the refused one sent none.
        assertEquals("11010519491231002X", GatewayStub.received.get(sent.indexOf("BindIdentity")).getJSONObject("payload").getString("idcard"));
    }
}
