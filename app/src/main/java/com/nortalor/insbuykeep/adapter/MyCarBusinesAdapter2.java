/*
 * Backs a customer list: getView fills each CustomInfo row with owner, phone, plate and a tag
 * grid, and shows one row's tag panel at a time through expandPosition. Taps on the plate and edit
 * icons only record flag and numberPosition and request a rebind, and the rebind of that row opens
 * the policy/quote dialog or the action dialog. The action dialog opens a shared input dialog. Its
 * confirm button either posts a tag with AddTags or an alert with AddAlert, and a system alert
 * also writes a device calendar event plus, after the server accepts it, a reminder. The input
 * dialog's views, the time string, flag and isType are adapter fields shared by these steps, so
 * showChooseShare has to build the dialog before any branch reads or writes them.
 */
package com.nortalor.insbuykeep.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentero.datepicker.TimeWhellView;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.car.OrderItemInfoActivity;
import com.nortalor.insbuykeep.activity.car.QueryPriceCarActivity;
import com.nortalor.insbuykeep.activity.dialog.DialogIncludeActivity;
import com.nortalor.insbuykeep.activity.otherinsurance.H5InsurancesPricectivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.telnedex.account.api.CustomInfo;
import com.telnedex.account.api.MyVehicleInfo;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.DateUtil;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.account.request.ReqAddAlert;
import com.telnedex.mobile.account.request.ReqAddTags;
import com.telnedex.mobile.account.request.ReqDelTags;
import com.telnedex.mobile.account.response.ResAddTags;
import com.telnedex.mobile.account.response.ResDelTags;
import com.telnedex.mobile.basic.request.InsuredInfo;
import com.telnedex.mobile.basic.request.ReqJumpH5Url;
import com.telnedex.mobile.basic.request.ReqKindProject;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.request.ReqQuotationItem;
import com.telnedex.mobile.basic.response.Insured;
import com.telnedex.mobile.basic.response.Kind;
import com.telnedex.mobile.basic.response.ResArea;
import com.telnedex.mobile.basic.response.ResJumpH5Url;
import com.telnedex.mobile.basic.response.ResKindProject;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.basic.response.ResQuotationItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Customer list adapter. Each row shows owner, phone, plate and tags, can expand a tag panel, and
 * can open bottom dialogs for car, tracking and reminder actions.
 */
public class MyCarBusinesAdapter2 extends BaseAdapter {
    /**
     * The hosting activity, used as Context for dialogs, toasts, preferences and the content
     * resolver. Its openActivity starts every follow-up screen.
     */
    private BaseInsbuyActivity context;
    /**
     * Held by reference, not copied, so tags that dia_confirm appends to a row are visible to
     * whoever passed the list in.
     */
    private List<CustomInfo> list;
    /**
     * Created once in the constructor and used only for row layouts; the dialogs and TableAdapter
     * inflate through the activity's own inflater.
     */
    private LayoutInflater mInflater = null;
    /**
     * Index of the single expanded row, or -1 when none is expanded.
     */
    private int expandPosition = -1;
    /**
     * Row whose rebind should open the plate or edit dialog. It keeps its last value after use,
     * and only flag moving to "-1" stops the dialog from opening again.
     */
    private int numberPosition = -1;
    /**
     * Values in use: "number" and "edit" request a dialog on the next bind of numberPosition.
     * "user" makes dia_confirm add a tag, and any other value makes it add an alert. "-1" and ""
     * mean nothing is pending.
     */
    String flag = "";// 记录按哪个按键包含的数据
    /**
     * Decides the alert type on confirm: true sends "system", false sends "message". Only read
     * when flag is not "user".
     */
    private boolean isType = false;
    /**
     * Input dialog created by showChooseShare, replaced on each call, and closed by dia_cancle or
     * by a dia_confirm that passes its checks.
     */
    private Dialog dialog = null;
    /**
     * Content view of the current input dialog; the input field, buttons, title and time label are
     * looked up from it.
     */
    private View view = null;
    /**
     * Picker bounds. showTimePackerDialog recreates both before building the picker, so these
     * initial instances are not what the picker receives.
     */
    private Calendar maxCal = Calendar.getInstance();
    private Calendar minCal = Calendar.getInstance();// 获得当前时间
    /**
     * Bottom dialog from showCarNumber; each of its three buttons dismisses it after acting.
     */
    private Dialog dialog2 = null;
    private View view2 = null;
    /**
     * Action dialog from showEdit. btn_edit sits in the row itself and can be tapped before
     * showEdit has run, which is why only that branch checks this field for null.
     */
    private Dialog dialog3 = null;
    private View view3 = null;
    /**
     * Set to the row bound most recently in getView, not to the row a click came from; getDelTags
     * takes its customer id from here.
     */
    CustomInfo custominfo;
    /**
     * Optional; while it is null, taps on item_right_txt do nothing.
     */
    private onRightItemClickListener mListener = null;
    /**
     * Buttons of the current input dialog, kept so hintKbTwo can take a window token from them.
     */
    ImageView cancel;
    ImageView confirm;
    /**
     * Repointed by every showChooseShare. getAddAlert reads it again in the SMS step after the
     * server replies, so it must still refer to the dialog the alert came from.
     */
    EditText et_Context;// 提醒信息输入框
    /**
     * Title view of the input dialog, set to the reminder kind by the message and system branches.
     */
    private TextView statistics;
    /**
     * Display copy of the chosen time as yyyy年MM月dd日HH:mm. The value actually sent is the time
     * field.
     */
    TextView txt_time;
    /**
     * Kept in the layout yyyy-MM-dd HH:mm:ss. The substring calls read the year from 0-4, month
     * from 5-7, day from 8-10 and HH:mm from 11-16, and getAddAlert parses it with that pattern.
     */
    String time;
    /**
     * Must be non-null, because each successful alert increments both and that unboxes them.
     */
    private Long weekAlertCount;
    private Long monthAlertCount;
    /**
     * Id of the calendar event inserted for a system alert. The success callback attaches the
     * reminder to it and the failure callback deletes it, so it holds only the latest event.
     */
    private long id;
    /**
     * Provider URIs chosen by API level in getAddAlert. calanderEventURL is reused by the failure
     * callback to build the delete URI.
     */
    private String calanderURL;
    private String calanderEventURL;
    private String calanderRemiderURL;
    /**
     * Extras for OrderItemInfoActivity: getOrderItem's callback creates it and getKindList's
     * callback adds kindListJson and opens the screen.
     */
    private Bundle info;

