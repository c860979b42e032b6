/*
 * Shows the signed-in account's car-insurance orders as a paged, pull-to-refresh list and sends
 * each row tap to the next step for that order's status. Three toggle buttons open a company
 * popup, a status popup and a date picker. Their choices are kept in COMPANY, STATUS and the
 * button texts, and initData reads all of them to build each QueryOrder request. A row tap fetches
 * the full order by its number, then opens a detail screen, caches quote and insure objects in the
 * "car" preferences for the payment flow, or starts a re-quote through saveCache. The shared
 * resOrderItem field carries the fetched details from the awaiting-payment branch into the
 * verification-code requests, so those requests can only run after that branch has set it.
 */
package com.nortalor.insbuykeep.fragment.mynormalbusiness;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources.NotFoundException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.car.InsurePayActivity;
import com.nortalor.insbuykeep.activity.car.OrderItemInfoActivity;
import com.nortalor.insbuykeep.activity.car.QueryPriceCarActivity;
import com.nortalor.insbuykeep.activity.otherinsurance.OtherInsurancesZHLHActivity;
import com.nortalor.insbuykeep.adapter.CarBusinessModeAdaper2;
import com.nortalor.insbuykeep.adapter.CarBusinessModeAdaper2.onLeftItemClickListener;
import com.nortalor.insbuykeep.adapter.CarBusinessModeAdaper2.onRightItemClickListener;
import com.nortalor.insbuykeep.base.BaseInsbuyFragment;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.Utils;
import com.nortalor.insbuykeep.view.CustomDialogCode;
import com.nortalor.insbuykeep.view.RefreshLayout;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.MyVehicleInfo;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.http.CustomHttp.Callback;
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
 * Implements both refresh callbacks so that RefreshLayout calls onRefresh for a pull-down and
 * onLoad for scrolling past the end. Both end in initData; they differ only in the page number
 * they leave in PAGE.
 */
public class CarNormalBusinessFragment extends BaseInsbuyFragment implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener {

    /**
     * Inflated once and kept across view recreation, so the same hierarchy, with its listeners, is
     * returned each time onCreateView runs.
     */
    View v_root;
    private CheckedTextView ctv_insurance = null;
    private CheckedTextView ctv_status = null;
    private CheckedTextView ctv_date = null;
    private PopupWindow insurancePopupWindow = null;
    private PopupWindow statusPopupWindow = null;
    private Dialog datePopupWindow = null;
    private ListView listView = null;
    /**
     * Backing list handed to the adapter. The fragment adds, clears and removes rows here and then
     * calls notifyDataSetChanged, and the positions passed to adapter callbacks index into this
     * list.
     */
    private List<Order> orderList = new ArrayList<Order>();
    private String useCompanyName = "";
    /**
     * Set from the order details in the completed and awaiting-underwriting branches, and read by
     * getKindList as the area code of its KindProject request, so it must be assigned before that
     * call.
     */
    private String cityCode = "";
    /**
     * Reused extras bundle for OrderItemInfoActivity. Each detail fetch overwrites its partner,
     * payload, city and kind-list keys before the activity is opened.
     */
    private Bundle info = new Bundle();
    private CarBusinessModeAdaper2 adapter = null;
    /**
     * Entries of the company popup, rebuilt by checkAccount. InsuranceCompanyAdapter reads this
     * field directly for its row count and its rows.
     */
    private List<Partner> partnerList = new ArrayList<Partner>();
    /**
     * One-based page number sent to QueryOrder. onRefresh resets it to 1 and onLoad increments it
     * before each request.
     */
    private int PAGE = 1;
    /**
     * Partner code filter sent with every QueryOrder request. It is set by a company choice, or
     * preset by setInsuranceShow for dedicated accounts.
     */
    private String COMPANY = "";//保险公司
    /**
     * Order status code filter. initData sends it only while the status button shows a chosen
     * label rather than its default text.
     */
    private String STATUS = "";//状态
    private List<Order> orderListadd;

    private TimePickerView pvTime;
    //日期选择开始时间
    static String M_START_TIME = "";
    //日期选择结束时间
    static String M_END_TIME = "";

    /**
     * Start dates of the swiped row's two cover parts in epoch milliseconds, and the earlier
     * non-zero one of them, used by the delete rule in onRightItemDeleteClick.
     */
    private long StartDateCI = 0;
    private long StartDateBI = 0;
    private long START_TIME = 0;

    /**
     * Returns the cached root after detaching it from any earlier parent, and reruns view lookup
     * and listener wiring on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (v_root == null) {
            v_root = inflater.inflate(
                    R.layout.layout_my_normal_business, null);
        }

        // A view can have only one parent, and adding the cached root while it is still attached
        // to the old container throws IllegalStateException, so it is removed first.
        ViewGroup parent = (ViewGroup) v_root.getParent();
        if (parent != null) {
            parent.removeView(v_root);
        }

        // initViews must run before initEvents, because it creates the adapter on which initEvents
        // registers the left-item listener.
        initViews(v_root);
        initEvents();

        return v_root;
    }

    /**
     * Looks up the filter buttons, the list and the refresh layout from v_root (the parameter is
     * not read), attaches the adapter, starts the first page load and wires the two swipe-menu
     * actions.
     */
    @Override
    public void initViews(View view) {
        ctv_insurance = (CheckedTextView) v_root.findViewById(R.id.ctv_my_insurance);
        ctv_status = (CheckedTextView) v_root.findViewById(R.id.ctv_my_status);
        ctv_date = (CheckedTextView) v_root.findViewById(R.id.ctv_my_date);
        listView = (ListView) v_root.findViewById(R.id.slv_my_business);

        swipeLayout = (RefreshLayout) v_root.findViewById(R.id.refreshLayout);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadListener(this);
        swipeLayout.setColorSchemeResources(R.color.color_font_orange, R.color.color_orange);
        // Runs before the first onRefresh, so a preset company code is already in COMPANY when
        // page 1 is requested.
        setInsuranceShow();
        // The Thread serves only as a Runnable. post runs its run method on the UI thread after
        // layout and never starts a new thread, so the spinner is switched on once the layout can
        // draw it.
        swipeLayout.post(new Thread(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        }));
        adapter = new CarBusinessModeAdaper2(getMyActivity(), orderList);
        listView.setAdapter(adapter);
        //数据加载
        onRefresh();

