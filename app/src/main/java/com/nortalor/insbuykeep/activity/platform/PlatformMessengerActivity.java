/*
 * Shows a list of notice messages from the message service, with an optional date filter and
 * notice-type filter, a detail screen on tap and multi-select deletion after a long press.
 * initData sends a ListMessage request and turns each returned MessageInfo into a HashMap row in
 * list, which PlatformAdapter displays. pfmlist keeps the MessageInfo objects, and the detail
 * screen is opened from them by position. isMulChoice switches between opening details and
 * toggling checkboxes. The two filter TextViews hold the current filters, and their placeholder
 * texts mean "no filter". initData appends to list, so every caller clears list before calling it.
 */
package com.nortalor.insbuykeep.activity.platform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.DateUtil;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.StringUtil;
import com.telnedex.message.api.MessageInfo;
import com.telnedex.message.api.MessageTypeInfo;
import com.telnedex.mobile.message.request.ReqDelMessages;
import com.telnedex.mobile.message.request.ReqListMessage;
import com.telnedex.mobile.message.request.ReqListMessageType;
import com.telnedex.mobile.message.response.ResListMessage;
import com.telnedex.mobile.message.response.ResListMessageType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 公告列表
 */
public class PlatformMessengerActivity extends BaseInsbuyActivity implements AdapterView.OnItemClickListener {


    int y, m, d;
    /**
     * 公告类型PopupWindow
     **/
    private PopupWindow popupWindow = null;

    private Dialog dateDialog = null;
    /**
     * 公告类型列表
     **/
    private ListView lv_insurance_company;
    /**
     * 公告类型箭头图标
     **/
    private ImageView im_platform_msg;
    /**
     * 时间选择按钮
     **/
    private ImageView iv_platform_time;
    /**
     * 底部展开已选择或长按
     **/
    private LinearLayout lin_delete;
    /**
     * 多选操作按钮
     **/
    private Button but_clear, but_select, but_check_all, but_delete;

    private LinearLayout lin_platform_classification, lin_platform_messenger;

    private ListView list_platform_messenger;
    private LinearLayout lin_platform_screen;

    private PlatformAdapter adapter;

    /**
     * Raw messages from the last successful list response; tapping a row reads the entry at the
     * same position to fill the detail screen.
     */
    private List<MessageInfo> pfmlist = new ArrayList<>();

    private List<MessageTypeInfo> typeList = new ArrayList<>();

    /**
     * True while the delete bar is shown; the tap handler and each new PlatformAdapter read it to
     * decide between toggling a checkbox and opening details, and whether checkboxes are visible.
     */
    private boolean isMulChoice=false;

    /**
     * 日期与公告类型
     **/
    private TextView tv_platform_date, tv_platform_messageType;

    /**
     * Display rows, one map per message with the keys title, time, message, message_no, is_read
     * and flag; flag and is_read hold the strings "true" or "false", not booleans.
     */
    private ArrayList<HashMap<String,Object>> list = new ArrayList<HashMap<String,Object>>();

    /**
     * The date picker currently shown, rebuilt on each open and set back to null when it is
     * cancelled or confirmed.
     */
    private TimePickerView pvTime;
    @Override
    protected void contentView() {
        setContentView(R.layout.layout_platformmessenger);
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE,View.INVISIBLE,View.INVISIBLE,View.VISIBLE,View.INVISIBLE,View.VISIBLE);
        txt_head_centre.setText("公告");
        txt_head_centre.setGravity(Gravity.CENTER_HORIZONTAL);
        txt_head_right.setTextColor(getResources().getColor(R.color.dbb_green));
        list_platform_messenger = (ListView) findViewById(R.id.list_platform_messenger);
        lin_platform_classification = (LinearLayout) findViewById(R.id.lin_platform_classification);
        lin_platform_messenger = (LinearLayout) findViewById(R.id.lin_platform_messenger);
        im_platform_msg = (ImageView) findViewById(R.id.im_platform_msg);
        iv_platform_time = (ImageView) findViewById(R.id.iv_platform_time);
        tv_platform_date = (TextView) findViewById(R.id.tv_platform_date);
        tv_platform_messageType = (TextView) findViewById(R.id.tv_platform_messageType);

