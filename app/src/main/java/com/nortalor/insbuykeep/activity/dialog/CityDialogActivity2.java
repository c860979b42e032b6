/*
 * Dialog-style activity that lets the user choose a province and city with a CityPicker2 and
 * returns them as "Province" and "City" extras. Confirm, cancel and back all finish with
 * RESULT_OK, and the last two send empty strings. Callers therefore tell cancellation apart by the
 * empty values, not by the result code.
 */
package com.nortalor.insbuykeep.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.citypicker.CityPicker2;

public class CityDialogActivity2 extends Activity implements View.OnClickListener{

    private CityPicker2 cityPicker;
    private Button btn,cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_city_acicity2);
        cityPicker = (CityPicker2) findViewById(R.id.citypicker);
        btn = (Button) findViewById(R.id.btn);
        cancel = (Button) findViewById(R.id.cancel);

        initEvent();
    }

    public void initEvent() {
        btn.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Confirm returns the picker's current province and city.
            case R.id.btn:
                Intent data = new Intent();
                data.putExtra("Province", cityPicker.getProvince());
                data.putExtra("City", cityPicker.getCity());
                setResult(RESULT_OK, data);
                finish();
                break;
            // Cancel still returns RESULT_OK, with both values set to empty strings.
            case R.id.cancel:
                Intent dataa = new Intent();
                dataa.putExtra("Province", "");
                dataa.putExtra("City", "");
                setResult(RESULT_OK, dataa);
                finish();
                break;
        }
    }

    /**
     * Back is handled like cancel, so the caller always gets an Intent with both extras.
     */
    @Override
    public void onBackPressed() {
        Intent dataa = new Intent();
        dataa.putExtra("Province", "");
        dataa.putExtra("City", "");
        setResult(RESULT_OK, dataa);
        finish();
    }
}
