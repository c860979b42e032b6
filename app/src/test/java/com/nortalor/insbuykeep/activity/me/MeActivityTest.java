/*
 * Checks that the profile screen shows stored account preferences and server replies, saves a
 * typed career, and opens the nickname editor. The test seeds the "account" preferences and stubs
 * the area, credit, bank-list and career commands before building the activity. It then waits
 * until both the bank card label and the credit text have been filled from replies. Editing is
 * driven through the work row and the Done editor action, and the result is read back from the
 * same preferences.
 */
package com.nortalor.insbuykeep.activity.me;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.me.nickname.NickNameActivity;
import com.telnedex.library.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeActivityTest {

    /**
     * Returns a TextView's shown text as a String, so that comparisons work on its content.
     */
    private static String text(MeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileAndSavesTheCareer() throws Exception {
        GatewayStub.start();
        GatewayStub.on("Area", dto -> GatewayStub.ok(JSON.parseObject("{\"areas\":[]}")));
        GatewayStub.on("GetCredit", dto -> GatewayStub.ok(JSON.parseObject("{\"credit\":120}")));
        GatewayStub.on("ListBankno", dto -> GatewayStub.ok(JSON.parseObject("{\"bInfos\":[{\"bank_name\":\"工商银行\"},{\"bank_name\":\"农业银行\"}]}")));
        GatewayStub.on("ModiCareer", dto -> GatewayStub.ok(new JSONObject()));
        PreferenceUtil account = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "account");
        account.setPrefString("nickname", "王经理");
        account.setPrefString("province", "广东省");
        account.setPrefString("city", "广州市");
        account.setPrefString("gender", "Female");
        account.setPrefString("level", "Level1");
        MeActivity activity = Robolectric.buildActivity(MeActivity.class).setup().get();
        // The bank label and the credit text each depend on a reply, so the wait covers both
        // before any assertion runs.
        GatewayStub.waitFor(() -> "已绑定".equals(text(activity, R.id.tv_bank_card)) && !text(activity, R.id.txt_me_bill).isEmpty());

        assertEquals("王经理", text(activity, R.id.tv_me_name));
        // Province and city are joined with a hyphen, and the stored gender and level codes are
        // shown as display labels.
        assertEquals("广东省-广州市", text(activity, R.id.tv_me_city));
        assertEquals("女", text(activity, R.id.tv_me_sex));
        assertEquals("一袋长老", text(activity, R.id.txt_me_level));
        // The 120 from GetCredit appears in the text naming the points still needed for the next
        // level.
        assertEquals("距离二袋长老还差120积分", text(activity, R.id.txt_me_bill));

        EditText work = activity.findViewById(R.id.tv_me_work);
        // The row is tapped before typing. The Done editor action then sends the career, and the
        // wait ends when the text shows up under usertype in the account preferences.
        activity.findViewById(R.id.tab_me_work).performClick();
        work.setText("保险经纪人");
        work.onEditorAction(EditorInfo.IME_ACTION_DONE);
        GatewayStub.waitFor(() -> "保险经纪人".equals(account.getPrefString("usertype", "")));

        activity.findViewById(R.id.tab_me_name).performClick();
        assertEquals(NickNameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
