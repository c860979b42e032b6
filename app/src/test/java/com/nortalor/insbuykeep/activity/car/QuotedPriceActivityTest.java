/*
 * Exercises the quotation screen, which sends one "Quotation" request per partner stored under
 * "providers" and keeps each answer as a per-row result in its adapter. Every test seeds the
 * providers and the base quote in the "car" preferences before building the screen. The first test
 * checks that a priced row and a failed row keep their own outcome, and that the priced row opens
 * its result screen. The other two tests have the first partner ask for a check code. They check
 * that the code panel, the refreshes and the submitted code stay with that row, for both the
 * recycler adapter and the list adapter. The helpers at the end read the sent requests back from
 * the stub's record.
 */
package com.nortalor.insbuykeep.activity.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.adapter.QuotedPriceAdapter;
import com.nortalor.insbuykeep.adapter.QuotedPriceAdapter2;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.response.Partner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuotedPriceActivityTest {

    @Test
    public void quotesEachInsurerShownThroughTheBasicGateway() throws Exception {
        GatewayStub.start();
        // The second partner always fails with a message meaning the vehicle data is incomplete;
        // any other partner is priced with a quote number built from its code.
        GatewayStub.on("Quotation", dto -> "PICC".equals(dto.getString("partnerCode"))
                ? GatewayStub.fail("车辆信息不完整")
                : GatewayStub.ok(JSON.parseObject("{\"quoteNo\":\"Q-" + dto.getString("partnerCode") + "\",\"sumPremium\":3250.5}")));
        PreferenceUtil car = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "car");
        car.setPrefString("providers", "[{\"partnerCode\":\"CAIC\",\"partnerName\":\"太保\"},{\"partnerCode\":\"PICC\",\"partnerName\":\"人保\"}]");
        car.setPrefString("quote", "{\"areaCode\":\"440100\",\"carInfo\":{\"licenseNo\":\"粤A12345\"}}");
        QuotedPriceActivity activity = Robolectric.buildActivity(QuotedPriceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.lv_quoted_price);
        QuotedPriceAdapter2 adapter = (QuotedPriceAdapter2) list.getAdapter();
        // Waits for the first row's result before scrolling the second row into view, then waits
        // for both results.
        GatewayStub.waitFor(() -> adapter.getResult().size() == 1);
        list.scrollToPosition(1);
        GatewayStub.waitFor(() -> adapter.getResult().size() == 2);

        assertTrue(adapter.getResult().get(0).getResult());
        assertFalse(adapter.getResult().get(1).getResult());
        assertEquals("车辆信息不完整", adapter.getResult().get(1).getError());
        // The requests must have gone through the basic mobile gateway path.
        assertTrue(GatewayStub.paths.contains("/gateway/basic/mobile"));

        // once the screen shows the quoting finished, the priced row opens that insurer's result
        TextView state = activity.findViewById(R.id.txt_1);
        GatewayStub.waitFor(() -> "报价完毕".contentEquals(state.getText()));
        list.scrollToPosition(0);
        GatewayStub.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The header of row 0 belongs to the priced first partner; clicking it starts a screen
        // whose partnerCode extra must be that partner's.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tab_top).performClick();
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("CAIC", shadowOf(activity).getNextStartedActivity().getStringExtra("partnerCode"));
    }

    @Test
    public void aCheckCodeRoundStaysWithItsRowAndOnlyARowAskedForACodeShowsThePanel() throws Exception {
        // The recycler adapter's code round uses the field tfCheckCodeBI.
        QuotedPriceActivity activity = quoteWithACodeAskedByCaic("tfCheckCodeBI");
        RecyclerView list = activity.findViewById(R.id.lv_quoted_price);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        GatewayStub.waitFor(() -> ((QuotedPriceAdapter2) list.getAdapter()).getResult().size() == 1);

        // drawn again on another holder, the row still asks for its code
        RecyclerView.ViewHolder again = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(again, 0);
        assertEquals("请补充验证码！", ((TextView) again.itemView.findViewById(R.id.txt_quoted_status)).getText().toString());
        // The code panel is visible only on a row whose answer asked for a code.
        assertEquals(View.VISIBLE, again.itemView.findViewById(R.id.tb_reset).getVisibility());

        // both refreshes and the code go out for CAIC alone
        again.itemView.findViewById(R.id.iv_reset).performClick();
        again.itemView.findViewById(R.id.iv_reset_ci).performClick();
        ((EditText) again.itemView.findViewById(R.id.et_reset)).setText("AB12");
        QuotedPriceActivity.isFinish = true;
        again.itemView.findViewById(R.id.bt_reset).performClick();
        RecyclerView.ViewHolder next = adapter.createViewHolder(list, 0);
        // Position 1 is the second partner, which never asked for a code, so a fresh holder for it
        // hides the panel.
        adapter.bindViewHolder(next, 1);
        assertEquals(View.GONE, next.itemView.findViewById(R.id.tb_reset).getVisibility());
        // The second argument is the total number of Quotation requests the test waits for before
        // checking them.
        assertTheCodeRoundWentToCaicAlone("tfCheckCodeBI", 5);
    }

    @Test
    public void theListAdapterKeepsACheckCodeRoundToItsRowAndItsPanelToARowAskedForACode() throws Exception {
        // The list adapter's code round uses the field checkCode.
        QuotedPriceActivity activity = quoteWithACodeAskedByCaic("checkCode");
        GatewayStub.waitFor(() -> quotations().size() == 1);
        // Builds the list adapter on its own from the same stored providers, parsed into Partner
        // objects, beside the activity's recycler adapter.
        QuotedPriceAdapter adapter = new QuotedPriceAdapter(activity,
                JSON.parseArray(PreferenceUtil.getInstance(activity, "car").getPrefString("providers", ""), Partner.class));
        ListView parent = new ListView(activity);
        // This view is kept so it can be handed back later as a recycled view for another
        // position.
        View first = adapter.getView(0, null, parent);
        GatewayStub.waitFor(() -> adapter.getResult().size() == 1);

        // Passing null asks for a brand-new view, so the asking state shown must come from the
        // adapter.
        View again = adapter.getView(0, null, parent);
        assertEquals("请补充验证码！", ((TextView) again.findViewById(R.id.txt_quoted_status)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tb_reset).getVisibility());

        ((EditText) again.findViewById(R.id.et_reset)).setText("AB12");
        QuotedPriceActivity.isFinish = true;
        again.findViewById(R.id.bt_reset).performClick();
        // the recycled row showed CAIC's panel; the next insurer has no answer yet
        assertEquals(View.GONE, adapter.getView(1, first, parent).findViewById(R.id.tb_reset).getVisibility());
        assertTheCodeRoundWentToCaicAlone("checkCode", 4);
    }

    /** CAIC asks for a code in the field named until a request brings one; the others, and CAIC then, give a price. */
    private static QuotedPriceActivity quoteWithACodeAskedByCaic(String code) throws Exception {
        GatewayStub.start();
        // The first partner gets a code request, with a check number and the code field, only
        // while its request lacks that field. A request that carries a code, or one for any other
        // partner, is priced.
        GatewayStub.on("Quotation", dto -> GatewayStub.ok(JSON.parseObject("CAIC".equals(dto.getString("partnerCode")) && dto.getString(code) == null
                ? "{\"quoteNo\":\"Q-CAIC\",\"checkNo\":\"N-1\",\"" + code + "\":\"aGk=\",\"carInfo\":{}}"
                : "{\"quoteNo\":\"Q-" + dto.getString("partnerCode") + "\",\"sumPremium\":3250.5,\"paymentAmt\":300.0,\"valid_ticket\":50,\"ticket\":20}")));
        PreferenceUtil car = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "car");
        car.setPrefString("providers", "[{\"partnerCode\":\"CAIC\",\"partnerName\":\"太保\"},{\"partnerCode\":\"PICC\",\"partnerName\":\"人保\"}]");
        car.setPrefString("quote", "{\"areaCode\":\"440100\",\"carInfo\":{\"licenseNo\":\"粤A12345\"}}");
        return Robolectric.buildActivity(QuotedPriceActivity.class).setup().get();
    }

    /**
     * Keeps only the recorded envelopes whose cmd is Quotation and returns their payloads in the
     * order they were recorded.
     */
    private static List<JSONObject> quotations() {
        return GatewayStub.received.stream().filter(e -> "Quotation".equals(e.getString("cmd")))
                .map(e -> e.getJSONObject("payload")).collect(Collectors.toList());
    }

    /** The code goes out with CAIC's quote number in a second round; PICC's first quote carries none of it. */
    private static void assertTheCodeRoundWentToCaicAlone(String field, int sent) throws Exception {
        GatewayStub.waitFor(() -> quotations().size() == sent);
        // get() throws if no request carries the typed code, which fails the test.
        JSONObject code = quotations().stream().filter(q -> "AB12".equals(q.getString(field))).findFirst().get();
        assertEquals("CAIC", code.getString("partnerCode"));
        // The second round is counted as 2 and reuses the first answer's quote number as uniqueID.
        assertEquals("2", code.getString("quoteTimes"));
        assertEquals("Q-CAIC", code.getString("uniqueID"));
        JSONObject picc = quotations().stream().filter(q -> "PICC".equals(q.getString("partnerCode"))).findFirst().get();
        // The second partner's only quote is round 1 with an empty uniqueID and no code field.
        assertEquals("1", picc.getString("quoteTimes"));
        assertEquals("", picc.getString("uniqueID"));
        assertNull(picc.getString(field));
    }
}
