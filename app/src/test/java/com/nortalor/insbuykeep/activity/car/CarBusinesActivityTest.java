/*
 * Drives the customer list screen against GatewayStub, whose per-command handlers answer the
 * activity's requests and whose received list records each request's cmd and payload. Each screen
 * test starts the stub, registers replies, builds the activity and waits for the list to fill. It
 * then acts on row views and dialogs and checks the request that was sent: adding a tag, adding a
 * dated reminder that also opens an SMS, and two deletes whose answers arrive in a forced order.
 * The last test checks the tag-list adapter on its own.
 */
package com.nortalor.insbuykeep.activity.car;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.Screens;
import com.nortalor.insbuykeep.adapter.MyCarBusinesTabelAdapter;
import com.telnedex.account.api.CustomInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarBusinesActivityTest {

    /** A user turns the wheel to the item. */
    private static void turn(NumberPicker wheel, int item) {
        // NumberPicker.setValue does not call the change listener, so turn fetches the registered
        // listener and calls it with the old and new values, as a scroll by the user would.
        int old = wheel.getValue();
        wheel.setValue(item);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, item);
    }

    @Test
    public void listsTheCustomersAndTagsOne() throws Exception {
        GatewayStub.start();
        // Only the second customer already has a tag, so the row tagged below is one whose tag
        // list is not empty.
        GatewayStub.on("ListCustom", dto -> GatewayStub.ok(JSON.parseObject("{\"customInfos\":["
                + "{\"customsID\":\"C1\",\"licno\":\"粤A12345\",\"carowner\":\"张三\",\"cellphone\":\"13800000000\",\"tags\":[]},"
                + "{\"customsID\":\"C2\",\"licno\":\"粤B54321\",\"carowner\":\"李四\",\"cellphone\":\"13900000000\",\"tags\":[\"续保\"]}]}")));
        GatewayStub.on("AddTags", dto -> GatewayStub.ok(JSON.parseObject("{\"tagID\":\"T1\"}")));
        CarBusinesActivity activity = Robolectric.buildActivity(CarBusinesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.id_listview);
        // The list fills from the gateway answer, so the test polls for it. Reading the adapter
        // straight after setup could find it null or empty.
        GatewayStub.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.btn_edit).performClick();
        // The edit button on row 1, the second customer, opens the tracking dialog, and its text
        // is sent as the tag for C2 on confirm.
        Dialog track = ShadowDialog.getLatestDialog();
        ((EditText) track.findViewById(R.id.et_usertract_context)).setText("已回访");
        track.findViewById(R.id.dia_confirm).performClick();
        GatewayStub.waitFor(() -> GatewayStub.received.stream().anyMatch(r -> "AddTags".equals(r.getString("cmd"))));

        JSONObject added = GatewayStub.received.stream().filter(r -> "AddTags".equals(r.getString("cmd"))).findFirst().get().getJSONObject("payload");
        assertEquals("C2", added.getString("customID"));
        assertEquals("已回访", added.getString("tag"));
        // paths is read at the index of the last received request, which relies on the stub adding
        // to both lists together.
        assertEquals("/gateway/customer/mobile", GatewayStub.paths.get(GatewayStub.received.size() - 1));
    }

    @Test
    public void addsAReminderFromTheEditMenu() throws Exception {
        GatewayStub.start();
        GatewayStub.on("ListCustom", dto -> GatewayStub.ok(JSON.parseObject("{\"customInfos\":["
                + "{\"customsID\":\"C1\",\"licno\":\"粤A12345\",\"carowner\":\"张三\",\"cellphone\":\"13800000000\"}]}")));
        GatewayStub.on("GetSumCustom", dto -> GatewayStub.ok(JSON.parseObject("{\"myCustomInfo\":{\"weekAlertCount\":0,\"monthAlertCount\":0}}")));
        GatewayStub.on("AddAlert", dto -> GatewayStub.ok(JSON.parseObject("{\"alertID\":\"A1\"}")));
        CarBusinesActivity activity = Robolectric.buildActivity(CarBusinesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.id_listview);
        GatewayStub.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        // The edit icon opens a menu dialog, and its message entry then opens the date picker
        // dialog.
        list.getAdapter().getView(0, null, list).findViewById(R.id.edit_img).performClick();
        list.getAdapter().getView(0, null, list);
        ShadowDialog.getLatestDialog().findViewById(R.id.car_img_edimessage).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Worked example: wheel values 1, 6 and 19 must give a timer starting with next year
        // followed by -07-20, as asserted below. So year value 1 means one year ahead, and month
        // and day come out one more than their wheel values.
        turn(picker.findViewById(R.id.year), 1);
        turn(picker.findViewById(R.id.month), 6);
        turn(picker.findViewById(R.id.day), 19);
        picker.findViewById(R.id.confirm).performClick();
        // Confirming the date opens a note dialog, and reduce keeps the last shown dialog that has
        // the note field, so the newest one is used.
        Dialog track = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.et_usertract_context) != null).reduce((a, b) -> b).get();
        ((EditText) track.findViewById(R.id.et_usertract_context)).setText("明天续保");
        track.findViewById(R.id.dia_confirm).performClick();
        GatewayStub.waitFor(() -> GatewayStub.received.stream().anyMatch(r -> "AddAlert".equals(r.getString("cmd"))));

        JSONObject added = GatewayStub.received.stream().filter(r -> "AddAlert".equals(r.getString("cmd"))).findFirst().get().getJSONObject("payload");
        assertEquals("C1", added.getString("customID"));
        assertEquals("明天续保", added.getString("message"));
        assertEquals("message", added.getString("alerttype"));
        assertTrue(added.getString("timer").startsWith((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-07-20 "));
        // Saving the reminder must also lead to an SMS intent addressed to the customer's phone,
        // with the note as its body.
        Intent sms = Screens.next(activity);
        assertEquals("smsto:13800000000", sms.getDataString());
        assertEquals("明天续保", sms.getStringExtra("sms_body"));
    }

    @Test
    public void twoDeletesRemoveTheTwoChosenCustomers() throws Exception {
        GatewayStub.start();
        GatewayStub.on("ListCustom", dto -> GatewayStub.ok(JSON.parseObject("{\"customInfos\":["
                + "{\"customsID\":\"C1\",\"licno\":\"粤A12345\",\"carowner\":\"张三\"},"
                + "{\"customsID\":\"C2\",\"licno\":\"粤B54321\",\"carowner\":\"李四\"},"
                + "{\"customsID\":\"C3\",\"licno\":\"粤C67890\",\"carowner\":\"王五\"}]}")));
        // the second delete is answered only once the first answer has been shown
        CountDownLatch firstShown = new CountDownLatch(1);
        // Only the request whose carowner is the second customer waits on the latch, for at most
        // ten seconds, before it is answered. Every other delete is answered at once.
        GatewayStub.on("DelCustom", dto -> {
            try {
                if ("李四".equals(dto.getString("carowner"))) {
                    firstShown.await(10, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return GatewayStub.ok(JSON.parseObject("{\"result\":true}"));
        });
        CarBusinesActivity activity = Robolectric.buildActivity(CarBusinesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.id_listview);
        GatewayStub.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // Both row views are taken before any delete, so the second click comes from a view bound
        // while the second customer was still at position 1.
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        first.findViewById(R.id.item_right_txt).performClick();
        // Waits up to 500 polls of 20 ms, about ten seconds, for the first delete to reach the
        // stub before the second click.
        for (int i = 0; i < 500 && GatewayStub.received.stream().noneMatch(r -> "DelCustom".equals(r.getString("cmd"))); i++) {
            Thread.sleep(20);
        }
        second.findViewById(R.id.item_right_txt).performClick();
        // The list drops to two while the second answer is still held back, so the first removal
        // is on screen before the second answer lands.
        GatewayStub.waitFor(() -> list.getAdapter().getCount() == 2);
        firstShown.countDown();
        GatewayStub.waitFor(() -> GatewayStub.received.stream().filter(r -> "DelCustom".equals(r.getString("cmd"))).count() == 2
                && list.getAdapter().getCount() == 1);

        // After the first removal, position 1 holds the third customer. Only removing the chosen
        // second customer leaves the third one as the sole row.
        assertEquals("王五", ((CustomInfo) list.getAdapter().getItem(0)).getCarowner());
    }

    @Test
    public void eachTagListKeepsItsOwnLabels() {
        Context context = RuntimeEnvironment.getApplication();
        // Building two adapters and then reading from both shows that creating the second does not
        // change the first one's labels.
        MyCarBusinesTabelAdapter first = new MyCarBusinesTabelAdapter(context, Arrays.asList("VIP", "正常", "新客户"), null);
        MyCarBusinesTabelAdapter second = new MyCarBusinesTabelAdapter(context, Arrays.asList("无效"), null);

        assertEquals(3, first.getCount());
        // getView with a null parent and no convert view must still bind the third label to
        // position 2.
        assertEquals("新客户", ((TextView) first.getView(2, null, null).findViewById(R.id.check1)).getText().toString());
        assertEquals("无效", second.getItem(0));
    }
}
