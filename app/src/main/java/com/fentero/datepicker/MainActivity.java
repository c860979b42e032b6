/*
 * Opens a date wheel dialog at startup, limited to the range from tomorrow to two months ahead,
 * preset to the current date and writing into a TextView that is never placed on screen.
 */
package com.fentero.datepicker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class MainActivity extends Activity {

    TextView tv1, tv2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Date date = new Date();
        Calendar max = Calendar.getInstance();
        Calendar min = Calendar.getInstance();
        max.add(Calendar.MONTH,2);
        // Setting the day one past today relies on Calendar's lenient rollover into the next month
        // at month end.
        min.set(min.DATE,min.get(Calendar.DAY_OF_MONTH)+1);
        TimeWhellView time = new TimeWhellView(this, min, max);
        View view = new TextView(this);
       time.showDateDialog(view, date);
    }

     View view = null;
     boolean isMonthSetted = false;
     boolean isDaySetted = false;

}
