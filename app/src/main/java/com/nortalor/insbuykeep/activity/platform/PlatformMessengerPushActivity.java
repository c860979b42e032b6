/*
 * Shows the user's messenger messages in a list loaded from the message service, with a type
 * filter in a popup, a date filter in a wheel picker, and a long-press multi-select mode for
 * deleting. Loading goes through initData: it sends a ListMessage request, keeps the raw entries
 * in pfmlist, turns each one into a string map appended to list, and binds a new PlatformAdapter
 * to that list. The filter labels hold the filter state: the date text "年月" means no date, and the
 * type text is passed back into initData on every reload. Because initData only appends, every
 * caller clears list first. isMulChoice is read when an adapter is built and on each row tap, so
 * it must be set before the adapter is rebuilt.
 */
package com.nortalor.insbuykeep.activity.platform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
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
import com.nortalor.insbuykeep.activity.otherinsurance.H5InsurancesPricectivity;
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
 * 信使推送
 */
public class PlatformMessengerPushActivity extends BaseInsbuyActivity implements AdapterView.OnItemClickListener {
    private ListView list_platform_messenger;
    private LinearLayout lin_platform_classification, lin_platform_messenger, lin_delete, lin_platform_screen;
    private ImageView im_platform_msg, iv_platform_time;
    private TextView tv_platform_date, tv_platform_messageType;
    /**
     * Null when no type popup exists. Choosing a type dismisses the popup without nulling it,
     * which is why the toggle check also asks isShowing.
     */
    private PopupWindow popupWindow = null;
    private ListView lv_insurance_company;//信使类型列表
    private Dialog dateDialog = null;
    private PlatformAdapter adapter;
    /**
     * Holds the date picker while it is built or shown; dismissDatePopupWindow dismisses it and
     * sets it back to null.
     */
    private TimePickerView pvTime;
    /**
     * Raw entries from the last load, in the same order as the rows in list, so a row position
     * picks its MessageInfo here for the detail screen.
     */
    private List<MessageInfo> pfmlist = new ArrayList<>();//信使
    /**
     * Types returned by the server plus a trailing "全部" entry that means no filter.
     */
    private List<MessageTypeInfo> typeList = new ArrayList<>();//信使类型
    private List<MessageTypeInfo> typeInfo = new ArrayList<>();//信使类型

