/*
 * Edits and stores the vehicle-origin certificate for a new car: its date, its kind and its
 * number. On start the fields show today and the sales-invoice kind, unless a JSON record is
 * stored under "newcar" in the "car" preferences, in which case its values are shown and its
 * two-digit kind code is turned into a label. Tapping the date row opens a year-month-day picker,
 * and tapping the kind row opens or closes a popup list whose item clicks write a label into the
 * kind field. The submit button checks the fields, turns the label back into its code, saves the
 * record as JSON in the same preference slot and closes the screen.
 */
package com.nortalor.insbuykeep.activity.car;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.model.NewCarProgrammeModel;
import com.telnedex.library.util.DateUtil;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.library.util.StringUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Describe:新车状态
 */

public class ProgrammeNewCarActivity extends BaseInsbuyActivity {
    private TableRow tab_newcar_date, tab_newcar_genre, tab_newcar_id;
    private TextView tv_newcar_date, tv_newcar_genre;
    private EditText ed_newcar_id;
    private Button btn_car_pogramme;
    private TimePickerView pvTime;
    /**
     * Both bounds are recomputed each time the picker opens, so the allowed range is measured from
     * that moment, not from when the activity was created.
     */
    private Calendar maxCal = Calendar.getInstance();//这两个是控制年月日的范围
    private Calendar minCal = Calendar.getInstance();
    /**
     * A null value means the kind popup is not open; the kind-row click uses this to decide
     * between opening and closing it.
     */
    private PopupWindow statusPopupWindow = null;
    @Override
    protected void contentView() {
        setContentView(R.layout.layout_programmenewcar);

    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        super.initViewTitle(R.string.new_car);
        tab_newcar_date = (TableRow) findViewById(R.id.tab_newcar_date);
        tab_newcar_genre = (TableRow) findViewById(R.id.tab_newcar_genre);
        tab_newcar_id = (TableRow) findViewById(R.id.tab_newcar_id);
        tv_newcar_date = (TextView) findViewById(R.id.tv_newcar_date);
        tv_newcar_genre = (TextView) findViewById(R.id.tv_newcar_genre);
        ed_newcar_id = (EditText) findViewById(R.id.ed_newcar_id);
        btn_car_pogramme = (Button) findViewById(R.id.btn_car_pogramme);
       //初始化默认数据
        tv_newcar_date.setText(DateUtil.currDay());
        tv_newcar_genre.setText("销售发票");
        // The stored record is read only when the saved string is non-empty. The default of ""
        // means nothing has been saved yet, so the defaults set just above stay in place.
        if (!"".equals(PreferenceUtil.getInstance(this,"car").getPrefString("newcar",""))){
            NewCarProgrammeModel carProgrammeModel=JsonUtil.json2entity(PreferenceUtil.getInstance(this,"car").getPrefString("newcar",""),NewCarProgrammeModel.class);
            // A code outside "01" to "09" leaves carType as "", so the kind field ends up blank.
            // The submit check then refuses to save until a kind is picked again.
            String carType="";
            // These labels must match the adapter's list and the reverse mapping in onClick. For
            // example, code "05" shows 仲裁裁决书 here and is saved back as "05" on submit.
            if ("01".equals(carProgrammeModel.getCertificateType())){carType="销售发票";}
            if ("02".equals(carProgrammeModel.getCertificateType())){carType="法院调解书";}
            if ("03".equals(carProgrammeModel.getCertificateType())){carType="法院裁定书";}
            if ("04".equals(carProgrammeModel.getCertificateType())){carType="法院判决书";}
            if ("05".equals(carProgrammeModel.getCertificateType())){carType="仲裁裁决书";}
            if ("06".equals(carProgrammeModel.getCertificateType())){carType="相关文书";}
            if ("07".equals(carProgrammeModel.getCertificateType())){carType="批准文件";}
            if ("08".equals(carProgrammeModel.getCertificateType())){carType="调拨证明";}
            if ("09".equals(carProgrammeModel.getCertificateType())){carType="修理发票";}
            tv_newcar_date.setText(carProgrammeModel.getCertificateDateBJ());
            tv_newcar_genre.setText(carType);
            ed_newcar_id.setText(carProgrammeModel.getCertificateNo());
        }
    }