    /**
     * Keeps the list and the two counters as given and caches an inflater from the activity;
     * nothing else is prepared until rows are bound.
     */
    public MyCarBusinesAdapter2(BaseInsbuyActivity context, List<CustomInfo> list, Long weekAlertCount, Long monthAlertCount) {
        this.context = context;
        this.list = list;
        this.weekAlertCount = weekAlertCount;
        this.monthAlertCount = monthAlertCount;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Reads the size live on each call, so the list must not be null and changes to it show up
        // on the next notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as id, so ids shift when rows are inserted or removed.
        return position;
    }

    /**
     * Holds the holder of the row bound most recently, not of the row a listener belongs to.
     */
    private ViewHolder viewHolder;

    /**
     * Listeners are recreated on every bind so a recycled view carries its current position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The field is repointed to this row's holder below. dia_confirm later reads it to hide
        // the empty-state panel.
        viewHolder = null;
        if (convertView == null) {
            // Inflated with no parent, so the root's layout attributes from the XML are not
            // applied; item_left and item_right get explicit params further down.
            convertView = mInflater.inflate(R.layout.layout_car_busines_item2, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Unlike phone and plate below, the owner name has no fallback text.
        viewHolder.txt_car_busines_name.setText(list.get(position).getCarowner());
        // Null and empty phone numbers both show the placeholder text instead of a number.
        if (list.get(position).getCellphone() != null && !"".equals(list.get(position).getCellphone())) {
            viewHolder.txt_car_busines_phone.setText(list.get(position).getCellphone());
        } else {
            viewHolder.txt_car_busines_phone.setText("暂无手机号");
        }
        if (list.get(position).getLicno() != null && !"".equals(list.get(position).getLicno())) {
            // The plate is shown with one trailing space appended.
            viewHolder.txt_car_busines_num.setText(list.get(position).getLicno() + " ");
        } else {
            viewHolder.txt_car_busines_num.setText("新车无牌照");
        }

        // A new TableAdapter wraps the row's own tag list on every bind, so a tag appended to that
        // list appears after the next notifyDataSetChanged.
        if (list.get(position).getTags() != null) {
            viewHolder.grid_table.setAdapter(new TableAdapter(context, list.get(position).getTags()));
        } else {
            // Clearing the adapter keeps a recycled row view from still showing the tags of the
            // row it showed before.
            viewHolder.grid_table.setAdapter(null);
        }
        // Set on every bind, together with the per-cell settings in TableAdapter, so the tag grid
        // does not react to presses.
        viewHolder.grid_table.setClickable(false);
        viewHolder.grid_table.setPressed(false);
        // The name label toggles expansion, and every other row control below gets its own
        // btnClick that carries the same position.
        viewHolder.txt_car_busines_name.setOnClickListener(new btnClick(position));
        // Dialogs are opened from getView. A click sets flag and numberPosition and calls
        // notifyDataSetChanged, and the rebind of that row shows the dialog. flag is then set to
        // "-1" so later rebinds do not open it again.
        if (numberPosition == position && flag.equals("number")) {// 车牌信息
            showCarNumber(context, position);
            flag = "-1";
        }
        if (numberPosition == position && flag.equals("edit")) {// 编辑对话框
            showEdit(context, position);
            flag = "-1";
        }
        // An expanded row shows the tag panel when it has tags, and the empty-state panel
        // otherwise.
        if (expandPosition == position) {
            if (list.get(position).getTags() != null && !list.get(position).getTags().isEmpty()) {
                viewHolder.rl_have_describe.setVisibility(View.VISIBLE);
                viewHolder.rl_not_have_describe.setVisibility(View.GONE);
            } else {

                viewHolder.rl_have_describe.setVisibility(View.GONE);
                viewHolder.rl_not_have_describe.setVisibility(View.VISIBLE);
            }
        } else {

            viewHolder.rl_have_describe.setVisibility(View.GONE);
            viewHolder.rl_not_have_describe.setVisibility(View.GONE);
        }

        viewHolder.user_car_number.setOnClickListener(new btnClick(position));
        viewHolder.txt_car_busines_phone.setOnClickListener(new btnClick(position));
        viewHolder.img_car_busines_phone.setOnClickListener(new btnClick(position));
        viewHolder.edit_img.setOnClickListener(new btnClick(position));
        // The close icons get btnChildClick, which needs no position because it only clears
        // expandPosition.
        viewHolder.img_no_close.setOnClickListener(new btnChildClick());
        viewHolder.btn_edit.setOnClickListener(new btnClick(position));
        viewHolder.img_have_close.setOnClickListener(new btnChildClick());

        custominfo = list.get(position);
        /************************** 右侧显示部分 ******************************************/
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Both parts get fresh params on every bind, so a recycled row starts again from a
        // full-width left part and a 120-pixel right part.
        viewHolder.item_left.setLayoutParams(leftParams);

