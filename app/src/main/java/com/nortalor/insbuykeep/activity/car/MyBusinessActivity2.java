/*
 * Shows the signed-in account's insurance orders as a list that loads from the backend QueryOrder
 * command ten rows per page, with pull-to-refresh and load-more. Three toggle filters narrow the
 * list: partner, status and a single day. Each filter change clears the rows and reloads page 1.
 * Swipe actions on a row delete the order or reissue it, and tapping a row fetches that order's
 * details and, depending on its status code, opens payment, a verification-code dialog, a detail
 * screen or the re-quote screen. The filters and the list are held in activity fields, namely
 * orderList, PAGE, COMPANY, STATUS and the labels of the filter toggles, which every request
 * reads. The payment path caches several request and response objects in the "car" preferences,
 * and later helpers such as collectIdCard and dialogBJCode read them back from there.
 */
package com.nortalor.insbuykeep.activity.car;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.nortalor.insbuykeep.activity.dialog.DialogIncludeActivity;
import com.nortalor.insbuykeep.adapter.CarBusinessModeAdaper2;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.Utils;
import com.nortalor.insbuykeep.view.CustomDialogCode;
import com.nortalor.insbuykeep.view.RefreshLayout;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.MyVehicleInfo;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.DateUtil;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.library.util.StringUtil;
import com.telnedex.mobile.basic.request.OwnerInfo;
import com.telnedex.mobile.basic.request.ReqArea;
import com.telnedex.mobile.basic.request.ReqCollectIdcard;
import com.telnedex.mobile.basic.request.ReqGpicApplyBuy;
import com.telnedex.mobile.basic.request.ReqIdValid;
import com.telnedex.mobile.basic.request.ReqInsure;
import com.telnedex.mobile.basic.request.ReqKindProject;
import com.telnedex.mobile.basic.request.ReqOederStatus;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.request.ReqPartner;
import com.telnedex.mobile.basic.request.ReqQueryOrder;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.request.ReqRevokeOrder;
import com.telnedex.mobile.basic.response.Kind;
import com.telnedex.mobile.basic.response.Order;
import com.telnedex.mobile.basic.response.Partner;
import com.telnedex.mobile.basic.response.ResArea;
import com.telnedex.mobile.basic.response.ResCollectIdcard;
import com.telnedex.mobile.basic.response.ResIdValid;
import com.telnedex.mobile.basic.response.ResInsure;
import com.telnedex.mobile.basic.response.ResKindProject;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.basic.response.ResPartner;
import com.telnedex.mobile.basic.response.ResQueryOrder;
import com.telnedex.mobile.basic.response.ResQuotation;
import com.telnedex.mobile.basic.response.ResVehicleInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Acts as both the pull-to-refresh listener and the load-more listener of RefreshLayout. onRefresh
 * sets PAGE to 1 and onLoad increments it, and both then call initData, which builds the query
 * from the current filter fields.
 */
