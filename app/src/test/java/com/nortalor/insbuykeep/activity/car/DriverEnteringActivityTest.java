/*
 * Checks driver entry. The confirm button demands a name and then a licence number, and the
 * licence class row opens the class list for a result. That list must mark only the tapped class.
 */
package com.nortalor.insbuykeep.activity.car;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.nortalor.insbuykeep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DriverEnteringActivityTest {

    @Test
    public void driverNeedsANameAndALicenceNumberAndPicksTheLicenceClass() {
        DriverEnteringActivity activity = Robolectric.buildActivity(DriverEnteringActivity.class).setup().get();
        // With both fields empty, the name message comes first, and the licence message appears
        // only after a name is set.
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_name)).setText("张三");
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入您的驾驶证号码", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.rl_drivertype).performClick();
        assertEquals(DrivingTypeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void licenceClassListMarksOnlyTheChosenClass() {
        DrivingTypeActivity activity = Robolectric.buildActivity(DrivingTypeActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_drivingtype);
        // populateItems lays the adapter's rows out as list children so that getChildAt can reach
        // them.
        shadowOf(list).populateItems();
        View second = list.getChildAt(1);

        list.performItemClick(second, 1, 1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_ischeck).getVisibility());
        // Position 0 must stay unmarked, and the mark on it is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.iv_ischeck).getVisibility());
    }
}
