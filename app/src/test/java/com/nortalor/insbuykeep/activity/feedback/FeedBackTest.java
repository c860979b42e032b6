/*
 * Takes feedback from writing to reading. The add screen rejects an empty submit, then takes a
 * picked screenshot, uploads it through the stubbed image page and sends AddFeedback with the
 * returned image number. The my-feedback list then shows both entries, and opening the new one
 * lists its message in the conversation screen. The feedbacks list is a small in-memory store
 * shared by the handlers. AddFeedback appends to it, ListFeedback returns it whole and
 * ListQuesMessage returns one message built from the entry with the requested back_no.
 */
package com.nortalor.insbuykeep.activity.feedback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.nortalor.insbuykeep.Screens.next;
import static com.nortalor.insbuykeep.Screens.type;
import static com.nortalor.insbuykeep.Screens.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    /**
     * Per-test store read and written by the gateway handlers and read by the assertions.
     */
    private final List<JSONObject> feedbacks = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        GatewayStub.start();
        // The image page answers every upload with the number IMG7, which the saved feedback must
        // carry.
        GatewayStub.page("/image/upload", "{\"image_no\":\"IMG7\",\"image_url\":\"x\"}");
        // A seed entry, so the list shows two rows after one feedback is added.
        feedbacks.add(new JSONObject().fluentPut("back_no", "B1").fluentPut("back_name", "保单查不到").fluentPut("start_time", "2024-05-01"));
        GatewayStub.on("AddFeedback", dto -> {
            // Numbers the new entry from the store size, so with one seed entry it becomes B2.
            feedbacks.add(new JSONObject().fluentPut("back_no", "B" + (feedbacks.size() + 1)).fluentPut("back_name", dto.getString("back_name"))
                    .fluentPut("context", dto.getString("context")).fluentPut("imageno", dto.getString("image_no")).fluentPut("start_time", "2024-05-02"));
            return GatewayStub.ok(new JSONObject());
        });
        GatewayStub.on("ListFeedback", dto -> GatewayStub.ok(new JSONObject().fluentPut("lInfos", feedbacks)));
        // Maps a stored entry to the message shape, renaming imageno to image_no and marking it as
        // sent from the app.
        GatewayStub.on("ListQuesMessage", dto -> GatewayStub.ok(new JSONObject().fluentPut("listQues", feedbacks.stream()
                .filter(f -> f.getString("back_no").equals(dto.getString("back_no")))
                .map(f -> new JSONObject().fluentPut("context", f.getString("context")).fluentPut("pcOrApp", "APP")
                        .fluentPut("image_no", f.getString("imageno")).fluentPut("start_time", f.getString("start_time")))
                .toArray())));
    }

    @Test
    public void sendsFeedbackWithAScreenshotAndListsIt() throws Exception {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, new Intent().putExtra("flag", "add")).setup().get();
        activity.findViewById(R.id.txt_head_right).performClick();
        assertEquals("请输入您发现的问题", ShadowToast.getTextOfLatestToast());
        // The empty submit must not have reached the gateway at all.
        assertTrue(GatewayStub.received.isEmpty());

        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // Writes a real 40 by 60 PNG to the cache so the screen has an image it can decode.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.tv_sc).performClick();
        // Answers the picker the screen started with the file's URI, as a gallery would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_pro_picture).getVisibility());
        // Waits for the latest dialog to close before typing and submitting.
        GatewayStub.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        type(activity, R.id.et_title, "报价失败");
        type(activity, R.id.et_problem, "选择车型后报价一直在转圈");
        activity.findViewById(R.id.txt_head_right).performClick();
        // The screen finishes after a successful submit; index 1 is the entry just added, after
        // the seed.
        GatewayStub.waitFor(activity::isFinishing);
        assertEquals("IMG7", feedbacks.get(1).getString("imageno"));

        MyFeedBackActivity mine = Robolectric.buildActivity(MyFeedBackActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.lv_myfeedback);
        GatewayStub.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Position 1 is the added entry, because ListFeedback returns the store in insertion
        // order.
        laidOut(list).performItemClick(list.getChildAt(1), 1, 1);
        FeedBackServiceActivity talk = Robolectric.buildActivity(FeedBackServiceActivity.class, next(mine)).setup().get();
        ListView questions = talk.findViewById(R.id.lv_exchange);
        // The entry has exactly one message: the problem text sent with it.
        GatewayStub.waitFor(() -> questions.getAdapter() != null && questions.getAdapter().getCount() == 1);
        TextView content = laidOut(questions).getChildAt(0).findViewById(R.id.tv_content);
        assertEquals("选择车型后报价一直在转圈", content.getText().toString());
    }
}