public class MyBusinessActivity2 extends BaseInsbuyActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private ListView listView;
    /**
     * Holds the page most recently returned by the QueryOrder response, just before initData
     * appends it to orderList.
     */
    private List<Order> orderListadd;

    private CheckedTextView ctv_insurance = null;
    private CheckedTextView ctv_status = null;
    private CheckedTextView ctv_date = null;

    private PopupWindow insurancePopupWindow = null;
    private PopupWindow statusPopupWindow = null;
    private Dialog datePopupWindow = null;

    /**
     * The backing list is handed by reference to CarBusinessModeAdaper2, so each clear, addAll or
     * remove here must be followed by notifyDataSetChanged to keep the list view in step.
     * Positions that the adapter passes back to the click listeners are indexes into this list.
     */
    private List<Order> orderList = new ArrayList<Order>();
    private String useCompanyName = "";
    /**
     * Set from an order's detail just before getKindList runs, because getKindList sends it as the
     * area code of the KindProject request.
     */
    private String cityCode = "";

    /**
     * One Bundle is reused for every status 2 or 5 row tap. Each tap overwrites partnerCode,
     * payLoad, citycode and partnerName, and getKindList then adds kindListJson before passing the
     * whole bundle to OrderItemInfoActivity.
     */
    private Bundle info = new Bundle();
    private CarBusinessModeAdaper2 adapter = null;
    /**
     * Rows of the partner filter popup. Both fill paths (checkAccount and getPartner) first clear
     * it and add a 全部 entry with no partner code, then add the real partners after it.
     */
    private List<Partner> partnerList = new ArrayList<Partner>();

    /**
     * The order detail last fetched by the status 3 row path. getReqGpicApplyBuy, getReqIdValid
     * and collectIdCard read this field, so they can run only after that response has been stored
     * here.
     */
    private ResOrderItem resOrderItem;
    /**
     * Start dates of the two cover types as epoch milliseconds, where 0 means the order has no
     * such date. The delete handler recomputes them on every swipe and keeps the earlier non-zero
     * value in START_TIME.
     */
    private long StartDateCI = 0;
    private long StartDateBI = 0;
    private long START_TIME = 0;

    private RefreshLayout swipeLayout;

    /**
     * The date picker currently on screen, or null. It is rebuilt on every open and cleared by
     * dismissDatePopupWindow.
     */
    private TimePickerView pvTime;


    //当前页码
    private int PAGE = 1;
    /**
     * The list inside the partner popup. It is kept as a field because the Partner response may
     * fill it after the popup is already showing.
     */
    private ListView lv_status;

    /**
     * Set by the first load-more and never reset afterwards. From then on, every non-empty page
     * also ends the loading footer.
     */
    private boolean FLAG = false;
    /**
     * Partner code sent as the QueryOrder filter. It starts empty, may be preset by
     * setInsuranceShow, and is replaced by the code of the chosen popup entry, which is null for
     * the 全部 entry.
     */
    private String COMPANY = "";
    /**
     * Status code produced by Utils.getINsureCarStatus from the status toggle's label. initData
     * sends it only while that label differs from the placeholder 状态.
     */
    private String STATUS = "";
    static String M_START_TIME = "";
    static String M_END_TIME = "";


    @Override
    protected void contentView() {
        setContentView(R.layout.layout_my_business2);
        partnerList = new ArrayList<>();
    }


    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
        txt_head_centre.setText("我的业务");
        Drawable reminddrawable = getResources().getDrawable(R.drawable.remind);
        reminddrawable.setBounds(0, 0, reminddrawable.getMinimumWidth(), reminddrawable.getMinimumHeight());
        txt_head_right.setCompoundDrawables(reminddrawable, null, null, null);
        txt_head_right.setTranslationX(getResources().getDimension(R.dimen.dimension_px_020));


        ctv_insurance = (CheckedTextView) findViewById(R.id.ctv_my_insurance);
        ctv_status = (CheckedTextView) findViewById(R.id.ctv_my_status);
        ctv_date = (CheckedTextView) findViewById(R.id.ctv_my_date);
        listView = (ListView) findViewById(R.id.id_listview);
        swipeLayout = (RefreshLayout) findViewById(R.id.swipe_container);

        // Must run after ctv_insurance has been found, because for dedicate accounts it writes the
        // partner label into that view and presets COMPANY before the first query.
        setInsuranceShow();
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadListener(this);
        swipeLayout.setColorSchemeResources(R.color.color_font_green, R.color.dbb_green);
        // Posting delays the spinner until the layout is attached. The Thread only serves as a
        // Runnable for post and is never started.
        swipeLayout.post(new Thread(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        }));

        // The adapter must exist before onRefresh fills orderList and before initEvents registers
        // the left-click listener on it.
        adapter = new CarBusinessModeAdaper2(this, orderList, 100);
        listView.setAdapter(adapter);
        onRefresh();//获取数据

        //侧滑删除监听
        adapter.setOnRightItemClickListener(new CarBusinessModeAdaper2.onRightItemClickListener() {
            @Override
            public void onRightItemDeleteClick(View v, final int position) {

                // Resets the shared date fields first, so that values from an earlier swipe never
                // carry over into this order's check.
                StartDateCI = 0;
                StartDateBI = 0;
                START_TIME = 0;
                // A missing date leaves its field at 0. Dates are parsed at day precision only, so
                // the hour of the start is not considered here.
                if (orderList.get(position).getStartDateCI() != null) {
                    StartDateCI = DateUtil.string2Date(orderList.get(position).getStartDateCI(), "yyyy-MM-dd").getTime();
                }
                if (orderList.get(position).getStartDateBI() != null) {
                    StartDateBI = DateUtil.string2Date(orderList.get(position).getStartDateBI(), "yyyy-MM-dd").getTime();
                }
                // Keeps the earlier of the two starts and ignores any start that is absent. For
                // example, CI on day 10 and BI on day 3 gives START_TIME equal to the BI value,
                // and when both are absent START_TIME stays 0.
                if (StartDateCI == 0 && StartDateBI != 0) {
                    START_TIME = StartDateBI;
                } else if (StartDateCI != 0 && StartDateBI == 0) {
                    START_TIME = StartDateCI;
                } else if (StartDateCI != 0 && StartDateBI != 0) {
                    if (StartDateCI > StartDateBI) {
                        START_TIME = StartDateBI;
                    } else {
                        START_TIME = StartDateCI;
                    }
                }
                // The current time is truncated to the minute by formatting it and parsing it
                // again.
                long now = DateUtil.string2Date(DateUtil.getCurrDate("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm").getTime();//格式化当前时间 返回毫秒


                // Statuses 4 and 5 always block deletion. Statuses 2 and 3 block it only while the
                // earliest start still lies after now. When START_TIME is 0, the difference is
                // negative, so orders with status 2 or 3 and no dates can be deleted.
                if (orderList.get(position).getOrderStatus().equals("4") || orderList.get(position).getOrderStatus().equals("5") || (orderList.get(position).getOrderStatus().equals("2") && START_TIME - now > 0) || (orderList.get(position).getOrderStatus().equals("3") && START_TIME - now > 0)) {
                    final MaterialDialog materialDialog = new MaterialDialog(MyBusinessActivity2.this);
                    materialDialog.setCanceledOnTouchOutside(false);
                    materialDialog.setTitle("提示");
                    materialDialog.setMessage("该状态下无法删除");
                    materialDialog.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            materialDialog.dismiss();
                        }
                    });
                    materialDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            materialDialog.dismiss();
                        }
                    });
                    materialDialog.show();

                } else {


                    // Deletion requires an explicit confirmation. The position captured here is
                    // passed to delete, which uses it only when the server response arrives.
                    final MaterialDialog materialDialog = new MaterialDialog(MyBusinessActivity2.this);
                    materialDialog.setCanceledOnTouchOutside(false);
                    materialDialog.setTitle("确定删除");
                    materialDialog.setMessage("删除后数据将被移除");
                    materialDialog.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delete(orderList.get(position).getOrderNo(), position);
                            materialDialog.dismiss();
                        }
                    });
                    materialDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            materialDialog.dismiss();
                        }
                    });
                    materialDialog.show();
                }
            }

            @Override
            public void onRightItemReoOrderClick(View v, final int position) {
                DialogUtil.getInstance(MyBusinessActivity2.this, false).showDialog("提示", "请确认是否重新出单?", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.getInstance(MyBusinessActivity2.this).dissMissDialog();
                    }
                }, "重新出单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.getInstance(MyBusinessActivity2.this).dissMissDialog();
                        // Orders with either of these two partner codes are first revoked on the
                        // server, and only a successful revoke moves on to getOrderItem. All other
                        // orders go straight to the detail fetch, which ends in the re-quote
                        // screen.
                        if (orderList.get(position).getPartnerCode().equals("CPIC") || orderList.get(position).getPartnerCode().equals("CICP")) {
                            getRevokeOrder(orderList.get(position).getOrderNo(), position);
                        } else {
                            getOrderItem(position, "");
                        }
                    }
                }).show();
            }

        });
    }

    @Override
    protected void initEvents() {
        // The back frame is routed through this activity's onClick, which calls onBackPressed.
        fl_back.setOnClickListener(this);
        txt_head_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The header's right button opens DialogIncludeActivity as a notice. The bundle
                // supplies its title, its message and two boolean flags.
                Bundle bundle = new Bundle();
                bundle.putBoolean("clear", true);
                bundle.putBoolean("ok", true);
                bundle.putString("title", "提示");
                bundle.putString("message", "实际金豆以落单为准");
                openActivity(DialogIncludeActivity.class, bundle);
            }
        });

        ctv_insurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling first means isChecked already reflects the new state. The status popup
                // and the date picker are closed before deciding, so at most one filter popup is
                // on screen.
                ctv_insurance.toggle();
                if (ctv_status.isChecked() && statusPopupWindow != null && statusPopupWindow.isShowing()) {
                    dismissStatusPopupWindow();
                }
                if (ctv_date.isChecked()) {
                    dismissDatePopupWindow();
                }
                if (ctv_insurance.isChecked() && statusPopupWindow == null) {
                    showInsuranceCompanyDialog(MyBusinessActivity2.this);
                } else {
                    dismisPopupWindow();
                }
            }
        });
        ctv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check on statusPopupWindow keeps a second status popup from being
                // stacked on an existing one. Unchecking the toggle closes the popup and clears
                // the reference.
                ctv_status.toggle();
                if (ctv_insurance.isChecked() && insurancePopupWindow != null && insurancePopupWindow.isShowing()) {
                    dismisPopupWindow();
                }
                if (ctv_date.isChecked()) {
                    dismissDatePopupWindow();
                }
                if (ctv_status.isChecked() && statusPopupWindow == null) {
                    showStatusPopupWindow(MyBusinessActivity2.this);
                } else {
                    dismissStatusPopupWindow();
                }
            }
        });

        ctv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh picker is built on every check. Unchecking the toggle dismisses it and
                // clears pvTime.
                ctv_date.toggle();
                if (ctv_status.isChecked() && statusPopupWindow != null && statusPopupWindow.isShowing()) {
                    dismissStatusPopupWindow();
                }
                if (ctv_insurance.isChecked() && insurancePopupWindow != null && insurancePopupWindow.isShowing()) {
                    dismisPopupWindow();
                }
                if (ctv_date.isChecked()) {
                    showDatePopupWindow(MyBusinessActivity2.this);
                } else {
                    dismissDatePopupWindow();
                }
            }
        });

        //左滑中点击事件监听
        adapter.setOnLeftItemClickListener(new CarBusinessModeAdaper2.onLeftItemClickListener() {

            @Override
            public void onLeftItemClick(final int position) {

                // Ignores the one index just past the end that the adapter may report, which would
                // otherwise throw in orderList.get.
                if (position == orderList.size()) return;

                // Branches on the order's status code string. Status 10 uses getOrderItem to fetch
                // the detail and re-quote. Statuses 3, 5, 6 and 2 each send their own OrderItem
                // request, and any other code does nothing.
                if (orderList.get(position).getOrderStatus().equals("10")) {
                    //获取数据
                    getOrderItem(position, "");
                } else if (orderList.get(position).getOrderStatus().equals("3")) {
                    // Takes two snapshots of now. The minute-precision one is compared with start
                    // times built as yyyy-MM-dd HH:mm, and the second-precision one is passed to
                    // dayDiff against the query expiry stamp.
                    final Date nowDateyyyy = DateUtil.string2Date(DateUtil.getCurrDate("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
                    final Date nowDate = DateUtil.string2Date(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
                    // A minimal ResInsure holding only the order number and status is cached
                    // before the request. The success path below overwrites resinsure with the
                    // full object built from the detail.
                    ResInsure resInsure = new ResInsure();
                    resInsure.setOrderNo(orderList.get(position).getOrderNo());
                    resInsure.setOrderStatus(orderList.get(position).getOrderStatus());
                    PreferenceUtil.getInstance(MyBusinessActivity2.this, "car").setPrefString("resinsure", JsonUtil.obj2Str(resInsure));
                    //查询订单详情  失效日期
                    ReqOrderItem reqOrderItem = new ReqOrderItem();
                    reqOrderItem.setAccount(Constants.ACCOUNT);
                    reqOrderItem.setOrderNo(orderList.get(position).getOrderNo());
                    reqOrderItem.setCmd("OrderItem");
                    try {
                        CustomHttp.getInstance(AppConfig.BASIC_URL, MyBusinessActivity2.this, reqOrderItem).showMsg(true, getResources().getString(R.string.geting), false).setInterf(new CustomHttp.Callback() {
                            private Bundle bundle;

                            @Override
                            public void onSuccess(String url, Res res) {
                                if (res.getResult() && res.getPayload() != null) {
                                    // Stored in the activity field rather than a local variable,
                                    // because the verification helpers called later read
                                    // resOrderItem.
                                    resOrderItem = JsonUtil.obj2entity(res.getPayload(), ResOrderItem.class);

                                    bundle = new Bundle();
                                    bundle.putString("partnerCode", resOrderItem.getPartnerCode());
                                    //投保日期+时分

                                    String StartDateBI = orderList.get(position).getStartDateBI();
                                    String StartDateCI = orderList.get(position).getStartDateCI();

                                    String StartHourBI = resOrderItem.getStartHourBI();
                                    String StartHourCI = resOrderItem.getStartHourCI();
                                    Long insureTime = 0L;

                                    // When both dates are present, the earlier combined date-time
                                    // is used. When only BI is present, BI is used. Otherwise the
                                    // CI start alone is used.
                                    if (StartDateBI != null && !"".equals(StartDateBI)) {//投保商业险
                                        if (StartDateCI != null && !"".equals(StartDateCI)) {//投保交强险
                                            //都投保 取较早的时间  yyyy-MM-dd HH:mm

                                            String dateBI = "";
                                            String dateCI = "";

                                            if (StartHourBI != null && !"".equals(StartHourBI)) {//商業險有時分
                                                dateBI = StartDateBI + " " + StartHourBI;
                                            } else {
                                                dateBI = StartDateBI + " 00:00";
                                            }
                                            if (StartHourCI != null && !"".equals(StartHourCI)) {//強險有時分
                                                dateCI = StartDateCI + " " + StartHourCI;
                                            } else {
                                                dateCI = StartDateCI + " 00:00";
                                            }

                                            // CI is chosen only when BI is strictly later; on a
                                            // tie BI is taken, which is the same instant. For
                                            // example, BI on day 5 at 08:00 against CI on day 5 at
                                            // 00:00 gives the CI time.
                                            if ((DateUtil.string2Date(dateBI, "yyyy-MM-dd HH:mm").getTime() - DateUtil.string2Date(dateCI, "yyyy-MM-dd HH:mm").getTime()) > 0) {
                                                insureTime = DateUtil.string2Date(dateCI, "yyyy-MM-dd HH:mm").getTime();
                                            } else {
                                                insureTime = DateUtil.string2Date(dateBI, "yyyy-MM-dd HH:mm").getTime();
                                            }

                                        } else {//只投保商业险
                                            // 商业险 yyyy-MM-dd HH:mm
                                            String dateBI = "";
                                            if (StartHourBI != null && !"".equals(StartHourBI)) {//商業險有時分
                                                dateBI = StartDateBI + " " + StartHourBI;
                                            } else {
                                                dateBI = StartDateBI + " 00:00";
                                            }
                                            insureTime = DateUtil.string2Date(dateBI, "yyyy-MM-dd HH:mm").getTime();
                                        }
                                    } else {//只投保强险
                                        //强险 yyyy-MM-dd HH:mm
                                        String dateCI = "";
                                        if (StartHourCI != null && !"".equals(StartHourCI)) {//強險有時分
                                            dateCI = StartDateCI + " " + StartHourCI;
                                        } else {
                                            dateCI = StartDateCI + " 00:00";
                                        }

                                        insureTime = DateUtil.string2Date(dateCI, "yyyy-MM-dd HH:mm").getTime();
                                    }

                                    // Payment can continue only while the earliest start lies in
                                    // the future. A start at or before the current minute goes to
                                    // getDialogUtil, which offers nothing but a re-quote.
                                    if ((insureTime - nowDateyyyy.getTime()) > 0) {//保单未失效

                                        // An empty query expiry stamp means no expiry check
                                        // applies. The quote, the quote request, the vehicle and
                                        // both insure objects are rebuilt from the detail and
                                        // cached under the car preferences, where collectIdCard
                                        // and dialogBJCode read them.
                                        if (resOrderItem.getOrderQueryPastDate() == null || "".equals(resOrderItem.getOrderQueryPastDate())) {
                                            ResQuotation resQuotation = ActivityUtil.getResQuotation(resOrderItem);//保存用到的报价信息
                                            PreferenceUtil.getInstance(MyBusinessActivity2.this, "car").setPrefString("resquote", JsonUtil.obj2Str(resQuotation));

                                            ReqQuotation reqQuotation = ActivityUtil.getReqQuotation(resOrderItem);
                                            // The owner name comes from the list row, not from the
                                            // detail, and is attached to the quote request before
                                            // that request is cached.
                                            OwnerInfo ownerInfo = new OwnerInfo();
                                            ownerInfo.setCarOwner(orderList.get(position).getCarOwner());
                                            reqQuotation.setOwnerInfo(ownerInfo);
                                            PreferenceUtil.getInstance(MyBusinessActivity2.this, "car").setPrefString("reqquote", JsonUtil.obj2Str(reqQuotation));

                                            ResVehicleInfo resVehicleInfo = ActivityUtil.getResVehicleInfo(resOrderItem);
                                            PreferenceUtil.getInstance(MyBusinessActivity2.this, "car").setPrefString("vehicleInfo", JsonUtil.obj2Str(resVehicleInfo));


                                            ReqInsure reqInsure = ActivityUtil.getReqInsure(resOrderItem);
                                            PreferenceUtil.getInstance(MyBusinessActivity2.this, "car").setPrefString("insure", JsonUtil.obj2Str(reqInsure));

                                            ResInsure resInsure = ActivityUtil.getResInsure(resOrderItem);
                                            PreferenceUtil.getInstance(MyBusinessActivity2.this, "car").setPrefString("resinsure", JsonUtil.obj2Str(resInsure));
                                            //北京地区进行验证码获取
                                            if (reqQuotation.getPartnerCode().equals("GPIC") && reqQuotation.getAreaCode().startsWith("11")
                                                    && TextUtils.isEmpty(resOrderItem.getFeeRecord().getSmsAddress())) {
                                                // This partner with an area code starting with 11
                                                // and no stored SMS address first asks the server to
                                                // send a code. An input dialog then collects it, and
                                                // its confirm button validates the code through
                                                // getReqIdValid.
                                                getReqGpicApplyBuy();
                                                // Confirm rejects an empty code and returns without
                                                // dismissing. 重新获取 asks for another code and also
                                                // leaves the dialog open.
                                                final CustomDialogCode.Builder builder22 = new CustomDialogCode.Builder(MyBusinessActivity2.this);
                                                builder22.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        if (TextUtils.isEmpty(builder22.getCheckCode())) {
                                                            Toast.makeText(MyBusinessActivity2.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                                                            return;
                                                        }
                                                        dialog.dismiss();
                                                        getReqIdValid(builder22.getCheckCode());
                                                    }
                                                });
                                                builder22.setNegativeButton("重新获取", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        getReqGpicApplyBuy();
                                                    }
                                                });
                                                builder22.create().show();

                                            } else if ("1".equals(resOrderItem.getIssueFlag())) {
                                                //发送验证码
                                                collectIdCard();

                                            } else if (!TextUtils.isEmpty(resOrderItem.getFeeRecord().getPayappNo()) &&
                                                    "0".equals(resOrderItem.getIssueCodeFlag())) {
                                                //验证码已过期
                                                getRePrice(position, resOrderItem);
                                            } else if ("0".equals(resOrderItem.getIssueFlag()) &&
                                                    "1".equals(resOrderItem.getIssueCodeFlag()) &&
                                                    TextUtils.isEmpty(resOrderItem.getFeeRecord().getPayappNo()) && "CPIC".equals(reqQuotation.getPartnerCode())) {

                                                // The earlier branches cover two cases: an issue
                                                // flag of 1 sends a code through collectIdCard, and
                                                // an existing pay application number with code flag
                                                // 0 offers a re-quote. This branch needs issue flag
                                                // 0, code flag 1, no pay application number and the
                                                // CPIC partner code. An area code starting with 11
                                                // then asks for the code locally, and any other area
                                                // goes straight to payment.
                                                if (reqQuotation.getAreaCode().startsWith("11")) {
                                                    dialogBJCode();
                                                } else {
                                                    openActivity(InsurePayActivity.class, bundle);
                                                }
                                            } else {
                                                // Every other combination of flags opens payment
                                                // directly, with only the partner code in the
                                                // bundle.
                                                openActivity(InsurePayActivity.class, bundle);
                                            }
                                        } else if ((DateUtil.dayDiff(DateUtil.string2Date(resOrderItem.getOrderQueryPastDate(), "yyyy-MM-dd HH:mm:ss"), nowDate)) >= 0) {

                                            // Reached when DateUtil.dayDiff of the expiry stamp
                                            // against now is zero or more. The only way forward
                                            // offered is a re-quote through saveCache.
                                            DialogUtil.getInstance(MyBusinessActivity2.this, false).showDialog("提示", "投保查询码有效期为10天，该保单已过有效期，请重出保单，谢谢！", "确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View arg0) {
                                                    DialogUtil.getInstance(MyBusinessActivity2.this).dissMissDialog();
                                                }
                                            }, "重新报价", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View arg0) {
                                                    saveCache(position, resOrderItem);
                                                    DialogUtil.getInstance(MyBusinessActivity2.this).dissMissDialog();
                                                }
                                            }).show();
                                        } else {//订单未过有效期
                                            // Caches the same objects as the branch without an
                                            // expiry stamp, but the chain that follows omits that
                                            // branch's first check on the SMS address.
                                            ResQuotation resQuotation = ActivityUtil.getResQuotation(resOrderItem);//保存用到的报价信息
                                            PreferenceUtil.getInstance(MyBusinessActivity2.this, "car").setPrefString("resquote", JsonUtil.obj2Str(resQuotation));

                                            ReqQuotation reqQuotation = ActivityUtil.getReqQuotation(resOrderItem);
                                            OwnerInfo ownerInfo = new OwnerInfo();
                                            ownerInfo.setCarOwner(orderList.get(position).getCarOwner());
                                            reqQuotation.setOwnerInfo(ownerInfo);
                                            PreferenceUtil.getInstance(MyBusinessActivity2.this, "car").setPrefString("reqquote", JsonUtil.obj2Str(reqQuotation));

                                            ResVehicleInfo resVehicleInfo = ActivityUtil.getResVehicleInfo(resOrderItem);
                                            PreferenceUtil.getInstance(MyBusinessActivity2.this, "car").setPrefString("vehicleInfo", JsonUtil.obj2Str(resVehicleInfo));


                                            ReqInsure reqInsure = ActivityUtil.getReqInsure(resOrderItem);
                                            PreferenceUtil.getInstance(MyBusinessActivity2.this, "car").setPrefString("insure", JsonUtil.obj2Str(reqInsure));

                                            ResInsure resInsure = ActivityUtil.getResInsure(resOrderItem);
                                            PreferenceUtil.getInstance(MyBusinessActivity2.this, "car").setPrefString("resinsure", JsonUtil.obj2Str(resInsure));

                                            // Same flag chain as above: issue flag 1 sends a code,
                                            // an existing pay application number with code flag 0
                                            // offers a re-quote, and the CPIC case asks for a code
                                            // in area 11.
                                            if ("1".equals(resOrderItem.getIssueFlag())) {

                                                collectIdCard();

                                            } else if (!TextUtils.isEmpty(resOrderItem.getFeeRecord().getPayappNo()) &&
                                                    "0".equals(resOrderItem.getIssueCodeFlag())) {
                                                //验证码已过期
                                                getRePrice(position, resOrderItem);
                                            } else if ("0".equals(resOrderItem.getIssueFlag()) &&
                                                    "1".equals(resOrderItem.getIssueCodeFlag()) &&
                                                    TextUtils.isEmpty(resOrderItem.getFeeRecord().getPayappNo()) && "CPIC".equals(reqQuotation.getPartnerCode())) {

                                                if (reqQuotation.getAreaCode().startsWith("11")) {
                                                    dialogBJCode();
                                                } else {
                                                    openActivity(InsurePayActivity.class, bundle);
                                                }

                                            } else {
                                                openActivity(InsurePayActivity.class, bundle);
                                            }
                                        }
                                    } else {//保单失效
                                        // Builds no payment objects. getDialogUtil only lets the
                                        // user dismiss or re-quote.
                                        getDialogUtil(position, resOrderItem);
                                    }

                                } else {
                                    Toast(res.getError());
                                }
                            }

                            @Override
                            public void onFailure(String url, Object error, Throwable t) {

                            }
                        }).runGet();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (orderList.get(position).getOrderStatus().equals("5")) {
                    //先看订单详情,查询产品id
                    ReqOrderItem reqOrderItem = new ReqOrderItem();
                    reqOrderItem.setAccount(Constants.ACCOUNT);
                    reqOrderItem.setOrderNo(orderList.get(position).getOrderNo());
                    reqOrderItem.setCmd("OrderItem");
                    try {
                        CustomHttp.getInstance(AppConfig.BASIC_URL, MyBusinessActivity2.this, reqOrderItem).showMsg(true, getResources().getString(R.string.geting), false).setInterf(new CustomHttp.Callback() {
                            @Override
                            public void onSuccess(String url, Res res) {
                                if (res.getResult() && res.getPayload() != null) {

                                    // cityCode must be set before getKindList, which reads it. The
                                    // raw payload text is also passed on under payLoad, alongside
                                    // the partner and city fields.
                                    ResOrderItem resOrder = JsonUtil.json2entity(res.getPayload().toString(), ResOrderItem.class);
                                    cityCode = resOrder.getCityCode();
                                    info.putString("partnerCode", resOrder.getPartnerCode());
                                    info.putString("payLoad", res.getPayload().toString());
                                    info.putString("citycode", resOrder.getCityCode());
                                    info.putString("partnerName", resOrder.getPartnerName());

                                    getKindList(resOrder);

                                } else {
                                    Toast(res.getError());
                                }

                            }

                            @Override
                            public void onFailure(String url, Object error, Throwable t) {

                            }
                        }).runGet();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (orderList.get(position).getOrderStatus().equals("6")) {//核保失败
                    ReqOrderItem reqOrderItem = new ReqOrderItem();
                    reqOrderItem.setAccount(Constants.ACCOUNT);
                    reqOrderItem.setOrderNo(orderList.get(position).getOrderNo());
                    reqOrderItem.setCmd("OrderItem");
                    try {
                        CustomHttp.getInstance(AppConfig.BASIC_URL, MyBusinessActivity2.this, reqOrderItem).showMsg(true, getResources().getString(R.string.geting), false).setInterf(new CustomHttp.Callback() {
                            @Override
                            public void onSuccess(String url, Res res) {
                                if (res.getResult() && res.getPayload() != null) {

                                    final ResOrderItem resOrderItem = JsonUtil.json2entity(res.getPayload().toString(), ResOrderItem.class);

                                    // Blank or null underwriting opinions become empty strings.
                                    // When both are empty a generic prompt is shown; otherwise the
                                    // two are joined with a comma. For example, an empty CI and a
                                    // BI of X produce ",X是否重新报价".
                                    String CI = "";
                                    if (StringUtil.isEmpty(resOrderItem.getUnderwriteOpinionCI())) {
                                        CI = "";
                                    } else {
                                        CI = resOrderItem.getUnderwriteOpinionCI();
                                    }
                                    String BI = "";
                                    if (StringUtil.isEmpty(resOrderItem.getUnderwriteOpinionBI())) {
                                        BI = "";
                                    } else {
                                        BI = resOrderItem.getUnderwriteOpinionBI();
                                    }
                                    if ("".equals(CI) && "".equals(BI)) {
                                        DialogUtil.getInstance(MyBusinessActivity2.this, false).showDialog("提示", "核保失败是否重新报价", "取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View arg0) {
                                                DialogUtil.getInstance(MyBusinessActivity2.this).dissMissDialog();
                                            }
                                        }, "重新报价", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View arg0) {
                                                // Re-quoting goes through saveCache, which also
                                                // finishes this activity.
                                                saveCache(position, resOrderItem);
                                                DialogUtil.getInstance(MyBusinessActivity2.this).dissMissDialog();
                                            }
                                        }).show();
                                    } else {
                                        DialogUtil.getInstance(MyBusinessActivity2.this, false).showDialog("提示", CI + "," + BI + "是否重新报价", "取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View arg0) {
                                                DialogUtil.getInstance(MyBusinessActivity2.this).dissMissDialog();
                                            }
                                        }, "重新报价", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View arg0) {
                                                saveCache(position, resOrderItem);
                                                DialogUtil.getInstance(MyBusinessActivity2.this).dissMissDialog();
                                            }
                                        }).show();
                                    }
                                } else {
                                    Toast(res.getError());
                                }
                            }

                            @Override
                            public void onFailure(String url, Object error, Throwable t) {

                            }
                        }).runGet();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (orderList.get(position).getOrderStatus().equals("2")) {
                    //先看订单详情,查询产品id
                    ReqOrderItem reqOrderItem = new ReqOrderItem();
                    reqOrderItem.setAccount(Constants.ACCOUNT);
                    reqOrderItem.setOrderNo(orderList.get(position).getOrderNo());
                    reqOrderItem.setCmd("OrderItem");
                    try {
                        CustomHttp.getInstance(AppConfig.BASIC_URL, MyBusinessActivity2.this, reqOrderItem).showMsg(true, getResources().getString(R.string.geting), false).setInterf(new CustomHttp.Callback() {
                            @Override
                            public void onSuccess(String url, Res res) {
                                if (res.getResult() && res.getPayload() != null) {

                                    // Same handling as the status 5 branch: the detail's city and
                                    // partner fields are copied into info, then getKindList picks
                                    // the package.
                                    ResOrderItem resOrder = JsonUtil.json2entity(res.getPayload().toString(), ResOrderItem.class);
                                    cityCode = resOrder.getCityCode();
                                    info.putString("partnerCode", resOrder.getPartnerCode());
                                    info.putString("payLoad", res.getPayload().toString());
                                    info.putString("citycode", resOrder.getCityCode());
                                    info.putString("partnerName", resOrder.getPartnerName());

                                    getKindList(resOrder);

                                } else {
                                    Toast(res.getError());
                                }

                            }

                            @Override
                            public void onFailure(String url, Object error, Throwable t) {

                            }
                        }).runGet();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }

    /**
     * 状态
     *
     * @param activity
     */
    private void showStatusPopupWindow(Activity activity) {
        // The popup fills the space below the status toggle. Each open inflates a new view and
        // adapter, and the field reference is what dismissStatusPopupWindow later clears.
        View statusView = activity.getLayoutInflater().inflate(R.layout.popupwindow_status, null);
        statusPopupWindow = new PopupWindow(statusView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A local list, separate from the lv_status field that the partner popup uses.
        ListView lv_status = (ListView) statusView.findViewById(R.id.lv_status);
        lv_status.setAdapter(new StatusAdapter(activity));
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.color_layout_background));
        statusPopupWindow.setBackgroundDrawable(dw);
        statusPopupWindow.showAsDropDown(ctv_status);
    }

    /**
     * 日期
     *
     * @param activity
     */
    private void showDatePopupWindow(Activity activity) {
        Date date = null;
        // The picker starts on the date already in the label when that label contains a dash, and
        // on today otherwise. The placeholder 日期 has no dash, so it falls back to today.
        if (StringUtil.isEmpty(ctv_date.getText().toString()) || !ctv_date.getText().toString().contains("-")) {
            date = Calendar.getInstance().getTime();
        } else {
            date = DateUtil.string2Date(ctv_date.getText().toString(), "yyyy-MM-dd");
        }

        //最大日期: 12 个月后
        Calendar nextCal = Calendar.getInstance();
        nextCal.add(Calendar.MONTH, +12);
        //最小日期: 5 年前
        Calendar PriorCal = Calendar.getInstance();
        PriorCal.add(Calendar.YEAR, -5);
        //默认选中的日期
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(date);

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen day becomes the label text, which initData sends as both the start
                // and the end of the range, so the filter covers exactly one day.
                ctv_date.setText(DateUtil.date2String(date, "yyyy-MM-dd"));
                setOnclickDateOk();
            }
        }, new TimePickerView.OnTimeCancelListener() {
            @Override
            public void onCancelSelect() {
                dismissDatePopupWindow();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)//设置分割线的颜色
                .setContentSize(20)
                .setDate(startDate)
                .setRangDate(PriorCal, nextCal)
                .setOutSideCancelable(false)
                .setTitleText("清除时间").setTitleClick(new TimePickerView.OnTitleClickListener() {
                    @Override
                    public void onTitleClick() {//点击标题事件回调
                        setOnclickDateClear();
                    }
                }).build();

        pvTime.show();
    }

    /**
     * 确定
     */
    private void setOnclickDateOk() {
        // Closes the picker, recomputes STATUS from the current status label, clears the rows and
        // reloads page 1 so the new date takes effect.
        dismissDatePopupWindow();
        STATUS = "";
        STATUS = Utils.getINsureCarStatus(ctv_status.getText().toString());
        orderList.clear();
        adapter.notifyDataSetChanged();
        swipeLayout.post(new Thread(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        }));
        onRefresh();//获取数据
    }

    /**
     * 清除
     */
    private void setOnclickDateClear() {
        // Restoring the placeholder text is what makes initData stop sending a date. The reload
        // then goes through the status path, which also recomputes STATUS.
        dismissDatePopupWindow();
        ctv_date.setText("日期");
        getMyBusinessByStatus(ctv_status.getText().toString());
    }

    /**
     * 隐藏状态弹框
     */
    private void dismissStatusPopupWindow() {
        // Clearing the field lets the toggle handlers open a new popup next time. The toggle is
        // unchecked even when no popup existed.
        if (statusPopupWindow != null) {
            statusPopupWindow.dismiss();
            statusPopupWindow = null;
        }
        ctv_status.setChecked(false);
    }

    /**
     * 隐藏日期弹框
     */
    private void dismissDatePopupWindow() {
        // Same pattern as the status popup: dismiss, clear the reference, then uncheck the toggle
        // regardless.
        if (pvTime != null) {
            pvTime.dismiss();
            pvTime = null;
        }
        ctv_date.setChecked(false);
    }

    public void getReqGpicApplyBuy() {

        // Asks the server to send a new verification code for resOrderItem's order, so
        // resOrderItem must already be set. Success is only logged, and the user continues in the
        // code dialog.
        Log.e("重新获取验证码", "start");

        ReqGpicApplyBuy req = new ReqGpicApplyBuy();
        req.setCmd("GpicApplyBuy");
        req.setOrderNo(resOrderItem.getOrderNo());
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, req).showMsg(true, "数据获取中...", false).setInterf(new CustomHttp.Callback() {

                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        Log.e("重新获取验证码", "success");
                    } else {
                        Toast(res.getError());
                    }
                }

                @Override
                public void onFailure(String url, Object reason, Throwable t) {
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getReqIdValid(String issueCode) {
        // The quote is rebuilt from resOrderItem only to supply the partner code for the payment
        // bundle. The typed code is sent with IdValid, and payment opens only when the response
        // succeeds with a payload.
        final ReqQuotation reqQuotation = ActivityUtil.getReqQuotation(resOrderItem);
        ReqIdValid req = new ReqIdValid();
        req.setCmd("IdValid");
        req.setOrderNo(resOrderItem.getOrderNo());
        req.setIssueCode(issueCode);
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, req).showMsg(true, "数据获取中...", false).setInterf(new CustomHttp.Callback() {

                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        ResIdValid resIdValid = JsonUtil.json2entity(res.getPayload().toString(), ResIdValid.class);
                        Log.e("getReqIdValid", "success");

                        Bundle bundle = new Bundle();
                        bundle.putString("partnerCode", reqQuotation.getPartnerCode());

                        openActivity(InsurePayActivity.class, bundle);
                    } else {
                        Toast(res.getError());
                    }
                }

                @Override
                public void onFailure(String url, Object reason, Throwable t) {
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //后台请求
    private void initData() {
        // Requests one QueryOrder page of 10 rows with the current filters. Callers set PAGE
        // beforehand: onRefresh sets it to 1 and onLoad increments it. The same account constant
        // is sent as both the customer id and the account.
        ReqQueryOrder car = new ReqQueryOrder();
        car.setCusotmId(Constants.ACCOUNT);
        car.setAccount(Constants.ACCOUNT);
        car.setPageNo(PAGE);
        car.setPageSize(10);
        car.setOptionType("S");
        car.setCmd("QueryOrder");
        car.setPartnerCode(COMPANY);
        // The status filter is sent only when the status label is not the placeholder.
        if (!ctv_status.getText().toString().equals("状态")) {
            car.setOrderStatus(STATUS);
        }

        // The date label doubles as the filter value and is sent as both ends of the range.
        if (!ctv_date.getText().equals("日期")) {
            car.setStartDate(ctv_date.getText().toString());
            car.setEndDate(ctv_date.getText().toString());
        }

        // Page 1 replaces the list, so existing rows are cleared before the request goes out.
        // Later pages append to what is already shown.
        if (PAGE == 1) {
            if (orderList != null) {
                if (adapter != null) {
                    orderList.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        }

        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, MyBusinessActivity2.this, car).showMsg(true, getResources().getString(R.string.geting), false).setInterf(new CustomHttp.Callback() {

                @Override
                public void onSuccess(String url, Res res) {
                    // The refresh spinner is stopped on every response, whether it carries data or
                    // an error.
                    swipeLayout.setRefreshing(false);
                    if (res.getResult() && res.getPayload() != null) {
                        ResQueryOrder order = JsonUtil.json2entity(res.getPayload().toString(), ResQueryOrder.class);
                        orderListadd = order.getOrderList();
                        // A non-empty page is appended and setNoData(1) is called. A null or empty
                        // page calls setNoData(2) and leaves the existing rows in place.
                        if (orderListadd != null && orderListadd.size() > 0) {
                            swipeLayout.setNoData(1);
                            orderList.addAll(orderListadd);

                            adapter.notifyDataSetChanged();
                            if (FLAG == true) {
                                swipeLayout.setLoading(false);
                            }
                        } else {
                            swipeLayout.setNoData(2);
                        }
                    } else {
                        Toast("" + res.getError());

                    }

                    // On success, on failure and on a thrown exception alike, the area table is
                    // fetched whenever the loading preferences lack it. saveCache later reads that
                    // table.
                    if (!PreferenceUtil.getInstance(MyBusinessActivity2.this, "loading").hasKey("area")) {
                        getArea();
                    }
                }

                @Override
                public void onFailure(String url, Object o, Throwable throwable) {
                    swipeLayout.setRefreshing(false);
                    // A failed load-more moves PAGE back so the next attempt asks for the same
                    // page again. A failed refresh stays on page 1.
                    if (PAGE > 1) {
                        PAGE = PAGE - 1;
                        swipeLayout.setLoading(false);
                    }
                    if (!PreferenceUtil.getInstance(MyBusinessActivity2.this, "loading").hasKey("area")) {
                        getArea();
                    }

                }
            }).runGet();
        } catch (Exception e) {
            if (!PreferenceUtil.getInstance(this, "loading").hasKey("area")) {
                getArea();
            }
            e.printStackTrace();
        }
    }

    /**
     * 保险公司
     *
     * @param activity
     */
    private void showInsuranceCompanyDialog(Activity activity) {
        // Reuses the status popup's layout. checkAccount fills the list, either right away from
        // preferences or once the Partner response arrives.
        View insuranceCompanyView = activity.getLayoutInflater().inflate(R.layout.popupwindow_status, null);
        insurancePopupWindow = new PopupWindow(insuranceCompanyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lv_status = (ListView) insuranceCompanyView.findViewById(R.id.lv_status);
        checkAccount(activity);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.color_layout_background));
        insurancePopupWindow.setBackgroundDrawable(dw);
        insurancePopupWindow.showAsDropDown(ctv_insurance);

    }

    /**
     * 隐藏保险公司弹框
     */
    private void dismisPopupWindow() {
        // Same pattern as the status popup: dismiss, clear the reference, and always uncheck the
        // partner toggle.
        if (insurancePopupWindow != null) {
            insurancePopupWindow.dismiss();
            insurancePopupWindow = null;
        }
        ctv_insurance.setChecked(false);
    }

    @Override
    protected void onDestroy() {
        // Both popups belong to this activity's window, so they are closed before the activity is
        // destroyed.
        dismissStatusPopupWindow();
        dismisPopupWindow();
        super.onDestroy();
    }

    /**
     * 保险公司列表适配器
     */
    class InsuranceCompanyAdapter extends BaseAdapter {
        /**
         * Rows come from the outer partnerList field, so clearing or refilling that list changes
         * what this adapter shows once it is notified or reattached.
         */
        private LayoutInflater mInflater = null;

        public InsuranceCompanyAdapter(List<Partner> partnerList, Activity activity) {
            mInflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return partnerList.size();
        }

        @Override
        public Object getItem(int position) {
            return partnerList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse their holder. The click listener is set again on every bind, so
            // it always refers to the row's current position.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.popupwindow_programme_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.ctv_insurance_company.setText(partnerList.get(position).getPartnerName());
            viewHolder.ctv_insurance_company.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CheckedTextView) v).toggle();
                    // Closes the popup and shows the chosen name on the toggle before reloading,
                    // so the header matches the filter being queried.
                    dismisPopupWindow();
                    ctv_insurance.setText(partnerList.get(position).getPartnerName());

                    getMyBusinessByCompany(partnerList.get(position));

                }
            });

            return convertView;
        }

        /**
         * 内部优化类
         */
        class ViewHolder {
            CheckedTextView ctv_insurance_company = null;

            public ViewHolder(View convertView) {
                ctv_insurance_company = (CheckedTextView) convertView.findViewById(R.id.ctv_insurance_company);
            }
        }
    }

    public void delete(final String orderNo, final int position) {
        // Sends OederStatus with option D. The row at the captured position is removed from
        // orderList only after a successful response with a payload.
        ReqOederStatus req = new ReqOederStatus();
        req.setOptionType("D");
        req.setOrderNo(orderNo);
        req.setCmd("OederStatus");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, MyBusinessActivity2.this, req).showMsg(true, getResources().getString(R.string.geting), false).setInterf(new CustomHttp.Callback() {

                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        orderList.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast("" + res.getError());
                    }

                }

                @Override
                public void onFailure(String url, Object o, Throwable throwable) {
                }
            }).runGet();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void getMyBusinessByCompany(Partner partner) {
        // Choosing the 全部 entry, which has no code, sets COMPANY to null. STATUS is recomputed
        // from the status label so that both filters apply to the reload.
        useCompanyName = partner.getPartnerName();
        COMPANY = partner.getPartnerCode();
        STATUS = Utils.getINsureCarStatus(ctv_status.getText().toString());
        orderList.clear();
        adapter.notifyDataSetChanged();
        swipeLayout.post(new Thread(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        }));
        onRefresh();//获取数据
    }

    //按照状态查询
    private void getMyBusinessByStatus(String status) {
        // Converts the label to a status code with Utils.getINsureCarStatus, then clears the rows
        // and reloads page 1.
        STATUS = "";
        STATUS = Utils.getINsureCarStatus(status);
        orderList.clear();
        adapter.notifyDataSetChanged();
        swipeLayout.post(new Thread(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        }));
        onRefresh();//获取数据
    }

    private void getKindList(final ResOrderItem resOrderItem) {
        // Fetches the package list for cityCode and the fixed risk code. It picks the package
        // whose project code equals the order's package id, and falls back to the first package
        // when none matches.
        ReqKindProject kindProject = new ReqKindProject();
        kindProject.setRiskCode("0501");
        kindProject.setAreaCode(cityCode);
        kindProject.setCmd("KindProject");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, MyBusinessActivity2.this, kindProject).showMsg(true, "信息获取中...", false).setInterf(new CustomHttp.Callback() {
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        ResKindProject resKindProject = JsonUtil.json2entity(res.getPayload().toString(), ResKindProject.class);
                        Kind thisKind = null;
                        for (int i = 0; i < resKindProject.getKindList().size(); i++) {
                            if (resKindProject.getKindList().get(i).getProjectCode().equals(resOrderItem.getPackageId())) {
                                // Converts the matching entry through JSON text into a Kind before
                                // reading its detail list.
                                thisKind = JsonUtil.json2entity(JsonUtil.obj2Str(resKindProject.getKindList().get(i)), Kind.class);
                                break;
                            }
                        }
                        if (thisKind == null && resKindProject.getKindList().size() > 0) {
                            //第一个默认套餐
                            thisKind = JsonUtil.json2entity(JsonUtil.obj2Str(resKindProject.getKindList().get(0)), Kind.class);

                        }
                        // An empty package list ends here without opening the detail screen.
                        if (thisKind == null) {
                            return;
                        }
                        // Only the chosen package's detail list is passed on, as JSON under
                        // kindListJson, together with the keys already stored in info.
                        String jsonKindList = JsonUtil.obj2Str(thisKind.getKindDetailList());
                        info.putString("kindListJson", jsonKindList);
                        openActivity(OrderItemInfoActivity.class, info);
                    } else {
                        Toast(res.getError());
                    }
                }

                public void onFailure(String url, Object error, Throwable t) {
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 缓存订单信息并跳转重新报价
     *
     * @param position
     */
    private void saveCache(int position, ResOrderItem resOrderItem) {
        // Clears cached keys, restores the area selection from the cached area table using the
        // order's city code, and stores the order through ActivityUtil.saveExpired with flag "2".
        // It then opens the quote screen with owner, plate and frame number and finishes this
        // activity. It relies on getArea having cached the area table.
        ActivityUtil.removeKey(this);
        ActivityUtil.setArea(JsonUtil.json2entity(PreferenceUtil.getInstance(this, "loading").getPrefString("area", ""), ResArea.class), resOrderItem.getCityCode(), this);

        ActivityUtil.saveExpired(this, resOrderItem, "2");

        Bundle bundle = new Bundle();
        MyVehicleInfo mv = new MyVehicleInfo();
        mv.setCarowner(orderList.get(position).getCarOwner());
        mv.setLicno(orderList.get(position).getLicenseNo());
        // The frame number is added only when the detail carries car info. Owner and plate always
        // come from the list row.
        if (resOrderItem.getCarInfo() != null) {
            mv.setFrameno(resOrderItem.getCarInfo().getFrameNo());
        }
        bundle.putSerializable("myVehicleInfo", mv);
        openActivity(QueryPriceCarActivity.class, bundle);

        finish();
    }

    private void getDialogUtil(final int position, final ResOrderItem resOrderItem) {
        // Skips the dialog when the activity is finishing, since the order response can arrive
        // after the user has left.
        if (MyBusinessActivity2.this.isFinishing()) {
            return;
        }
        DialogUtil.getInstance(MyBusinessActivity2.this, false).showDialog("提示", "倒签单，不能支付!", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                DialogUtil.getInstance(MyBusinessActivity2.this).dissMissDialog();
            }
        }, "重新报价", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                saveCache(position, resOrderItem);
                DialogUtil.getInstance(MyBusinessActivity2.this).dissMissDialog();
            }
        }).show();
    }

    /**
     * 状态列表 适配器
     */
    class StatusAdapter extends BaseAdapter {
        /**
         * The labels are shown in this order, and the chosen text is what Utils.getINsureCarStatus
         * converts. This array shadows the outer STATUS filter field inside the adapter.
         */
        private String STATUS[] = new String[]{"全部", "未完成", "待核保", "待支付", "已支付", "已完成", "支付失败", "核保失败", "落地失败", "撤单"};


        public StatusAdapter(Activity activity) {
        }

        @Override
        public int getCount() {
            return STATUS.length;
        }

        @Override
        public Object getItem(int position) {
            return STATUS[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoler holer = null;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.popupwindow_status_item, null);
                holer = new ViewHoler(convertView);
                convertView.setTag(holer);
            } else {
                holer = (ViewHoler) convertView.getTag();
            }
            // Checks the row whose label equals the current toggle text, so the active filter
            // appears selected.
            if (STATUS[position].equals(ctv_status.getText().toString())) {
                holer.ctv_status.setChecked(true);
            } else {
                holer.ctv_status.setChecked(false);
            }
            holer.ctv_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckedTextView ctv = (CheckedTextView) v;
                    ctv.toggle();
                    // Closes the popup, copies the chosen label to the toggle, and reloads by
                    // status.
                    dismissStatusPopupWindow();
                    ctv_status.setText(ctv.getText().toString());
                    getMyBusinessByStatus(ctv_status.getText().toString());
                }
            });
            holer.ctv_status.setText(STATUS[position]);
            return convertView;
        }

        /**
         * 优化
         */
        class ViewHoler {
            CheckedTextView ctv_status = null;

            public ViewHoler(View convertView) {
                ctv_status = (CheckedTextView) convertView.findViewById(R.id.ctv_status);
            }
        }
    }

    /**
     * 获取地区信息
     */
    private void getArea() {
        // Caches the area table for the fixed risk code as JSON under area in the loading
        // preferences. initData keeps calling this until that key exists, and saveCache reads it.
        ReqArea area = new ReqArea();
        area.setCmd("Area");
        area.setRiskCode("0501");
        try {
            //正在获取地区信息
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, area).showMsg(true, "正在获取地区信息...", false).setInterf(new CustomHttp.Callback() {

                @Override
                public void onSuccess(String url, Res res) {
                    TLog.e("area", JsonUtil.obj2Str(res.getPayload()));
                    if (res.getResult() && res.getPayload() != null) {
                        PreferenceUtil.getInstance(MyBusinessActivity2.this, "loading").setPrefString("area", JsonUtil.obj2Str(res.getPayload()));
                    }

                }

                @Override
                public void onFailure(String url, Object error, Throwable t) {
                    TLog.e("", "" + t.getMessage());

                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkAccount(Activity activity) {
        // Accounts flagged dedicate build the list from the comma-separated partner preference.
        // Two known codes get fixed labels, and any other code gets its code but no name. All
        // other accounts load partners from the server. Two codes yield three rows including 全部,
        // and an empty preference still yields one extra row with an empty code, because splitting
        // an empty string gives one empty element.
        partnerList.clear();
        boolean isSpecial = PreferenceUtil.getInstance(this, "account").getPrefBoolean("dedicate", false);
        if (isSpecial) {
            String partners = PreferenceUtil.getInstance(this, "account").getPrefString("partner", "");
            String[] partner = partners.split(",");
            //长安-太平洋
            Partner partnerC = new Partner();
            partnerC.setPartnerName("全部");
            partnerList.add(partnerC);
            for (int i = 0; i < partner.length; i++) {
                Partner p = new Partner();
                if ("CAIC".equals(partner[i])) {
                    p.setPartnerName("长安");

                } else if ("CPIC".equals(partner[i])) {
                    p.setPartnerName("太平洋");

                }
                p.setPartnerCode(partner[i]);
                partnerList.add(p);
            }
            lv_status.setAdapter(new InsuranceCompanyAdapter(partnerList, activity));
        } else {
            //请求保险公司
            getPartner(activity);
        }
    }

    private void setInsuranceShow() {

        // For dedicate accounts, reads the special partner from the stored account info, shows a
        // label for either of the two known codes, and presets COMPANY so every query is filtered
        // to that partner.
        boolean isSpecial = PreferenceUtil.getInstance(this, "account").getPrefBoolean("dedicate", false);
        if (isSpecial) {
            AccountInfo accountInfo = JsonUtil.obj2entity(PreferenceUtil.getInstance(this, "account").getPrefString("accountinfo", ""), AccountInfo.class);
            if (accountInfo != null) {
                if (accountInfo.getExtInfo() != null && accountInfo.getExtInfo().getSpecial_partner_name() != null) {
                    String partnerName = accountInfo.getExtInfo().getSpecial_partner_name();
                    if ("CAIC".equals(partnerName)) {
                        ctv_insurance.setText("长安");
                    } else if ("CPIC".equals(partnerName)) {
                        ctv_insurance.setText("太平洋");
                    }
                    COMPANY = partnerName;
                }
            }
        }
    }

    /**
     * 请求保险公司
     */
    private void getPartner(final Activity activity) {
        final ReqPartner partner = new ReqPartner();
        // A null area code requests partners without narrowing by area. The list is rebuilt with
        // 全部 first, and the adapter is attached only when partners come back.
        partner.setAreaCode(null);
        partner.setRiskCode("0501");
        partner.setCmd("Partner");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, MyBusinessActivity2.this, partner).showMsg(true, getResources().getString(R.string.geting), false).setInterf(new CustomHttp.Callback() {

                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        ResPartner resPartner = JsonUtil.json2entity(res.getPayload().toString(), ResPartner.class);
                        partnerList.clear();
                        Partner partnerC = new Partner();
                        partnerC.setPartnerName("全部");
                        partnerList.add(partnerC);
                        if (resPartner.getPartners() != null) {
                            partnerList.addAll(resPartner.getPartners());
                            lv_status.setAdapter(new InsuranceCompanyAdapter(partnerList, activity));
                        }
                    }
                }

                @Override
                public void onFailure(String url, Object reason, Throwable t) {
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoad() {
        // PAGE is incremented before loading, and initData's failure path decrements it again.
        PAGE = PAGE + 1;
        FLAG = true;
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so initData always touches views on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipeLayout.isHideText(View.VISIBLE);
                initData();
            }
        });

    }

    @Override
    public void onRefresh() {
        // Resets to the first page, and initData clears the list before requesting it.
        PAGE = 1;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipeLayout.isHideText(View.GONE);
                initData();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Clears cached keys and returns to MainActivity instead of simply popping back to the
        // previous screen.
        ActivityUtil.removeKey(this);
        returnActivity(MainActivity.class);
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fl_back:
                onBackPressed();
                break;
        }
    }

    private void collectIdCard() {
        // Builds CollecIdcard from the quote request, the quote response and the insure response
        // cached in the car preferences, plus resOrderItem's e-insure flag. The row handler must
        // therefore cache those objects first. When the nested result is true, the code dialog
        // opens.
        ReqCollectIdcard reqCollectIdcard = new ReqCollectIdcard();
        ReqQuotation reqQuotation = JsonUtil.obj2entity(PreferenceUtil.getInstance(this, "car").getPrefString("reqquote", ""), ReqQuotation.class);
        String partnerCode = reqQuotation.getPartnerCode();
        ResQuotation resQuotation = JsonUtil.json2entity(PreferenceUtil.getInstance(this, "car").getPrefString("resquote", ""), ResQuotation.class);
        ResInsure resInsure = JsonUtil.json2entity(PreferenceUtil.getInstance(this, "car").getPrefString("resinsure", ""), ResInsure.class);

        reqCollectIdcard.setPartnerCode(partnerCode);
        reqCollectIdcard.setQuoteNo(resQuotation.getQuoteNo());
        reqCollectIdcard.setOrderNo(resInsure.getOrderNo());
        reqCollectIdcard.setIsEInsure(resOrderItem.getIsEInsure());
        reqCollectIdcard.setCmd("CollecIdcard");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, reqCollectIdcard).showMsg(true, getResources().getString(R.string.geting), false).setInterf(new CustomHttp.Callback() {

                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult() == true && res.getPayload() != null) {
                        ResCollectIdcard resCollectIdcard = JsonUtil.json2entity(res.getPayload().toString(), ResCollectIdcard.class);
                        if (resCollectIdcard.getResult() == true) {
                            Toast.makeText(MyBusinessActivity2.this, "验证码已发送，请注意查收！", Toast.LENGTH_SHORT).show();
                            dialogBJCode();
                        } else {
                            Toast.makeText(MyBusinessActivity2.this, "验证码发送失败！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(MyBusinessActivity2.this, "" + res.getError(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String url, Object reason, Throwable t) {

                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证码
     */
    private void dialogBJCode() {
        // Used both after collectIdCard and directly for the CPIC flag case in area 11.
        final CustomDialogCode.Builder builder = new CustomDialogCode.Builder(this);
        builder.setTextHint("请输入验证码(区分大小写!)");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Confirm rejects an empty code and keeps the dialog open. A non-empty code is
                // written into the cached insure request, and the payment screen then opens
                // without extras.
                if (TextUtils.isEmpty(builder.getCheckCode())) {
                    Toast.makeText(MyBusinessActivity2.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();

                ReqInsure reqInsure = JsonUtil.json2entity(PreferenceUtil.getInstance(MyBusinessActivity2.this, "car").getPrefString("insure", ""), ReqInsure.class);
                reqInsure.setIssueCode(builder.getCheckCode());
                PreferenceUtil.getInstance(MyBusinessActivity2.this, "car").setPrefString("insure", JsonUtil.obj2Str(reqInsure));

                openActivity(InsurePayActivity.class);
            }
        });
        builder.setNegativeButton("重新获取", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 重新获取 closes this dialog and sends a new code. collectIdCard opens a fresh dialog
                // on success.
                dialog.dismiss();
                collectIdCard();
            }
        });
        builder.create().show();
    }

    /**
     * Offers a re-quote for an order whose code flag marks it as no longer usable. Only the second
     * button acts, and it goes through saveCache.
     */
    private void getRePrice(final int position, final ResOrderItem resOrderItem) {
        //弹窗重新报价
        DialogUtil.getInstance(this, false).showDialog("提示", "此单验证码已过期!是否重新报价！", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                DialogUtil.getInstance(MyBusinessActivity2.this).dissMissDialog();
            }
        }, "重新报价", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                saveCache(position, resOrderItem);
                DialogUtil.getInstance(MyBusinessActivity2.this).dissMissDialog();
            }
        }).show();
    }

    /**
     * 查询订单详情
     *
     * @param position 点击第position个
     * @param type     重新出单
     */
    private void getOrderItem(final int position, final String type) {
        ReqOrderItem reqOrderItem = new ReqOrderItem();
        // Takes the account from ActivityUtil.Account() and passes the fetched detail straight to
        // saveCache, which opens the quote screen and finishes this activity.
        reqOrderItem.setAccount(ActivityUtil.Account());
        reqOrderItem.setOrderNo(orderList.get(position).getOrderNo());
        reqOrderItem.setCmd("OrderItem");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, reqOrderItem).showMsg(true, getResources().getString(R.string.geting), false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        ResOrderItem resOrder = JsonUtil.json2entity(res.getPayload().toString(), ResOrderItem.class);
                        saveCache(position, resOrder);
                    } else {
                        Toast.makeText(MyBusinessActivity2.this, res.getError(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String url, Object reason, Throwable t) {
                }
            }).runGet();

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getRevokeOrder(final String orderNo, final int position) {
        // A successful RevokeOrder result alone, without a payload check, continues to
        // getOrderItem. A request failure shows the throwable's message.
        ReqRevokeOrder req = new ReqRevokeOrder();
        req.setOrderNo(orderNo);
        req.setCmd("RevokeOrder");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, req).showMsg(true, getResources().getString(R.string.geting), false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult()) {
                        //重新报价
                        getOrderItem(position, "cxcd");
                    } else {
                        Toast.makeText(MyBusinessActivity2.this, "" + res.getError(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String url, Object obj, Throwable error) {
                    Toast.makeText(MyBusinessActivity2.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
