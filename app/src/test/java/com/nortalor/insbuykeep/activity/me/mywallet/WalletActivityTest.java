/*
 * Tests the wallet screen, whose golden bean and points tabs are web pages filled with cached
 * wallet text and whose withdrawals go through a chooser dialog. setUp starts the stub, sets the
 * static account to A100, answers GetWallet and ListTickets, then builds the activity. The tests
 * wait until the "walle" preferences hold wallelist, which marks the startup replies as handled.
 * Page loads are simulated by calling the WebView client directly, and handedToInitPage runs the
 * resulting javascript: address in Rhino to read what it passes to initPage. The withdraw tests
 * open the chooser through a page link, confirm a row and inspect the WithdrawActivity intent.
 */
package com.nortalor.insbuykeep.activity.me.mywallet;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.me.mywallet.bank.WithdrawActivity;
import com.telnedex.account.api.BankInfo;
import com.telnedex.library.Constants;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.wallet.api.TicketInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    /**
     * Rebuilt in setUp for each test.
     */
    private WalletActivity activity;

    /** The text that the javascript: address hands to the page's initPage. */
    private static String handedToInitPage(String address) {
        // Context.enter ties a Rhino context to this thread and must be paired with the
        // Context.exit in finally.
        Context js = Context.enter();
        try {
            // Level -1 makes Rhino interpret scripts rather than generate classes for them.
            js.setOptimizationLevel(-1);
            Scriptable scope = js.initStandardObjects();
            // A minimal initPage stores its argument in handed so it can be read back afterwards.
            js.evaluateString(scope, "var handed; function initPage(text) { handed = text; }", "page", 1, null);
            // Removing the javascript: prefix leaves the script the activity built, which is
            // expected to call initPage.
            js.evaluateString(scope, address.substring("javascript:".length()), "javascript", 1, null);
            // If initPage was never called, handed stays undefined and comes back as the string
            // "undefined".
            return Context.toString(scope.get("handed", scope));
        } finally {
            Context.exit();
        }
    }

    /** Asks to withdraw on the golden bean page and waits for the balance chooser. */
    private Dialog openWithdrawChooser() throws Exception {
        // The first bank account in this reply is the one the withdrawal intent later carries.
        GatewayStub.on("CheckAccountStatus", dto -> GatewayStub.ok(JSON.parseObject("{\"certFlag\":\"0\"}")));
        GatewayStub.on("ListBankno", dto -> GatewayStub.ok(JSON.parseObject("{\"bInfos\":["
                + "{\"bank_name\":\"工商银行\",\"bank_account\":\"6222021234567890\"},{\"bank_name\":\"农业银行\",\"bank_account\":\"6228480000000001\"}]}")));
        // Waiting for wallelist ensures the wallet reply was handled, so the chooser has balances
        // to show.
        GatewayStub.waitFor(() -> !PreferenceUtil.getInstance(activity, "walle").getPrefString("wallelist", "").isEmpty());
        WebView page = activity.findViewById(R.id.wv_me_wallet_jindou);
        // The page is never really loaded here, so its finished callback is called by hand to let
        // the activity hand over its data.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/GoldenBean_jiubao.html");
        // a tap within a second of the last one (of any test) is taken as a double tap and ignored
        Thread.sleep(1000);
        // Passing the page's withdraw link to shouldOverrideUrlLoading is what makes the activity
        // open the chooser.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "kitapps://goldenBean/cash/get?param=cash");
        // The check for jiangli_use tells the chooser apart from any other dialog shown last.
        GatewayStub.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.jiangli_use) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Before
    public void setUp() throws Exception {
        GatewayStub.start();
        // The static account has to be set before the activity starts, because GetWallet's payload
        // carries it.
        Constants.ACCOUNT = "A100";
        GatewayStub.on("GetWallet", dto -> GatewayStub.ok(JSON.parseObject("{\"walletInfo\":{\"account\":\""
                + dto.getString("account") + "\",\"balance\":12.3,\"bal_self\":5.1,\"bal_shared\":10.236,\"bal_reward\":1.5,"
                + "\"bal_reward_surplus\":0.25,\"ticket_valid\":2,\"ticket_used\":1,\"ticket_expired\":0}}")));
        GatewayStub.on("ListTickets", dto -> GatewayStub.ok(JSON.parseObject("{\"effecTicket\":["
                + "{\"name\":\"车险券\",\"amount\":50,\"valid_start\":\"2026-01-01\",\"valid_end\":\"2026-12-31\"},"
                + "{\"name\":\"意外险券\",\"amount\":20,\"valid_start\":\"2026-02-01\",\"valid_end\":\"2026-12-31\"}],"
                + "\"usedTicket\":[{\"name\":\"旧券\",\"amount\":10}]}")));
        activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
    }

    @Test
    public void readsTheWalletIntoTheGoldenBeanPage() throws Exception {
        GatewayStub.waitFor(() -> !PreferenceUtil.getInstance(activity, "walle").getPrefString("wallelist", "").isEmpty());
        // The cached walledata holds the reply text, so 10.236, which appears only in GetWallet,
        // must show up in it.
        assertTrue(PreferenceUtil.getInstance(activity, "walle").getPrefString("walledata", "").contains("10.236"));
        // Request 0 is GetWallet, sent with the static account.
        assertEquals("A100", GatewayStub.received.get(0).getJSONObject("payload").getString("account"));

        WebView page = activity.findViewById(R.id.wv_me_wallet_jindou);
        assertEquals("file:///android_asset/GoldenBean_jiubao.html", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // The golden bean page is handed the cached text exactly as stored.
        assertEquals(PreferenceUtil.getInstance(activity, "walle").getPrefString("walledata", ""),
                handedToInitPage(shadowOf(page).getLastLoadedUrl()));
    }

    @Test
    public void bothPagesGetTheCachedWalletTextAsItIs() throws Exception {
        GatewayStub.waitFor(() -> !PreferenceUtil.getInstance(activity, "walle").getPrefString("wallelist", "").isEmpty());
        // The apostrophe in the account checks that a quote inside the cached text reaches
        // initPage unchanged.
        String cached = "{\"walletInfo\":{\"account\":\"xi'an01\",\"balance\":12.3,\"credit\":8}}";
        PreferenceUtil.getInstance(activity, "walle").setPrefString("walledata", cached);
        WebView golden = activity.findViewById(R.id.wv_me_wallet_jindou);
        shadowOf(golden).getWebViewClient().onPageFinished(golden, "file:///android_asset/GoldenBean_jiubao.html");
        assertEquals(cached, handedToInitPage(shadowOf(golden).getLastLoadedUrl()));

        // The right-hand header tab shows the points page, and the wait covers its view appearing
        // after the tap.
        activity.findViewById(R.id.txt_head_right_centre).performClick();
        GatewayStub.waitFor(() -> activity.findViewById(R.id.wv_me_wallet_jifen) != null);
        WebView points = activity.findViewById(R.id.wv_me_wallet_jifen);
        shadowOf(points).getWebViewClient().onPageFinished(points, "file:///android_asset/Points_jiubao.html");
        assertEquals(cached, handedToInitPage(shadowOf(points).getLastLoadedUrl()));
    }

    /** Taps the chooser's row and confirms; the withdrawal screen that opens. */
    private Intent withdrawThrough(View row) throws Exception {
        row.performClick();
        // After the row tap, the latest dialog must contain btn_withdraw_ko, whose click leads to
        // the withdrawal screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_withdraw_ko).performClick();
        // peek leaves the intent queued, so the get below still returns it.
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent withdraw = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        return withdraw;
    }

    @Test
    public void withdrawChooserSumsTheBeansAndHandsTheUsableAmountOn() throws Exception {
        Dialog chooser = openWithdrawChooser();
        // The figures match the stubbed wallet: 5.1 + 10.236 = 15.336, shown as 15.34. Adding 1.5
        // gives 16.836, shown as 16.84. Finally 12.3 + 0.25 = 12.55.
        assertEquals("15.34", ((TextView) chooser.findViewById(R.id.gendan_all)).getText().toString());
        assertEquals("16.84", ((TextView) chooser.findViewById(R.id.jiangli_all)).getText().toString());
        assertEquals("12.55", ((TextView) chooser.findViewById(R.id.jiangli_use)).getText().toString());
        Intent withdraw = withdrawThrough(chooser.findViewById(R.id.ll_jiangli));
        assertEquals("12.55", withdraw.getStringExtra("money"));
        // lxType is 2 for the reward row here and 1 for the follow-order row in the next test.
        assertEquals("2", withdraw.getStringExtra("lxType"));
        // The intent carries the first account from the ListBankno reply.
        assertEquals("6222021234567890", ((BankInfo) withdraw.getSerializableExtra("bankInfo")).getBank_account());
    }

    @Test
    public void followOrderRowWithdrawsItsBalance() throws Exception {
        Intent withdraw = withdrawThrough(openWithdrawChooser().findViewById(R.id.ll_gendan));
        // The follow-order row hands on balance 12.3 as it is, not the 15.34 total.
        assertEquals("12.3", withdraw.getStringExtra("money"));
        assertEquals("1", withdraw.getStringExtra("lxType"));
    }

    @Test
    public void listsTheValidTicketsOnTheSilverBeanTab() throws Exception {
        GatewayStub.waitFor(() -> !PreferenceUtil.getInstance(activity, "walle").getPrefString("wallelist", "").isEmpty());
        activity.findViewById(R.id.txt_head_centre).performClick();
        // The silver bean tab's list may get its adapter after the tap, so the wait covers both
        // the view and its adapter.
        GatewayStub.waitFor(() -> activity.findViewById(R.id.lv_ticker) != null
                && ((ListView) activity.findViewById(R.id.lv_ticker)).getAdapter() != null);

        // The shown count 2 matches ticket_valid and the two effecTicket entries.
        assertEquals("2", ((TextView) activity.findViewById(R.id.txt_walle_yindou_number)).getText().toString());
        ListView tickets = activity.findViewById(R.id.lv_ticker);
        assertEquals(2, tickets.getAdapter().getCount());
        // Only effecTicket entries are listed, in reply order, and the usedTicket entry is left
        // out.
        assertEquals("意外险券", ((TicketInfo) tickets.getAdapter().getItem(1)).getName());
    }
}
