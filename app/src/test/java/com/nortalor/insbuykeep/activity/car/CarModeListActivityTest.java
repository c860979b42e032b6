/*
 * Checks the model list screen: the model lookup reply fills the list. Picking a model leads to
 * the programme screen with a carinfo preference built from the stored area code, the vehicle info
 * and the chosen model.
 */
package com.nortalor.insbuykeep.activity.car;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.AssetPages;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.telnedex.library.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarModeListActivityTest {

    /**
     * Two models of one brand are listed, and the test picks the second, M2, so its code and price
     * must reach carinfo.
     */
    private static final String MODELS = "{\"businessNo\":\"B1\",\"modelYearList\":[{\"modelYear\":\"2020\"}],\"modelExhSList\":[{\"modelExhS\":\"1.6L\"}],\"modelList\":["
            + "{\"modelCode\":\"M1\",\"modelName\":\"大众FV7161\",\"brandName\":\"大众\",\"purchasePrice\":\"120000\",\"seatCount\":5},"
            + "{\"modelCode\":\"M2\",\"modelName\":\"大众FV7182\",\"brandName\":\"大众\",\"purchasePrice\":\"150000\",\"seatCount\":5}]}";

    @Before
    public void setUp() throws Exception {
        GatewayStub.start();
        GatewayStub.on("VehicleModel", dto -> GatewayStub.ok(JSON.parseObject(MODELS)));
        PreferenceUtil car = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "car");
        car.setPrefString("areacode", "440100");
        // The frame number stored here is what carinfo's carInfo must carry after a model is
        // picked.
        car.setPrefString("vehicleInfo", "{\"licenseNo\":\"粤A12345\",\"carOwner\":\"张三\",\"modelName\":\"大众FV7\",\"frameNo\":\"LSVAU2180N2183294\"}");
    }

    @Test
    @Config(shadows = AssetPages.class)
    public void listsTheModelsAndGoesOnToTheProgramme() throws Exception {
        // The modelname extra matches the stored model name, the same value the four-item screen
        // passes on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarModeListActivity.class).putExtra("modelname", "大众FV7");
        CarModeListActivity activity = Robolectric.buildActivity(CarModeListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_car_mode);
        GatewayStub.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // Clicking position 1 with id 1 selects M2, the second model in the reply.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // the model page hands on the car with the chosen model
        assertEquals(ProgrammeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Worked example: carinfo must combine areaCode 440100 from the area code preference,
        // frameNo from the vehicle info, modelCode M2 and purchasePrice 150000 from the picked
        // model, and the car owner under ownInfo.
        JSONObject carinfo = JSON.parseObject(PreferenceUtil.getInstance(activity, "car").getPrefString("carinfo", ""));
        assertEquals("440100", carinfo.getString("areaCode"));
        assertEquals("LSVAU2180N2183294", carinfo.getJSONObject("carInfo").getString("frameNo"));
        assertEquals("M2", carinfo.getJSONObject("carInfo").getString("modelCode"));
        assertEquals("150000", carinfo.getJSONObject("carInfo").getString("purchasePrice"));
        assertEquals("张三", carinfo.getJSONObject("ownInfo").getString("carOwner"));
    }

}
