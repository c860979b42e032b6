/*
 * Checks the screen that shows a card read by the recognition engine. Each test builds a result
 * object from JSON with Gson, passes it under "EXTRA_KEY_RESULT", and reads the labels. The first
 * test also confirms and checks that the same result comes back with code 2000 under "result". The
 * second checks that a 12-digit number is shown unchanged.
 */
package com.nortalor.insbuykeep.activity.me.recogresult;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nortalor.insbuykeep.R;
import com.pelrofen.ccrengine.CCREngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecogResultBankCardActivityTest {

    @Test
    public void showsTheReadCardAndHandsItBack() {
        // This result has bankCardType 0 with an institution name and id. The expiry and card-type
        // rows are expected to be hidden for it.
        CCREngine.ResultData read = new Gson().fromJson("{\"cardNumber\":\"6222021234567890\",\"cardHolderName\":\"王五\","
                + "\"cardInsName\":\"工商银行\",\"cardInsId\":\"01020000\",\"bankCardType\":0}", CCREngine.ResultData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecogResultBankCardActivity.class).putExtra("EXTRA_KEY_RESULT", read);
        RecogResultBankCardActivity activity = Robolectric.buildActivity(RecogResultBankCardActivity.class, intent).setup().get();

        assertEquals("6222021234567890", ((TextView) activity.findViewById(R.id.label_card_id)).getText().toString());
        // The institution label joins the name with the id in parentheses: "工商银行(01020000)".
        assertEquals("工商银行(01020000)", ((TextView) activity.findViewById(R.id.label_institution)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tableRow_valid_thru).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tableRow_cc_type).getVisibility());

        activity.findViewById(R.id.btn_ok).performClick();
        // The screen returns its own result code, 2000, and the holder name is read back from the
        // returned object.
        assertEquals(2000, shadowOf(activity).getResultCode());
        assertEquals("王五", ((CCREngine.ResultData) shadowOf(activity).getResultIntent().getSerializableExtra("result")).getCardHolderName());
    }

    @Test
    public void showsAShortCardNumber() {
        // This result has no institution fields and bankCardType 2; only the number label is
        // checked.
        CCREngine.ResultData read = new Gson().fromJson("{\"cardNumber\":\"622202123456\",\"cardHolderName\":\"王五\","
                + "\"bankCardType\":2}", CCREngine.ResultData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecogResultBankCardActivity.class).putExtra("EXTRA_KEY_RESULT", read);
        RecogResultBankCardActivity activity = Robolectric.buildActivity(RecogResultBankCardActivity.class, intent).setup().get();

        assertEquals("622202123456", ((TextView) activity.findViewById(R.id.label_card_id)).getText().toString());
    }
}
