/*
 * Tests the vehicle four-item form. setUp stores the area code and vehicle info under the car
 * preferences, builds the activity and types a VIN and an engine number. Each test then enters an
 * ID number through next and confirms. The checked outcomes are a vehicle save followed by the
 * model list, an ID number filled in from an OCR reply for a picked photo, an alert when the model
 * lookup finds nothing, and a toast for a malformed ID number.
 */
package com.nortalor.insbuykeep.activity.car;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.telnedex.library.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarFourItemsActivityTest {

    /**
     * Rebuilt in setUp for every test, and once more by the test that changes the stored vehicle
     * info.
     */
    private CarFourItemsActivity activity;

    @Before
    public void setUp() throws Exception {
        GatewayStub.start();
        // The save only needs to succeed, so its reply carries no data.
        GatewayStub.on("SaveVehicle", dto -> GatewayStub.ok(null));
        PreferenceUtil car = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "car");
        car.setPrefString("areacode", "440100");
        car.setPrefString("vehicleInfo", "{\"licenseNo\":\"粤A12345\",\"carOwner\":\"张三\",\"modelName\":\"大众FV7\",\"enrollDate\":\"2020-05-01\"}");
        // The preferences are written before build so that they are present when the activity
        // starts.
        activity = Robolectric.buildActivity(CarFourItemsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_four_items_vin)).setText("LSVAU2180N2183294");
        ((EditText) activity.findViewById(R.id.et_four_items_engine)).setText("e123456");
    }

    private void next(String idNo) {
        ((EditText) activity.findViewById(R.id.et_four_items_card)).setText(idNo);
        activity.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void savesTheVehicleAndOpensTheModelList() throws Exception {
        next("11010519491231002X");
        // The next screen starts only after the save answer, so the test polls for it.
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarModeListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("大众FV7", next.getStringExtra("modelname"));
        // setUp typed the engine number in lower case, and the save request must carry it
        // upper-cased.
        assertEquals("E123456", GatewayStub.received.get(GatewayStub.received.size() - 1).getJSONObject("payload").getString("engineno"));
    }

    @Test
    public void photoOfTheIdCardFillsInItsNumber() throws Exception {
        GatewayStub.page("/ocr/idcard", "{\"error_code\":\"0\",\"type\":\"第二代身份证\",\"name\":\"张三\",\"id_number\":\"11010519491231002X\"}");
        File photo = File.createTempFile("idcard", ".jpg");
        // The photo holds three bytes, and the expected ID number comes from the OCR reply
        // registered above.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.iv_camera_cardid).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_from_photo).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker's result is delivered by hand as RESULT_OK with the file's URI.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        EditText idNo = activity.findViewById(R.id.et_four_items_card);

        GatewayStub.waitFor(() -> "11010519491231002X".equals(idNo.getText().toString()));
    }

    @Test
    public void knownModelWithNoModelFoundIsReportedInsteadOfCrashing() throws Exception {
        GatewayStub.on("VehicleModel", dto -> GatewayStub.ok(JSON.parseObject("{\"modelList\":[]}")));
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "car").setPrefString("vehicleInfo", "{\"licenseNo\":\"粤A12345\",\"carOwner\":\"张三\","
                + "\"modelName\":\"大众FV7\",\"industryModelCode\":\"IM1\",\"seatCount\":\"5\",\"enrollDate\":\"2020-05-01\","
                + "\"frameNo\":\"LSVAU2180N2183294\",\"engineNo\":\"E123456\"}");
        // Rebuilt so that the activity starts with the vehicle info that now has a model code and
        // seat count.
        activity = Robolectric.buildActivity(CarFourItemsActivity.class).setup().get();
        next("11010519491231002X");

        GatewayStub.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "未查询到车型".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // The model lookup must be the last request, so nothing else is sent after its empty
        // answer.
        assertEquals("VehicleModel", GatewayStub.received.get(GatewayStub.received.size() - 1).getString("cmd"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void badIdNumberIsRefused() {
        // This number differs from the accepted one only in its last character. It is refused with
        // a toast, and no screen is started.
        next("110105194912310021");

        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