    int y, m, d;
    /**
     * True while the delete bar is shown. Rows then toggle a checkbox instead of opening the
     * detail screen.
     */
    private boolean isMulChoice = false;
    /**
     * Rows shown by PlatformAdapter. Each map holds title, time, message, message_no, is_read,
     * type and url, plus flag, the selection state kept as the string "true" or "false".
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private Button but_check_all, but_select, but_clear, but_delete;

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_platformmessenger);
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        txt_head_centre.setText("信使");
        txt_head_centre.setGravity(Gravity.CENTER_HORIZONTAL);
        txt_head_right.setText("公告");
        txt_head_right.setVisibility(View.VISIBLE);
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


        // A long press switches to multi-select: it swaps the filter bar for the delete bar and
        // rebuilds the adapter so every checkbox becomes visible.
        list_platform_messenger.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                lin_platform_screen.setVisibility(View.GONE);
                lin_delete.setVisibility(View.VISIBLE);
                // Must come before the new adapter, because PlatformAdapter reads isMulChoice in
                // its constructor to choose checkbox visibility.
                isMulChoice = true;
                adapter = new PlatformAdapter(PlatformMessengerPushActivity.this, list);
                list_platform_messenger.setAdapter(adapter);

                return false;
            }
        });
        // Starting label; initData treats it like "全部", so the first load is unfiltered.
        tv_platform_messageType.setText("信使类型");
        list.clear();
        initData("全部");

    }

    @Override
    protected void initEvents() {
        // Header and filter-bar clicks go to onClick below through this activity.
        txt_head_right.setOnClickListener(this);
        lin_platform_classification.setOnClickListener(this);
        lin_platform_messenger.setOnClickListener(this);
        //查看信使详情
        list_platform_messenger.setOnItemClickListener(this);
        but_clear.setOnClickListener(this);
        but_select.setOnClickListener(this);
        but_check_all.setOnClickListener(this);
        but_delete.setOnClickListener(this);

        // Taps branch on isMulChoice: in select mode they flip the row's checkbox and record it in
        // the row's flag; otherwise they open the message detail.
        list_platform_messenger.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isMulChoice) {
                    // The holder comes from the row view's tag, set in PlatformAdapter.getView, so
                    // the checkbox toggled is the one drawn for this position.
                    ViewHolders holder = (ViewHolders) view.getTag();
                    holder.check.toggle();

                    if (holder.check.isChecked()) {

                        // Stored as a string because getView and the bulk actions compare flag
                        // with equals("true").
                        list.get(position).put("flag", "true");
                    } else {

                        list.get(position).put("flag", "false");
                    }
                } else {
                    Bundle bundle = new Bundle();
                    // Works because initData appends rows in pfmlist order, so position n in list
                    // is entry n here.
                    MessageInfo messageInfo = pfmlist.get(position);
                    bundle.putString("title", messageInfo.getTitle());
                    bundle.putString("time", messageInfo.getTime());
                    bundle.putString("content", messageInfo.getMessage());
                    bundle.putString("messageNo", messageInfo.getMessage_no());
                    openActivity(MessageInfoActivity.class, bundle);
                }

            }
        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.txt_head_right://跳转到公告界面
                // Closes any open type popup so it does not stay over the screen when returning
                // from the announcements page.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                openActivity(PlatformMessengerActivity.class);
                break;
            case R.id.lin_platform_classification://信使分类
                // A popup that is showing closes and the arrow turns down; otherwise the types are
                // requested and the popup opens with the arrow up.
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismisPopupWindow();
                    im_platform_msg.setBackgroundResource(R.drawable.ico_down);
                } else {
                    // The request's callback fills lv_insurance_company, which
                    // showInsuranceCompanyDialog assigns on the next line. The popup can appear
                    // before the type list arrives.
                    getMessageType();//获取信使类型
                    showInsuranceCompanyDialog(PlatformMessengerPushActivity.this);
                    im_platform_msg.setBackgroundResource(R.drawable.icon_up);
                }
                break;
            case R.id.lin_platform_messenger:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                // The type popup is closed first so only the date picker is on screen.
                showTimePackerDialog();
                break;
            case R.id.but_clear://关闭
                lin_platform_screen.setVisibility(View.VISIBLE);
                lin_delete.setVisibility(View.GONE);
                // Cleared before the reload so the adapter built in initData's success callback
                // hides every checkbox again.
                isMulChoice = false;
                //关闭清空所有
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).get("flag").equals("true")) {
                        list.get(i).put("flag", "false");
                    }
                }
                // The flags are reset anyway, but the list is emptied and reloaded with no type
                // filter, which also drops any selection.
                list.clear();
                initData("全部");
                break;
            case R.id.but_select://反选
                // Inverts each row, for example flags true, false, false become false, true, true;
                // the adapter redraws the checkboxes from these flags.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).get("flag").equals("true")) {
                        list.get(i).put("flag", "false");
                    } else {
                        list.get(i).put("flag", "true");
                    }
                }
                dataChanged();
                break;
            case R.id.but_check_all://全选
                for (int i = 0; i < list.size(); i++) {
                    // Marks every row; getView then checks each checkbox on redraw.
                    list.get(i).put("flag", "true");
                }
                dataChanged();

                break;
            case R.id.but_delete://删除
                // Deletion runs only after the user confirms in the dialog. The cancel button just
                // closes it.
                DialogUtil.getInstance(this, false).showDialog("提示", "是否删除信使？", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> intvalues = new ArrayList<String>();
                        // 用迭代器从数据源中移除选中项，之后需调用adapter的notifyDataSetChanged()
                        for (Iterator it = list.iterator(); it.hasNext(); ) {
                            // Each row whose flag is "true" leaves list and adds its message_no to
                            // the request. For example, rows A(true) and B(false) leave only B and
                            // send [A's number].
                            HashMap line = (HashMap) it.next();
                            if (line.get("flag").equals("true")) {
                                it.remove();
                                intvalues.add((String) line.get("message_no"));
                            }
                        }
                        // Rows are already gone from the screen before the server answers. The
                        // failure path reloads the list so they show again.
                        delMessage(intvalues);
                        TLog.e("集合", "" + JsonUtil.obj2Str(intvalues));
                        // Redraws the list without the removed rows, before the server has
                        // answered.
                        dataChanged();
                        DialogUtil.getInstance(PlatformMessengerPushActivity.this).dissMissDialog();
                    }
                }, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.getInstance(PlatformMessengerPushActivity.this).dissMissDialog();
                    }
                }).show();
                break;
        }

    }

    /**
     * Needs a bound adapter; one is set by the long-press handler or by a successful initData
     * load.
     */
    private void dataChanged() {
        adapter.notifyDataSetChanged();
    }