    @Override
    protected void initEvents() {
        tab_newcar_date.setOnClickListener(this);
        tab_newcar_genre.setOnClickListener(this);
        // onClick has no case for this row's id, so a tap on it reaches only super.onClick.
        tab_newcar_id.setOnClickListener(this);
        btn_car_pogramme.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()){
            case R.id.tab_newcar_date://车辆来历证明载日期
                hideKeyborad();
                // The date now shown is passed in so the picker opens on it. An empty field makes
                // the picker start on today instead.
                showTimePackerDialog(tv_newcar_date.getText().toString());
                break;
            case R.id.tab_newcar_genre://车辆来历证明种类
                // A second tap on the kind row closes the open popup instead of stacking another
                // window on top of it.
                if (statusPopupWindow == null) {
                    showStatusPopupWindow(this);
                } else {
                    dismissStatusPopupWindow();
                }
                break;
            case R.id.btn_car_pogramme:
                //检测相应的合法性
                if (StringUtil.isEmpty(tv_newcar_date.getText().toString().trim())){
                    Toast("车辆来历凭证所载日期不能为空");
                }else if (StringUtil.isEmpty(tv_newcar_genre.getText().toString().trim())){
                    Toast("车辆来历凭证种类不能为空");
                }else if (StringUtil.isEmpty(ed_newcar_id.getText().toString().trim())){
                    Toast("车辆来历凭证编号不能为空");
                }else{
                    //存入到model中
                    String carType="";
                    // The kind field can only be set by the defaults, the stored record or the
                    // popup list, so after the non-empty check it normally matches one of these
                    // nine labels.
                    if (tv_newcar_genre.getText().toString().trim().equals("销售发票")){carType="01";}
                    if (tv_newcar_genre.getText().toString().trim().equals("法院调解书")){carType="02";}
                    if (tv_newcar_genre.getText().toString().trim().equals("法院裁定书")){carType="03";}
                    if (tv_newcar_genre.getText().toString().trim().equals("法院判决书")){carType="04";}
                    if (tv_newcar_genre.getText().toString().trim().equals("仲裁裁决书")){carType="05";}
                    if (tv_newcar_genre.getText().toString().trim().equals("相关文书")){carType="06";}
                    if (tv_newcar_genre.getText().toString().trim().equals("批准文件")){carType="07";}
                    if (tv_newcar_genre.getText().toString().trim().equals("调拨证明")){carType="08";}
                    if (tv_newcar_genre.getText().toString().trim().equals("修理发票")){carType="09";}
                    NewCarProgrammeModel carProgrammeModel=new NewCarProgrammeModel();
                    carProgrammeModel.setCertificateDateBJ(tv_newcar_date.getText().toString().trim());
                    carProgrammeModel.setCertificateNo(ed_newcar_id.getText().toString().trim());
                    carProgrammeModel.setCertificateType(carType);
                    // Saving the record overwrites any earlier one under the same key. initViews
                    // reads this record back the next time the screen opens.
                    PreferenceUtil.getInstance(this,"car").setPrefString("newcar",JsonUtil.obj2Str(carProgrammeModel));
                    finish();
                }
                break;
        }
    }
    /**
     * show date PickerView
     *
     * @param time the current date text, yyyy-MM-dd
     */
    private void showTimePackerDialog(String time) {
        // An empty time falls back to the current moment. Any other text is parsed as yyyy-MM-dd,
        // the same format that onTimeSelect writes back.
        Date dates=null;
        if(StringUtil.isEmpty(time)){
            dates=Calendar.getInstance().getTime();
        }else{
            dates=DateUtil.string2Date(time, "yyyy-MM-dd");
        }
        minCal = Calendar.getInstance();
        minCal.add(Calendar.YEAR,-100);//返回当天100年前

        maxCal = Calendar.getInstance();
        maxCal.add(Calendar.YEAR,+100);//返回后当天100年
        Calendar calendar= Calendar.getInstance();
        calendar.setTime(dates);
        // The callback writes the selection straight into the date field. Nothing is saved until
        // the submit button is pressed.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_newcar_date.setText(DateUtil.date2String(date,"yyyy-MM-dd"));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒，默认全部显示
                .setLabel("","","","","","")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(calendar)
                .setRangDate(minCal,maxCal)
                .setTitleText("")
                .build();

        pvTime.show();
    }
    /**
     * The popup fills the whole window and drops below the inherited header title view. Its list
     * gets a new adapter each time the popup opens.
     */
    private void showStatusPopupWindow(Activity context) {
        View popupWindow_view = context.getLayoutInflater().inflate(R.layout.popupwindow_status, null, false);
        statusPopupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ListView lv_color = (ListView) popupWindow_view.findViewById(R.id.lv_status);
        StatusAdapter adater = new StatusAdapter(context);
        lv_color.setAdapter(adater);

        ColorDrawable cd = new ColorDrawable(context.getResources().getColor(R.color.color_layout_background));

        statusPopupWindow.setBackgroundDrawable(cd);
        statusPopupWindow.showAsDropDown(txt_head_centre);
    }
    private void dismissStatusPopupWindow() {
        if (statusPopupWindow != null) {
            statusPopupWindow.dismiss();
            // The field is reset to null so that the next tap on the kind row opens a fresh popup.
            statusPopupWindow = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is closed before the activity is destroyed, so its window does not outlive the
        // activity.
        dismissStatusPopupWindow();
        super.onDestroy();
    }
    class StatusAdapter extends BaseAdapter {
        /**
         * The order of this list matches the codes "01" to "09" used when loading and saving, but
         * the code is found by comparing labels, not by position.
         */
        private String[] STATUS = new String[]{"销售发票", "法院调解书", "法院裁定书", "法院判决书","仲裁裁决书","相关文书","批准文件","调拨证明","修理发票"};
        /**
         * The context argument is not kept; getView inflates rows with the outer activity's
         * inflater.
         */
        public StatusAdapter(Activity context) {
        }

        @Override
        public int getCount() {
            return STATUS.length;
        }

        @Override
        public Object getItem(int i) {
            return STATUS[i];
        }

        @Override
        public long getItemId(int i) {
            // The position itself serves as the item id.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHoler holer = null;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.popupwindow_status_item, null);
                holer = new ViewHoler(view);
                view.setTag(holer);
            } else {
                holer = (ViewHoler) view.getTag();
            }
            // The listener is set again on every call because rows are reused. The handler reads
            // the label from the clicked view, so a reused row still reports its current item.
            holer.ctv_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckedTextView ctv_status_item= (CheckedTextView) view;
                    // The row's checked state is flipped before the popup is closed, and then the
                    // chosen label is copied into the kind field.
                    ctv_status_item.toggle();
                    dismissStatusPopupWindow();
                    tv_newcar_genre.setText(ctv_status_item.getText().toString());
                }
            });
            holer.ctv_status.setText(STATUS[position]);

            return view;
        }

        /**
         * Holds the row's CheckedTextView in the view tag, so reused rows skip the findViewById
         * lookup.
         */
        class ViewHoler {
            CheckedTextView ctv_status = null;

            public ViewHoler(View view) {
                ctv_status = (CheckedTextView) view.findViewById(R.id.ctv_status);
            }

        }

    }
}