        // 120 is in pixels, because LayoutParams take pixel sizes.
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(120, LinearLayout.LayoutParams.MATCH_PARENT);
        viewHolder.item_right.setLayoutParams(rightParams);
        // Built per bind so the captured position matches the row this view now shows.
        viewHolder.item_right_txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes the parent view holding item_right_txt, not the text view itself.
                    mListener.onRightItemClick((View) v.getParent(), position);
                }
            }
        });
        return convertView;
    }

    /**
     * Inner Activity subclass whose only override forwards startActivityForResult unchanged to
     * Activity.
     */
    class result extends Activity {
        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            super.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView txt_car_busines_num = null;
        TextView txt_car_busines_name = null;
        TextView txt_car_busines_phone = null;
        ImageView img_car_busines_phone = null;
        TextView tags = null;
        GridView grid_table = null;
        LinearLayout ll_phone = null;
        LinearLayout user_car_number = null;
        ImageView edit_img = null;
        RelativeLayout rl_have_describe;
        RelativeLayout rl_not_have_describe;
        ImageView img_have_close;
        ImageView img_no_close;
        TextView txt_user_description;
        Button btn_edit;

        // delete view
        TextView item_right_txt;
        // right linearlayout
        LinearLayout item_left;
        LinearLayout item_right;

        /**
         * Each cast must match the view type in layout_car_busines_item2, or the first inflate of
         * a row throws ClassCastException.
         */
        public ViewHolder(View convertView) {
            txt_car_busines_num = (TextView) convertView
                    .findViewById(R.id.txt_car_busines_num);
            txt_car_busines_name = (TextView) convertView
                    .findViewById(R.id.txt_car_busines_name);
            txt_car_busines_phone = (TextView) convertView
                    .findViewById(R.id.txt_car_busines_phone);
            rl_have_describe = (RelativeLayout) convertView
                    .findViewById(R.id.rl_have_describe);
            rl_not_have_describe = (RelativeLayout) convertView
                    .findViewById(R.id.rl_not_have_describe);
            // The layout id is spelled have_colse, and btnChildClick switches on that same id.
            img_have_close = (ImageView) convertView
                    .findViewById(R.id.have_colse);
            img_no_close = (ImageView) convertView.findViewById(R.id.no_close);
            txt_user_description = (TextView) convertView
                    .findViewById(R.id.txt_user_description);
            img_car_busines_phone = (ImageView) convertView
                    .findViewById(R.id.img_car_busines_phone);
            btn_edit = (Button) convertView.findViewById(R.id.btn_edit);

            user_car_number = (LinearLayout) convertView
                    .findViewById(R.id.user_car_number);
            edit_img = (ImageView) convertView.findViewById(R.id.edit_img);
            grid_table = (GridView) convertView
                    .findViewById(R.id._car_grid_table);
            // delete
            item_right_txt = (TextView) convertView.findViewById(R.id.item_right_txt);
            // 滑动块
            item_left = (LinearLayout) convertView.findViewById(R.id.item_left);
            item_right = (LinearLayout) convertView
                    .findViewById(R.id.item_right);
        }
    }

    /**
     * 车辆tags列表
     */
    class TableAdapter extends BaseAdapter {
        /**
         * Only the activity's inflater and resources are used here.
         */
        private Activity context = null;
        /**
         * The row's tag list itself, so tags that dia_confirm appends are seen here on the next
         * rebind.
         */
        private List<String> listtable;

        public TableAdapter(BaseInsbuyActivity context, List<String> list2) {
            this.context = context;
            listtable = list2;
        }

        /**
         * Caches the single label of a tag cell so recycled cells skip findViewById.
         */
        class ViewHoler {
            TextView txt_busines_table = null;

            public ViewHoler(View convertView) {
                txt_busines_table = (TextView) convertView
                        .findViewById(R.id.txt_busines_table);
            }
        }

        @Override
        public int getCount() {
            // Only reached with a non-null list, because getView sets a null adapter when a row
            // has no tags.
            return listtable.size();
        }

        @Override
        public Object getItem(int position) {
            return listtable.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoler holer = null;
            if (convertView == null) {
                convertView = context.getLayoutInflater().inflate(
                        R.layout.layout_car_busines_item_table, null);
                holer = new ViewHoler(convertView);
                convertView.setTag(holer);
            } else {
                holer = (ViewHoler) convertView.getTag();
            }
            // "".equals(null) is false, so the empty check runs first without throwing on a null
            // tag; null and empty tags both skip the background.
            if (!"".equals(listtable.get(position))
                    && listtable.get(position) != null) {
                // Only cells with real tag text get the biaoqian1 background drawable.
                holer.txt_busines_table.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.biaoqian1));

            }
            holer.txt_busines_table.setText(listtable.get(position));
            // Disabled, not clickable and not pressed on every bind, so each cell acts as a plain
            // label.
            holer.txt_busines_table.setEnabled(false);
            holer.txt_busines_table.setClickable(false);
            holer.txt_busines_table.setPressed(false);
            return convertView;
        }
    }

    /**
     * Shared click handler for row views and dialog buttons, switching on view id. position is the
     * row index captured at bind time.
     */
    class btnClick implements View.OnClickListener {
        /**
         * Row index captured at bind time. It points to the right row only while the list keeps
         * its order between that bind and the click.
         */
        private int position;

        public btnClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // One handler serves row views, plate-dialog buttons, action-dialog buttons and
            // input-dialog buttons, so each case may only touch the dialog that exists when its
            // view can be tapped.
            switch (v.getId()) {
                //修改--跟踪、编辑信息
                case R.id.btn_edit:
                    // Same as car_img_editusertract below, but also dismisses the edit dialog if
                    // one was opened.
                    flag = "user";
                    // Builds the input dialog first; before that, txt_time is either null on first
                    // use or still points to an earlier dialog's label.
                    showChooseShare(context, position);
                    // Reads the current time again, replacing the value showChooseShare just
                    // stored.
                    time = DateUtil.getNows();
                    // Turns yyyy-MM-dd HH:mm:ss into yyyy年MM月dd日HH:mm. A string shorter than 16
                    // characters throws here.
                    txt_time.setText(time.substring(0, 4) + "年"
                            + time.substring(5, 7) + "月"
                            + time.substring(8, 10) + "日"
                            + time.substring(11, 16));
                    // When btn_edit is tapped from the row, dialog3 may be null or already closed;
                    // dismissing an already closed dialog is harmless.
                    if (dialog3 != null) {
                        dialog3.dismiss();
                    }
                    break;
                case R.id.edit_img:// 编辑的小三角
                    // showEdit is opened by the next getView of this row.
                    flag = "edit";
                    numberPosition = position;
                    notifyDataSetChanged();
                    break;
                case R.id.img_car_busines_phone:// 电话拨打(点击小红点可以拨打电话)
                    // A number opens DialogIncludeActivity as a call prompt with flag call_phone
                    // and both clear and ok false. Without a number the same activity shows a
                    // notice with clear and ok true.
                    if (list.get(position).getCellphone() != null
                            && !"".equals(list.get(position).getCellphone())) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("clear", false);
                        bundle.putBoolean("ok", false);
                        bundle.putString("title", "呼叫");
                        bundle.putString("flag", "call_phone");
                        bundle.putString("message", list.get(position)
                                .getCellphone());
                        context.openActivity(DialogIncludeActivity.class,
                                bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("clear", true);
                        bundle.putBoolean("ok", true);
                        bundle.putString("title", "提示");
                        bundle.putString("message", "无电话号码");
                        context.openActivity(DialogIncludeActivity.class,
                                bundle);
                    }
                    break;
                case R.id.txt_car_busines_name:// 日期和名字
                    // Resetting flag means a name tap also drops a pending number or edit request
                    // and the "user" mode for a later confirm.
                    flag = "";
                    // Tapping the expanded row collapses it; tapping another row moves the
                    // expansion there.
                    if (expandPosition == position) {//  展开与折叠的效果
                        expandPosition = -1;
                    } else {
                        expandPosition = position;
                    }
                    // The rebind recomputes panel visibility for every visible row from the new
                    // expandPosition.
                    notifyDataSetChanged();
                    break;
                case R.id.user_car_number:// 车牌号码、出险车辆
                    // showCarNumber is opened by the next getView of this row.
                    flag = "number";
                    numberPosition = position;
                    notifyDataSetChanged();
                    break;
                case R.id.baodan_car_user_number://保单信息
                    // 车辆出险--保单
                    if (list.get(position).getOrderno() != null) {
                        // Opens the policy page: state "orderDetail", policy flag "1" and no quote
                        // number.
                        toPostRequest(list.get(position).getOrderno(), "", "orderDetail", "1", list.get(position).getCustomsID());
                    } else {
                        // Only a null order number takes this branch; any non-null value, empty or
                        // not, is sent to the server.
                        Toast.makeText(context, "该用户没有订单", Toast.LENGTH_SHORT).show();
                    }
                    // Dismissed at once in both branches; the web screen opens later from
                    // toPostRequest's callback.
                    dialog2.dismiss();
                    break;
                case R.id.baojia_car_user_number://报价信息
                    // 车辆出险--报价
                    toPostRequest("", list.get(position).getQuotano(), "car", "", list.get(position).getCustomsID());
                    // The quote path sends no order number, state "car" and an empty policy flag,
                    // then closes the plate dialog without waiting for the reply.
                    dialog2.dismiss();
                    break;
                case R.id.cancel_car_user_number://车辆出险:取消
                    dialog2.dismiss();
                    break;
                case R.id.txt_car_busines_phone:// 电话拨打
                    if (list.get(position).getCellphone() != null
                            && !"".equals(list.get(position).getCellphone())) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("clear", false);
                        bundle.putBoolean("ok", false);
                        bundle.putString("title", "呼叫");
                        bundle.putString("flag", "call_phone");
                        bundle.putString("message", list.get(position)
                                .getCellphone());
                        context.openActivity(DialogIncludeActivity.class,
                                bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("clear", true);
                        bundle.putBoolean("ok", true);
                        bundle.putString("title", "提示");
                        bundle.putString("message", "无电话号码");
                        context.openActivity(DialogIncludeActivity.class,
                                bundle);
                    }
                    break;
                case R.id.dia_cancle:
                    // 按钮键盘收起
                    hintKbTwo(cancel);
                    // Runs after hiding the keyboard, while the dialog is still showing, because
                    // the token comes from cancel's window and is gone once the dialog is
                    // dismissed.
                    dialog.dismiss();
                    break;
                case R.id.dia_confirm://提示按钮

                    // "user" is set only by the tracking branches; the message and system branches
                    // leave flag as it was and rely on isType instead.
                    if ("user".equals(flag)) {
                        // The limit is five characters after trimming. The input dialog stays open
                        // on this and the next early return.
                        if (et_Context.getText().toString().trim().length() > 5) {
                            // Example: "abcdef" trims to 6 characters and is rejected, while
                            // "abcde" passes; spaces around the text do not count.
                            Toast.makeText(context, "跟踪信息5个字以内！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // "跟踪信息不能为空
                        if (TextUtils.isEmpty(et_Context.getText().toString().trim())) {
                            Toast.makeText(context, "请输入跟踪信息内容！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A row that already has a tag list gets the new tag added to it. A row
                        // without one gets a new one-element list.
                        if (list.get(position).getTags() != null
                                && !"".equals(list.get(position).getTags())) {
                            // The tag is appended locally right away, without waiting for the
                            // AddTags reply, and it stays even if that request fails.
                            getAddTags(et_Context.getText().toString().trim(),
                                    position);
                            // Adding at index size() puts the tag at the end, so it is shown as
                            // the last cell of the grid.
                            list.get(position)
                                    .getTags()
                                    .add(list.get(position).getTags().size(),
                                            et_Context.getText().toString()
                                                    .trim());
                        } else {
                            // The server request is started before the local list changes; its
                            // reply does not touch the list.
                            getAddTags(et_Context.getText().toString().trim(),
                                    position);
                            List<String> strings = new ArrayList<String>();
                            strings.add(et_Context.getText().toString().trim());
                            // Stored on the row object so later binds and the new TableAdapter
                            // pick up the list.
                            list.get(position).setTags(strings);
                            viewHolder.rl_not_have_describe.setVisibility(View.GONE);
                            // The rebind sets both panels again from expandPosition and the new
                            // tags, so an expanded row switches to the tag panel.
                            notifyDataSetChanged();
                        }
                        // Runs for both branches, so an appended tag appears in the row's grid
                        // right away.
                        notifyDataSetChanged();
                    } else {
                        // The two branches differ only in alert type, and both reject text that is
                        // blank after trimming.
                        if (isType) {
                            if (TextUtils.isEmpty(et_Context.getText().toString().trim())) {
                                Toast.makeText(context, "请输入提示信息！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // For a system alert, time must hold yyyy-MM-dd HH:mm:ss, which
                            // showChooseShare or a confirmed pick in the time picker provides.
                            getAddAlert("system", position);
                        } else {
                            if (TextUtils.isEmpty(et_Context.getText().toString().trim())) {
                                Toast.makeText(context, "请输入提示信息！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            getAddAlert("message", position);
                        }
                    }
                    // 按钮键盘收起
                    hintKbTwo(confirm);
                    // Reached for tags and for alerts once the request has started; the dialog
                    // closes without waiting for the server.
                    dialog.dismiss();
                    break;
                case R.id.car_img_editusertract:// 添加客户跟踪
                    // Same flow as btn_edit, but here the action dialog is known to exist, so it
                    // is cancelled without a null check.
                    flag = "user";
                    showChooseShare(context, position);
                    time = DateUtil.getNows();
                    // Example of the label format: a time of the form yyyy-MM-dd HH:mm:ss becomes
                    // yyyy年MM月dd日HH:mm, dropping the seconds.
                    txt_time.setText(time.substring(0, 4) + "年"
                            + time.substring(5, 7) + "月"
                            + time.substring(8, 10) + "日"
                            + time.substring(11, 16));
                    // A rebind is requested so row state is refreshed while the new input dialog
                    // shows on top.
                    notifyDataSetChanged();
                    // cancel on a dialog with no cancel listener set closes it just like dismiss.
                    dialog3.cancel();
                    break;
                case R.id.car_img_edimessage:// 短信提醒

                    // showChooseShare replaces statistics, et_Context, txt_time and time with the
                    // new dialog's views, so it has to run before they are set here.
                    showChooseShare(context, position);
                    // false makes dia_confirm send alert type "message", which opens the SMS
                    // composer after the server accepts it.
                    isType = false;
                    // Title and hint are set on the views the new dialog just created.
                    statistics.setText("短信提醒");
                    et_Context.setHint("提醒内容：");
                    // Opens the picker over the input dialog. It first resets txt_time to the
                    // current time, and a confirmed pick replaces both txt_time and time.
                    showTimePackerDialog(null);
                    dialog3.cancel();
                    break;
                case R.id.car_img_editsystem:// 系统提醒
                    showChooseShare(context, position);
                    // true makes dia_confirm send alert type "system", which also creates a device
                    // calendar event and reminder.
                    isType = true;
                    statistics.setText("系统提醒");
                    et_Context.setHint("提醒内容：");
                    // The picker is opened before the action dialog closes, and the input dialog
                    // stays underneath it.
                    showTimePackerDialog(null);
                    dialog3.cancel();
                    break;
                case R.id.car_img_editusercontext:// 取消
                    // Closes the action dialog only; flag and numberPosition keep their values.
                    dialog3.dismiss();
                    break;
            }
        }
    }

    // 客服跟踪input
    private void showChooseShare(Activity context, final int position) {
        // Creates a new bottom dialog on every call and repoints the shared fields to its views.
        // The listeners capture position, so confirm and cancel act on the row that opened the
        // dialog.
        view = context.getLayoutInflater().inflate(
                R.layout.dialog_car_track, null);
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // One third of the screen height: on a screen 1920 pixels high the dialog is 640 pixels
        // tall, and it is as wide as the screen.
        p.height = (context.getResources().getDisplayMetrics().heightPixels) / 3;
        p.width = (context.getResources().getDisplayMetrics().widthPixels);
        p.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(p);
        et_Context = (EditText) view
                .findViewById(R.id.et_usertract_context);
        confirm = (ImageView) view
                .findViewById(R.id.dia_confirm);
        cancel = (ImageView) view.findViewById(R.id.dia_cancle);
        statistics = (TextView) view.findViewById(R.id.statistics);
        txt_time = (TextView) view.findViewById(R.id.txt_time);
        // Starts from the current time, which a tracking entry or an alert uses unless the picker
        // later replaces it.
        time = DateUtil.getNows();
        // Both buttons share btnClick, which tells them apart by view id.
        confirm.setOnClickListener(new btnClick(position));
        cancel.setOnClickListener(new btnClick(position));
        dialog.show();
    }

    // 单击号码弹出的Dialog
    private void showCarNumber(Activity context, final int position) {

        // Built for each request from getView, with listeners bound to the row that asked for it.
        view2 = context.getLayoutInflater().inflate(R.layout.dialog_car_number,
                null);
        dialog2 = new Dialog(context, R.style.dialog);
        dialog2.setContentView(view2);
        WindowManager.LayoutParams p = dialog2.getWindow().getAttributes();
        // One fifth of the screen height: 1920 pixels gives a 384-pixel dialog.
        p.height = (context.getResources().getDisplayMetrics().heightPixels) / 5;
        p.width = (context.getResources().getDisplayMetrics().widthPixels);
        p.gravity = Gravity.BOTTOM;
        dialog2.getWindow().setAttributes(p);
        TextView txt_busines_baodan = (TextView) view2
                .findViewById(R.id.baodan_car_user_number);
        TextView txt_busines_baojia = (TextView) view2
                .findViewById(R.id.baojia_car_user_number);
        TextView txt_table_cancel = (TextView) view2
                .findViewById(R.id.cancel_car_user_number);
        txt_busines_baodan.setOnClickListener(new btnClick(position));
        txt_busines_baojia.setOnClickListener(new btnClick(position));
        txt_table_cancel.setOnClickListener(new btnClick(position));
        dialog2.show();
    }

    // 修改弹出的Dialog
    private void showEdit(Activity context, final int position) {
        // Action dialog offering tracking, SMS reminder, system reminder and cancel, each routed
        // through btnClick with this row's position.
        view3 = context.getLayoutInflater().inflate(R.layout.dialog_car_edituser, null);
        dialog3 = new Dialog(context, R.style.dialog);
        dialog3.setContentView(view3);
        WindowManager.LayoutParams p = dialog3.getWindow().getAttributes();
        // One third of the screen height, full width, anchored at the bottom like the input
        // dialog.
        p.height = (context.getResources().getDisplayMetrics().heightPixels) / 3;
        p.width = (context.getResources().getDisplayMetrics().widthPixels);
        p.gravity = Gravity.BOTTOM;
        dialog3.getWindow().setAttributes(p);
        TextView car_img_editusertract = (TextView) view3
                .findViewById(R.id.car_img_editusertract); // 客户跟踪
        TextView car_img_edimessage = (TextView) view3
                .findViewById(R.id.car_img_edimessage); // 短信提醒
        TextView car_img_editsystem = (TextView) view3
                .findViewById(R.id.car_img_editsystem); // 系统提醒
        TextView car_img_editusercontext = (TextView) view3
                .findViewById(R.id.car_img_editusercontext); // 取消
        car_img_editusertract.setOnClickListener(new btnClick(position));
        car_img_edimessage.setOnClickListener(new btnClick(position));
        car_img_editsystem.setOnClickListener(new btnClick(position));
        car_img_editusercontext.setOnClickListener(new btnClick(position));
        dialog3.show();
    }

    // 关闭展开的跟踪描述
    class btnChildClick implements View.OnClickListener {

        /**
         * Both close icons collapse the open panel; the rebind below then hides both panels for
         * that row.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.have_colse:
                    expandPosition = -1;
                    break;
                case R.id.no_close:
                    expandPosition = -1;
                    break;
            }
            // Runs after the switch for any id, so even an unknown id causes a full rebind.
            notifyDataSetChanged();
        }

    }

    /**
     * 根据订单号得到订单信息
     *
     * @param orderNo
     */
    private void getOrderItem(String orderNo) {
        // First step of a two-request chain: the order reply seeds info, and getKindList completes
        // it and opens OrderItemInfoActivity.
        ReqOrderItem req = new ReqOrderItem();
        req.setOrderNo(orderNo);
        req.setCmd("OrderItem");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, context, req)
                    .showMsg(true, "信息获取中...", false)
                    .setInterf(new CustomHttp.Callback() {

                        @Override
                        public void onSuccess(String action, Res res) {
                            // Both a true result and a payload are needed; otherwise the server's
                            // error is shown in a toast.
                            if (res.getResult() && res.getPayload() != null) {
                                ResOrderItem resOrderItem = JsonUtil.json2entity(
                                        res.getPayload().toString(),
                                        ResOrderItem.class);
                                // A new Bundle is made per reply, holding partner code, city code
                                // and the raw payload JSON.
                                info = new Bundle();
                                info.putString("partnerCode", resOrderItem.getPartnerCode());
                                info.putString("citycode", resOrderItem.getCityCode());
                                info.putString("payLoad", res.getPayload().toString());
                                // info must be filled before this call, because the kind-list
                                // callback adds kindListJson to it and opens the order screen with
                                // it.
                                getKindList(resOrderItem.getCityCode(), resOrderItem);
                            } else {
                                Toast.makeText(context, "" + res.getError(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(String action, Object ret,
                                              Throwable e) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void getKindList(String areaCode, final ResOrderItem resOrderItem) {
        //获取险种列表
        ReqKindProject req = new ReqKindProject();
        // Kinds are requested for risk code "0501" in the order's city code.
        req.setRiskCode("0501");
        req.setAreaCode(areaCode);
        req.setCmd("KindProject");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, context, req).showMsg(true, "信息获取中...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String action, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        ResKindProject resKindProject = JsonUtil.json2entity(res.getPayload().toString(), ResKindProject.class);
                        Kind kind = null;
                        // Scans for the kind whose project code equals the order's package id and
                        // stops at the first match.
                        for (int i = 0; i < resKindProject.getKindList().size(); i++) {
                            if (resKindProject.getKindList().get(i).getProjectCode().equals(resOrderItem.getPackageId())) {
                                // The match is copied into a Kind through a JSON round trip rather
                                // than used directly.
                                kind = JsonUtil.json2entity(JsonUtil.obj2Str(resKindProject.getKindList().get(i)), Kind.class);
                                break;
                            }
                        }
                        // When no kind's project code matches the order's package id, the first
                        // kind in the list is used.
                        if (kind == null && resKindProject.getKindList().size() > 0) {
                            kind = JsonUtil.json2entity(JsonUtil.obj2Str(resKindProject.getKindList().get(0)), Kind.class);
                        }

                        // Only the chosen kind's detail list is passed on, serialised as JSON
                        // under kindListJson.
                        String kindDetailList = JsonUtil.obj2Str(kind.getKindDetailList());
                        info.putString("kindListJson", kindDetailList);
                        // Uses the info Bundle filled by getOrderItem's callback, so getOrderItem
                        // has to start the chain.
                        context.openActivity(OrderItemInfoActivity.class,
                                info);
                    } else {
                        Toast.makeText(context, "" + res.getError(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String action, Object ret, Throwable e) {

                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据报价单号得到报价单信息------跳转报价单
     *
     * @param quoteNo
     */
    private void getQuotationItem(String quoteNo, int position) {
        // Fetches the quote by number; its callback turns the reply into a new price query through
        // againQuotation.
        ReqQuotationItem req = new ReqQuotationItem();
        req.setQuoteNo(quoteNo);
        req.setCmd("QuotationItem");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, context, req)
                    .showMsg(true, "信息获取中...", false)
                    .setInterf(new CustomHttp.Callback() {

                        @Override
                        public void onSuccess(String action, Res res) {
                            // Runs on every reply, before the result is checked.
                            ActivityUtil.removeKey(context);
                            if (res.getResult() && res.getPayload() != null) {
                                ResQuotationItem resOrderItem = JsonUtil
                                        .json2entity(res.getPayload().toString(),
                                                ResQuotationItem.class);
                                // The position captured by getQuotationItem lets againQuotation
                                // read that row's area code, plate, owner and frame number.
                                againQuotation(resOrderItem, position);
                            } else {
                                Toast.makeText(context, "" + res.getError(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(String action, Object ret,
                                              Throwable e) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 重新报价
     */
    private void againQuotation(ResQuotationItem resQuotationItem, int position) {
        // Copies the quote into a ResOrderItem, saves it with ActivityUtil.saveExpired and the
        // package id under car/programCode, then opens QueryPriceCarActivity with the row's plate,
        // owner and frame number.
        String areaList = PreferenceUtil.getInstance(context, "loading")
                .getPrefString("area", "");
        // The area list is cached under "loading"/"area". When nothing is cached, the empty
        // default is passed to the JSON parser.
        ResArea resArea = JsonUtil.json2entity(areaList, ResArea.class);
        // Sets the current area from the cached area list and the row's own area code.
        ActivityUtil.setArea(resArea, list.get(position).getAreaCode(), context);
        ResOrderItem resOrderItem = new ResOrderItem();
        resOrderItem.setCarInfo(resQuotationItem.getCarInfo());
        resOrderItem.setCarShipTax(resQuotationItem.getCarShipTax());
        // The city code comes from the customer row, not from the quote.
        resOrderItem.setCityCode(list.get(position).getAreaCode());
        resOrderItem.setPartnerCode(resQuotationItem.getPartnerCode());
        resOrderItem.setPartnerName(resQuotationItem.getPartnerName());
        resOrderItem.setStartDateBI(resQuotationItem.getStartDateBI());
        resOrderItem.setStartHourBI(resQuotationItem.getStartHourBI());
        resOrderItem.setStartDateCI(resQuotationItem.getStartDateCI());
        resOrderItem.setStartHourCI(resQuotationItem.getStartHourCI());
        resOrderItem.setPolicyNoBI(resQuotationItem.getPolicyNoBI());
        resOrderItem.setPolicyNOCI(resQuotationItem.getPolicyNOCI());
        resOrderItem.setInstantInureFlagBI(resQuotationItem
                .getInstantInureFlagBI());
        resOrderItem.setInstantInureFlagCI(resQuotationItem
                .getInstantInureFlagCI());
        resOrderItem.setKindList(resQuotationItem.getKindList());
        resOrderItem.setSumPremiumBI(resQuotationItem.getSumPremiumBI());
        resOrderItem.setSumPremiumCI(resQuotationItem.getSumPremiumCI());
        resOrderItem.setSumPremium(resQuotationItem.getSumPremium());

        // Built fresh for each call, so the result holds only the insured entries selected below.
        List<Insured> insuredList = new ArrayList<Insured>();
        Insured insured;
        for (InsuredInfo insuredInfo : resQuotationItem.getInsuredInfoList()) {
            // Only insured entries with this flag are kept, each carrying just its identify
            // number.
            if ("0010000".equals(insuredInfo.getInsuredFlag())) {
                insured = new Insured();
                insured.setIdentifyNo(insuredInfo.getIdentifyNumber());
                insuredList.add(insured);
            }
        }
        resOrderItem.setInsuredList(insuredList);
        // Saved with the argument "1" before the price screen is opened.
        ActivityUtil.saveExpired(context, resOrderItem, "1");
        Log.e("url_getPackageId", resQuotationItem.getPackageId() + "");
        // Stored under preference file "car", key programCode, just before the screen starts.
        PreferenceUtil.getInstance(context, "car")
                .setPrefString("programCode",
                        resQuotationItem.getPackageId());// 方案代码
        Bundle bundle = new Bundle();
        MyVehicleInfo myVehicleInfo = new MyVehicleInfo();
        myVehicleInfo.setLicno(list.get(position).getLicno());
        myVehicleInfo.setCarowner(list.get(position).getCarowner());
        myVehicleInfo.setFrameno(list.get(position).getFrameno());
        bundle.putSerializable("myVehicleInfo", myVehicleInfo);
        context.openActivity(QueryPriceCarActivity.class, bundle);
    }

    /**
     * 提醒时间选择器
     */
    private void showTimePackerDialog(String str) {
        // Relies on time being in yyyy-MM-dd HH:mm:ss form. Both callers run showChooseShare just
        // before this, which refreshes time.
        txt_time.setText(time.substring(0, 4) + "年"
                + time.substring(5, 7) + "月" + time.substring(8, 10) + "日"
                + time.substring(11, 16));
        // A detached TextView handed to the picker; onClick parses its text, so the picker's text
        // format fixes the indexes used below.
        final TextView tvDate = new TextView(context);
        Date date = Calendar.getInstance().getTime();
        // New instances each call, so the bounds follow the moment the picker opens.
        maxCal = Calendar.getInstance();
        minCal = Calendar.getInstance();// 获得当前时间
        // The latest pickable time is nine years from now.
        maxCal.add(Calendar.YEAR, +9);
        // Current minute, used to move the lower bound forward.
        int mm = minCal.get(Calendar.MINUTE);
        // Calendar is lenient, so minutes past 59 roll into the next hour: at 10:45 this sets 75
        // and yields 11:15. The earliest pickable time is thus 30 minutes from now.
        minCal.set(Calendar.MINUTE, mm + 30);
        // The picker gets the bounds computed above, and showDateDialog at the end starts it at
        // the current moment.
        TimeWhellView timeWhellView = new TimeWhellView(context, minCal, maxCal);
        timeWhellView.setClick(new TimeWhellView.Click() {

            @Override
            public void onClick(View view) {
                // Takes year from 0-4, month from 5-7 and day from 8-10, and keeps everything from
                // index 10 on as the time part, including the character at index 10.
                String str = tvDate.getText().toString();
                int year = Integer.valueOf(str.substring(0, 4));
                int month = Integer.valueOf(str.substring(5, 7));
                int day = Integer.valueOf(str.substring(8, 10));
                // The day is zero-padded for the time field but not for the label: day 5 gives
                // "05" in time and "5日" on screen.
                String day_s = day < 10 ? "0" + day : "" + day;
                String time = str.substring(10, str.length());
                String month_s = "";
                // Month 3 becomes "03", month 11 stays "11", and month 0 is shown as "12".
                if (month < 10) {
                    if (month == 0) {
                        month_s = 12 + "";
                    } else {
                        month_s += 0 + "" + month;
                    }
                } else {
                    month_s += month;
                }
                // The label uses the picked values, replacing the current-time text set when the
                // picker opened.
                txt_time.setText(year + "年" + month_s + "月" + day + "日" + time);
                // The local String time above shadows the field, so the qualified name is needed
                // to write the value that getAddAlert later sends and parses.
                MyCarBusinesAdapter2.this.time = "" + year + "-" + month_s + "-" + day_s + time + ":00";
            }

            @Override
            public void onCancel(View view) {
            }
        });
        // Opens the picker over the input dialog. A cancel changes nothing, so time keeps the
        // value it had.
        timeWhellView.showDateDialog(tvDate, date);
    }

    /**
     * 添加跟踪信息和系统提醒接口
     *
     * @param strType
     * @param position
     */
    private void getAddAlert(final String strType, final int position) {
        // Builds the AddAlert request from the input text, time, type and the row's customer id.
        // For "system" it first inserts a device calendar event and sends its id. On server
        // success a reminder is added, and on failure the event is deleted.
        try {
            final ReqAddAlert reqAddAlert = new ReqAddAlert();
            reqAddAlert.setCmd("AddAlert");
            // The raw text is sent untrimmed, although dia_confirm checked it in trimmed form.
            reqAddAlert.setMessage(et_Context.getText().toString());
            // Sent in the form yyyy-MM-dd HH:mm:ss, the same string parsed for the calendar event
            // below.
            reqAddAlert.setTimer(time);
            reqAddAlert.setAlerttype(strType);
            reqAddAlert.setCustomID(list.get(position).getCustomsID());
            if ("system".equals(strType)) {
                // Build.VERSION.SDK is a String, so it is parsed into an int for the comparison.
                int currentApiVersion = Integer.parseInt(Build.VERSION.SDK);
                // API 8 and later use the com.android.calendar provider authority; older versions
                // use calendar.
                if (currentApiVersion >= 8) {
                    calanderURL = "content://com.android.calendar/calendars";
                    calanderEventURL = "content://com.android.calendar/events";
                    calanderRemiderURL = "content://com.android.calendar/reminders";

                } else {
                    calanderURL = "content://calendar/calendars";
                    calanderEventURL = "content://calendar/events";
                    calanderRemiderURL = "content://calendar/reminders";
                }
                String calId = "";
                // Reads all calendars with no projection, filter or sort order.
                Cursor userCursor = context.getContentResolver().query(Uri.parse(calanderURL), null, null, null, null);
                if (userCursor != null && userCursor.getCount() > 0) {
                    // The event goes into the first calendar returned.
                    userCursor.moveToFirst();
                    // The _ID column of the first calendar row is read as a string.
                    calId = userCursor.getString(userCursor.getColumnIndex(CalendarContract.Calendars._ID));
                }
                if (userCursor != null) {
                    userCursor.close();
                }
                // Event fields: fixed title, the user's text as description and the chosen
                // calendar.
                ContentValues eventValues = new ContentValues();
                eventValues.put(CalendarContract.Events.TITLE, "系统提醒");                  // 标题
                eventValues.put(CalendarContract.Events.DESCRIPTION, et_Context.getText().toString());        // 描述
                eventValues.put(CalendarContract.Events.CALENDAR_ID, calId);         // 第一个日历账户
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.set(Calendar.MINUTE, mCalendar.get(Calendar.MINUTE) + 3);//时间延后3分钟


                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // time must match this pattern exactly. A ParseException jumps to the catch below
                // and the alert is never sent.
                Date date = f.parse(time);

                // Milliseconds since the epoch for the parsed local time, used as the event start.
                long start = date.getTime();
                // The event spans one minute, ending 60000 ms after its start.
                long end1 = date.getTime() + 60000;

                eventValues.put(CalendarContract.Events.DTSTART, start);    //添加事件开始时间
                eventValues.put(CalendarContract.Events.DTEND, end1);        //添加事件结束时间
                // HAS_ALARM is set to 1 on the event itself; the reminder row is added only after
                // the server accepts the alert.
                eventValues.put(CalendarContract.Events.HAS_ALARM, 1);        //设置有闹钟提醒
                // The event zone is the device default, the same zone SimpleDateFormat used when
                // it parsed time.
                eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID().toString());  //这个是时区


                // Inserted through the URI chosen by API level above.
                Uri newEvent = context.getContentResolver().insert(Uri.parse(calanderEventURL), eventValues);//添加事件
                // The new event's id is the last segment of the returned URI. It is kept in the
                // field so the success callback can attach the reminder to it.
                id = Long.parseLong(newEvent.getLastPathSegment());
                // The device event id goes to the server with the request.
                reqAddAlert.setAndriod_str(id);
            }

            // Sent to the business endpoint with a progress message. For a system alert the
            // calendar event already exists at this point.
            CustomHttp.getInstance(AppConfig.BUSINES_URL, context, reqAddAlert)
                    .showMsg(true, "正在提交...", false)
                    .setInterf(new CustomHttp.Callback() {

                        @Override
                        public void onSuccess(String action, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                // Both counters are bumped for system and message alerts alike,
                                // and only on a successful reply.
                                ++weekAlertCount;
                                // Both counters are Long fields, so these increments unbox and
                                // rebox them.
                                ++monthAlertCount;
                                if ("system".equals(strType)) {
                                    Toast.makeText(context, "提醒添加成功", Toast.LENGTH_SHORT).show();

                                    // Runs only once the server has accepted the alert, using the
                                    // event id stored before the request.
                                    ContentValues values = new ContentValues();
                                    // Links the reminder to the event inserted before the request,
                                    // through the id field.
                                    values.put(CalendarContract.Reminders.EVENT_ID, id);
                                    values.put(CalendarContract.Reminders.MINUTES, 24 * 60);

                                    values.put(CalendarContract.Reminders.EVENT_ID, id);
                                    values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                                    // The reminder uses the alert method and fires 15 minutes
                                    // before the event starts.
                                    values.put(CalendarContract.Reminders.MINUTES, 15);
                                    // The reminder goes through CalendarContract's URI, while the
                                    // event went through the URI picked by API level.
                                    context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, values);

                                } else if ("message".equals(strType)) {
                                    // The alert is already saved on the server at this point; a
                                    // missing number only skips the SMS step.
                                    if (TextUtils.isEmpty(list.get(position).getCellphone())) {
                                        Toast.makeText(context, "号码为空", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, "提醒添加成功", Toast.LENGTH_SHORT).show();
                                        // The SMS body is read again from et_Context, which still
                                        // points to the input dialog of this alert unless another
                                        // was opened since.
                                        sendSmsWithBody(context, list.get(position).getCellphone(), et_Context.getText().toString());

                                    }
                                }

                            } else {
                                // A rejected reply shows the error. For a system alert the
                                // calendar event stays, since only onFailure deletes it.
                                Toast.makeText(context, "" + res.getError(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(String action, Object ret,
                                              Throwable e) {
                            if ("system".equals(strType)) {
                                // Deletes the pre-inserted event by appending id to the events
                                // URI. This undoes the device side of a system alert whose request
                                // failed.
                                context.getContentResolver().delete(ContentUris.withAppendedId(Uri.parse(calanderEventURL), id), null, null);
                            }
                        }
                    }).runGet();
        } catch (Exception e) {
            // Exceptions thrown before runGet, such as a time string that fails to parse, land
            // here, and no request is sent.
            e.printStackTrace();
            Toast.makeText(context, "提醒添加失败", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens the SMS app with recipient and body filled in; the user still has to send the message.
     */
    public void sendSmsWithBody(Context context, String phone, String text) {
        // ACTION_SENDTO with an smsto: URI targets SMS apps, and the sms_body extra fills in the
        // text.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", text);
        context.startActivity(intent);
    }

    /**
     * 隐藏软键盘
     */
    protected void hintKbTwo(View v) {
        // Hides the keyboard of the window v is attached to, so v must still be showing when this
        // runs.
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * 添加志信息后返回单独的接口
     */
    private void getAddTags(String message, final int position) {
        // Posts the tag without a progress message. A successful reply is parsed but changes
        // nothing, since dia_confirm has already updated the local list.
        ReqAddTags reqAddTags = new ReqAddTags();
        reqAddTags.setCustomID(list.get(position).getCustomsID());
        reqAddTags.setCmd("AddTags");
        reqAddTags.setTag(message);
        try {
            CustomHttp.getInstance(AppConfig.BUSINES_URL, context, reqAddTags)
                    .showMsg(false, "", false)
                    .setInterf(new CustomHttp.Callback() {

                        @Override
                        public void onSuccess(String action, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                ResAddTags resAddTags = JsonUtil.json2entity(
                                        res.getPayload().toString(),
                                        ResAddTags.class);
                            } else {
                                TLog.e("", "");
                            }
                        }

                        @Override
                        public void onFailure(String action, Object ret,
                                              Throwable e) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /***
     * 删除车辆对于的tags
     */
    private void getDelTags(String message) {
        // Takes the customer id from custominfo, the last-bound row, since no position is passed
        // in.
        ReqDelTags reqDelTags = new ReqDelTags();
        reqDelTags.setCmd("DelTags");
        reqDelTags.setCustomID(custominfo.getCustomsID());
        reqDelTags.setTag(message);
        try {
            CustomHttp.getInstance(AppConfig.BUSINES_URL, context, reqDelTags)
                    .showMsg(false, "", false)
                    .setInterf(new CustomHttp.Callback() {

                        @Override
                        public void onSuccess(String action, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                ResDelTags resDelTags = JsonUtil.json2entity(
                                        res.getPayload().toString(),
                                        ResDelTags.class);
                            } else {
                                TLog.e("", "");
                            }
                        }

                        @Override
                        public void onFailure(String action, Object ret,
                                              Throwable e) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces any earlier listener. Passing null turns off the tap on item_right_txt.
     */
    public void setOnRightItemClickListener(onRightItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Callback for taps on a row's item_right_txt view, given the parent view and the row
     * position.
     */
    public interface onRightItemClickListener {
        void onRightItemClick(View v, int position);
    }

    /**
     * 去h5页
     */
    private void toPostRequest(final String orderNo, final String quoteno, final String state, final String policyFlag, final String customID) {
        // isCommission defaults to true when it was never stored, sending isShowPayment "1"; a
        // stored false sends "0".
        boolean isCommission = PreferenceUtil.getInstance(context, "loading").getPrefBoolean(
                "isCommission", true);
        ReqJumpH5Url req = new ReqJumpH5Url();
        req.setState(state);
        req.setIsShowPayment(isCommission ? "1" : "0");
        req.setOrderNo(orderNo);
        req.setQuoteNo(quoteno);
        req.setPolicyFlag(policyFlag);
        req.setCmd("JumpH5Url");
        req.setCustomsID(customID);
        try {
            // No progress message is shown; the web screen opens only from the success callback.
            CustomHttp.getInstance(AppConfig.BASIC_URL, context, req).showMsg(false, "", false).setInterf(new CustomHttp.Callback() {

                @Override
                public void onSuccess(String action, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        ResJumpH5Url payload = JsonUtil.json2entity(res.getPayload().toString(), ResJumpH5Url.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "");
                        // The web screen gets an empty title and the jump URL taken from the
                        // reply.
                        bundle.putString("url", payload.getJumpUrl());
                        context.openActivity(H5InsurancesPricectivity.class, bundle);
                    } else {
                        // A reply without result or payload is only logged, so the tap shows
                        // nothing to the user.
                        Log.e("bokey", "数据为空-----");
                    }

                }

                @Override
                public void onFailure(String action, Object ret, Throwable e) {
                    Log.e("bokey", "访问失败-----");
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
