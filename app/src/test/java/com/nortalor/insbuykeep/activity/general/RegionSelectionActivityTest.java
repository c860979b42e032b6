/*
 * Drives the region picker under Robolectric, clicking province and city views as a user would.
 * Each test stores an area list in the "loading" preferences and opens the screen through open().
 * Two tests start GatewayStub and answer the ModiArea command by echoing the posted city_code.
 * They then wait for the activity to finish before reading what was saved to the "car" or
 * "account" preferences. The province list has one row more than the provinces in the data, and
 * the single province sits at position 1, which is why the clicks use that position.
 */
package com.nortalor.insbuykeep.activity.general;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.telnedex.library.util.PreferenceUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegionSelectionActivityTest {

    /** Saves the area list the screen reads and opens it as the insured-region picker. */
    private static RegionSelectionActivity open(String areas) {
        // The given entries are wrapped in an areas array, so callers pass comma-separated area
        // objects. The screen reads this value from the "loading" preferences, so it must be
        // written before the activity is built.
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "loading").setPrefString("area", "{\"areas\":[" + areas + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegionSelectionActivity.class).putExtra("falog", true);
        RegionSelectionActivity activity = Robolectric.buildActivity(RegionSelectionActivity.class, intent).setup().get();
        // setup() runs create, start and resume. Idling the main looper for 100 ms then lets work
        // posted during startup run before the test touches the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    @Test
    public void chosenCityBecomesTheInsuredRegion() throws Exception {
        GatewayStub.start();
        // Echoing the posted city_code back makes the change succeed, whichever city the test
        // picks.
        GatewayStub.on("ModiArea", dto -> GatewayStub.ok(JSON.parseObject("{\"city_code\":\"" + dto.getString("city_code") + "\"}")));
        RegionSelectionActivity activity = open("{\"areaCode\":\"440000\",\"areaCName\":\"广东省\",\"provinceFlag\":\"1\"},"
                + "{\"areaCode\":\"440100\",\"areaCName\":\"广州市\",\"upperCode\":\"440000\",\"licensePrefix\":\"粤A\",\"hotFlag\":\"1\"},"
                + "{\"areaCode\":\"440300\",\"areaCName\":\"深圳市\",\"upperCode\":\"440000\",\"licensePrefix\":\"粤B\"}");
        ListView provinces = activity.findViewById(R.id.lv_region_province);
        // One province in the data still gives two rows, with the province at position 1, which
        // the click below relies on.
        assertEquals(2, provinces.getAdapter().getCount());

        provinces.performItemClick(null, 1, 1);
        GridView cities = activity.findViewById(R.id.gv_region_city);
        assertEquals(2, cities.getAdapter().getCount());
        cities.performItemClick(null, 1, 1);
        // Saving finishes after a gateway reply, so the preferences are read only once the
        // activity is finishing.
        GatewayStub.waitFor(activity::isFinishing);

        PreferenceUtil car = PreferenceUtil.getInstance(activity, "car");
        // Grid position 1 is the second city, 440300, so its code and its licensePrefix are what
        // end up in the "car" preferences.
        assertEquals("440300", car.getPrefString("areacode", ""));
        assertEquals("粤B", car.getPrefString("abbreviation", ""));
        // The stub recorded a request on this gateway path, showing the change was sent and not
        // only stored locally.
        assertTrue(GatewayStub.paths.contains("/gateway/account/mobile"));
    }

    @Test
    public void areasWithoutHotCitiesStillListTheProvinces() throws Exception {
        RegionSelectionActivity activity = open("{\"areaCode\":\"440000\",\"areaCName\":\"广东省\",\"provinceFlag\":\"1\"},"
                + "{\"areaCode\":\"440100\",\"areaCName\":\"广州市\",\"upperCode\":\"440000\",\"licensePrefix\":\"粤A\"}");
        ListView provinces = activity.findViewById(R.id.lv_region_province);

        assertEquals(2, provinces.getAdapter().getCount());
        provinces.performItemClick(null, 1, 1);
        // Without any hotFlag entry, clicking the province still fills the grid with its one city.
        assertEquals(1, ((GridView) activity.findViewById(R.id.gv_region_city)).getAdapter().getCount());
    }

    @Test
    public void hotCityIsSavedWithItsOwnProvince() throws Exception {
        GatewayStub.start();
        GatewayStub.on("ModiArea", dto -> GatewayStub.ok(JSON.parseObject("{\"city_code\":\"" + dto.getString("city_code") + "\"}")));
        RegionSelectionActivity activity = open("{\"areaCode\":\"440000\",\"areaCName\":\"广东省\",\"provinceFlag\":\"1\"},"
                + "{\"areaCode\":\"440100\",\"areaCName\":\"广州市\",\"upperCode\":\"440000\",\"licensePrefix\":\"粤A\",\"hotFlag\":\"1\"}");

        ((GridView) activity.findViewById(R.id.gv_region_city)).performItemClick(null, 0, 0);
        // No province was clicked, so the grid's position 0 is the hot city. The saved province is
        // the one whose areaCode equals that city's upperCode, 440000.
        GatewayStub.waitFor(activity::isFinishing);

        PreferenceUtil account = PreferenceUtil.getInstance(activity, "account");
        assertEquals("广东省", account.getPrefString("province", ""));
        assertEquals("广州市", account.getPrefString("city", ""));
    }
}