        //右侧滑动项点击事件
        adapter.setOnRightItemClickListener(new onRightItemClickListener() {
            // Decides whether the swiped order may be deleted. Statuses 4 and 5 never can be, and
            // statuses 2 and 3 cannot be while their earliest start time is still in the future.
            // In every other case a confirmation dialog leads to delete.
            @Override
            public void onRightItemDeleteClick(View v, final int position) {

                // Each start date is parsed at day precision, so its value is midnight of that
                // day. A null date leaves the field's current value unchanged.
                if (orderList.get(position).getStartDateCI() != null) {
                    StartDateCI = DateUtil.string2Date(orderList.get(position).getStartDateCI(), "yyyy-MM-dd").getTime();
                }
                if (orderList.get(position).getStartDateBI() != null) {
                    StartDateBI = DateUtil.string2Date(orderList.get(position).getStartDateBI(), "yyyy-MM-dd").getTime();
                }
                // Picks the earlier non-zero start date. Example: StartDateCI 5000 and StartDateBI
                // 3000 give START_TIME 3000. With only StartDateBI set to 3000 the result is also
                // 3000. When both are zero, START_TIME keeps its previous value.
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

                // The current time is formatted and parsed back, which truncates it to the minute
                // so it can be compared with the parsed start dates.
                long endTime = DateUtil.string2Date(DateUtil.getCurrDate("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm").getTime();

                // The status codes follow the table in setOnclickDateOk: 4 paid, 5 completed, 2
                // awaiting underwriting, 3 awaiting payment. A positive START_TIME - endTime means
                // cover has not started yet, and that blocks deletion for the last two.
                if (orderList.get(position).getOrderStatus().equals("4") || orderList.get(position).getOrderStatus().equals("5") || ((orderList.get(position).getOrderStatus().equals("2") && START_TIME - endTime > 0)) || ((orderList.get(position).getOrderStatus().equals("3") && START_TIME - endTime > 0))) {
                    final MaterialDialog materialDialog = new MaterialDialog(getMyActivity());
                    materialDialog.setCanceledOnTouchOutside(false);//不可点空白处弹框
                    materialDialog.setTitle("提示");
                    materialDialog.setMessage("该状态下无法删除");
                    materialDialog.setPositiveButton("确认",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    materialDialog.dismiss();
                                }
                            });
                    materialDialog.setNegativeButton("取消",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    materialDialog.dismiss();
                                }
                            });
                    materialDialog.show();
                } else {
                    // Deletion needs confirmation. Only the positive button sends the request, and
                    // it passes the position so the row can be removed once the server agrees.
                    final MaterialDialog materialDialog = new MaterialDialog(getMyActivity());
                    materialDialog.setCanceledOnTouchOutside(false);//不可点空白处弹框
                    materialDialog.setTitle("确定删除");
                    materialDialog.setMessage("删除后数据将被移除");
                    materialDialog.setPositiveButton("确认",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    delete(orderList.get(position).getOrderNo(), position);
                                    materialDialog.dismiss();
                                }
                            });
                    materialDialog.setNegativeButton("取消",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    materialDialog.dismiss();
                                }
                            });
                    materialDialog.show();
                }
            }

            // Asks whether to reissue the order. For the two partner codes named in the condition,
            // getRevokeOrder first revokes the order and then fetches it again. All other orders
            // go straight to getOrderItem, whose result feeds saveCache and the re-quote screen.
            @Override
            public void onRightItemReoOrderClick(View v, final int position) {
                Log.e("RightItemReoOrder", "onRightItemReoOrderClick: " + orderList.get(position).getPartnerCode());
                DialogUtil.getInstance(getMyActivity(), false).showDialog("提示", "请确认是否重新出单?", "取消", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                    }
                }, "重新出单", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.getInstance(getMyActivity()).dissMissDialog();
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

    /**
     * Wires the three filter toggles so that opening one of their popups closes the other two, and
     * sets the row-tap handler that routes by order status.
     */
    @Override
    public void initEvents() {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadListener(this);

        ctv_insurance.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle runs first, so isChecked below reflects the new state. The other two
                // popups are closed before this one opens.
                ctv_insurance.toggle();
                if (ctv_status.isChecked() && statusPopupWindow != null && statusPopupWindow.isShowing()) {
                    dismissStatusPopupWindow();
                }
                if (ctv_date.isChecked()) {
                    dismissDatePopupWindow();
                }

                // The company list opens when the toggle left the button checked and no status
                // popup object remains. Otherwise dismisPopupWindow closes the list and unchecks
                // the button.
                if (ctv_insurance.isChecked() && statusPopupWindow == null) {
                    showInsuranceCompanyDialog(getMyActivity());
                } else {
                    dismisPopupWindow();
                }
            }
        });
        ctv_status.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for status: close the company and date popups, then show or dismiss
                // the status list depending on the new checked state.
                ctv_status.toggle();
                if (ctv_insurance.isChecked() && insurancePopupWindow != null && insurancePopupWindow.isShowing()) {
                    dismisPopupWindow();
                }
                if (ctv_date.isChecked()) {
                    dismissDatePopupWindow();
                }
                if (ctv_status.isChecked() && statusPopupWindow == null) {
                    showStatusPopupWindow(getMyActivity());
                } else {
                    dismissStatusPopupWindow();
                }
            }
        });
        ctv_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date picker is rebuilt each time it opens, and unchecking the button
                // dismisses it instead.
                ctv_date.toggle();
                if (ctv_status.isChecked() && statusPopupWindow != null && statusPopupWindow.isShowing()) {
                    dismissStatusPopupWindow();
                }
                if (ctv_insurance.isChecked() && insurancePopupWindow != null && insurancePopupWindow.isShowing()) {
                    dismisPopupWindow();
                }
                if (ctv_date.isChecked()) {
                    showDatePopupWindow(getMyActivity());
                } else {
                    dismissDatePopupWindow();
                }
            }
        });

        adapter.setOnLeftItemClickListener(new onLeftItemClickListener() {
            // Routes a row tap by order status code. Every branch fetches the full order with an
            // OrderItem request and acts in its callback, so position must still index the same
            // order when the response arrives. Status codes without a branch do nothing.
            @Override
            public void onLeftItemClick(final int position) {
                // A position equal to the list size has no order behind it, so the tap is ignored
                // before orderList.get could throw.
                if (position == orderList.size()) {
                    return;
                }
                // getOrderItem hands the fetched details to saveCache, which opens the price query
                // screen and finishes the host activity.
                if (orderList.get(position).getOrderStatus().equals("10")) { // 重新报价
                    getOrderItem(position, "");
                } else if (orderList.get(position).getOrderStatus().equals("3")) {
                    // Status 3 (awaiting payment) decides whether payment can continue, based on
                    // whether cover has started, whether the query code has lapsed and which issue
                    // and code flags the order carries. sysDate is now to the minute and
                    // expireDate is now to the second; both are captured at tap time, not when the
                    // response arrives.
                    Date sysDate = DateUtil.string2Date(DateUtil.getCurrDate("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
                    final Date expireDate = DateUtil.string2Date(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
                    ReqOrderItem req = new ReqOrderItem();
                    req.setAccount(ActivityUtil.Account());
                    req.setOrderNo(orderList.get(position).getOrderNo());
                    req.setCmd("OrderItem");
                    try {
                        CustomHttp.getInstance(AppConfig.BASIC_URL, getMyActivity(), req)
                                .showMsg(true, getResources().getString(R.string.geting), false)
                                .setInterf(new Callback() {
                                    @Override
                                    public void onSuccess(String url, Res res) {
                                        if (true == res.getResult() && null != res.getPayload() && "" != res.getPayload()) {
                                            // The details go into the shared resOrderItem field,
                                            // because collectIdCard, getReqGpicApplyBuy and
                                            // getReqIdValid read them from there later.
                                            resOrderItem = JsonUtil.obj2entity(res.getPayload(), ResOrderItem.class);
                                            //判断是否过期；
                                            String recoverDateBI = orderList.get(position).getStartDateBI();
                                            String recoverDateCI = orderList.get(position).getStartDateCI();
                                            String recoverHourBI = resOrderItem.getStartHourBI();
                                            String recoverHourCI = resOrderItem.getStartHourCI();
                                            Long optionDate;
                                            // optionDate is the earlier start moment of the two
                                            // cover parts. Each date is joined with its start
                                            // hour, or with 00:00 when the hour is missing.
                                            // Example: BI at 'd 12:00' and a CI date d with no
                                            // hour give 'd 00:00' for CI; BI is later, so
                                            // optionDate is the CI moment.
                                            if (null != recoverDateBI && !"".equals(recoverDateBI)) {
                                                if (null != recoverDateCI && !"".equals(recoverDateCI)) {
                                                    String datebi;
                                                    if (null != recoverHourBI && !"".equals(recoverHourBI)) {
                                                        datebi = recoverDateBI + " " + recoverHourBI;
                                                    } else {
                                                        datebi = recoverDateBI + " 00:00";
                                                    }
                                                    String dateci;
                                                    if (null != recoverHourCI && !"".equals(recoverHourCI)) {
                                                        dateci = recoverDateCI + " " + recoverHourCI;
                                                    } else {
                                                        dateci = recoverDateCI + " 00:00";
                                                    }
                                                    if (DateUtil.string2Date(datebi, "yyyy-MM-dd HH:mm").getTime() - DateUtil.string2Date(dateci, "yyyy-MM-dd HH:mm").getTime() > 0) {
                                                        optionDate = DateUtil.string2Date(dateci, "yyyy-MM-dd HH:mm").getTime();
                                                    } else {
                                                        optionDate = DateUtil.string2Date(datebi, "yyyy-MM-dd HH:mm").getTime();
                                                    }
                                                } else {
                                                    // Only the BI date is present, so it alone sets
                                                    // optionDate.
                                                    String datebi;
                                                    if (null != recoverHourBI && !"".equals(recoverHourBI)) {
                                                        datebi = recoverDateBI + " " + recoverHourBI;
                                                    } else {
                                                        datebi = recoverDateBI + " 00:00";
                                                    }
                                                    optionDate = DateUtil.string2Date(datebi, "yyyy-MM-dd HH:mm").getTime();
                                                }
                                            } else {
                                                // There is no BI date, so the CI date and hour alone
                                                // set optionDate.
                                                String dateci;
                                                if (null != recoverHourCI && !"".equals(recoverHourCI)) {
                                                    dateci = recoverDateCI + " " + recoverHourCI;
                                                } else {
                                                    dateci = recoverDateCI + " 00:00";
                                                }
                                                optionDate = DateUtil.string2Date(dateci, "yyyy-MM-dd HH:mm").getTime();
                                            }

                                            // When the start moment is not after now, the order
                                            // counts as backdated, and getDialogUtil offers only
                                            // re-quoting.
                                            if (optionDate - sysDate.getTime() > 0) { // 起保日期-当前时间
                                                //投保查询码是否过期
                                                if (null != resOrderItem.getOrderQueryPastDate() && !"".equals(resOrderItem.getOrderQueryPastDate())) {
                                                    if (null != resOrderItem.getOrderQueryPastDate() && !"".equals(resOrderItem.getOrderQueryPastDate())) {
                                                        Date expiredDate = DateUtil.string2Date(resOrderItem.getOrderQueryPastDate(), "yyyy-MM-dd HH:mm:ss");

                                                        // DateUtil.dayDiff is taken between the stored past
                                                        // date and the current second. A non-negative result
                                                        // is treated as expired, and only re-quoting is
                                                        // offered.
                                                        long field = DateUtil.dayDiff(expiredDate, expireDate);
                                                        if (field >= 0) {  //过期
                                                            DialogUtil.getInstance(getMyActivity(), false).showDialog("提示", "投保查询码有效期为" + 10 + "天，该保单已过有效期，请重出保单，谢谢！", "确定", new OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                                                                }
                                                            }, "重新报价", new OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    // Orders with SubaoFlag 1 re-quote through the
                                                                    // external page; all other orders re-quote through
                                                                    // saveCache.
                                                                    if ("1".equals(resOrderItem.getSubaoFlag())) {
                                                                        openOtherInsuranceActivity(resOrderItem.getSubaoCarUrl());
                                                                    } else {
                                                                        saveCache(position, resOrderItem);
                                                                    }
                                                                    DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                                                                }
                                                            }).show();
                                                        } else {
                                                            //保存报价单基础信息
                                                            ResQuotation resQuotation = ActivityUtil.getResQuotation(resOrderItem);
                                                            // Caches five objects derived from the order in the
                                                            // "car" preferences. collectIdCard and dialogBJCode
                                                            // read the reqquote, resquote, resinsure and insure
                                                            // entries back, so these writes must come before
                                                            // either runs.
                                                            PreferenceUtil.getInstance(getMyActivity(), "car").setPrefString("resquote", JsonUtil.obj2Str(resQuotation));

                                                            ReqQuotation reqQuotation = ActivityUtil.getReqQuotation(resOrderItem);
                                                            // The quotation request receives only the car owner,
                                                            // taken from the list row, as its owner info.
                                                            OwnerInfo ownerInfo = new OwnerInfo();
                                                            ownerInfo.setCarOwner(orderList.get(position).getCarOwner());
                                                            reqQuotation.setOwnerInfo(ownerInfo);
                                                            PreferenceUtil.getInstance(getMyActivity(), "car").setPrefString("reqquote", JsonUtil.obj2Str(reqQuotation));

                                                            ResVehicleInfo resVehicleInfo = ActivityUtil.getResVehicleInfo(resOrderItem);
                                                            PreferenceUtil.getInstance(getMyActivity(), "car").setPrefString("vehicleInfo", JsonUtil.obj2Str(resVehicleInfo));

                                                            ReqInsure reqInsure = ActivityUtil.getReqInsure(resOrderItem);
                                                            PreferenceUtil.getInstance(getMyActivity(), "car").setPrefString("insure", JsonUtil.obj2Str(reqInsure));

                                                            ResInsure resInsure = ActivityUtil.getResInsure(resOrderItem);
                                                            PreferenceUtil.getInstance(getMyActivity(), "car").setPrefString("resinsure", JsonUtil.obj2Str(resInsure));

                                                            if ("1".equals(resOrderItem.getSubaoFlag())) { // 跳转外部链接

                                                                openOtherInsuranceActivity(resOrderItem.getSubaoCarUrl());
                                                            } else {
                                                                // Branch order matters. An issue flag of 1 sends an
                                                                // ID-card verification code first. Otherwise, an
                                                                // existing payment application number with code flag
                                                                // 0 offers re-quoting. Code flag 1 with no
                                                                // application number, the one partner code and the
                                                                // area prefix asks for a code directly. Anything
                                                                // else opens the payment screen.
                                                                if ("1".equals(resOrderItem.getIssueFlag())) {
                                                                    collectIdCard();
                                                                } else if (!TextUtils.isEmpty(resOrderItem.getFeeRecord().getPayappNo()) && "0".equals(resOrderItem.getIssueCodeFlag())) {  // 有订单号，验证码过期
                                                                    getRePrice(position, resOrderItem);

                                                                } else if ("0".equals(resOrderItem.getIssueFlag()) && "1".equals(resOrderItem.getIssueCodeFlag()) && TextUtils.isEmpty(resOrderItem.getFeeRecord().getPayappNo()) && "CPIC".equals(reqQuotation.getPartnerCode()) && reqQuotation.getAreaCode().startsWith("11")) {
                                                                    dialogBJCode();
                                                                } else {
                                                                    openActivity(InsurePayActivity.class);
                                                                }

                                                            }
                                                        }

                                                    }

                                                } else {
                                                    //保存报价单基础信息
                                                    ResQuotation resQuotation = ActivityUtil.getResQuotation(resOrderItem);
                                                    // With no query-code past date, the same five
                                                    // objects are cached without any expiry check.
                                                    PreferenceUtil.getInstance(getMyActivity(), "car").setPrefString("resquote", JsonUtil.obj2Str(resQuotation));
                                                    ReqQuotation reqQuotation = ActivityUtil.getReqQuotation(resOrderItem);
                                                    OwnerInfo ownerInfo = new OwnerInfo();
                                                    ownerInfo.setCarOwner(orderList.get(position).getCarOwner());
                                                    reqQuotation.setOwnerInfo(ownerInfo);
                                                    PreferenceUtil.getInstance(getMyActivity(), "car").setPrefString("reqquote", JsonUtil.obj2Str(reqQuotation));
                                                    ResVehicleInfo resVehicleInfo = ActivityUtil.getResVehicleInfo(resOrderItem);
                                                    PreferenceUtil.getInstance(getMyActivity(), "car").setPrefString("vehicleInfo", JsonUtil.obj2Str(resVehicleInfo));
                                                    ReqInsure reqInsure = ActivityUtil.getReqInsure(resOrderItem);
                                                    PreferenceUtil.getInstance(getMyActivity(), "car").setPrefString("insure", JsonUtil.obj2Str(reqInsure));
                                                    ResInsure resInsure = ActivityUtil.getResInsure(resOrderItem);
                                                    resQuotation.getSumPremium();
                                                    PreferenceUtil.getInstance(getMyActivity(), "car").setPrefString("resinsure", JsonUtil.obj2Str(resInsure));

                                                    if ("1".equals(resOrderItem.getSubaoFlag())) { // 跳转外部链接

                                                        openOtherInsuranceActivity(resOrderItem.getSubaoCarUrl());
                                                    } else {
                                                        // For the partner code and area prefix checked here,
                                                        // and only when the fee record has no SMS address,
                                                        // getReqGpicApplyBuy requests a code and a code
                                                        // dialog is shown. getReqIdValid then checks the
                                                        // entry and opens payment.
                                                        if (reqQuotation.getPartnerCode().equals("GPIC") && reqQuotation.getAreaCode().startsWith("11")&& TextUtils.isEmpty(resOrderItem.getFeeRecord().getSmsAddress())) {
                                                            getReqGpicApplyBuy();

                                                            final CustomDialogCode.Builder builder = new CustomDialogCode.Builder(getMyActivity());
                                                            builder.setPositiveButton("确定",
                                                                    new DialogInterface.OnClickListener() {
                                                                        public void onClick(
                                                                                DialogInterface dialog, int which) {
                                                                            // An empty entry shows a toast and returns before
                                                                            // dismiss. A non-empty code closes the dialog and is
                                                                            // sent for validation.
                                                                            if (TextUtils.isEmpty(builder.getCheckCode())) {
                                                                                Toast.makeText(getMyActivity(),
                                                                                        "验证码不能为空", Toast.LENGTH_SHORT).show();
                                                                                return;
                                                                            }
                                                                            dialog.dismiss();
                                                                            getReqIdValid(builder.getCheckCode());
                                                                        }
                                                                    });
                                                            builder.setNegativeButton("重新获取",
                                                                    new DialogInterface.OnClickListener() {
                                                                        public void onClick(DialogInterface dialog,
                                                                                            int which) {
                                                                            // Requests another code without validating the
                                                                            // current entry.
                                                                            getReqGpicApplyBuy();
                                                                        }
                                                                    });

                                                            builder.create().show();
                                                        }else if ("1".equals(resOrderItem.getIssueFlag())) {
                                                            collectIdCard();
                                                        } else if (!TextUtils.isEmpty(resOrderItem.getFeeRecord().getPayappNo()) && "0".equals(resOrderItem.getIssueCodeFlag())) {  // 有订单号，验证码过期
                                                            getRePrice(position, resOrderItem);

                                                        } else if ("0".equals(resOrderItem.getIssueFlag()) && "1".equals(resOrderItem.getIssueCodeFlag()) && TextUtils.isEmpty(resOrderItem.getFeeRecord().getPayappNo()) && "CPIC".equals(reqQuotation.getPartnerCode()) && reqQuotation.getAreaCode().startsWith("11")) {
                                                            dialogBJCode();
                                                        } else {
                                                            openActivity(InsurePayActivity.class);
                                                        }
                                                    }
                                                }
                                            } else {
                                                // The start moment is not in the future, so the
                                                // backdated-order dialog is shown instead of any
                                                // payment step.
                                                getDialogUtil(position, resOrderItem);
                                            }
                                        } else {
                                            Toast.makeText(getMyActivity(), res.getError(), Toast.LENGTH_SHORT).show();
                                        }

                                    }

                                    @Override
                                    public void onFailure(String url, Object reason, Throwable t) {

                                    }
                                }).runGet();
                    } catch (NotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (orderList.get(position).getOrderStatus().equals("5")) { // “已完成”
                    // Completed orders: fetch the details, copy the partner, raw payload and city
                    // into info, then let getKindList add the coverage list and open
                    // OrderItemInfoActivity.
                    ReqOrderItem req = new ReqOrderItem();
                    req.setAccount(ActivityUtil.Account());
                    req.setOrderNo(orderList.get(position).getOrderNo());
                    req.setCmd("OrderItem");
                    try {
                        CustomHttp.getInstance(AppConfig.BASIC_URL, getMyActivity(), req)
                                .showMsg(true, getResources().getString(R.string.geting), false)
                                .setInterf(new Callback() {
                                    @Override
                                    public void onSuccess(String url, Res res) {
                                        if (true == res.getResult() && null != res.getPayload()) {
                                            ResOrderItem orderItem = JsonUtil.json2entity(res.getPayload().toString(), ResOrderItem.class);
                                            // cityCode must be set before getKindList runs,
                                            // because that method sends it as the area code.
                                            cityCode = orderItem.getCityCode();

                                            info.putString("partnerCode", orderItem.getPartnerCode());
                                            info.putString("payLoad", res.getPayload().toString());
                                            info.putString("citycode", orderItem.getCityCode());
                                            info.putString("partnerName", orderItem.getPartnerName());
                                            getKindList(orderItem);
                                        } else {
                                            Toast.makeText(getMyActivity(), res.getError(), Toast.LENGTH_SHORT).show();
                                        }

                                    }

                                    @Override
                                    public void onFailure(String url, Object reason, Throwable t) {

                                    }
                                }).runGet();
                    } catch (NotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (orderList.get(position).getOrderStatus().equals("6")) { // “核保失败” 重新报价
                    final ReqOrderItem req = new ReqOrderItem();
                    req.setAccount(ActivityUtil.Account());
                    req.setOrderNo(orderList.get(position).getOrderNo());
                    req.setCmd("OrderItem");
                    try {
                        CustomHttp.getInstance(AppConfig.BASIC_URL, getMyActivity(), req)
                                .showMsg(true, getResources().getString(R.string.geting), false)
                                .setInterf(new Callback() {
                                    @Override
                                    public void onSuccess(String url, Res res) {
                                        if (true == res.getResult() && null != res.getPayload()) {
                                            final ResOrderItem orderItem = JsonUtil.json2entity(res.getPayload().toString(), ResOrderItem.class);
                                            // Each underwriting opinion becomes "" when StringUtil
                                            // reports it empty, so the dialog below can tell
                                            // whether the server gave any reason.
                                            String CI = StringUtil.isEmpty(orderItem.getUnderwriteOpinionCI()) ? "" : orderItem.getUnderwriteOpinionCI();
                                            String BI = StringUtil.isEmpty(orderItem.getUnderwriteOpinionBI()) ? "" : orderItem.getUnderwriteOpinionBI();
                                            // With no opinion a generic question is shown.
                                            // Otherwise the message joins both opinions with a
                                            // comma. Example: an empty CI and a BI text 'x' give
                                            // ',x' in front of the question.
                                            if ("".equals(CI) && "".equals(BI)) {
                                                DialogUtil.getInstance(getMyActivity(), false).showDialog("提示", "核保失败是否重新报价", "取消", new OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                                                    }
                                                }, "重新报价", new OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if ("1".equals(orderItem.getSubaoFlag())) {
                                                            openOtherInsuranceActivity(orderItem.getSubaoCarUrl());
                                                        } else {
                                                            saveCache(position, orderItem);
                                                        }
                                                        DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                                                    }
                                                }).show();
                                            } else {
                                                DialogUtil.getInstance(getMyActivity(), false).showDialog("提示", CI + "," + BI + "是否重新报价", "取消", new OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                                                    }
                                                }, "重新报价", new OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if ("1".equals(orderItem.getSubaoFlag())) {
                                                            openOtherInsuranceActivity(orderItem.getSubaoCarUrl());
                                                        } else {
                                                            saveCache(position, orderItem);
                                                        }
                                                        DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                                                    }
                                                }).show();
                                            }
                                        } else {
                                            Toast.makeText(getMyActivity(), res.getError(), Toast.LENGTH_SHORT).show();
                                        }

                                    }

                                    @Override
                                    public void onFailure(String url, Object reason, Throwable t) {

                                    }
                                }).runGet();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (orderList.get(position).getOrderStatus().equals("2")) { // “待核保”
                    // Awaiting underwriting is handled exactly like completed: the details go into
                    // info and the coverage screen opens.
                    ReqOrderItem req = new ReqOrderItem();
                    req.setAccount(ActivityUtil.Account());
                    req.setOrderNo(orderList.get(position).getOrderNo());
                    req.setCmd("OrderItem");
                    try {
                        CustomHttp.getInstance(AppConfig.BASIC_URL, getMyActivity(), req)
                                .showMsg(true, getResources().getString(R.string.geting), false)
                                .setInterf(new Callback() {
                                    @Override
                                    public void onSuccess(String url, Res res) {
                                        if (true == res.getResult() && null != res.getPayload()) {
                                            ResOrderItem orderItem = JsonUtil.json2entity(res.getPayload().toString(), ResOrderItem.class);
                                            cityCode = orderItem.getCityCode();

                                            info.putString("partnerCode", orderItem.getPartnerCode());
                                            info.putString("payLoad", res.getPayload().toString());
                                            info.putString("citycode", orderItem.getCityCode());
                                            info.putString("partnerName", orderItem.getPartnerName());
                                            getKindList(orderItem);

                                        } else {
                                            Toast.makeText(getMyActivity(), res.getError(), Toast.LENGTH_SHORT).show();
                                        }

                                    }

                                    @Override
                                    public void onFailure(String url, Object reason, Throwable t) {

                                    }
                                }).runGet();
                    } catch (NotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (orderList.get(position).getOrderStatus().equals("8")) { // “落地失败”
                    // For this status only orders with SubaoFlag 1 act, by opening the external
                    // page. Other orders get no visible response after a successful fetch.
                    final ReqOrderItem req = new ReqOrderItem();
                    req.setAccount(ActivityUtil.Account());
                    req.setOrderNo(orderList.get(position).getOrderNo());
                    req.setCmd("OrderItem");
                    try {
                        CustomHttp.getInstance(AppConfig.BASIC_URL, getMyActivity(), req)
                                .showMsg(true, getResources().getString(R.string.geting), false)
                                .setInterf(new Callback() {
                                    @Override
                                    public void onSuccess(String url, Res res) {
                                        if (true == res.getResult() && null != res.getPayload()) {
                                            ResOrderItem orderItem = JsonUtil.json2entity(res.getPayload().toString(), ResOrderItem.class);
                                            if ("1".equals(orderItem.getSubaoFlag())) {
                                                openOtherInsuranceActivity(orderItem.getSubaoCarUrl());
                                            }
                                        } else {
                                            Toast.makeText(getMyActivity(), res.getError(), Toast.LENGTH_SHORT).show();
                                        }

                                    }

                                    @Override
                                    public void onFailure(String url, Object reason, Throwable t) {

                                    }
                                }).runGet();
                    } catch (NotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Refresh container shared by all load paths. Its spinner is turned off in the order-list
     * callback.
     */
    private RefreshLayout swipeLayout;

    /**
     * Fetches the next page and appends it to the list. FLAG lets the success callback end the
     * load-more indicator.
     */
    @Override
    public void onLoad() {
        swipeLayout.isHideText(0);
        PAGE++;
        FLAG = true;
        initData();
    }

    /**
     * Restarts at page 1. initData then clears the current rows before sending the request.
     */
    @Override
    public void onRefresh() {
        swipeLayout.isHideText(8);
        PAGE = 1;
        initData();
    }

    /**
     * Static, so every instance of this fragment shares it. Once onLoad has set it, every later
     * response with rows also calls setLoading(false).
     */
    private static boolean FLAG = false;

    /**
     * 1.我的工作 -->普通业务 获取我的普通业务列表
     */
    private void initData() {
        // Builds one QueryOrder page request from the current filters and appends the orders it
        // returns; page 1 replaces the list. The same account value is sent as both customer id
        // and login account.
        ReqQueryOrder req = new ReqQueryOrder();
        req.setCusotmId(ActivityUtil.Account());
        req.setAccount(ActivityUtil.Account());//登陆账号
        req.setPageNo(PAGE);//第几页
        req.setPageSize(10);//每页显示多少条

        // The cmd value names the server operation. Every request in this class goes to the same
        // BASIC_URL endpoint and is told apart only by its cmd and fields.
        req.setOptionType("S");
        req.setCmd("QueryOrder");
        req.setPartnerCode(COMPANY);
        // The default button texts mean no filter. The status code is sent only after a status has
        // been picked, and a chosen date text is sent as both start and end, so exactly one day is
        // queried.
        if (!ctv_status.getText().toString().equals("状态")) {
            req.setOrderStatus(STATUS);//订单状态

        }
        if (!ctv_date.getText().equals("日期")) {
            req.setStartDate(ctv_date.getText().toString());
            req.setEndDate(ctv_date.getText().toString());
        }
        // 第一页时清空已有数据
        if (PAGE == 1 && orderList != null && adapter != null) {
            // Rows are cleared before the request is sent, so a refresh that fails leaves the list
            // empty.
            orderList.clear();
            adapter.notifyDataSetChanged();
        }

        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, getMyActivity(), req)
                    .showMsg(true, getResources().getString(R.string.geting), false)
                    .setInterf(new Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            // The spinner is stopped before the result is checked, so it also
                            // stops when the server reports an error.
                            swipeLayout.setRefreshing(false);
                            if (true == res.getResult() && null != res.getPayload()) {
                                ResQueryOrder order = JsonUtil.json2entity(res.getPayload().toString(), ResQueryOrder.class);
                                orderListadd = order.getOrderList();
                                // An empty or missing page adds nothing and reports setNoData(2);
                                // a page with rows reports setNoData(1).
                                if (orderListadd != null && orderListadd.size() > 0) {

                                    swipeLayout.setNoData(1);
                                    orderList.addAll(orderListadd);
                                    adapter.notifyDataSetChanged();
                                    if (FLAG) {
                                        swipeLayout.setLoading(false);
                                    }
                                } else {
                                    swipeLayout.setNoData(2);
                                }
                            } else {
                                Toast.makeText(getMyActivity(), res.getError(), Toast.LENGTH_SHORT).show();
                            }
                            // The area table is fetched once and cached under "loading". This
                            // check runs after success, failure and an exception alike, so
                            // saveCache can later read area data.
                            if (!PreferenceUtil.getInstance(getMyActivity(), "loading").hasKey("area")) {
                                getArea();
                            }

                        }

                        @Override
                        public void onFailure(String url, Object reason, Throwable t) {
                            if (!PreferenceUtil.getInstance(getMyActivity(), "loading").hasKey("area")) {
                                getArea();
                            }
                        }
                    }).runGet();
        } catch (Exception e1) {
            if (!PreferenceUtil.getInstance(getMyActivity(), "loading").hasKey("area")) {
                getArea();
            }
            e1.printStackTrace();
        }
    }

    /**
     * Lets the host redraw the list without reloading it. It does nothing before initViews has
     * created the adapter.
     */
    public void update() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * List inside the company popup. showInsuranceCompanyDialog assigns it, and checkAccount fills
     * it either directly or after the Partner request returns.
     */
    private ListView lv_status;

    /**
     * Creates a full-size popup below the company button and fills its list through checkAccount.
     * lv_status must be assigned before checkAccount, because that method sets its adapter.
     */
    private void showInsuranceCompanyDialog(final Activity activity) {
        View v = activity.getLayoutInflater().inflate(R.layout.popupwindow_status, null);
        insurancePopupWindow = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lv_status = (ListView) v.findViewById(R.id.lv_status);
        checkAccount(activity);
        ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.color_layout_background));
        insurancePopupWindow.setBackgroundDrawable(cd);
        insurancePopupWindow.showAsDropDown(ctv_insurance);
    }

    /**
     * Dismisses and forgets the company popup and unchecks the button. It also handles the case
     * where no popup is open.
     */
    public void dismisPopupWindow() {
        if (insurancePopupWindow != null) {
            insurancePopupWindow.dismiss();
            insurancePopupWindow = null;
        }
        if (ctv_insurance != null) {
            ctv_insurance.setChecked(false);
        }
    }

    /**
     * Uses the same layout as the company popup, but fills it with the fixed labels of
     * StatusAdapter.
     */
    private void showStatusPopupWindow(Activity activity) {
        View v = activity.getLayoutInflater().inflate(R.layout.popupwindow_status, null);
        statusPopupWindow = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ListView lv_status = (ListView) v.findViewById(R.id.lv_status);
        lv_status.setAdapter(new StatusAdapter(activity));
        ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.color_layout_background));
        statusPopupWindow.setBackgroundDrawable(cd);
        statusPopupWindow.showAsDropDown(ctv_status);
    }

    /**
     * Setting the field to null lets the status toggle build a fresh popup next time.
     */
    public void dismissStatusPopupWindow() {
        if (statusPopupWindow != null) {
            statusPopupWindow.dismiss();
            statusPopupWindow = null;
        }
        if (ctv_status != null) {
            ctv_status.setChecked(false);
        }
    }

    /**
     * Opens a year-month-day picker that starts at the date shown on the button, or at today while
     * the button still shows its default text.
     */
    private void showDatePopupWindow(Activity activity) {

        Date date = null;
        // A '-' in the button text is taken to mean a chosen yyyy-MM-dd date.
        if (!StringUtil.isEmpty(ctv_date.getText().toString()) && ctv_date.getText().toString().contains("-")) {
            date = DateUtil.string2Date(ctv_date.getText().toString(), "yyyy-MM-dd");
        } else {
            date = Calendar.getInstance().getTime();
        }
        // minDate is twelve months ahead and maxDate is five years back. Passed as
        // setRangDate(maxDate, minDate), they let the picker range from five years ago to one year
        // ahead.
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.MONTH, 12);

        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, -5);

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(date);
        //时间选择器
        pvTime = new TimePickerView.Builder(getMyActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Choosing a date writes it to the button as yyyy-MM-dd, which initData later
                // sends as the filter, and then reloads through setOnclickDateOk.
                ctv_date.setText(DateUtil.date2String(date, "yyyy-MM-dd"));
                setOnclickDateOk();
            }
        }, new TimePickerView.OnTimeCancelListener() {
            @Override
            public void onCancelSelect() {
                dismissDatePopupWindow();
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(maxDate, minDate)
                .setOutSideCancelable(false)
                .setTitleText("清除时间")
                .setTitleClick(new TimePickerView.OnTitleClickListener() {
                    @Override
                    public void onTitleClick() {
                        // The title text acts as a clear action that removes the date filter.
                        setOnclickDateClear();
                    }
                })
                .build();
        //弹出时间选择器
        pvTime.show();
    }

    /**
     * Drops the picker and unchecks the date button, so the next toggle builds a new picker.
     */
    private void dismissDatePopupWindow() {
        if (pvTime != null) {
            pvTime.dismiss();
            pvTime = null;
        }
        ctv_date.setChecked(false);
    }

    /**
     * Rows come from the fragment's partnerList field. Tapping one closes the popup, shows the
     * company name on the button and reloads with that partner.
     */
    class InsuranceCompanyAdapter extends BaseAdapter {
        private LayoutInflater mInflater = null;

        public InsuranceCompanyAdapter(List<Partner> list, Activity activity) {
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
            // Recycled row views keep their holder in the tag, so findViewById runs only when a
            // row is first inflated.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.popupwindow_programme_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.ctv_insurance_company.setText(partnerList.get(position).getPartnerName());
            // A new listener is set on every bind, so a recycled row acts on its current position.
            holder.ctv_insurance_company.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CheckedTextView) v).toggle();

                    dismisPopupWindow();
                    ctv_insurance.setText(partnerList.get(position).getPartnerName());
                    getMyBusinessByCompany(partnerList.get(position));
                }
            });
            return convertView;
        }

        class ViewHolder {
            CheckedTextView ctv_insurance_company = null;

            public ViewHolder(View v) {
                ctv_insurance_company = (CheckedTextView) v.findViewById(R.id.ctv_insurance_company);
            }
        }
    }

    /**
     * Lists the fixed status labels and shows checked the row whose label matches the button text.
     */
    class StatusAdapter extends BaseAdapter {
        /**
         * This array shadows the fragment's STATUS code field inside the adapter, so STATUS here
         * means a label, not a code.
         */
        private String[] STATUS = {"全部", "未完成", "待核保", "待支付", "已支付", "已完成", "支付失败", "核保失败", "落地失败", "撤单"};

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHoler holer = null;
            if (convertView == null) {
                convertView = getMyActivity().getLayoutInflater().inflate(R.layout.popupwindow_status_item, null);
                holer = new ViewHoler(convertView);
                convertView.setTag(holer);
            } else {
                holer = (ViewHoler) convertView.getTag();
            }
            // The checked state is recomputed on every bind, because row views are recycled.
            if (STATUS[position].equals(ctv_status.getText().toString())) {
                holer.ctv_status.setChecked(true);
            } else {
                holer.ctv_status.setChecked(false);
            }
            holer.ctv_status.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckedTextView ct = (CheckedTextView) v;
                    ct.toggle();
                    // The chosen label goes onto the button first, because getMyBusinessByStatus
                    // reads the status code from that text.
                    dismissStatusPopupWindow();
                    ctv_status.setText(ct.getText().toString());
                    getMyBusinessByStatus(ctv_status.getText().toString());
                }
            });
            holer.ctv_status.setText(STATUS[position]);
            return convertView;
        }

        class ViewHoler {
            CheckedTextView ctv_status = null;

            public ViewHoler(View v) {
                ctv_status = (CheckedTextView) v.findViewById(R.id.ctv_status);
            }
        }
    }

    /**
     * 删除
     *
     * @param orderNo  订单号
     * @param position
     */
    public void delete(String orderNo, final int position) {
        // Sends an OederStatus request with option type D for the order. On success the row at
        // position is removed, so the list must still hold the same rows as when the dialog
        // captured position.
        ReqOederStatus req = new ReqOederStatus();
        req.setOptionType("D");
        req.setOrderNo(orderNo);
        req.setCmd("OederStatus");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, getMyActivity(), req)
                    .showMsg(true, getResources().getString(R.string.geting), false)
                    .setInterf(new Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (true == res.getResult() && null != res.getPayload()) {
                                // A row is removed only after the server confirms. On failure the
                                // server's error is shown and the row stays.
                                orderList.remove(position);
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(getMyActivity(), res.getError(), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(String url, Object reason, Throwable t) {

                        }
                    }).runGet();
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a company choice. It keeps the status filter in step with the button text, empties
     * the list and reloads from page 1.
     */
    public void getMyBusinessByCompany(Partner partner) {
        partner.getPartnerName();
        COMPANY = partner.getPartnerCode();
        // Utils.getINsureCarStatus turns the status label into the code that is sent as the
        // filter.
        STATUS = Utils.getINsureCarStatus(ctv_status.getText().toString());
        orderList.clear();
        adapter.notifyDataSetChanged();
        swipeLayout.post(new Thread(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        }));
        onRefresh();
    }

    /**
     * 根据不同的状态获取到不同状态的数据
     *
     * @param status
     */
    private void getMyBusinessByStatus(String status) {
        // The code comes from the button text, not from the parameter. The list is emptied so the
        // old rows disappear before page 1 arrives.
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
        onRefresh();
    }

    /**
     * 获取日期点击【确定】后的操作（默认选择年月日）
     */
    private void setOnclickDateOk() {
        // Closes the picker and rebuilds STATUS from the button label with its own table before
        // reloading. Example: a button showing 待支付 sets STATUS to 3. Labels not listed, such as
        // 撤单, leave it empty, the same as 全部.
        dismissDatePopupWindow();
        STATUS = "";
        if (ctv_status.getText().toString().equals("未完成")) {
            STATUS = "1";
        } else if (ctv_status.getText().toString().equals("待核保")) {
            STATUS = "2";
        } else if (ctv_status.getText().toString().equals("待支付")) {
            STATUS = "3";
        } else if (ctv_status.getText().toString().equals("已支付")) {
            STATUS = "4";
        } else if (ctv_status.getText().toString().equals("落地失败")) {
            STATUS = "8";
        } else if (ctv_status.getText().toString().equals("核保失败")) {
            STATUS = "6";
        } else if (ctv_status.getText().toString().equals("支付失败")) {
            STATUS = "7";
        } else if (ctv_status.getText().toString().equals("已完成")) {
            STATUS = "5";
        } else if (ctv_status.getText().toString().equals("全部")) {
            STATUS = "";
        }
        orderList.clear();
        adapter.notifyDataSetChanged();
        swipeLayout.post(new Thread(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        }));
        onRefresh();
    }


    /**
     * 获取日期点击【清除】后的操作
     */
    private void setOnclickDateClear() {
        // Restores the default date text, which initData treats as no date filter, then reloads
        // through the status path.
        dismissDatePopupWindow();

        ctv_date.setText("日期");
        getMyBusinessByStatus(ctv_status.getText().toString());
    }

    /**
     * Fetches the coverage packages for the order's city, puts the detail list of the order's
     * package into info and opens OrderItemInfoActivity.
     */
    private void getKindList(final ResOrderItem payload) {
        ReqKindProject req = new ReqKindProject();
        // A fixed risk code, which getArea and getPartner send as well.
        req.setRiskCode("0501");
        req.setAreaCode(cityCode);
        req.setCmd("KindProject");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, getMyActivity(), req)
                    .showMsg(true, "信息获取中...", false)
                    .setInterf(new Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (true == res.getResult() && null != res.getPayload()) {
                                ResKindProject resPartner = JsonUtil.json2entity(res.getPayload().toString(), ResKindProject.class);
                                Kind kind = null;
                                // Takes the package whose project code equals the order's package
                                // id. The JSON round trip produces a separate Kind object.
                                for (int i = 0; i < resPartner.getKindList().size(); i++) {
                                    if (resPartner.getKindList().get(i).getProjectCode().equals(payload.getPackageId())) {
                                        kind = JsonUtil.json2entity(JsonUtil.obj2Str(resPartner.getKindList().get(i)), Kind.class);
                                        break;
                                    }
                                }
                                // When no package matches, the first one is used.
                                if (kind == null && resPartner.getKindList().size() > 0) {
                                    Kind k = JsonUtil.json2entity(JsonUtil.obj2Str(resPartner.getKindList().get(0)), Kind.class);
                                    kind = k;
                                }
                                // Only the package's detail list is passed on, as JSON under
                                // kindListJson.
                                String kindlist = JsonUtil.obj2Str(kind.getKindDetailList());
                                info.putString("kindListJson", kindlist);
                                openActivity(OrderItemInfoActivity.class, info);
                            } else {
                                Toast.makeText(getMyActivity(), res.getError(), Toast.LENGTH_SHORT).show();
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
     * Prepares and opens the price query screen for re-quoting the order in row i, then finishes
     * the host activity.
     */
    private void saveCache(int i, ResOrderItem orderItem) {
        // Keys are removed through ActivityUtil.removeKey before any new values are written.
        ActivityUtil.removeKey(getMyActivity());
        // The area table cached by getArea is parsed and passed, with the order's city code, to
        // ActivityUtil.setArea. If getArea has not stored it yet, the empty default string is what
        // gets parsed.
        String Area = PreferenceUtil.getInstance(getMyActivity(), "loading").getPrefString("area", "");
        ResArea area = JsonUtil.json2entity(Area, ResArea.class);
        ActivityUtil.setArea(area, orderItem.getCityCode(), getMyActivity());
        ActivityUtil.saveExpired(getMyActivity(), orderItem, "2");

        Bundle bundle = new Bundle();
        // The vehicle passed on uses the owner and plate from the list row and, when the details
        // include car info, the frame number.
        MyVehicleInfo info = new MyVehicleInfo();
        info.setCarowner(orderList.get(i).getCarOwner());
        info.setLicno(orderList.get(i).getLicenseNo());
        if (orderItem.getCarInfo() != null) {
            info.setFrameno(orderItem.getCarInfo().getFrameNo());
        }
        bundle.putSerializable("myVehicleInfo", info);
        openActivity(QueryPriceCarActivity.class, bundle);
        // The host activity is finished after the next screen is launched, so going back from that
        // screen does not return here.
        getMyActivity().finish();
    }

    /**
     * Shown when the start moment is not after now. Payment is refused and only re-quoting is
     * offered: through the external page for SubaoFlag 1, or through saveCache otherwise.
     */
    private void getDialogUtil(final int i, final ResOrderItem orderItem) {
        DialogUtil.getInstance(getMyActivity(), false).showDialog("提示", "倒签单，不能支付!", "确定", new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance(getMyActivity()).dissMissDialog();
            }
        }, "重新报价", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(orderItem.getSubaoFlag())) {
                    openOtherInsuranceActivity(orderItem.getSubaoCarUrl());
                } else {
                    saveCache(i, orderItem);
                }
                DialogUtil.getInstance(getMyActivity()).dissMissDialog();
            }
        }).show();
    }

    /**
     * Fetches the area table and stores its payload as JSON under area in the loading preferences.
     * initData calls it only while that key is missing.
     */
    private void getArea() {
        final ReqArea req = new ReqArea();
        req.setCmd("Area");
        req.setRiskCode("0501");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, getMyActivity(), req)
                    .showMsg(true, "正在获取地区信息...", false)
                    .setInterf(new Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            TLog.e("area", JsonUtil.obj2Str(res.getPayload()));
                            // The payload is stored only for a true result with a payload, so a
                            // failed call leaves the key absent and the next list load tries
                            // again.
                            if (true == res.getResult() && null != res.getPayload()) {
                                PreferenceUtil.getInstance(getMyActivity(), "loading").setPrefString("area", JsonUtil.obj2Str(res.getPayload()));
                            }
                        }

                        @Override
                        public void onFailure(String url, Object reason, Throwable t) {
                            TLog.e("", "" + t.getMessage());
                        }

                    }).runGet();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Refills partnerList. Dedicated accounts build it from the comma-separated partner
     * preference; other accounts load it from the server.
     */
    private void checkAccount(Activity activity) {
        partnerList.clear();
        if (PreferenceUtil.getInstance(getMyActivity(), "account").getPrefBoolean("dedicate", false)) {
            String partner = PreferenceUtil.getInstance(getMyActivity(), "account").getPrefString("partner", "");
            String[] split = partner.split(",");
            Partner partner2 = new Partner();
            // An entry with the 'all' label and no partner code is always placed first.
            partner2.setPartnerName("全部");
            partnerList.add(partner2);
            // Each code becomes one entry, and only the two codes checked get a display name.
            // Example: 'A,B' gives three entries: all, A and B. An empty preference splits into a
            // single empty code, giving the all entry plus one blank entry.
            for (int i = 0; i < split.length; i++) {
                Partner partner3 = new Partner();
                if ("CAIC".equals(split[i])) {
                    partner3.setPartnerName("长安");
                } else if ("CPIC".equals(split[i])) {
                    partner3.setPartnerName("太平洋");
                }
                partner3.setPartnerCode(split[i]);
                partnerList.add(partner3);
            }
            lv_status.setAdapter(new InsuranceCompanyAdapter(partnerList, activity));
        } else {
            getPartner(activity);
        }
    }

    /**
     * For dedicated accounts, presets COMPANY and the company button from the special partner in
     * the cached account info. Other codes set COMPANY but leave the button text unchanged.
     */
    private void setInsuranceShow() {
        if (PreferenceUtil.getInstance(getMyActivity(), "account").getPrefBoolean("dedicate", false)) {
            AccountInfo info = JsonUtil.obj2entity(PreferenceUtil.getInstance(getMyActivity(), "account").getPrefString("accountinfo", ""), AccountInfo.class);
            if (info != null && info.getExtInfo() != null && info.getExtInfo().getSpecial_partner_name() != null) {
                String special_partner_name = info.getExtInfo().getSpecial_partner_name();
                if ("CAIC".equals(special_partner_name)) {
                    ctv_insurance.setText("长安");
                } else if ("CPIC".equals(special_partner_name)) {
                    ctv_insurance.setText("太平洋");
                }
                COMPANY = special_partner_name;
            }
        }
    }

    /**
     * Loads the partners with no area code and the fixed risk code. checkAccount cleared
     * partnerList before this request, so the list is rebuilt from empty when the response
     * arrives.
     */
    private void getPartner(final Activity activity) {
        ReqPartner req = new ReqPartner();
        req.setAreaCode(null);
        req.setRiskCode("0501");
        req.setCmd("Partner");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, getMyActivity(), req)
                    .showMsg(true, getResources().getString(R.string.geting), false)
                    .setInterf(new Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            //公司列表
                            if (true == res.getResult() && null != res.getPayload()) {
                                ResPartner resPartner = JsonUtil.json2entity(res.getPayload().toString(), ResPartner.class);
                                if (null != resPartner.getPartners()) {
                                    Partner partner = new Partner();
                                    partner.setPartnerName("全部");
                                    // The all entry goes first, the server's partners follow it,
                                    // and the adapter is set only when the response holds a
                                    // partner list.
                                    partnerList.add(partner);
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

    /**
     * 收集身份证信息并发送验证码
     */
    private void collectIdCard() {
        // Builds a CollecIdcard request from the cached reqquote, resquote and resinsure entries
        // plus the e-insure flag of resOrderItem. The awaiting-payment branch must therefore have
        // written those entries and set resOrderItem first.
        ReqCollectIdcard req = new ReqCollectIdcard();
        String json = PreferenceUtil.getInstance(getMyActivity(), "car").getPrefString("reqquote", "");
        ReqQuotation quote = JsonUtil.obj2entity(json, ReqQuotation.class);
        String partnerCode = quote.getPartnerCode();

        String resquote = PreferenceUtil.getInstance(getMyActivity(), "car").getPrefString("resquote", "");
        ResQuotation resQuotation = JsonUtil.json2entity(resquote, ResQuotation.class);
        String queryNo = resQuotation.getQuoteNo();

        String resinsure = PreferenceUtil.getInstance(getMyActivity(), "car").getPrefString("resinsure", "");
        ResInsure resInsure = JsonUtil.json2entity(resinsure, ResInsure.class);
        String orderNo = resInsure.getOrderNo();
        req.setPartnerCode(partnerCode);//partnerCode
        req.setQuoteNo(queryNo);//quoteNo
        req.setIsEInsure(resOrderItem.getIsEInsure());
        req.setOrderNo(orderNo);
        req.setCmd("CollecIdcard");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, getMyActivity(), req)
                    .showMsg(true, getResources().getString(R.string.geting), false)
                    .setInterf(new Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (true == res.getResult() && null != res.getPayload()) {
                                ResCollectIdcard resCollectIdcard = JsonUtil.json2entity(res.getPayload().toString(), ResCollectIdcard.class);
                                // The outer result only shows that the call went through. The
                                // inner result decides whether a code was sent and whether the
                                // code dialog opens.
                                if (true == resCollectIdcard.getResult()) {
                                    Toast.makeText(getMyActivity(), "验证码已发送，请注意查收！", Toast.LENGTH_SHORT).show();
                                    dialogBJCode();
                                } else {
                                    Toast.makeText(getMyActivity(), "验证码发送失败！", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getMyActivity(), "" + res.getError().toString(), Toast.LENGTH_SHORT).show();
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
     * Asks for the verification code. On confirm the code is written into the cached insure
     * request before the payment screen opens; on retry it dismisses and requests a new code
     * through collectIdCard.
     */
    private void dialogBJCode() {
        final CustomDialogCode.Builder builder = new CustomDialogCode.Builder(getMyActivity());
        builder.setTextHint("请输入验证码(区分大小写!)");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int which) {
                        if (TextUtils.isEmpty(builder.getCheckCode())) {
                            Toast.makeText(
                                    getMyActivity(),
                                    "验证码不能为空", Toast.LENGTH_SHORT
                            ).show();
                            return;
                        }
                        dialog.dismiss();
                        // The code is stored by reading the cached insure request, setting its
                        // issue code and writing it back under the same key.
                        ReqInsure re = JsonUtil.json2entity(PreferenceUtil.getInstance(getMyActivity(), "car").getPrefString("insure", ""), ReqInsure.class);
                        re.setIssueCode(builder.getCheckCode());
                        PreferenceUtil.getInstance(getMyActivity(), "car").setPrefString("insure", JsonUtil.obj2Str(re));

                        openActivity(InsurePayActivity.class);

                    }
                }
        );
        builder.setNegativeButton("重新获取",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        collectIdCard();
                    }
                }
        );

        builder.create().show();
    }

    /**
     * Tells the user that the order's code has lapsed and offers re-quoting through saveCache.
     * Unlike the other re-quote dialogs, it has no external-page branch.
     */
    private void getRePrice(final int postion, final ResOrderItem resOrderItem) {
        DialogUtil.getInstance(getMyActivity(), false).showDialog("提示", "此单验证码已过期!是否重新报价！", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance(getMyActivity()).dissMissDialog();
            }
        }, "重新报价", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCache(postion, resOrderItem);
                DialogUtil.getInstance(getMyActivity()).dissMissDialog();
            }
        }).show();
    }

    /**
     * Opens the in-app web screen for an external quote URL. An empty or null URL only shows a
     * toast.
     */
    private void openOtherInsuranceActivity(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            Toast.makeText(getMyActivity(), "返回url地址为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle info = new Bundle();
        info.putString("title", "中华联合");
        info.putString("url", urlString);
        openActivity(OtherInsurancesZHLHActivity.class, info);
    }

    /**
     * Revokes the order on the server and, on success, fetches it again so saveCache can start a
     * new quote. A failure shows the server's error or the exception's message.
     */
    private void getRevokeOrder(String orderNo, final int position) {
        ReqRevokeOrder req = new ReqRevokeOrder();
        req.setOrderNo(orderNo);
        req.setCmd("RevokeOrder");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, getMyActivity(), req)
                    .showMsg(true, getResources().getString(R.string.geting), false)
                    .setInterf(new Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult()) {
                                // The "cxcd" type is passed along to getOrderItem together with
                                // the row position captured at tap time.
                                getOrderItem(position,"cxcd");
                            } else {
                                Toast.makeText(getMyActivity(), res.getError() + "", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(String url, Object reason, Throwable t) {
                            Toast.makeText(getMyActivity(), t.getMessage() + "", Toast.LENGTH_SHORT).show();
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ResOrderItem resOrderItem;

    /**
     * Fetches the order at position and passes it to saveCache, which opens the re-quote screen.
     */
    private void getOrderItem(final int position, String type) {
        ReqOrderItem req = new ReqOrderItem();
        req.setAccount(ActivityUtil.Account());
        req.setOrderNo(orderList.get(position).getOrderNo());
        req.setCmd("OrderItem");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, getMyActivity(), req)
                    .showMsg(true, getResources().getString(R.string.geting), false)
                    .setInterf(new Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (true == res.getResult() && null != res.getPayload()) {
                                ResOrderItem orderItem = JsonUtil.json2entity(res.getPayload().toString(), ResOrderItem.class);
                                saveCache(position, orderItem);
                            } else {
                                Toast.makeText(getMyActivity(), res.getError(), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(String url, Object reason, Throwable t) {

                        }
                    }).runGet();
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 重新获取验证码
    public void getReqGpicApplyBuy() {
        Log.e("重新获取验证码", "start");
        // Requests a new verification code for the order in resOrderItem, which must already be
        // set. Success only logs; failure shows the server's error.
        ReqGpicApplyBuy reqGpicApplyBuy = new ReqGpicApplyBuy();
        reqGpicApplyBuy.setCmd("GpicApplyBuy");
        reqGpicApplyBuy.setOrderNo(resOrderItem.getOrderNo());
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, getMyActivity(), reqGpicApplyBuy)
                    .showMsg(true, "数据获取中...", false)
                    .setInterf(new Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (true == res.getResult() && null != res.getPayload()) {
                                Log.e("重新获取验证码", "success");
                            } else {
                                Toast.makeText(getMyActivity(), res.getError(), Toast.LENGTH_SHORT).show();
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
    // 校验验证码
    public void getReqIdValid(String checkCode) {
        // Sends the entered code with the order number from resOrderItem. On success it opens the
        // payment screen with the partner code of a quotation rebuilt from resOrderItem.
        final ReqQuotation reqQuotation = ActivityUtil.getReqQuotation(resOrderItem);

        ReqIdValid reqIdValid = new ReqIdValid();
        reqIdValid.setCmd("IdValid");
        reqIdValid.setOrderNo(resOrderItem.getOrderNo());
        reqIdValid.setIssueCode(checkCode);

        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, getMyActivity(), reqIdValid)
                    .showMsg(true, "数据获取中...", false)
                    .setInterf(new Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (true == res.getResult() && null != res.getPayload()) {
                                ResIdValid resIdValid = JsonUtil.json2entity(res.getPayload().toString(), ResIdValid.class);
                                Log.e("getReqIdValid", "success");

                                Bundle bundle = new Bundle();
                                bundle.putString("partnerCode", reqQuotation.getPartnerCode());
                                openActivity(InsurePayActivity.class, bundle);
                            } else {
                                Toast.makeText(getMyActivity(), res.getError(), Toast.LENGTH_SHORT).show();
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
}
