/*
 * Collects a driver's details in a form: name and licence number fields, a sex picker, a
 * first-licensing date picker and a row that opens DrivingTypeActivity. onClick sends each row tap
 * to its picker, and each picker writes its choice straight into the row's TextView, which is
 * where the choice is kept and, for the date, read back on the next opening. The confirm button
 * checks the two text fields and toasts about the first one left empty. The sex dialog's wheel
 * callback and confirm callback share the index field.
 */
package com.nortalor.insbuykeep.activity.car;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bigkoo.pickerview.TimePickerView;
import com.fentero.datepicker.TypeDialog;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.AnimUtil;
import com.telnedex.library.util.DateUtil;
import com.telnedex.library.util.StringUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * 驾驶员录入
 */

public class DriverEnteringActivity extends BaseInsbuyActivity implements CompoundButton.OnCheckedChangeListener {
    private RelativeLayout rl_sex,rl_firsttime,rl_maindriver,rl_drivertype;
    private TextView tv_sex,tv_firsttime,tv_drivertype;
    private EditText et_name,et_drivingnum;
    private ToggleButton tb_ismain;
    private Button btn_confirm;
    /**
     * Rebuilt on every tap of the date row.
     */
    private TimePickerView pvTime;//时间选择器
    /**
     * Wheel positions in the sex dialog index this array, so its order is the order shown.
     */
    private String[] sex={"男","女"};
    /**
     * Last wheel position reported by the sex dialog; read by its confirm callback.
     */
    private int index=0;
    private Dialog dateDialog=null;

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_driverentering);
    }

    @Override
    protected void initViews() {
        super.initHead();
        // The header follows the same visibility pattern as DrivingTypeActivity.
        super.initViewVisible(View.VISIBLE,View.GONE,View.INVISIBLE,View.VISIBLE,View.INVISIBLE,View.VISIBLE);
        txt_head_centre.setText("驾驶员录入");
        rl_sex=(RelativeLayout)findViewById(R.id.rl_sex);
        rl_firsttime=(RelativeLayout)findViewById(R.id.rl_firsttime);
        rl_drivertype=(RelativeLayout)findViewById(R.id.rl_drivertype);
        et_name=(EditText)findViewById(R.id.et_name);
        et_drivingnum=(EditText)findViewById(R.id.et_drivingnum);
        tv_sex=(TextView)findViewById(R.id.tv_sex);
        tv_firsttime=(TextView)findViewById(R.id.tv_firsttime);
        tv_drivertype=(TextView)findViewById(R.id.tv_drivertype);
        tb_ismain=(ToggleButton)findViewById(R.id.tb_ismain);
        btn_confirm=(Button)findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initEvents() {
        rl_sex.setOnClickListener(this);
        rl_firsttime.setOnClickListener(this);
        rl_drivertype.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        tb_ismain.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; the rows below then open their own picker.
        super.onClick(v);
        switch (v.getId()){
            case R.id.rl_sex:
                //选择性别
                showSexDialog();
                break;
            case R.id.rl_firsttime:
                //初次领证日期
                showDateDialog(this);
                break;
            case R.id.rl_drivertype:
                //驾驶证类型选择
                startActivityForResult(new Intent(this,DrivingTypeActivity.class),0);
                break;
            case R.id.btn_confirm:
                // Name is checked before licence number, so only the first missing field is
                // reported.
                if(StringUtil.isEmpty(et_name.getText().toString())){
                    Toast("请输入姓名");
                }else if(StringUtil.isEmpty(et_drivingnum.getText().toString())){
                    Toast("请输入您的驾驶证号码");
                }
                break;
        }
    }

    /**
     * 性别选择
     */
    private void showSexDialog(){
        // Reset on each opening so a position scrolled in an earlier dialog is not reused.
        index=0;
        final TypeDialog dialog = new TypeDialog(DriverEnteringActivity.this,R.style.dialog);
        // Dialog positions map directly onto the sex array.
        dialog.setList(Arrays.asList(sex));
        dialog.initView();
        dialog.setButtonClick(new TypeDialog.ButtonClick() {
            @Override
            public void onConfirm(View view) {
                // index starts at 0 and holds the last onFinish position. Confirming without
                // scrolling picks "男".
                tv_sex.setText(sex[index]);
                dialog.dismiss();
            }
            @Override
            public void onCancle(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnFisish(new TypeDialog.Finish() {
            @Override
            public void onFinish(int index) {
                // Qualified with the outer class because the parameter shadows the field.
                DriverEnteringActivity.this.index=index;
            }
        });
        // After showing, the window is widened to the screen and pinned to the bottom, then slid
        // up from 3 × dimension_40 to 0 with duration argument 300, as in CarModeInfoDbbActivity.
        dialog.show();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = getResources().getDisplayMetrics().widthPixels;    //宽度设置为屏幕宽度
        p.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(p);     //设置生效
        // 动画效果
        AnimUtil.translationYAnim(dialog.getView(), 300, getResources().getDimension(R.dimen.dimension_40) * 3, 0);
    }

    /**
     * 初次领证的日期选择
     */
    private void showDateDialog(Activity mActivity){
        //选择的日期
        Date date;
        // Reopens at the date already shown if it looks like yyyy-MM-dd. Otherwise it opens at
        // today.
        if(!StringUtil.isEmpty(tv_firsttime.getText().toString()) && tv_firsttime.getText().toString().contains("-")){
            // Any text containing a dash is handed to DateUtil.string2Date with the yyyy-MM-dd
            // pattern, the same one onTimeSelect writes.
            date = DateUtil.string2Date(tv_firsttime.getText().toString(), "yyyy-MM-dd");
        }else{
            date = Calendar.getInstance().getTime();
        }
        // 打开选择时间页面的最大时间
        Calendar endDate = Calendar.getInstance();
        // Selectable range runs from five years back to twelve months ahead of now.
        endDate.add(Calendar.MONTH, 12);
        // 打开选择时间页面的最小时间
        Calendar beginDate = Calendar.getInstance();
        // Both bounds come from the clock at the moment of the tap, so the range moves with the
        // current day.
        beginDate.add(Calendar.YEAR, -5);
        //默认日期
        Calendar selectDate = Calendar.getInstance();
        // Opens the wheels at the parsed or current date chosen above.
        selectDate.setTime(date);
        //时间选择器
        pvTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            // Called with the picked date; only year, month and day appear, since the type flags
            // below turn off the hour, minute and second wheels.
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Stored in the same yyyy-MM-dd form that showDateDialog parses on the next open.
                tv_firsttime.setText(DateUtil.date2String(date, "yyyy-MM-dd"));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(selectDate)
                .setRangDate(beginDate, endDate)
                .setTitleText("")
                .build();
        // A new picker is built and shown on every call, replacing the one in pvTime.
        pvTime.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the base class; the driving-type result gets no further handling here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
