/*
 * Exercises the announcement list against a stub whose replies read and change one in-memory map.
 * Reads and deletions made through the screens therefore show up both in later list replies and in
 * the map the test inspects. The test opens one announcement, then selects two others with a long
 * press and taps, and deletes them.
 */
package com.nortalor.insbuykeep.activity.platform;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.TreeMap;

import static com.nortalor.insbuykeep.Screens.laidOut;
import static com.nortalor.insbuykeep.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlatformMessengerActivityTest {

    /**
     * A TreeMap keeps its keys in string order, so the list reply returns M1, M2, M3 and list
     * positions 0, 1, 2 map to them. A key "M10" would sort before "M2". JUnit creates a new test
     * instance for each test method, so the map starts empty each time.
     */
    private final Map<String, JSONObject> messages = new TreeMap<>();

    @Before
    public void setUp() throws Exception {
        GatewayStub.start();
        for (int i = 1; i <= 3; i++) {
            messages.put("M" + i, JSON.parseObject("{\"message_no\":\"M" + i + "\",\"title\":\"公告" + i
                    + "\",\"time\":\"2024-05-0" + i + "\",\"message\":\"内容" + i + "\",\"is_read\":false}"));
        }
        // Sends the map's current values, so a list reload after a deletion reflects the removals.
        GatewayStub.on("ListMessage", dto -> GatewayStub.ok(new JSONObject().fluentPut("inMessageInfos", messages.values())));
        GatewayStub.on("ReadMessage", dto -> {
            // Marks the named message read; a message_no that is not in the map makes get return
            // null and throws here.
            messages.get(dto.getString("message_no")).put("is_read", true);
            return GatewayStub.ok(new JSONObject());
        });
        GatewayStub.on("DelMessages", dto -> {
            // Removes each number sent in messageNos from the map.
            dto.getJSONArray("messageNos").forEach(messages::remove);
            return GatewayStub.ok(new JSONObject());
        });
    }

    @Test
    public void listsReadsAndDeletesAnnouncements() throws Exception {
        PlatformMessengerActivity activity = Robolectric.buildActivity(PlatformMessengerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_platform_messenger);
        GatewayStub.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // Position 1 is M2, so the opened message must show 公告2.
        laidOut(list).performItemClick(list.getChildAt(1), 1, 1);
        Intent read = shadowOf(activity).getNextStartedActivity();
        MessageInfoActivity info = Robolectric.buildActivity(MessageInfoActivity.class, read).setup().get();
        assertEquals("公告2", ((TextView) info.findViewById(R.id.tv_title_message)).getText().toString());
        // Opening the detail screen is expected to report M2 as read to the gateway.
        GatewayStub.waitFor(() -> messages.get("M2").getBoolean("is_read"));

        // The long press is invoked directly on the listener before the taps on positions 0 and 2,
        // which pick M1 and M3 for deletion.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        laidOut(list).performItemClick(list.getChildAt(0), 0, 0);
        laidOut(list).performItemClick(list.getChildAt(2), 2, 2);
        activity.findViewById(R.id.but_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        withText(confirm.getWindow().getDecorView(), "确定").performClick();
        GatewayStub.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only M2 is left, so 3 − 2 = 1 row.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(messages.keySet().equals(java.util.Collections.singleton("M2")));
    }
}