        lin_platform_screen = (LinearLayout) findViewById(R.id.lin_platform_screen);
        lin_delete = (LinearLayout) findViewById(R.id.lin_delete);

        but_clear = (Button) findViewById(R.id.but_clear);
        but_select = (Button) findViewById(R.id.but_select);
        but_check_all = (Button) findViewById(R.id.but_check_all);
        but_delete = (Button) findViewById(R.id.but_delete);

        // A long press hides the filter bar, shows the delete bar and enters multi-select mode.
        list_platform_messenger.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                lin_platform_screen.setVisibility(View.GONE);
                lin_delete.setVisibility(View.VISIBLE);
                isMulChoice = true;
                // The adapter is rebuilt rather than notified, because PlatformAdapter fixes
                // checkbox visibility from isMulChoice in its constructor.
                adapter = new PlatformAdapter(PlatformMessengerActivity.this, list);
                list_platform_messenger.setAdapter(adapter);
                return false;
            }
        });

        tv_platform_messageType.setText("公告类型");

        // Emptied first because initData appends its rows to list instead of replacing them.
        list.clear();
        initData("全部");

    }

    @Override
    protected void initEvents() {

        txt_head_right.setOnClickListener(this);
        lin_platform_classification.setOnClickListener(PlatformMessengerActivity.this);
        lin_platform_messenger.setOnClickListener(PlatformMessengerActivity.this);
        list_platform_messenger.setOnItemClickListener(PlatformMessengerActivity.this);

        but_clear.setOnClickListener(PlatformMessengerActivity.this);
        but_select.setOnClickListener(PlatformMessengerActivity.this);
        but_check_all.setOnClickListener(PlatformMessengerActivity.this);
        but_delete.setOnClickListener(PlatformMessengerActivity.this);

        // In multi-select mode a tap flips the row's checkbox and writes the new state into that
        // row's flag, which the delete, invert and select-all actions read; otherwise it opens the
        // message detail.
        list_platform_messenger.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(isMulChoice){
                    // The tag is the ViewHolders that PlatformAdapter.getView attaches to each row
                    // view.
                    ViewHolders vh = (ViewHolders)view.getTag();
                    vh.check.toggle();
                    if(vh.check.isChecked()){
                        list.get(position).put("flag", "true");
                    }else{
                        list.get(position).put("flag", "false");
                    }
                }else{
                    // The detail screen receives title, time, content and messageNo, all taken
                    // from the MessageInfo at the tapped position.
                    Bundle bundle = new Bundle();
                    MessageInfo mess = pfmlist.get(position);
                    bundle.putString("title",mess.getTitle());
                    bundle.putString("time", mess.getTime());
                    bundle.putString("content", mess.getMessage());
                    bundle.putString("messageNo",mess.getMessage_no());

                    openActivity(MessageInfoActivity.class, bundle);
                }
            }
        });
    }

    /**
     * 删除选中的信息
     **/
    private void delMessage(List<String> messageNos) {
        // Sends the collected message numbers in one DelMessages request; the rows have already
        // been removed from list by the caller before this runs.
        ReqDelMessages req = new ReqDelMessages();
        req.setMessageNos(messageNos);
        req.setCmd("DelMessages");

        try {
            CustomHttp.getInstance(AppConfig.MESSAGE_URL, PlatformMessengerActivity.this, req).showMsg(true,"正在删除...",false).setInterf(new CustomHttp.Callback() {

                @Override
                public void onSuccess(String url, Res res) {

                    if (res.getResult() && res.getPayload() != null) {
                        Toast("删除成功");
                    } else {
                        Toast(res.getError());
                    }

                }

                // After a failed request, the list is reloaded from the server with the current
                // type filter. The type placeholder text becomes an empty string, and initData
                // adds no type filter for it.
                @Override
                public void onFailure(String url, Object obj, Throwable tr) {
                    String type = tv_platform_messageType.getText().toString();
                    list.clear();
                    initData(type.equals("公告类型") ? "" : type);
                }
            }).runGet();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Redraws the current adapter; getView reads each row's flag, so checkboxes follow changes
     * made to list.
     */
    private void dataChanged(){
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // Leaves multi-select mode: restores the filter bar, hides the delete bar, clears
            // every flag, then reloads all notices under the "全部" type.
            case R.id.but_clear:
                lin_platform_screen.setVisibility(View.VISIBLE);
                lin_delete.setVisibility(View.GONE);
                isMulChoice = false;
                for(int i=0;i<list.size();i++){
                    if(list.get(i).get("flag").equals("true"))
                        list.get(i).put("flag", "false");
                }
                list.clear();
                initData("全部");
                break;
            // Inverts the selection row by row; for example, flags true, false, false become
            // false, true, true.
            case R.id.but_select:
                for(int i=0;i<list.size();i++){
                    if(list.get(i).get("flag").equals("true"))
                        list.get(i).put("flag", "false");
                    else
                        list.get(i).put("flag", "true");
                }
                dataChanged();
                break;
            // Marks every row as selected.
            case R.id.but_check_all:
                for(int i=0;i<list.size();i++){
                    list.get(i).put("flag", "true");
                }
                dataChanged();
                break;
            // Asks for confirmation first; only the confirm button collects the checked rows and
            // deletes them.
            case R.id.but_delete:
                DialogUtil.getInstance(this,false).showDialog("提示", "是否删除信使？", "确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        List<String> strList = new ArrayList<String>();

                        // An Iterator is used so that checked rows can be removed while looping;
                        // removing from list inside an indexed or for-each loop would skip entries
                        // or throw ConcurrentModificationException. For example, flags false,
                        // true, true remove two rows, send two message numbers and leave one row.
                        Iterator iter = list.iterator();
                        while (iter.hasNext()) {
                            HashMap<String, Object> map = (HashMap<String, Object>) iter.next();
                            if (map.get("flag").equals("true")) {
                                iter.remove();
                                strList.add((String) map.get("message_no"));
                            }
                        }

                        delMessage(strList);

                        TLog.e("集合", "" + JsonUtil.obj2Str(strList));

                        // Redraws the list after the removal so the deleted rows disappear right
                        // away, without waiting for the server reply.
                        dataChanged();
                        DialogUtil.getInstance(PlatformMessengerActivity.this).dissMissDialog();

                    }
                }, "取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DialogUtil.getInstance(PlatformMessengerActivity.this).dissMissDialog();

                    }
                }).show();

                break;
            // Closes any open type popup before moving to the push screen, so it is not left
            // showing over this activity.
            case R.id.txt_head_right:

                if(popupWindow!=null){
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                openActivity(PlatformMessengerPushActivity.class  );
                break;
            // The type bar acts as a toggle. If the popup is showing, it closes and the arrow
            // points down; otherwise the types are requested, the popup opens and the arrow points
            // up.
            case R.id.lin_platform_classification:

                if(popupWindow!=null && popupWindow.isShowing()){

                    dismisPopupWindow();
                    im_platform_msg.setBackgroundResource(R.drawable.ico_down);
                }else{
                    // The popup is built right after the request is sent. The response callback
                    // fills lv_insurance_company, which showInsuranceCompanyDialog assigns, so the
                    // popup must exist before the reply arrives.
                    getMessageType();
                    showInsuranceCompanyDialog(this);
                    im_platform_msg.setBackgroundResource(R.drawable.icon_up);
                }

                break;

            // Closes the type popup before the date picker opens, so the two never overlap.
            case R.id.lin_platform_messenger:
                if(popupWindow!=null){
                    popupWindow.dismiss();
                    popupWindow = null;
                }

                showTimePackerDialog();

                break;
        }

    }

    /**
     * 获取信息
     **/
    private void initData(String tv) {
        // Callers clear list first, so the current adapter is told before the next layout.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Requests page 1 with a page size of 1000, so a single call returns up to 1000 notices
        // and no further pages are ever fetched.
        ReqListMessage req = new ReqListMessage();
        req.setAccount(Constants.ACCOUNT);
        req.setPageno(1);
        req.setPagesize(1000);
        // A date filter is sent only when the date label no longer shows its "年月" placeholder,
        // that is, after the picker has written a yyyy-MM-dd value.
        if (!tv_platform_date.getText().equals("年月")) {
            req.setTime(tv_platform_date.getText().toString());  //时间
        }
        // "全部", "信息分类" and the "公告类型" placeholder all mean all types, so none adds a type filter.
        if (!tv.equals("全部")&&!tv.equals("信息分类")&&!tv.equals("公告类型")) {
            req.setType(tv); //类型
        }
        // Limits the request to messages of the notice kind.
        req.setMesstype("notice"); //公告
        req.setCmd("ListMessage");

        try {
            CustomHttp.getInstance(AppConfig.MESSAGE_URL, PlatformMessengerActivity.this, req).showMsg(true, getResources().getString(R.string.getinfoing),false).setInterf(new CustomHttp.Callback() {

                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {

                        // pfmlist is replaced with the new response and is not merged with earlier
                        // data, while the rows built below are appended to list.
                        ResListMessage msg = JsonUtil.json2entity(res.getPayload().toString(), ResListMessage.class);
                        pfmlist = msg.getInMessageInfos();

                        // Each message becomes a display row with flag starting at "false".
                        // is_read is turned into a string so that PlatformAdapter can compare it
                        // with "true".
                        for (int i = 0; i < pfmlist.size(); i++) {

                            HashMap<String, Object> hashMap = new HashMap<String, Object>();
                            hashMap.put("title", pfmlist.get(i).getTitle());
                            hashMap.put("time", pfmlist.get(i).getTime());
                            hashMap.put("message", pfmlist.get(i).getMessage());
                            hashMap.put("message_no", pfmlist.get(i).getMessage_no());
                            hashMap.put("is_read",pfmlist.get(i).getIs_read()+"");
                            hashMap.put("flag", "false");
                            list.add(hashMap);

                        }

                        // A new adapter is created so that checkbox visibility and its
                        // per-position map match the freshly built rows.
                        adapter = new PlatformAdapter(PlatformMessengerActivity.this, list);
                        list_platform_messenger.setAdapter(adapter);

                    } else {
                        Toast(res.getError());
                    }

                }

                @Override
                public void onFailure(String url, Object obj, Throwable tr) {

                }
            }).runGet();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 展示公告类型选择
     **/
    private void showInsuranceCompanyDialog(Activity mActivity) {

        // The popup fills the screen and is anchored under the filter bar; its list is filled
        // later by getMessageType's callback.
        View v = mActivity.getLayoutInflater().inflate(R.layout.popupwindow_message_type,null);
        popupWindow = new PopupWindow(v, LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

        lv_insurance_company = (ListView) v.findViewById(R.id.lv_message_type);
        lv_insurance_company.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        lv_insurance_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        //设置popupWindow背景
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.color_layout_background));
        popupWindow.setBackgroundDrawable(dw);

        //popupWindow弹出位置
        popupWindow.showAsDropDown(lin_platform_screen);
    }

    /**
     * Setting the field to null makes the later null checks treat the popup as closed.
     */
    private void dismisPopupWindow() {

        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Setting the field to null means the next open builds a fresh picker.
     */
    private void dismissDatePopupWindow() {
        if(pvTime!=null) {
            pvTime.dismiss();
            pvTime=null;
        }
    }

    /**
     * Opens a year-month-day picker. Confirming sets the date filter and reloads; the title text
     * clears the filter.
     */
    public void showTimePackerDialog(){

        Date selectedDate;
        // The label is parsed only when it contains "-", that is, when it holds a date written by
        // the picker. The "年月" placeholder falls back to today.
        if(!StringUtil.isEmpty(tv_platform_date.getText().toString()) && tv_platform_date.getText().toString().contains("-"))
            selectedDate = DateUtil.string2Date(tv_platform_date.getText().toString(), "yyyy-MM-dd");
        else
            selectedDate = Calendar.getInstance().getTime();

        //可选时间范围
        Calendar endDate = Calendar.getInstance();
        // Dates can be chosen from five years before today up to twelve months after today.
        endDate.add(Calendar.MONTH, 12);
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -5);
        //默认选中时间
        Calendar selectDate = Calendar.getInstance();
        selectDate.setTime(selectedDate);

        // setType shows only the year, month and day wheels, with empty unit labels.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {//选中事件回调
                tv_platform_date.setText(DateUtil.date2String(date, "yyyy-MM-dd"));
                setOnclickDateOk();
            }
        }, new TimePickerView.OnTimeCancelListener() {
            @Override
            public void onCancelSelect() {
                dismissDatePopupWindow();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(selectDate)
                .setRangDate(startDate,endDate)
                .setTitleText("清除时间")
                .setTitleClick(new TimePickerView.OnTitleClickListener() {
                    @Override
                    public void onTitleClick() {
                        setOnclickDateClear();
                    }
                })
                .build();
        pvTime.show();

    }



    /**
     * The date label is already set by the picker callback, so initData picks up the new date
     * together with the current type label.
     */
    private void setOnclickDateOk() {
        list.clear();
        initData(tv_platform_messageType.getText().toString());
        dismissDatePopupWindow();
    }

    /**
     * The date label is reset first so that initData drops the time filter. The type placeholder
     * becomes an empty string, which adds no type filter.
     */
    private void setOnclickDateClear() {

        tv_platform_date.setText("年月");
        if(!tv_platform_messageType.getText().equals("公告类型")){
            list.clear();
            initData(tv_platform_messageType.getText().toString());
        }else{
            list.clear();
            initData("");
        }
    }

    /**
     * 公告类型
     **/
    private void getMessageType() {

        // Asks for the notice types for the current account; no progress message is shown for this
        // request.
        ReqListMessageType reqListMessageType = new ReqListMessageType();
        reqListMessageType.setAccount(Constants.ACCOUNT);
        reqListMessageType.setCmd("ListMessageType");
        reqListMessageType.setMesstype("notice");

        try {
            CustomHttp.getInstance(AppConfig.MESSAGE_URL, PlatformMessengerActivity.this, reqListMessageType).showMsg(false,"",false).setInterf(new CustomHttp.Callback() {

                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        ResListMessageType resListMessageType = JsonUtil.json2entity(res.getPayload().toString(), ResListMessageType.class);
                        MessageTypeInfo messageType = new MessageTypeInfo();
                        messageType.setType("全部");
                        messageType.setName("全部");
                        // The list from the response becomes typeList, and an entry whose type and
                        // name are both "全部" is added at the end. initData treats that name as no
                        // type filter.
                        typeList = resListMessageType.getTypeInfo();
                        //在集合末尾添加一个全部选项
                        typeList.add(messageType);

                        // lv_insurance_company was set when the popup was built, which happens
                        // right after this request is sent.
                        lv_insurance_company.setAdapter(new InsuranceCompanyAdapter(PlatformMessengerActivity.this, typeList));
                    } else {
                        Toast(res.getError());
                    }

                }

                @Override
                public void onFailure(String url, Object obj, Throwable tr) {

                }
            }).runGet();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Holds the views of one notice row. The tap handler reads it from the row's tag to toggle the
     * checkbox.
     */
    class ViewHolders {

        TextView txt_peas = null;
        TextView txt_date = null;
        TextView txt_content = null;
        CheckBox check = null;

        public ViewHolders(View view) {

            txt_peas = (TextView) view.findViewById(R.id.txt_peas);
            txt_date = (TextView) view.findViewById(R.id.txt_date);
            txt_content = (TextView) view.findViewById(R.id.txt_content);
            check = (CheckBox) view.findViewById(R.id.check);
        }

    }


    /** 公告类型列表适配器 **/
    class InsuranceCompanyAdapter extends BaseAdapter {

        private Activity mActivity = null;
        private LayoutInflater mInflater = null;
        private List<MessageTypeInfo> typeList = new ArrayList<MessageTypeInfo>();

        public InsuranceCompanyAdapter(Activity mActivity, List<MessageTypeInfo> typeList) {

            this.mActivity = mActivity;
            mInflater = LayoutInflater.from(mActivity);
            this.typeList = typeList;
        }

        @Override
        public int getCount() {
            return typeList.size();
        }

        @Override
        public Object getItem(int position) {
            return typeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled row views through their ViewHolder, but replaces the click listener on
         * each bind, so a recycled view acts for its current position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.popupwindow_programme_item,null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The row shows the type field, while a click filters by the name field; for the "全部"
            // entry both are the same text.
            holder.ctx_insurance_company.setText(typeList.get(position).getType());

            //给每个Item加上点击事件
            holder.ctx_insurance_company.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    ((CheckedTextView) v).toggle();
                    // Choosing a type updates the label, resets the arrow, reloads the notices
                    // filtered by that name and closes the popup.
                    tv_platform_messageType.setText(typeList.get(position).getName());
                    im_platform_msg.setBackgroundResource(R.drawable.ico_down);
                    list.clear();
                    initData(typeList.get(position).getName());
                    popupWindow.dismiss();
                }
            });

            return convertView;
        }

        class ViewHolder {

            CheckedTextView ctx_insurance_company = null;

            public ViewHolder(View view) {

                ctx_insurance_company = (CheckedTextView) view.findViewById(R.id.ctv_insurance_company);

            }
        }

    }

    /**
     * Displays the activity's rows; flag drives each checkbox and is_read drives the text colour.
     */
    class PlatformAdapter extends BaseAdapter{

        private Context context;
        private LayoutInflater mInflater = null;
        private ArrayList<HashMap<String, Object>> list;
        /**
         * Stores View.VISIBLE or View.GONE for each position, filled once in the constructor from
         * the list size at that moment.
         */
        private HashMap<Integer, Integer> visiblecheck;//用来记录是否显示checkBox
        private HashMap<Integer, Boolean> ischeck;

        public PlatformAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
            this.context = context;
            this.list = list;
            mInflater = LayoutInflater.from(context);
            visiblecheck = new HashMap<Integer, Integer>();
            ischeck = new HashMap<Integer, Boolean>();
            // Every checkbox is visible in multi-select mode and hidden otherwise; a mode change
            // therefore needs a new adapter.
            if(isMulChoice){//显示
                for(int i=0;i<list.size();i++){
                    ischeck.put(i, false);
                    visiblecheck.put(i, View.VISIBLE);
                }
            }else{
                for(int i=0;i<list.size();i++){
                    ischeck.put(i, false);
                    visiblecheck.put(i, View.GONE);
                }
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolders holders;

            if(convertView==null){
                convertView = mInflater.inflate(R.layout.layout_platform_messenger_itme, null);
                holders = new ViewHolders(convertView);
                convertView.setTag(holders);
            }else{
                holders = (ViewHolders)convertView.getTag();
            }

            holders.txt_peas.setText(list.get(position).get("title").toString());
            holders.txt_date.setText(list.get(position).get("time").toString());
            holders.txt_content.setText(list.get(position).get("message").toString());
            // The checkbox state is always taken from the row's flag, so a recycled view never
            // keeps a stale check.
            holders.check.setChecked(list.get(position).get("flag").equals("true"));

            // View.VISIBLE has the value 0, so this tests whether the position was marked visible.
            if(visiblecheck.get(position)==0){
                holders.check.setVisibility(View.VISIBLE);
            }else{
                holders.check.setVisibility(View.GONE);
            }
            // Read notices are drawn in light grey and unread ones in black.
            if(list.get(position).get("is_read").equals("true")){
                holders.txt_content.setTextColor(Color.parseColor("#CDCDCD"));
                holders.txt_peas.setTextColor(Color.parseColor("#CDCDCD"));
            }else{
                holders.txt_content.setTextColor(Color.parseColor("#000000"));
                holders.txt_peas.setTextColor(Color.parseColor("#000000"));
            }

            return convertView;
        }

    }
    /**
     * Opens the detail screen for the tapped position with the same bundle keys as the
     * non-multi-select tap path.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Bundle bundle = new Bundle();
        MessageInfo mess = pfmlist.get(position);
        bundle.putString("title",mess.getTitle());
        bundle.putString("time", mess.getTime());
        bundle.putString("content", mess.getMessage());
        bundle.putString("messageNo",mess.getMessage_no());

        openActivity(MessageInfoActivity.class, bundle);
    }

    /**
     * Coming back to this screen clears the date filter and reloads with the current type, mapping
     * the type placeholder to no filter.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        tv_platform_date.setText("年月");
        String type = tv_platform_messageType.getText().toString();
        list.clear();
        initData(type.equals("公告类型") ? "" : type);
    }
}