    //删除信使 message_no
    private void delMessage(List<String> intvalues) {
        // Sends the selected message numbers in one DelMessages request. Success only shows a
        // toast because the rows were already removed locally.
        ReqDelMessages req = new ReqDelMessages();
        req.setMessageNos(intvalues);
        req.setCmd("DelMessages");

        try {
            CustomHttp.getInstance(AppConfig.MESSAGE_URL, this, req)
                    .showMsg(true, "正在删除...", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            // Success needs both a true result and a payload. Otherwise the server
                            // error is shown and the removed rows stay off screen.
                            if (res.getResult() && res.getPayload() != null) {
                                Toast("删除成功");

                            } else {
                                Toast(res.getError());
                            }
                        }

                        @Override
                        public void onFailure(String url, Object msg, Throwable e) {
                            // Rebuilds the list with the current type label so rows removed before
                            // the failure reappear.
                            list.clear();
                            initData(tv_platform_messageType.getText().toString());
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData(String messageType) {
        // Callers clear list first, so the current adapter is told before the next layout.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        ReqListMessage req = new ReqListMessage();
        req.setAccount(Constants.ACCOUNT);
        // Always asks for page 1 with up to 1000 messages, so one request is the whole load.
        req.setPageno(1);
        req.setPagesize(1000);
        // "年月" is the placeholder for no date. Any other text is the yyyy-MM-dd value written by
        // the picker and is sent as the time filter.
        if (!tv_platform_date.getText().equals("年月"))
            req.setTime(tv_platform_date.getText().toString());
        // These labels mean no type filter. The "全部" entry added in getMessageType relies on this.
        if (!messageType.equals("全部") && !messageType.equals("信息分类") && !messageType.equals("信使类型"))
            req.setType(messageType);
        req.setMesstype("message");
        req.setCmd("ListMessage");
        try {
            CustomHttp.getInstance(AppConfig.MESSAGE_URL, this, req)
                    .showMsg(true, getResources().getString(R.string.getinfoing), false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                // The payload is parsed into ResListMessage, and its entries
                                // become the new pfmlist that the detail screen reads.
                                ResListMessage messageInfo = JsonUtil.json2entity(res.getPayload().toString(), ResListMessage.class);
                                pfmlist = messageInfo.getInMessageInfos();

                                // Appends one map per message, so list must already be cleared or
                                // rows would repeat.
                                for (int i = 0; i < pfmlist.size(); i++) {
                                    HashMap<String, Object> map = new HashMap<String, Object>();
                                    map.put("title", pfmlist.get(i).getTitle());
                                    map.put("time", pfmlist.get(i).getTime());
                                    map.put("message", pfmlist.get(i).getMessage());
                                    map.put("message_no", pfmlist.get(i).getMessage_no());
                                    // Concatenation turns the read flag into "true" or "false",
                                    // which getView compares to grey out read rows.
                                    map.put("is_read", "" + pfmlist.get(i).getIs_read());
                                    // Every loaded row starts unselected.
                                    map.put("flag", "false");
                                    map.put("type", pfmlist.get(i).getType());
                                    map.put("url", pfmlist.get(i).getRedirectUrl());
                                    list.add(map);
                                }
                                // A new adapter, not a refresh, so checkbox visibility follows the
                                // current isMulChoice.
                                adapter = new PlatformAdapter(PlatformMessengerPushActivity.this, list);
                                list_platform_messenger.setAdapter(adapter);
                            } else {
                                Toast(res.getError());
                            }
                        }

                        @Override
                        public void onFailure(String url, Object msg, Throwable e) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 信使类型弹窗
     *
     * @param activity
     */
    private void showInsuranceCompanyDialog(Activity activity) {
        //设置contentView
        View contentView = activity.getLayoutInflater().inflate(R.layout.popupwindow_message_type, null);
        // The popup fills the screen below its anchor, the filter bar passed to showAsDropDown.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lv_insurance_company = (ListView) contentView.findViewById(R.id.lv_message_type);
        lv_insurance_company.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Taps are handled by each row's CheckedTextView listener in InsuranceCompanyAdapter, so
        // this item listener does nothing.
        lv_insurance_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // A background drawable is set on the popup before it is shown.
        ColorDrawable color = new ColorDrawable(getResources().getColor(R.color.color_layout_background));
        popupWindow.setBackgroundDrawable(color);
        popupWindow.showAsDropDown(this.findViewById(R.id.lin_platform_screen));
    }

    //弹窗消失
    private void dismisPopupWindow() {
        // Sets the field back to null so the next open builds a fresh popup.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    //dialog消失
    private void dismissDatePopupWindow() {
        if (pvTime != null) {
            pvTime.dismiss();
            pvTime = null;
        }
    }

    /**
     * 时间选择
     */
    public void showTimePackerDialog() {
        Date date;
        // Only a label containing "-" is parsed as yyyy-MM-dd. The placeholder "年月" has none, so
        // the picker opens on today.
        if (!StringUtil.isEmpty(tv_platform_date.getText().toString()) && tv_platform_date.getText().toString().contains("-")) {
            date = DateUtil.string2Date(tv_platform_date.getText().toString(), "yyyy-MM-dd");
        } else {
            date = Calendar.getInstance().getTime();
        }
        //可选范围：五年前至十二个月后
        Calendar maxTime = Calendar.getInstance();
        maxTime.add(Calendar.MONTH, 12);
        Calendar minTime = Calendar.getInstance();
        minTime.add(Calendar.YEAR, -5);
        // The wheel starts at the parsed or current date, inside the five-years-back to
        // twelve-months-ahead range.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(date);
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                //设置时间text
                tv_platform_date.setText(DateUtil.date2String(date, "yyyy-MM-dd"));
                //选择时间点击确定按钮
                setOnclickDateOk();

            }
        }, new TimePickerView.OnTimeCancelListener() {
            @Override
            public void onCancelSelect() {
                //点击取消关闭时间窗口
                dismissDatePopupWindow();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//年月日
                .setLabel("", "", "", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .setDividerColor(Color.DKGRAY)//设置分割线的颜色
                .setContentSize(20)//滚轮文字大小
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(minTime, maxTime)//起始终止年月日设定
                .setTitleText("清除时间")
                .setTitleClick(new TimePickerView.OnTitleClickListener() {
                    @Override
                    public void onTitleClick() {
                        //点击标题清除时间
                        setOnclickDateClear();
                    }
                }).build();
        pvTime.show();
    }


    /**
     * 点击ok确定按钮
     */
    private void setOnclickDateOk() {
        // Reloads with both the new date and the current type label, then closes and releases the
        // picker.
        list.clear();
        initData(tv_platform_messageType.getText().toString());
        dismissDatePopupWindow();

    }

    /**
     * 点击按钮清除时间
     */
    private void setOnclickDateClear() {
        // Restores the no-date placeholder before reloading, so initData sends no time filter.
        tv_platform_date.setText("年月");
        // With a type chosen it reloads with that type. With the default label it passes an empty
        // string instead.
        if (!tv_platform_messageType.getText().equals("信使类型")) {
            list.clear();
            initData(tv_platform_messageType.getText().toString());
        } else {
            list.clear();
            initData("");
        }

    }

    /**
     * 获取信使类型
     */
    private void getMessageType() {
        // Requests the message types for the account with no loading message. The result becomes
        // the popup's adapter.
        ReqListMessageType req = new ReqListMessageType();
        req.setAccount(Constants.ACCOUNT);
        req.setCmd("ListMessageType");
        req.setMesstype("message");
        try {
            CustomHttp.getInstance(AppConfig.MESSAGE_URL, this, req)
                    .showMsg(false, "", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                ResListMessageType messageTypeInfos = JsonUtil.json2entity(res.getPayload().toString(), ResListMessageType.class);
                                MessageTypeInfo messageTypeInfo = new MessageTypeInfo();
                                // The "全部" entry has the same type and name, so picking it sends
                                // "全部" to initData, which then drops the type filter.
                                messageTypeInfo.setType("全部");
                                messageTypeInfo.setName("全部");
                                typeList = messageTypeInfos.getTypeInfo();
                                // Appended after the server types, so "全部" is the last row in the
                                // popup.
                                typeList.add(messageTypeInfo);
                                lv_insurance_company.setAdapter(new InsuranceCompanyAdapter(PlatformMessengerPushActivity.this, typeList));
                            } else {
                                Toast(res.getError());
                            }
                        }

                        @Override
                        public void onFailure(String url, Object msg, Throwable e) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getMessageByTime(String time) {

        // Like initData but only with a time filter, and with no type or messtype fields.
        ReqListMessage req = new ReqListMessage();
        req.setAccount(Constants.ACCOUNT);
        req.setPageno(1);
        req.setPagesize(1000);
        req.setTime(time);
        req.setCmd("ListMessage");
        try {
            CustomHttp.getInstance(AppConfig.MESSAGE_URL, this, req)
                    .showMsg(true, getResources().getString(R.string.getinfoing), false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        ResListMessage messageInfo = JsonUtil.json2entity(res.getPayload().toString(), ResListMessage.class);
                        pfmlist = messageInfo.getInMessageInfos();
                        // Replaces pfmlist and rebinds the adapter to the existing list rows,
                        // which are not rebuilt from the new entries.
                        adapter = new PlatformAdapter(PlatformMessengerPushActivity.this, list);
                        list_platform_messenger.setAdapter(adapter);
                    } else {
                        Toast(res.getError());
                    }
                }

                @Override
                public void onFailure(String url, Object msg, Throwable e) {

                }
            }).runGet();
        } catch (Exception e) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        MessageInfo messageInfo = pfmlist.get(position);
        bundle.putString("title", messageInfo.getTitle());
        bundle.putString("time", messageInfo.getTime());
        bundle.putString("content", messageInfo.getMessage());
        bundle.putString("messageNo", messageInfo.getMessage_no());
        openActivity(MessageInfoActivity.class, bundle);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen drops the date filter but keeps the type label, then reloads
        // from scratch.
        tv_platform_date.setText("年月");
        list.clear();
        initData(tv_platform_messageType.getText().toString());
    }

    /**
     * Draws rows from the shared list of maps. Checkbox state comes from each row's flag,
     * visibility from isMulChoice at construction, and a quote button appears for task notices.
     */
    class PlatformAdapter extends BaseAdapter {
        private LayoutInflater mInflater = null;
        private Context context;
        private ArrayList<HashMap<String, Object>> list;
        /**
         * Maps each position to CheckBox.VISIBLE or GONE, filled for every row when the adapter is
         * built, so rows added later have no entry.
         */
        private HashMap<Integer, Integer> visiblecheck;// 用来记录是否显示checkBox
        // 用来控制CheckBox的选中状况
        private HashMap<Integer, Boolean> ischeck;

        public PlatformAdapter(Context con, ArrayList<HashMap<String, Object>> list) {
            context = con;
            this.list = list;
            mInflater = LayoutInflater.from(context);
            visiblecheck = new HashMap<Integer, Integer>();
            ischeck = new HashMap<Integer, Boolean>();
            // The mode is fixed per adapter instance, so switching mode means building a new
            // adapter.
            if (isMulChoice) {
                for (int i = 0; i < list.size(); i++) {
                    ischeck.put(i, false); // 初始化checkbox状态
                    visiblecheck.put(i, CheckBox.VISIBLE); // 初始化设置checkbox显示
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    ischeck.put(i, false); // 初始化checkbox状态
                    visiblecheck.put(i, CheckBox.GONE); // 初始化设置checkbox不显示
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
        public View getView(final int position, View view, ViewGroup parent) {
            final String url;
            ViewHolders vh;
            if (view == null) {
                view = mInflater.inflate(R.layout.layout_platform_messenger_itme, null);
                vh = new ViewHolders(view);
                view.setTag(vh);
            } else {
                vh = (ViewHolders) view.getTag();
            }
            vh.txt_peas.setText(list.get(position).get("title").toString());
            vh.txt_date.setText(list.get(position).get("time").toString());
            vh.txt_content.setText(list.get(position).get("message").toString());
            // Checked state is set on every bind from flag, so a recycled view never keeps another
            // row's tick.
            vh.check
                    .setChecked((list.get(position).get("flag").equals("true")) ? true
                            : false);

            // VISIBLE is 0, so comparing with 0 tests whether this row's checkbox should show.
            if (visiblecheck.get(position) == 0) {
                vh.check.setVisibility(View.VISIBLE);
            } else {
                vh.check.setVisibility(View.GONE);
            }
            // Only rows whose type is "任务通知" get the button, and it opens the row's url in the H5
            // quote page.
            if (list.get(position).get("type") != null && TextUtils.equals(list.get(position).get("type").toString(), "任务通知")) {
                vh.btnApply.setVisibility(View.VISIBLE);
                url = list.get(position).get("url").toString();

                // The listener is set again on each bind, so a recycled button always opens the
                // url of the row it now shows.
                vh.btnApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "报价");
                        bundle.putString("url", url);
                        openActivity(H5InsurancesPricectivity.class, bundle);

                    }
                });
            } else {
                vh.btnApply.setVisibility(View.GONE);
            }

            // Read rows get grey title and content, unread rows black. Both branches set colours
            // so recycled views are reset.
            if (list.get(position).get("is_read").equals("true")) {
                vh.txt_content.setTextColor(Color.parseColor("#CDCDCD"));
                vh.txt_peas.setTextColor(Color.parseColor("#CDCDCD"));

            } else {

                vh.txt_content.setTextColor(Color.parseColor("#000000"));
                vh.txt_peas.setTextColor(Color.parseColor("#000000"));


            }
            return view;
        }
    }

    /**
     * Caches one row's views. It is stored as the row tag, which the row tap reads to toggle the
     * checkbox.
     */
    class ViewHolders {
        TextView txt_peas, txt_date, txt_content;
        CheckBox check;
        AppCompatButton btnApply;

        public ViewHolders(View view) {
            txt_peas = (TextView) view.findViewById(R.id.txt_peas);
            txt_date = (TextView) view.findViewById(R.id.txt_date);
            txt_content = (TextView) view.findViewById(R.id.txt_content);
            check = (CheckBox) view.findViewById(R.id.check);
            btnApply = (AppCompatButton) view.findViewById(R.id.btnApply);
        }
    }

    /**
     * Lists message types in the filter popup. Tapping a row applies that type as the filter and
     * closes the popup.
     */
    class InsuranceCompanyAdapter extends BaseAdapter {
        private Activity mActivity = null;
        private LayoutInflater mInflater = null;
        private List<MessageTypeInfo> typeList = new ArrayList<>();

        public InsuranceCompanyAdapter(Activity activity, List<MessageTypeInfo> typeList) {
            this.mActivity = activity;
            this.mInflater = LayoutInflater.from(mActivity);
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

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder vh;
            if (view == null) {
                view = mInflater.inflate(R.layout.popupwindow_programme_item, null);
                vh = new ViewHolder(view);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            // The row shows getType, while the tap uses getName for the label and the request.
            vh.ctx_insurance_company.setText(typeList.get(position).getType());
            vh.ctx_insurance_company.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CheckedTextView) v).toggle();
                    // The label is set first because later reloads, such as a date pick, read the
                    // type filter back from this text.
                    tv_platform_messageType.setText(typeList.get(position).getName());
                    im_platform_msg.setBackgroundResource(R.drawable.ico_down);
                    // Clears the rows, reloads with the chosen name, then dismisses the popup but
                    // leaves the popupWindow field set.
                    list.clear();
                    initData(typeList.get(position).getName());
                    popupWindow.dismiss();
                }
            });
            return view;
        }

        /**
         * Holds the CheckedTextView of one type row.
         */
        class ViewHolder {
            CheckedTextView ctx_insurance_company = null;

            public ViewHolder(View view) {
                ctx_insurance_company = (CheckedTextView) view.findViewById(R.id.ctv_insurance_company);
            }
        }
    }

}
