/*
 * Shows the driving licence classes from a fixed array as a list in which the user can tick one
 * row, and the confirm button sets a result on the launching intent. initViews finds the list and
 * button and binds the adapter, and initEvents then attaches listeners to those same fields, so it
 * depends on initViews having assigned them. The tick exists only as row visibility; no selected
 * index is stored.
 */
package com.nortalor.insbuykeep.activity.car;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.adapter.DrivingTypeAdapter;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;

/**
 * 驾驶证类型选择
 */

public class DrivingTypeActivity extends BaseInsbuyActivity implements AdapterView.OnItemClickListener {
    private ListView lv_drivingtype;
    private Button btn_confirm;
    /**
     * The adapter receives this array as is, so list rows appear in array order.
     */
    private String[] drivingtype={"A1大型客车","A2牵引车","A3城市公交车","B1中型客车","B2大型客车","C1小型汽车",
                            "C2小型自动挡汽车","C3低速载货汽车","C4三轮汽车","C5残疾人专用自动挡载客汽车",
                            "D普通三轮摩托车","E普通二轮摩托车","F轻便摩托车","M轮式自行机械车","N无轨电车","P有轨电车"};
    @Override
    protected void contentView() {
        setContentView(R.layout.layout_drivingtype);
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE,View.GONE,View.INVISIBLE,View.VISIBLE,View.INVISIBLE,View.VISIBLE);
        txt_head_centre.setText("驾驶证类型");
        lv_drivingtype=(ListView)findViewById(R.id.lv_drivingtype);
        btn_confirm=(Button)findViewById(R.id.btn_confirm);
        initData();
    }

    @Override
    protected void initEvents() {
        // The button shares the activity's onClick with the base class, which runs first through
        // the super call.
        btn_confirm.setOnClickListener(this);
        lv_drivingtype.setOnItemClickListener(this);
    }

    private void initData(){
        DrivingTypeAdapter drivingTypeAdapter=new DrivingTypeAdapter(this,drivingtype);
        lv_drivingtype.setAdapter(drivingTypeAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_confirm:
                //确认
                setResult(0,this.getIntent());
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row's mark is found first and shown after the loop, so it survives the loop
        // that hides every mark.
        ImageView iv_ischeck=view.findViewById(R.id.iv_ischeck);
        //隐藏其他项的选中标记
        for(int i=0;i<parent.getChildCount();i++){
            View check=parent.getChildAt(i).findViewById(R.id.iv_ischeck);
            // Children without an iv_ischeck view are skipped.
            if(check!=null){
                check.setVisibility(View.INVISIBLE);
            }
        }
        iv_ischeck.setVisibility(View.VISIBLE);
    }
}
