/*
 * Checks the car lookup screen's three paths through GatewayStub, each by typing a plate and owner
 * and pressing next. A plate with no recent quotation gets a VehicleInfo lookup and opens
 * CarFourItemsActivity. A plate with one opens LastQuotedPriceActivity without any VehicleInfo
 * request. A blank plate is refused with a toast before any request. setUp installs both handlers
 * and the area code before building the activity.
 */
package com.nortalor.insbuykeep.activity.car;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.telnedex.library.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QueryPriceCarActivityTest {

    private QueryPriceCarActivity activity;

    @Before
    public void setUp() throws Exception {
        GatewayStub.start();
        // Echoes the plate and owner sent, so the saved vehicleInfo shows what the screen asked
        // for.
        GatewayStub.on("VehicleInfo", dto -> GatewayStub.ok(JSON.parseObject("{\"licenseNo\":\"" + dto.getString("licenseNo")
                + "\",\"carOwner\":\"" + dto.getString("carOwner") + "\",\"frameNo\":\"LSVAU2180N2183294\",\"engineNo\":\"E1\",\"modelName\":\"大众FV7\"}")));
        // Only the upper-case plate ending in 54321 has a quotation; every other plate gets an
        // empty list.
        GatewayStub.on("ListLatestQuotationItem", dto -> GatewayStub.ok(JSON.parseObject("粤A54321".equals(dto.getString("licno"))
                ? "{\"listItemInfos\":[{\"quotation_no\":\"QN9\",\"parter_no\":\"CPIC\",\"ins_fee\":2300.5}]}" : "{\"listItemInfos\":[]}")));
        // Must be stored before the activity is built; the tests expect this area code in the
        // VehicleInfo request and in the extras.
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "car").setPrefString("areacode", "440100");
        activity = Robolectric.buildActivity(QueryPriceCarActivity.class).setup().get();
    }

    /**
     * Fills both fields and presses next; the gateway work that follows runs asynchronously.
     */
    private void query(String licno, String owner) {
        ((EditText) activity.findViewById(R.id.et_query_licno)).setText(licno);
        ((EditText) activity.findViewById(R.id.et_query_carowner)).setText(owner);
        activity.findViewById(R.id.btn_query_next).performClick();
    }

    @Test
    public void foundVehicleGoesOnToTheFourItems() throws Exception {
        // Typed in lower case, yet the saved vehicleInfo holds an upper-case plate, so the screen
        // upper-cases the plate before the lookup.
        query("粤a12345", "张三");
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarFourItemsActivity.class.getName(), next.getComponent().getClassName());
        String saved = PreferenceUtil.getInstance(activity, "car").getPrefString("vehicleInfo", "");
        assertTrue(saved, saved.contains("\"licenseNo\":\"粤A12345\"") && saved.contains("LSVAU2180N2183294"));
        // The area code sent with VehicleInfo is the areacode preference seeded in setUp.
        assertEquals("440100", vehicleInfoAsked().get(0).getJSONObject("payload").getString("areaCode"));
    }

    @Test
    public void quotedVehicleOpensItsLatestQuotations() throws Exception {
        // The lower-case plate only matches the quotation stub once upper-cased.
        query("粤a54321", "李四");
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LastQuotedPriceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("李四", next.getStringExtra("carowner"));
        assertEquals("440100", next.getStringExtra("areaCode"));
        assertTrue(next.getStringExtra("itemInfo").contains("QN9"));
        // Once a quotation is found, the VehicleInfo lookup is skipped.
        assertTrue(vehicleInfoAsked().isEmpty());
    }

    @Test
    public void emptyPlateIsRefusedWithoutAsking() {
        // A lone space counts as an empty plate, so the input must be trimmed before the check.
        query(" ", "张三");

        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        assertTrue(vehicleInfoAsked().isEmpty());
    }

    /** The VehicleInfo envelopes the screen sent (a request of an earlier test may still arrive). */
    private static List<JSONObject> vehicleInfoAsked() {
        return GatewayStub.received.stream().filter(e -> "VehicleInfo".equals(e.getString("cmd"))).collect(Collectors.toList());
    }
}
