/*
 * Checks two pickers. The first is the city dialog screen, which builds its province and city
 * wheels from the area list stored under "loading" and returns the chosen Province and City as its
 * result. The second is the date-time wheel dialog, bounded by a minimum and maximum, which writes
 * the chosen value as "yyyy-MM-dd HH:mm" into a text field when confirmed. turn plays the user's
 * part on any wheel, so the pickers react as they would to a real turn.
 */
package com.nortalor.insbuykeep.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fentero.datepicker.TimeWhellView;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.citypicker.CityPicker2;
import com.telnedex.library.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    /** A user turns the wheel to value. */
    private static void turn(NumberPicker wheel, int value) {
        // NumberPicker.setValue does not call the change listener, so the listener is called by
        // hand with the old and new values.
        int old = wheel.getValue();
        wheel.setValue(value);
        // A wheel with no listener just keeps the new value.
        if (shadowOf(wheel).getOnValueChangeListener() != null) {
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
        }
    }

    @Test
    public void picksAProvinceAndOneOfItsCities() {
        // Entries flagged as provinces form the first wheel, and cities hang under them by
        // upperCode: two provinces, with one and two cities.
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "loading").setPrefString("area", "{\"areas\":["
                + "{\"areaCode\":\"440000\",\"areaCName\":\"广东省\",\"provinceFlag\":\"1\"},"
                + "{\"areaCode\":\"330000\",\"areaCName\":\"浙江省\",\"provinceFlag\":\"1\"},"
                + "{\"areaCode\":\"440300\",\"areaCName\":\"深圳市\",\"upperCode\":\"440000\"},"
                + "{\"areaCode\":\"330100\",\"areaCName\":\"杭州市\",\"upperCode\":\"330000\"},"
                + "{\"areaCode\":\"330200\",\"areaCName\":\"宁波市\",\"upperCode\":\"330000\"}]}");
        CityDialogActivity2 activity = Robolectric.buildActivity(CityDialogActivity2.class).setup().get();
        CityPicker2 picker = activity.findViewById(R.id.citypicker);
        // Province index 1 is the second province, whose cities are 330100 and 330200, so city
        // index 1 selects 330200.
        turn((NumberPicker) picker.getChildAt(0), 1);
        turn((NumberPicker) picker.getChildAt(1), 1);
        // The button returns the current wheel choice as the result.
        activity.findViewById(R.id.btn).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("浙江省", result.getStringExtra("Province"));
        assertEquals("宁波市", result.getStringExtra("City"));
    }

    @Test
    public void picksADateAndTimeIntoTheField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView field = new TextView(activity);
        Calendar min = new GregorianCalendar(2024, Calendar.JANUARY, 1, 0, 0);
        Calendar max = new GregorianCalendar(2025, Calendar.DECEMBER, 31, 23, 59);
        new TimeWhellView(activity, min, max).showDateDialog(field, new GregorianCalendar(2024, Calendar.MARCH, 5, 9, 30));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Month index 6 shows as 07, and day index 19 shows as 20, so both wheels start from their
        // first item, January and the 1st, as the minimum starts there.
        turn(dialog.findViewById(R.id.month), 6);
        turn(dialog.findViewById(R.id.day), 19);
        dialog.findViewById(R.id.confirm).performClick();

        // The hour and minute were not turned and keep the starting value.
        assertEquals("2024-07-20 09:30", field.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void picksAnyMinuteBetweenBoundsOnOneDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView field = new TextView(activity);
        Calendar min = new GregorianCalendar(2024, Calendar.MARCH, 5, 9, 15);
        Calendar max = new GregorianCalendar(2024, Calendar.MARCH, 5, 18, 45);
        new TimeWhellView(activity, min, max).showDateDialog(field, min);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the hour wheel starts at 9: its second item is 10
        turn(dialog.findViewById(R.id.hour), 1);
        // Minute index 30 gives :30 although the minimum minute is 15, so after leaving the
        // minimum's hour the minute wheel starts at 0.
        turn(dialog.findViewById(R.id.minute), 30);
        dialog.findViewById(R.id.confirm).performClick();

        assertEquals("2024-03-05 10:30", field.getText().toString());
    }

    @Test
    public void keepsAnEarlyTimeTodayWhenTodayLiesBetweenTheBoundYears() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView field = new TextView(activity);
        Calendar today = Calendar.getInstance();
        // The minimum time of day (22:50) lies on a day in an earlier year, so it should not
        // restrict hours on today.
        Calendar min = new GregorianCalendar(today.get(Calendar.YEAR) - 2, Calendar.DECEMBER, 31, 22, 50);
        Calendar max = new GregorianCalendar(today.get(Calendar.YEAR) + 2, Calendar.DECEMBER, 31, 23, 59);
        // Early on today, well before the minimum's time of day.
        Calendar early = new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE), 8, 5);
        new TimeWhellView(activity, min, max).showDateDialog(field, early);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();

        // Confirming without turning must keep 08:05; the expected date is built from today so the
        // test does not depend on the day it runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd 08:05").format(early.getTime()), field.getText().toString());
    }
}
