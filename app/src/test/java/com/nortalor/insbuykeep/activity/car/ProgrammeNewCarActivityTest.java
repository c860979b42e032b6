/*
 * Checks that the new-car certificate screen refuses to save without a certificate number, showing
 * a toast. Given a number, it must save the newcar preference with type 01, that number and
 * today's date, then close.
 */
package com.nortalor.insbuykeep.activity.car;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.R;
import com.telnedex.library.util.DateUtil;
import com.telnedex.library.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProgrammeNewCarActivityTest {

    @Test
    public void keepsTheNewCarsCertificateOnceItHasANumber() {
        ProgrammeNewCarActivity activity = Robolectric.buildActivity(ProgrammeNewCarActivity.class).setup().get();
        activity.findViewById(R.id.btn_car_pogramme).performClick();
        // The first click, with the field empty, only shows the toast; nothing is saved and the
        // screen stays open.
        assertEquals("车辆来历凭证编号不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.ed_newcar_id)).setText("FP20261216");
        activity.findViewById(R.id.btn_car_pogramme).performClick();

        JSONObject saved = JSON.parseObject(PreferenceUtil.getInstance(activity, "car").getPrefString("newcar", ""));
        // certificateType is always 01 here, whatever was typed.
        assertEquals("01", saved.getString("certificateType"));
        assertEquals("FP20261216", saved.getString("certificateNo"));
        // certificateDateBJ holds today's date in the format DateUtil.currDay returns.
        assertEquals(DateUtil.currDay(), saved.getString("certificateDateBJ"));
        assertTrue(activity.isFinishing());
    }
}
