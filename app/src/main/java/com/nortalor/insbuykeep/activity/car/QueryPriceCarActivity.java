package com.nortalor.insbuykeep.activity.car;

import android.view.View;
import android.widget.EditText;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.account.api.MyVehicleInfo;

/**
 * 车险报价入口：带来的车辆（myVehicleInfo）预填车牌、车主和车架号
 */
public class QueryPriceCarActivity extends BaseInsbuyActivity {

    private EditText et_query_licno;
    private EditText et_query_carowner;
    private EditText et_query_frameno;

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_query_price_car);
    }

    @Override
    protected void initViews() {
        initHead();
        initViewVisible(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        txt_head_centre.setText("车险报价");
        et_query_licno = (EditText) findViewById(R.id.et_query_licno);
        et_query_carowner = (EditText) findViewById(R.id.et_query_carowner);
        et_query_frameno = (EditText) findViewById(R.id.et_query_frameno);
    }

    @Override
    protected void initEvents() {
        MyVehicleInfo vehicle = (MyVehicleInfo) getIntent().getSerializableExtra("myVehicleInfo");
        if (vehicle != null) {
            et_query_licno.setText(vehicle.getLicno());
            et_query_carowner.setText(vehicle.getCarowner());
            et_query_frameno.setText(vehicle.getFrameno());
        }
    }
}
