/*
 * Checks that confirming a car model on the confirm page stores the decoded param as carinfo,
 * starts the programme screen and finishes the activity.
 */
package com.nortalor.insbuykeep.activity.car;

import android.webkit.WebView;

import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.telnedex.library.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarModeInfoActivityTest {

    @Test
    public void confirmedModelGoesOnToTheProgramme() throws Exception {
        GatewayStub.start();
        PreferenceUtil car = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "car");
        car.setPrefString("areacode", "440100");
        car.setPrefString("vehicleInfo", "{\"licenseNo\":\"粤A12345\",\"carOwner\":\"张三\"}");
        // car_mode holds a model, but it is the confirm link's param, not this entry, that ends up
        // in carinfo.
        car.setPrefString("car_mode", "{\"modelCode\":\"M2\",\"modelName\":\"大众FV7182\"}");
        CarModeInfoActivity activity = Robolectric.buildActivity(CarModeInfoActivity.class).setup().get();
        WebView page = activity.findViewById(R.id.wv_car_mode_confirm);
        // onPageFinished is fired by hand because the shadow web view does not load the asset.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/ConfirmCarModel.html");

        // The param is URL-encoded JSON, and decoded it is exactly the string asserted as carinfo
        // below.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "kitapps://carModel/carModel/confirm?param=%7B%22modelCode%22%3A%22M2%22%7D");

        assertEquals(ProgrammeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("{\"modelCode\":\"M2\"}", car.getPrefString("carinfo", ""));
        // The confirm screen closes itself after starting the next one.
        assertTrue(activity.isFinishing());
    }
}
