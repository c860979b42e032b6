/*
 * Tests listing and deleting reminders. The alerts list plays the server's store: ListAlert
 * rebuilds its reply from the list on every call, and DelAlert removes the requested id or fails.
 * A long press starts a confirmation screen for a result. Delivering RemindActivity.DIALOGCODE
 * back makes the activity delete that reminder and reload the list.
 */
package com.nortalor.insbuykeep.activity.me.card;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemindActivityTest {

    @Test
    public void listsTheRemindersAndDeletesTheConfirmedOne() throws Exception {
        GatewayStub.start();
        // A copy-on-write list, because stub handlers change it while the test may read it.
        List<String> alerts = new CopyOnWriteArrayList<>(new String[]{"R1", "R2"});
        GatewayStub.on("ListAlert", dto -> {
            StringBuilder json = new StringBuilder("{\"alertInfos\":[");
            for (String id : alerts) {
                // The opening text is exactly 15 characters long, so the first entry gets no comma
                // and every later one does.
                json.append(json.length() > 15 ? "," : "").append("{\"alertID\":\"").append(id)
                        .append("\",\"carowner\":\"张三\",\"alerttime\":\"2026-12-20 09:00:00\",\"message\":\"续保提醒\"}");
            }
            return GatewayStub.ok(JSON.parseObject(json.append("]}").toString()));
        });
        GatewayStub.on("DelAlert", dto -> alerts.remove(dto.getString("alertID")) ? GatewayStub.ok(JSON.parseObject("{}")) : GatewayStub.fail("提醒不存在"));
        RemindActivity activity = Robolectric.buildActivity(RemindActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_remind);
        GatewayStub.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("是否确认删除该提醒？", ask.getStringExtra("message"));
        // Returning the request code with null data acts as the user confirming the deletion.
        shadowOf(activity).receiveResult(ask, RemindActivity.DIALOGCODE, null);
        GatewayStub.waitFor(() -> list.getAdapter().getCount() == 1);

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Only R2 remains, showing that row position 0 mapped to R1.
        assertEquals(List.of("R2"), alerts);
    }
}
