/*
 * Drives the team screens against a stubbed gateway. setUp registers canned replies for the group
 * summary, the paged member performance list and the member-detail page. Each test builds an
 * activity with Robolectric and waits on the stub until the asynchronous replies have reached the
 * views. The first two tests check how the summary figures are combined into the headcount, fee
 * and count labels. The third checks the detail page URL and how a search term is passed to the
 * page's script.
 */
package com.nortalor.insbuykeep.activity.me.team;

import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.telnedex.group.api.PerformanceStaInfo;
import com.telnedex.library.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTeamActivityTest {

    @Before
    public void setUp() throws Exception {
        GatewayStub.start();
        Constants.ACCOUNT = "A100";
        // The weekly figures are fees 120.0 and 30.0 and counts 3 and 2, which the first test
        // expects to see as the fee label "(120.0+30.0)" and a total of 5.
        GatewayStub.on("GetGroupInfo", dto -> GatewayStub.ok(JSON.parseObject("{\"groupInfo\":{\"group_no\":\"G7\",\"members\":3,"
                + "\"amt_week\":150.0,\"insurance_fee_per_week\":120.0,\"owner_fee_week\":30.0,"
                + "\"insurance_amt_per_week\":3,\"owner_amt_week\":2}}")));
        // one page of two members; later pages are empty
        GatewayStub.on("GetListPerformanceStaInfos", dto -> dto.getIntValue("index") > 1 ? GatewayStub.ok(JSON.parseObject("{}"))
                : GatewayStub.ok(JSON.parseObject("{\"listinfoInfos\":["
                + "{\"group_no\":\"" + dto.getString("group_no") + "\",\"nickname\":\"张三\",\"insurance_fee\":100.0,\"insurance_amt\":2,\"type\":\"" + dto.getString("type") + "\"},"
                + "{\"group_no\":\"" + dto.getString("group_no") + "\",\"nickname\":\"李四\",\"insurance_fee\":20.0,\"insurance_amt\":1}]}")));
        // The reply echoes the vFlag the activity sent into a relative groupurl. The third test
        // expects the activity to send "v" and to put the gateway URL plus "/group/" in front of
        // it before loading.
        GatewayStub.on("GetGroupMembersDetail", dto -> GatewayStub.ok(JSON.parseObject("{\"groupurl\":\"members.html?v=" + dto.getString("vFlag") + "\"}")));
    }

    @Test
    public void readsTheTeamAndItsWeeklyList() throws Exception {
        MyTeamActivity activity = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        // The list adapter is set only after the asynchronous replies arrive, so every assertion
        // below waits for it first.
        GatewayStub.waitFor(() -> activity.findViewById(R.id.list_week) != null
                && ((ListView) activity.findViewById(R.id.list_week)).getAdapter() != null);

        assertEquals("3", ((TextView) activity.findViewById(R.id.txt_team_headcount)).getText().toString());
        assertEquals("总费用(120.0+30.0)元", ((TextView) activity.findViewById(R.id.txt_team_premium_txt)).getText().toString());
        // 5 is insurance_amt_per_week 3 plus owner_amt_week 2.
        assertEquals("5", ((TextView) activity.findViewById(R.id.txt_team_total)).getText().toString());
        // Recorded requests are indexed in arrival order. The test expects the second one to carry
        // the group_no G7 taken from the group info reply.
        assertEquals("G7", GatewayStub.received.get(1).getJSONObject("payload").getString("group_no"));
        // The third recorded request must ask for type Month, which the list stub copies back into
        // the first row.
        assertEquals("Month", GatewayStub.received.get(2).getJSONObject("payload").getString("type"));
        ListAdapter week = ((ListView) activity.findViewById(R.id.list_week)).getAdapter();
        // A ListView wraps its adapter in a HeaderViewListAdapter when headers or footers are
        // added, so it is unwrapped here to count only data rows.
        if (week instanceof HeaderViewListAdapter) {
            week = ((HeaderViewListAdapter) week).getWrappedAdapter();
        }
        // Only the page with index 1 has rows and later pages are empty, so the two members are
        // the whole list.
        assertEquals(2, week.getCount());
        assertEquals("李四", ((PerformanceStaInfo) week.getItem(1)).getNickname());

        // The message icon must start TeamMessageNormalUserActivity.
        activity.findViewById(R.id.img_team_message).performClick();
        assertEquals(TeamMessageNormalUserActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void totalCountsTheOwnerCountAlone() throws Exception {
        // This reply has no insurance_amt_per_week, so the test expects it to be read as 0 and the
        // total to be owner_amt_week alone: 0 + 2 = 2. That count appears both as "2" and in
        // "(0+2笔)". The test relies on this registration taking over from the one in setUp.
        GatewayStub.on("GetGroupInfo", dto -> GatewayStub.ok(JSON.parseObject("{\"groupInfo\":{\"group_no\":\"G7\",\"members\":1,"
                + "\"owner_amt_week\":2}}")));
        MyTeamActivity activity = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        GatewayStub.waitFor(() -> activity.findViewById(R.id.list_week) != null
                && ((ListView) activity.findViewById(R.id.list_week)).getAdapter() != null);

        assertEquals("2", ((TextView) activity.findViewById(R.id.txt_team_total)).getText().toString());
        assertEquals("总笔数(0+2笔)", ((TextView) activity.findViewById(R.id.txt_team_total_txt)).getText().toString());
    }

    @Test
    public void memberDetailPageIsSearched() throws Exception {
        TeamMessageActivity activity = Robolectric.buildActivity(TeamMessageActivity.class).setup().get();
        WebView page = activity.findViewById(R.id.web_team_message);
        GatewayStub.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The gateway base is read from the insbuykeep.gateway_url system property.
        assertEquals(System.getProperty("insbuykeep.gateway_url") + "/group/members.html?v=v", shadowOf(page).getLastLoadedUrl());

        activity.findViewById(R.id.txt_head_right).performClick();
        EditText search = ShadowDialog.getLatestDialog().findViewById(R.id.search_editext);
        search.setText("O'Brien");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The apostrophe in O'Brien must reach the page escaped as \' so that it does not close
        // the single-quoted argument of searchGroupmember.
        assertEquals("javascript:searchGroupmember('O\\'Brien')", shadowOf(page).getLastLoadedUrl());
    }
}
