/*
 * Shows a paged, filterable history of wallet entries and drives the withdrawal flow that starts
 * from this screen. Each page comes from the Presentdetail call in initDate, which appends to
 * listinfo; the inner adapter renders that same list object and updata redraws it. page, myStatus
 * and the ctv_date label together form the current query, and refresh, filter changes and returns
 * from other screens reset them together. The header total is computed from the wallet snapshot in
 * resgroupinfo. Withdrawal runs as a chain: account status check, a sheet of bean kinds, an amount
 * check, a bank or WeChat confirm sheet, then a card lookup that opens the next screen.
 */
package com.nortalor.insbuykeep.activity.me.mywallet.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fentero.datepicker.DateWheelView;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.dialog.DialogIncludeActivity;
import com.nortalor.insbuykeep.activity.me.exam.ExamWebActivity;
import com.nortalor.insbuykeep.activity.me.mywallet.bank.AddBankCardActivity;
import com.nortalor.insbuykeep.activity.me.mywallet.bank.WithdrawActivity;
import com.nortalor.insbuykeep.activity.me.mywallet.bank.WithdrawWeChatActivity;
import com.nortalor.insbuykeep.adapter.StatusAdapter;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.fragment.me.mywallet.GoldenRiceFragment;
import com.nortalor.insbuykeep.model.CertStatusModel;
import com.nortalor.insbuykeep.util.AnimUtil;
import com.nortalor.insbuykeep.util.CSwipeRefreshLayout;
import com.nortalor.insbuykeep.util.CommonRequestlUtil;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.StatusUtils;
import com.nortalor.insbuykeep.util.Utils;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.DateUtil;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.library.util.StringUtil;
import com.telnedex.mobile.account.request.ReqCheckAccountStatus;
import com.telnedex.mobile.account.request.ReqListBankno;
import com.telnedex.mobile.account.response.ResCheckAccountStatus;
import com.telnedex.mobile.account.response.ResListBankno;
import com.telnedex.mobile.wallet.request.ReqExam;
import com.telnedex.mobile.wallet.request.ReqGetWallet;
import com.telnedex.mobile.wallet.request.ReqListWithdrawType;
import com.telnedex.mobile.wallet.request.ReqPresentdetail;
import com.telnedex.mobile.wallet.response.ResExam;
import com.telnedex.mobile.wallet.response.ResGetWallet;
import com.telnedex.mobile.wallet.response.ResListWithdrawType;
import com.telnedex.mobile.wallet.response.ResPresentdetail;
import com.telnedex.mobile.wallet.response.ResWithdrawType;
import com.telnedex.wallet.api.PresentdetailInfo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as both the refresh listener, which reloads from page 1, and the load-more listener,
 * which fetches the next page, for the CSwipeRefreshLayout that initViews wires to it.
 */
public class ShareOtayoniiDetailActivity extends BaseInsbuyActivity
        implements CSwipeRefreshLayout.OnRefreshListener, CSwipeRefreshLayout.OnLoadListener {
    private CSwipeRefreshLayout cswiperefreshlayout;

    /**
     * Header total, written only by setSumBalance.
     */
    private TextView txt_walle_share_detail;
    /**
     * Starts the withdrawal chain through getCheckAccountStatus.
     */
    private Button btn_walle_share_detail;
    private ListView lv_walle_share_detail = null;
    private ShareOtayoniiDetailAdapter adapter;

    /**
     * Type filter sent as the Presentdetail type. null means no type filter. It comes from the
     * intent extra "type" or from the entry chosen in the type popup.
     */
    private String myStatus;
    /**
     * Used as the request code when ShareFailureDetailActivity is opened. onActivityResult
     * compares the result code with this value, so the list reloads only when that screen returns
     * 1201 as its result.
     */
    public static final int BANK_UPDATE_BACK = 1201;

    /**
     * isVip holds the "bigvflag" preference (default "false") and vipFlag holds "userisvip"
     * (default "0"). getwithDraw shows the big-V row only when they are "true" and "1".
     */
    private String isVip;// 增加大V相关接口判断参数
    private String vipFlag;
    /**
     * Wallet snapshot behind every balance on this screen. initViews parses it from the cached
     * "walledata" text, and getGetWallet replaces it with a fresh reply.
     */
    private ResGetWallet resgroupinfo;

    //*******************************//
    // 类型
    private CheckedTextView ctv_status = null;
    // 日期
    private CheckedTextView ctv_date = null;
    // 类型选择弹窗
    private PopupWindow statusPopupWindow = null;

    /**
     * Label arrays filled only by isVip().
     */
    public String[] STATUS;

    /**
     * Non-null only while the date wheel dialog is open. dismissDatePopupWindow sets it to null,
     * and the ctv_date click opens a new wheel only when it is null.
     */
    private Dialog datePopupWindow = null;

    /**
     * This is the next page to request, starting at 1. It advances only when a page comes back
     * with at least one row, so after an empty page the next load asks for the same page again.
     * Every reload that starts again from page 1 sets it back to 1.
     */
    private int page = 1;
    /**
     * The adapter keeps this exact list object, so it is only changed in place with clear and
     * addAll. Assigning a new list here would leave the adapter drawing the old one.
     */
    List<PresentdetailInfo> listinfo = new ArrayList<PresentdetailInfo>();// 明细列表
    /**
     * Set by every onActivityResult. Android calls onActivityResult just before onResume on
     * return, so the following onResume consumes the flag and skips its own reload.
     */
    private boolean isRefreshData = false;

    // 类型
    List<ResWithdrawType> resListWithdrawType = new ArrayList<ResWithdrawType>();

    /**
     * Index into resListWithdrawType of the chosen type, 0 by default. getMyCarByStatus takes
     * myStatus from the entry at this index.
     */
    private int resListWithdrawTypeFlag = 0;

    /**
     * Rows of the withdraw sheet. getwithDraw finds them again each time it inflates a new sheet.
     */
    LinearLayout ll_jiangli, ll_whatever, ll_bigv;// 隐藏的奖励金豆布局和个人金豆布局
    /**
     * Also read by MyonTouch to swap this row's background.
     */
    public LinearLayout ll_gendan;
    /**
     * withDtawClick copies the text of the tapped row's usable amount into toBankMoney.
     */
    TextView jiangli_use, bigv_use, gendan_use;// 个人 和 奖励的 可用余额，用于提现用
    TextView money_all, money_use;

    @Override
    protected void contentView() {
        // Reads the same two preferences as initViews but into isvip and vipInfo, which only
        // isVip() reads.
        setContentView(R.layout.layout_me_mywallet_share_otayoniis_detail);
        isvip = PreferenceUtil.getInstance(this, "user").getPrefString("userisvip", "0");
        vipInfo = PreferenceUtil.getInstance(this, "user").getPrefString("bigvflag", "false");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("url_onResume", "onResume: " + GoldenRiceFragment.isGetWallet);
        // When GoldenRiceFragment.isGetWallet is true, returning here refetches the wallet and
        // restarts the list from page 1 with the current date label and myStatus. This method
        // leaves that static flag as it is. After a return through onActivityResult, isRefreshData
        // is set, so this pass only clears it and leaves any reload to onActivityResult.
        if (GoldenRiceFragment.isGetWallet) {
            if (isRefreshData) {
                isRefreshData = false;
                return;
            }
            page = 1;
            listinfo.clear();
            getGetWallet();// 获取钱包数据
            // The label still reading 日期 means no date was picked, so the request carries no date
            // range.
            if ("日期".equals(ctv_date.getText().toString())) {// 没有选择日期
                initDate(1, 10, false, "", myStatus);
            } else {// 选择了日期
                initDate(1, 10, false, ctv_date.getText().toString(), myStatus);
            }
        } else {
            // With no wallet change pending, a leftover isRefreshData is cleared so it cannot make
            // a later onResume skip its reload.
            isRefreshData = false;
        }
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        super.initViewTitle(R.string.push_share_otayonii_detail);

        /**
          读取缓存的钱包数据
         */
        resgroupinfo = JsonUtil
                .json2entity(PreferenceUtil.getInstance(this, "walle").getPrefString("walledata", ""), ResGetWallet.class);
        // Both flags are read here before any view uses them. getwithDraw relies on them to decide
        // whether the big-V row is visible.
        isVip = PreferenceUtil.getInstance(this, "user").getPrefString("bigvflag", "false");
        vipFlag = PreferenceUtil.getInstance(this, "user").getPrefString("userisvip", "0");

        cswiperefreshlayout = (CSwipeRefreshLayout) findViewById(R.id.cswiperefreshlayout);
        cswiperefreshlayout.setOnRefreshListener(this);
        cswiperefreshlayout.setOnLoadListener(this);
        //*******************************//
        // 类型
        ctv_status = (CheckedTextView) findViewById(R.id.ctv_status);
        // 日期
        ctv_date = (CheckedTextView) findViewById(R.id.ctv_date);
        lv_walle_share_detail = (ListView) findViewById(R.id.lv_walle_share_detail);

        txt_walle_share_detail = (TextView) findViewById(R.id.txt_walle_share_detail);
        btn_walle_share_detail = (Button) findViewById(R.id.btn_walle_share_detail);
        // The adapter is bound to listinfo before the first request, so rows appended by the reply
        // show up once updata runs.
        adapter = new ShareOtayoniiDetailAdapter(this, listinfo);
        lv_walle_share_detail.setAdapter(adapter);

        // setSumBalance needs both resgroupinfo and txt_walle_share_detail, so the header total is
        // computed only after both are set.
        initDateMoney();
        listinfo.clear();
        updata();

        // An incoming "type" extra preselects the type filter. The matching label is set later,
        // when getListWithdrawType finds the same type among the server's entries. Only this first
        // load shows the blocking progress message.
        if (getIntent().getStringExtra("type") != null) {
            myStatus = getIntent().getStringExtra("type");
            initDate(1, 10, true, "", myStatus);
        } else {
            initDate(1, 10, true, "", null);// 初始钱包明细情况
        }
        // Fetches the type list without a progress message, so the popup has entries and the label
        // can match myStatus.
        getListWithdrawType(false);
    }

    // 获取金豆总数
    private double calculationGold() {
        // Sums the beans for the header. With balance present it uses balance plus bal_vip_surplus
        // plus bal_reward_surplus, or balance alone when the reward surplus is missing. Without
        // balance it falls back to bal_reward. balance_allowance is added when allowanceWith is
        // "1". Example: balance 10, bal_vip_surplus 2, bal_reward_surplus 3, allowanceWith "1" and
        // balance_allowance 1.5 give 16.5.
        double tBalance = 0;
        if (resgroupinfo.getWalletInfo().getBalance() != null) {
            if (resgroupinfo.getWalletInfo().getBal_reward_surplus() != null) {// 奖励剩余
                tBalance += resgroupinfo.getWalletInfo().getBalance() + resgroupinfo.getWalletInfo().getBal_vip_surplus()
                        + resgroupinfo.getWalletInfo().getBal_reward_surplus();
            } else {
                tBalance += resgroupinfo.getWalletInfo().getBalance();
            }
        } else if (resgroupinfo.getWalletInfo().getBal_reward() != null) {// 奖励剩余
            tBalance += resgroupinfo.getWalletInfo().getBal_reward();
        }

        if (resgroupinfo.getAllowanceWith() != null && resgroupinfo.getAllowanceWith().equals("1")) {
            tBalance += resgroupinfo.getWalletInfo().getBalance_allowance().doubleValue();
        }

        return tBalance;
    }

    // 初始金豆总数
    private void initDateMoney() {
        // setSumBalance then adds the service beans and rounds the result before showing it.
        double tBalance = calculationGold();
        setSumBalance(tBalance);
    }

    private void setSumBalance(double tBalance) {
        TLog.e("url_Bal_service", "ServiceWith:" + resgroupinfo.getServiceWith() + ",");

        // Service beans count only when serviceWith is "1" and both the wallet info and
        // bal_service exist. Otherwise the total passes through unchanged.
        if (resgroupinfo.getServiceWith() != null && resgroupinfo.getServiceWith().equals("1")
                && resgroupinfo.getWalletInfo() != null
                && resgroupinfo.getWalletInfo().getBal_service() != null) {
            TLog.e("url_Bal_service", "tBal_service:" + resgroupinfo.getWalletInfo().getBal_service() + ",");
            tBalance += resgroupinfo.getWalletInfo().getBal_service();
        }
        //计算两个double的精度；
        BigDecimal bd = new BigDecimal(tBalance);
        // Rounds half-up to two places: 3.125 becomes 3.13. The double is then printed as is, so
        // 16.5 shows as "16.5", not "16.50".
        BigDecimal bd1 = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        tBalance = bd1.doubleValue();
        txt_walle_share_detail.setText(tBalance + "");
    }

    /**
     * 线程 http获取钱包信息
     */
    private void initDate(int index, final int size, final Boolean showProgress, final String month, String status) {
        // Sends one Presentdetail page request. index is the 1-based page and size is the rows per
        // page; every caller here passes 10. On a successful reply the rows are appended to
        // listinfo, so a caller that starts over must clear listinfo and pass page 1. page itself
        // changes only inside the reply callback.
        ReqPresentdetail presentdetail = new ReqPresentdetail();
        presentdetail.setCmd("Presentdetail");//参数名
        presentdetail.setIndex(index);//当前页码
        // An empty month means no date filter. Otherwise the chosen day is widened to its whole
        // month through DateUtil's month start and end.
        if (!"".equals(month)) {//日期
            presentdetail.setEndDate(DateUtil.getToMonthEnd(month));
            presentdetail.setStartDate(DateUtil.getToMonthStart(month));
        }
        // A null status leaves the type unset, so entries of every type come back.
        if (status != null) {//类别
            presentdetail.setType(status);
        }
        presentdetail.setSize(size);//每页显示数目
        // showProgress only decides whether the blocking progress message is shown. Both branches send the
        // same request and handle the reply the same way.
        if (showProgress) {
            try {
                CustomHttp.getInstance(AppConfig.WALLET_URL, this, presentdetail).showMsg(true, "正在获取明细...", false)
                        .setInterf(new CustomHttp.Callback() {

                            @Override
                            public void onSuccess(String tag, Res res) {
                                // A reply counts as data only when the result is true and a
                                // payload exists. The payload is parsed into ResPresentdetail and
                                // its rows are appended after the rows already loaded.
                                if (res.getResult() && res.getPayload() != null) {

                                    ResPresentdetail resPresentdetail = JsonUtil.json2entity(res.getPayload().toString(),
                                            ResPresentdetail.class);
                                    List<PresentdetailInfo> presentdetailInfos = resPresentdetail.getPresentdetailInfos();
                                    if (presentdetailInfos != null && presentdetailInfos.size() > 0) {
                                        // The page advances only on a non-empty page. With size 10
                                        // and three full pages loaded, page is 4.
                                        page++;
                                        listinfo.addAll(presentdetailInfos);
                                        updata();
                                    } else {
                                        updata();
                                    }
                                    // Stops both the refresh spinner and the load-more footer,
                                    // since either one may have started this request.
                                    cswiperefreshlayout.setRefreshing(false);
                                    cswiperefreshlayout.setLoading(false);
                                } else {
                                    // A failed result shows the server's error text, or an empty
                                    // toast when there is none.
                                    if (res.getError() != null) {
                                        Toast(res.getError() + "");
                                    } else {
                                        Toast("");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String tag, Object payload, Throwable throwable) {

                            }
                        }).runGet();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                CustomHttp.getInstance(AppConfig.WALLET_URL, this, presentdetail).showMsg(false, "", false)
                        .setInterf(new CustomHttp.Callback() {

                            @Override
                            public void onSuccess(String tag, Res res) {
                                if (res.getResult() && res.getPayload() != null) {

                                    ResPresentdetail resPresentdetail = JsonUtil.json2entity(res.getPayload().toString(),
                                            ResPresentdetail.class);
                                    List<PresentdetailInfo> presentdetailInfos = resPresentdetail.getPresentdetailInfos();
                                    if (presentdetailInfos != null && presentdetailInfos.size() > 0) {
                                        page++;
                                        listinfo.addAll(presentdetailInfos);
                                        updata();
                                    } else {
                                        updata();
                                    }
                                    cswiperefreshlayout.setRefreshing(false);
                                    cswiperefreshlayout.setLoading(false);
                                } else {
                                    if (res.getError() != null) {
                                        Toast(res.getError());
                                    } else {
                                        Toast("");
                                    }
                                    // On a failed result the indicators are stopped as well, so
                                    // the layout can start another refresh or load.
                                    cswiperefreshlayout.setRefreshing(false);
                                    cswiperefreshlayout.setLoading(false);
                                }
                            }

                            @Override
                            public void onFailure(String tag, Object payload, Throwable throwable) {
                                // A transport failure only stops the indicators. page and listinfo
                                // stay unchanged, so the next load asks for the same page again.
                                cswiperefreshlayout.setRefreshing(false);
                                cswiperefreshlayout.setLoading(false);
                            }
                        }).runGet();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updata() {
        // adapter is null until initViews binds it, and then this call does nothing.
        if (adapter != null) {
            // if accout_detail_listview was not been changed, controller can not refresh the view
            // at method adapte.notifyDataSetChanged() becouse of cache,so we should hide all view
            lv_walle_share_detail.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            lv_walle_share_detail.setVisibility(View.VISIBLE);// reset view can be visable
        }
    }

    @Override
    protected void initEvents() {

        /**
         * 点击事件 listListview的item的点击事件
         */
        lv_walle_share_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Only rows with status "3" or "7" open ShareFailureDetailActivity, carrying their
            // PresentdetailInfo. These are the statuses the adapter labels 失败 and 部分成功. That
            // screen's result code then decides in onActivityResult whether the list reloads.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //*******************************//
                // 如果失败，跳到失败
                if (listinfo != null && listinfo.size() > 0) {
                    if ("3".equals(listinfo.get(position).getStatus())
                            || "7".equals(listinfo.get(position).getStatus())) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("presentdetailInfo", listinfo.get(position));
                        Intent intent = new Intent(ShareOtayoniiDetailActivity.this, ShareFailureDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, BANK_UPDATE_BACK);
                    }
                }
            }
        });

        // 提现方式
        btn_walle_share_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utils.isClickMore drops rapid repeat taps, so two status checks are not sent at
                // once.
                if (Utils.isClickMore()) {
                    return;
                }
                getCheckAccountStatus();
            }
        });

        // 类型
        ctv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle flips the checked state first, so the isChecked calls below see the new
                // state. Opening one filter popup closes the other, so the two are never open
                // together.
                ctv_status.toggle();
                // 如果日期选择框打开了，将其关闭
                if (ctv_date.isChecked() && datePopupWindow != null && datePopupWindow.isShowing()) {
                    dismissDatePopupWindow();
                }

                // A popup opens only when the label became checked and none is open. Any other
                // click closes it and unchecks the label. resListWithdrawType starts as an empty
                // list, so the fetch branch runs only after a reply set it to null.
                if (ctv_status.isChecked() && statusPopupWindow == null) {
                    if (resListWithdrawType != null) {
                        showStatusPopupWindow(ShareOtayoniiDetailActivity.this);
                    } else {
                        getListWithdrawType(true);
                    }
                } else {
                    dismissStatusPopupWindow();
                }
            }
        });

        // 日期
        ctv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctv_date.toggle();

                // 如果类型选择框打开了，将其关闭
                if (ctv_status.isChecked() && statusPopupWindow != null && statusPopupWindow.isShowing()) {
                    dismissStatusPopupWindow();
                }

                // Same rule as the type label: open only when newly checked and no wheel exists,
                // otherwise close it.
                if (ctv_date.isChecked() && datePopupWindow == null) {
                    showDatePopupWindow(ShareOtayoniiDetailActivity.this);
                } else {
                    dismissDatePopupWindow();
                }
            }
        });
    }

    /**
     * Asks the account service whether withdrawal is allowed, with callNode "withdraw".
     * StatusUtils turns the reply into a CertStatusModel, which geCcertStatusDialog acts on; any
     * exception from that step is caught and dropped. A failed result shows the server error, and
     * a transport failure does nothing.
     */
    private void getCheckAccountStatus() {
        ReqCheckAccountStatus status = new ReqCheckAccountStatus();
        status.setCmd("CheckAccountStatus");
        status.setCallNode("withdraw");
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, status).showMsg(false, "", false)
                    .setInterf(new CustomHttp.Callback() {

                        @Override
                        public void onSuccess(String tag, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                ResCheckAccountStatus resCheck = JsonUtil
                                        .obj2entity(res.getPayload(), ResCheckAccountStatus.class);
                                if (resCheck != null) {
                                    CertStatusModel certStatusModel = StatusUtils
                                            .getCertStatusDialog(resCheck, "withdraw");
                                    try {
                                        geCcertStatusDialog(certStatusModel);
                                    } catch (Exception e) {
                                    }
                                } else {
                                    Utils.noticeMessage(ShareOtayoniiDetailActivity.this, "资质状态返回为空");
                                }
                            } else {
                                Utils.noticeMessage(ShareOtayoniiDetailActivity.this, res.getError());
                            }
                        }

                        @Override
                        public void onFailure(String tag, Object payload, Throwable throwable) {
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void geCcertStatusDialog(CertStatusModel certStatusModel) {
        // A model with isDirectPrice set skips the prompt and opens the bean sheet at once.
        // Otherwise a prompt shows getCertMessage with two buttons. Each button closes the prompt
        // and passes its own status code to stateFunction.
        if (certStatusModel.isDirectPrice()) {
            getwithDraw();
            return;
        }

        final String toLeftStatus = certStatusModel.getToLeftStatus();
        final String toRightStatus = certStatusModel.getToRightStatus();
        // showDialog takes the right button's text and handler before the left button's.
        DialogUtil.getInstance(this, true)
                .showDialog("提示", certStatusModel.getCertMessage() + "", certStatusModel.getRightBtnMsg(),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                DialogUtil.getInstance(ShareOtayoniiDetailActivity.this).dissMissDialog();

                                stateFunction(toRightStatus);

                            }
                        }, certStatusModel.getLeftBtnMsg() + "", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                DialogUtil.getInstance(ShareOtayoniiDetailActivity.this).dissMissDialog();

                                stateFunction(toLeftStatus);

                            }
                        })
                .show();
    }

    /**
     * Acts on a status code from the prompt. "1" and "2" hand off to CommonRequestlUtil for the
     * real-name or qualification page, and "3" opens the bean sheet. "0" and any other value do
     * nothing.
     */
    private void stateFunction(String state) {
        if ("0".equals(state)) {//直接提取
        } else if ("1".equals(state)) {//先实名认证
            CommonRequestlUtil.getReakNameJumpUrl(this, true);
        } else if ("2".equals(state)) {//先资质认证
            CommonRequestlUtil.getCertJumpUrl(this, true);
        } else if ("3".equals(state)) {
            getwithDraw();
        }
    }

    /**
     * Builds a full-size popup under ctv_status that lists resListWithdrawType through
     * StatusAdapter. The current label is passed to setType.
     */
    private void showStatusPopupWindow(Activity context) {
        // 一个自定义的布局，作为显示的内容
        View contentView = context.getLayoutInflater().inflate(R.layout.popupwindow_status, null);
        statusPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ListView lv_status = (ListView) contentView.findViewById(R.id.lv_status);

        StatusAdapter adapter = new StatusAdapter(context, resListWithdrawType);
        adapter.setType(ctv_status.getText().toString());
        lv_status.setAdapter(adapter);

        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.color_layout_background));
        statusPopupWindow.setBackgroundDrawable(dw);
        statusPopupWindow.showAsDropDown(ctv_status);

        lv_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismissStatusPopupWindow();
                // 在这里处理item的点击事件
                ctv_status.setText(resListWithdrawType.get(position).getName());
                myStatus = resListWithdrawType.get(resListWithdrawTypeFlag).getType();
                resListWithdrawTypeFlag = position;
                page = 1;
                getMyCarByStatus(ctv_status.getText().toString());
            }
        });
    }

    private void showDatePopupWindow(Activity context) {
        Date date = null;
        // A label containing a dash is parsed as a yyyy-MM-dd date, and the wheel opens on it. The
        // placeholder 日期 falls back to today.
        if (!StringUtil.isEmpty(ctv_date.getText().toString()) && ctv_date.getText().toString().contains("-")) {
            date = DateUtil.string2Date(ctv_date.getText().toString(), "yyyy-MM-dd");
        } else {
            date = Calendar.getInstance().getTime();
        }
        // Builds the later bound, twelve months ahead, and the earlier bound, five years back.
        // DateWheelView receives the earlier one first.
        Calendar mBeginCalendar = Calendar.getInstance();
        mBeginCalendar.add(Calendar.MONTH, 12);
        Calendar mEndCalendar = Calendar.getInstance();
        mEndCalendar.add(Calendar.YEAR, -5);

        DateWheelView dateWheelView = new DateWheelView(this, mEndCalendar, mBeginCalendar);
        dateWheelView.setVisibility(View.VISIBLE);
        // showDateDialog returns the dialog kept in datePopupWindow. ChangeTime handles confirm
        // and cancel from the wheel.
        datePopupWindow = dateWheelView.showDateDialog(ctv_date, date);
        dateWheelView.setClick(new ChangeTime());
    }

    /**
     * 是否更新vip信息判断,增加大V
     */
    private String isvip;
    private String vipInfo;

    /**
     * Fills STATUS from the two user preferences. The 大V金豆 entry appears only when vipInfo is
     * "true" and isvip is "1". A vipInfo value other than "true" or "false" leaves STATUS as it
     * was.
     */
    private void isVip() {

        if (vipInfo.equals("true")) {
            if (isvip.equals("1")) {// 是大V，且在会员到期时间内
                STATUS = new String[]{"全部", "提现", "个人金豆", "分享金豆", "奖励金豆", "大V金豆", "批改金豆"};
            } else {// 是大V，但过了会员到期时间
                STATUS = new String[]{"全部", "提现", "个人金豆", "分享金豆", "奖励金豆", "批改金豆"};
            }
        } else if (vipInfo.equals("false")) {
            STATUS = new String[]{"全部", "提现", "个人金豆", "分享金豆", "奖励金豆", "批改金豆"};
        }

    }

    /**
     * Setting the field to null lets the next click build a fresh popup. The label is unchecked
     * even when no popup was open.
     */
    private void dismissStatusPopupWindow() {
        if (statusPopupWindow != null) {
            statusPopupWindow.dismiss();
            statusPopupWindow = null;
        }
        ctv_status.setChecked(false);
    }

    /**
     * Mirrors dismissStatusPopupWindow for the date wheel, so the ctv_date click can open a new
     * wheel.
     */
    private void dismissDatePopupWindow() {
        if (datePopupWindow != null) {
            datePopupWindow.dismiss();
            datePopupWindow = null;
        }
        ctv_date.setChecked(false);
    }

    /**
     * Restarts the list from page 1 under the current date label. The type sent comes from the
     * entry at resListWithdrawTypeFlag, not from the text passed in.
     */
    public void getMyCarByStatus(String status) {
        // 清除列表
        page = 1;
        listinfo.clear();
        updata();
        myStatus = resListWithdrawType.get(resListWithdrawTypeFlag).getType();
        if (!ctv_date.getText().toString().equals("日期")) {
            initDate(1, 10, false, ctv_date.getText().toString(), myStatus);
        } else {
            initDate(1, 10, false, "", myStatus);
        }
    }

    @Override
    public void onLoad() {
        // This loads the next page with the current filters. The type filter travels in myStatus, so the
        // label check does not change the request.
        if ("日期".equals(ctv_date.getText().toString())) {
            if ("类型".equals(ctv_status.getText().toString())) {
                initDate(page, 10, false, "", myStatus);
            } else {
                initDate(page, 10, false, "", myStatus);
            }
        } else {
            if ("类型".equals(ctv_status.getText().toString())) {
                initDate(page, 10, false, ctv_date.getText().toString(), myStatus);
            } else {
                initDate(page, 10, false, ctv_date.getText().toString(), myStatus);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Clears and redraws before the request so the old rows vanish at once. The page-1 reply
        // then refills the list with the same filters onLoad uses.
        page = 1;
        listinfo.clear();
        updata();
        if ("日期".equals(ctv_date.getText().toString())) {
            if ("类型".equals(ctv_status.getText().toString())) {
                initDate(1, 10, false, "", myStatus);
            } else {
                initDate(1, 10, false, "", myStatus);
            }
        } else {
            if ("类型".equals(ctv_status.getText().toString())) {
                initDate(1, 10, false, ctv_date.getText().toString(), myStatus);
            } else {
                initDate(1, 10, false, ctv_date.getText().toString(), myStatus);
            }
        }
    }

    /**
     * 检查银行列表
     */
    private void getListBankno(final int lxType, final String type) {
        // Lists the user's bank cards for Constants.ACCOUNT and uses them to choose the next
        // screen. The withdrawal screen receives the method, the amount in money and lxType as
        // text.
        ReqListBankno bankno = new ReqListBankno();
        bankno.setAccount(Constants.ACCOUNT);
        bankno.setCmd("ListBankno");
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, bankno).showMsg(true, "正在获取银行卡...", false)
                    .setInterf(new CustomHttp.Callback() {

                        @Override
                        public void onSuccess(String tag, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                ResListBankno bankNoRes = JsonUtil
                                        .json2entity(res.getPayload().toString(), ResListBankno.class);
                                // Only the first card in bInfos is passed on. An empty list opens
                                // AddBankCardActivity with isfalog set instead. A failed result or
                                // transport failure does nothing.
                                if (bankNoRes.getbInfos().size() > 0) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", type);
                                    bundle.putString("money", money);
                                    bundle.putString("lxType", lxType + "");
                                    bundle.putSerializable("bankInfo", (Serializable) bankNoRes.getbInfos().get(0));
                                    openActivity(WithdrawActivity.class, bundle);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isfalog", true);
                                    openActivity(AddBankCardActivity.class, bundle);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String tag, Object payload, Throwable throwable) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取钱包信息
     */
    private void getGetWallet() {
        // Refetches the wallet with a progress message. It stores the raw payload under
        // "walle"/"walledata" so the next initViews starts from it, and redraws the header total.
        // A null Res or failed result only shows a toast and keeps the old resgroupinfo.
        ReqGetWallet wallet = new ReqGetWallet();
        wallet.setCmd("GetWallet");
        wallet.setAccount(Constants.ACCOUNT);
        try {
            CustomHttp.getInstance(AppConfig.WALLET_URL, this, wallet).showMsg(true, "正在加载数据...", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String tag, Res res) {
                            if (res == null) {
                                Toast.makeText(ShareOtayoniiDetailActivity.this, "钱包服务异常!", Toast.LENGTH_SHORT).show();
                            } else {
                                if (res.getResult() && res.getPayload() != null) {
                                    resgroupinfo = JsonUtil
                                            .json2entity(res.getPayload().toString(), ResGetWallet.class);
                                    PreferenceUtil.getInstance(ShareOtayoniiDetailActivity.this, "walle")
                                            .setPrefString("walledata", res.getPayload().toString());// 钱包数据
                                    initDateMoney();
                                } else {

                                    Toast.makeText(ShareOtayoniiDetailActivity.this, "获取钱包数据失败!", Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(String tag, Object payload, Throwable throwable) {
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查基本信息
     */
    private void getBankDetail(final AlertDialog toBankDialog) {

        // Checks the cached "audit" preference before a bank withdrawal. null and "0" offer the
        // real-name page, "1" only informs, and "2" marks the wallet for reload, fetches the bank
        // card with the current lxType and type, and closes toBankDialog. The cancel buttons close
        // both dialogs. Any other value does nothing.
        String auditFlag = PreferenceUtil.getInstance(this, "account").getPrefString("audit", null);

        if (auditFlag == null) {
            DialogUtil.getInstance(this, true)
                    .showDialog("提示", "您未实名认证,是否现在去认证？", "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonRequestlUtil.getReakNameJumpUrl(ShareOtayoniiDetailActivity.this, true);
                            DialogUtil.getInstance(ShareOtayoniiDetailActivity.this).dissMissDialog();
                        }
                    }, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance(ShareOtayoniiDetailActivity.this).dissMissDialog();
                            toBankDialog.dismiss();
                        }
                    }).show();
        } else if ("0".equals(auditFlag)) {// 未通过
            DialogUtil.getInstance(this, true)
                    .showDialog("提示", "您的实名认证不通过，请重新提交认证", "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonRequestlUtil.getReakNameJumpUrl(ShareOtayoniiDetailActivity.this, true);
                            DialogUtil.getInstance(ShareOtayoniiDetailActivity.this).dissMissDialog();
                        }
                    }, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance(ShareOtayoniiDetailActivity.this).dissMissDialog();
                            toBankDialog.dismiss();
                        }
                    }).show();

        } else if ("1".equals(auditFlag)) {// 审核中
            DialogUtil.getInstance(this, true)
                    .showDialog("提示", "您的实名认证正在审核中，请等待认证通过", "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance(ShareOtayoniiDetailActivity.this).dissMissDialog();
                            toBankDialog.dismiss();
                        }
                    }, null, null).show();

        } else if ("2".equals(auditFlag)) {// 通过

            GoldenRiceFragment.isGetWallet = true;
            getListBankno(lxType, type);
            toBankDialog.dismiss();
        }
    }

    /**
     * Bottom sheet listing the bean kinds. withDtawClick dismisses it after a row is tapped.
     */
    AlertDialog withDrawDialog;
    /**
     * Half-height confirm sheet for the withdrawal method.
     */
    AlertDialog toBankDialog;
    /**
     * Amount handed to the next screen. It is copied from toBankMoney when the confirm button is
     * pressed.
     */
    private String money;
    /**
     * Chosen withdrawal method, "bank" or "wechat". null means none has been chosen, and
     * getwithDraw resets it to null.
     */
    private String type;
    /**
     * withDtawClick also sets 3 for the big-V row and 5 for the allowance row. 0 means no kind has
     * been chosen.
     */
    private int lxType = 0;// 1 :个人钻豆 ；2 ：奖励钻豆；
    private String withdraw;// 考试验证

    /**
     * 点击提取系统 弹框
     */
    private void getwithDraw() {
        // Resets the chosen kind and method, then shows a bottom sheet with the total and usable
        // amount of each bean kind, all read from resgroupinfo. It returns early while the
        // activity is finishing, so no dialog attaches to a closing window.
        lxType = 0;
        type = null;
        if (isFinishing()) {
            return;
        }
        withDrawDialog = new AlertDialog.Builder(this).create();
        withDrawDialog.setCanceledOnTouchOutside(true);
        withDrawDialog.show();
        View view = getLayoutInflater().inflate(R.layout.dialog_me_wallet_withdraw, null);

        // Width is set to the full screen width and gravity to bottom, so the sheet runs along the
        // lower edge. The attributes are written back after show(), once the window exists.
        WindowManager.LayoutParams attributes = withDrawDialog.getWindow().getAttributes();
        attributes.width = getResources().getDisplayMetrics().widthPixels;
        attributes.gravity = Gravity.BOTTOM;

        withDrawDialog.getWindow().setAttributes(attributes);
        withDrawDialog.setContentView(view);
        AnimUtil.translationYAnim(view, 300, getResources().getDimension(R.dimen.dimension_40) * (1 + 2), 0);

        ll_gendan = (LinearLayout) view.findViewById(R.id.ll_gendan);
        ll_jiangli = (LinearLayout) view.findViewById(R.id.ll_jiangli);
        ll_bigv = (LinearLayout) view.findViewById(R.id.ll_bigv);
        ll_whatever = (LinearLayout) view.findViewById(R.id.ll_whatever);
        //图标是否显示标志
        if (isVip.equals("true")) {//用户是大V
            if (vipFlag.equals("1")) {
                ll_bigv.setVisibility(View.VISIBLE);
            } else {
                ll_bigv.setVisibility(View.GONE);
            }
        } else if (isVip.equals("false")) {//用户不是大V
            ll_bigv.setVisibility(View.GONE);
        }

        // All four rows share one listener class, which tells them apart by view id.
        ll_gendan.setOnClickListener(new withDtawClick());
        ll_jiangli.setOnClickListener(new withDtawClick());
        ll_bigv.setOnClickListener(new withDtawClick());
        ll_whatever.setOnClickListener(new withDtawClick());
        //  初始化每个布局的数目 start
        TextView gendan_all = (TextView) view.findViewById(R.id.gendan_all);
        gendan_use = (TextView) view.findViewById(R.id.gendan_use);
        // The personal total is bal_shared plus bal_self rounded half-up to two places; for
        // example 1.25 and 2.5 give "3.75". When one is null the other is shown alone.
        if (resgroupinfo.getWalletInfo().getBal_shared() != null) {
            if (resgroupinfo.getWalletInfo().getBal_self() != null) {
                BigDecimal bd = new BigDecimal(resgroupinfo.getWalletInfo().getBal_shared() + resgroupinfo
                        .getWalletInfo().getBal_self());
                BigDecimal bd1 = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                double balance = bd1.doubleValue();

                gendan_all.setText(balance + "");
            } else {
                gendan_all.setText(resgroupinfo.getWalletInfo().getBal_shared() + "");
            }
        } else {
            gendan_all.setText(resgroupinfo.getWalletInfo().getBal_self() + "");
        }
        // The usable personal amount is balance, or "0" when it is null. withDtawClick later reads
        // this text as the amount to withdraw.
        if (resgroupinfo.getWalletInfo().getBalance() != null) {
            gendan_use.setText(resgroupinfo.getWalletInfo().getBalance() + "");
        } else {
            gendan_use.setText("0");
        }

        TextView jiangli_all = (TextView) view.findViewById(R.id.jiangli_all);
        jiangli_use = (TextView) view.findViewById(R.id.jiangli_use);
        // The reward total adds bal_reward, bal_shared and bal_self, skipping nulls, and formats
        // to two decimals: 1.5, 2 and 0.25 give "3.75", and all nulls give "0.00".
        Double zong = 0.0;
        if (resgroupinfo.getWalletInfo().getBal_reward() != null) {
            zong += resgroupinfo.getWalletInfo().getBal_reward();
        }
        if (resgroupinfo.getWalletInfo().getBal_shared() != null) {
            zong += resgroupinfo.getWalletInfo().getBal_shared();
        }
        if (resgroupinfo.getWalletInfo().getBal_self() != null) {
            zong += resgroupinfo.getWalletInfo().getBal_self();
        }
        DecimalFormat df = new DecimalFormat("######0.00");
        jiangli_all.setText(df.format(zong) + "");

        // The usable amount is balance, plus bal_reward_surplus when it is present, plus
        // bal_service when serviceWith is "1". This text is the amount carried into a reward
        // withdrawal.
        Double use = 0.0;
        if (resgroupinfo.getWalletInfo().getBalance() != null) {
            use += resgroupinfo.getWalletInfo().getBalance();
        }
        if (resgroupinfo.getWalletInfo().getBal_reward_surplus() != null) {
            use += resgroupinfo.getWalletInfo().getBal_reward_surplus();
        }
        if (resgroupinfo.getServiceWith() != null
                && resgroupinfo.getServiceWith().equals("1")) {//服务金豆开关处于开启状态
            if (resgroupinfo.getWalletInfo().getBal_service() != null) {
                use += resgroupinfo.getWalletInfo().getBal_service();
            }
        }

        jiangli_use.setText(df.format(use) + "");
        TextView bigv_all = (TextView) view.findViewById(R.id.bigv_all);
        bigv_use = (TextView) view.findViewById(R.id.bigv_use);
        // Big-V total and usable amounts are bal_vip and bal_vip_surplus, each shown as "0" when
        // null.
        if (resgroupinfo.getWalletInfo().getBal_vip() != null) {
            bigv_all.setText(resgroupinfo.getWalletInfo().getBal_vip() + "");
        } else {
            bigv_all.setText("0");
        }

        if (resgroupinfo.getWalletInfo().getBal_vip_surplus() != null) {
            bigv_use.setText(resgroupinfo.getWalletInfo().getBal_vip_surplus() + "");
        } else {
            bigv_use.setText("0");
        }

        // 补贴金豆布局，仅在allowanceFlag为1时显示
        if (TextUtils.equals(resgroupinfo.getAllowanceFlag(), "1")) {
            ll_whatever.setVisibility(View.VISIBLE);
            money_all = (TextView) view.findViewById(R.id.money_all);
            money_use = (TextView) view.findViewById(R.id.money_use);

            // money_use is bound only here, and the allowance row that reads it in withDtawClick
            // is visible only in this branch.
            if (resgroupinfo.getWalletInfo() != null) {
                money_all.setText(resgroupinfo.getWalletInfo().getBal_allowance().toString());
                money_use.setText(resgroupinfo.getWalletInfo().getBalance_allowance().toString());
            } else {
                money_all.setText("0");
                money_use.setText("0");
            }
        } else {
            ll_whatever.setVisibility(View.GONE);
        }
    }

    /**
     * Text of the usable amount of the tapped row. It starts empty, and isMoneyMoreThanZero does
     * nothing on empty text.
     */
    String toBankMoney = "";

    /**
     * Shows the half-height confirm sheet with "bank" preselected in type. The confirm button
     * routes by lxType: 1 and 5 take the first branch, 3 the second and 2 the third, which alone
     * also handles "wechat". Each bank path rejects "0.0", then marks the wallet for reload, looks
     * up the bank card and closes the sheet.
     */
    private void withDrawToBank() {
        type = "bank";
        toBankDialog = new AlertDialog.Builder(this).create();
        toBankDialog.setCanceledOnTouchOutside(true);
        toBankDialog.show();
        View view = getLayoutInflater().inflate(R.layout.dialog_me_wallet_withdraw_tobank, null);

        WindowManager.LayoutParams attributes = toBankDialog.getWindow().getAttributes();
        attributes.width = getResources().getDisplayMetrics().widthPixels;
        attributes.height = getResources().getDisplayMetrics().heightPixels / 2;
        attributes.gravity = Gravity.BOTTOM;

        toBankDialog.getWindow().setAttributes(attributes);
        toBankDialog.setContentView(view);
        AnimUtil.translationYAnim(view, 300, getResources().getDimension(R.dimen.dimension_40) * (1 + 2), 0);

        final ImageView img_walle_bank = (ImageView) view.findViewById(R.id.img_walle_bank);
        LinearLayout ll_to_bank = (LinearLayout) view.findViewById(R.id.ll_to_bank);

        Button btn_withdraw_ko = (Button) view.findViewById(R.id.btn_withdraw_ko);
        // Tapping the bank row reselects "bank" and swaps in the hover icon to mark the choice.
        ll_to_bank.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                type = "bank";
                img_walle_bank.setImageBitmap(
                        BitmapFactory.decodeResource(ShareOtayoniiDetailActivity.this.getResources(),
                                R.drawable.ico_card_hover));
            }
        });

        btn_withdraw_ko.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("bokey", "点击了" + type + lxType);
                PreferenceUtil.getInstance(ShareOtayoniiDetailActivity.this, "account")
                        .getPrefString("idcard", "");
                // A null type means no method was chosen, and only a toast is shown.
                if (type != null) {// 如果选择了提现方式
                    if (lxType == 1 || lxType == 5) {
                        if ("bank".equals(type)) {
                            money = toBankMoney;
                            // Only the text "0.0" stops
                            // here.
                            if (money.equals("0.0")) {// 检查是否有可提金额
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("clear", true);
                                bundle.putBoolean("ok", true);
                                bundle.putString("title", "提示");
                                bundle.putString("message", "提现金额必须大于0！");
                                openActivity(DialogIncludeActivity.class, bundle);
                            } else {
                                GoldenRiceFragment.isGetWallet = true;
                                getListBankno(lxType, type);
                                toBankDialog.dismiss();
                            }
                        }
                    } else if (lxType == 3 || lxType == 5) {
                        if ("bank".equals(type)) {
                            money = toBankMoney;
                            if (money.equals("0.0")) {// 检查是否有可提金额
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("clear", true);
                                bundle.putBoolean("ok", true);
                                bundle.putString("title", "提示");
                                bundle.putString("message", "提现金额必须大于0！");
                                openActivity(DialogIncludeActivity.class, bundle);
                            } else {
                                GoldenRiceFragment.isGetWallet = true;
                                getListBankno(lxType, type);
                                toBankDialog.dismiss();
                            }
                        }
                    } else if (lxType == 2 || lxType == 5) {
                        if ("bank".equals(type)) {
                            money = toBankMoney;
                            if (money.equals("0.0")) {// 检查是否有可提金额
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("clear", true);
                                bundle.putBoolean("ok", true);
                                bundle.putString("title", "提示");
                                bundle.putString("message", "提现金额必须大于0！");
                                openActivity(DialogIncludeActivity.class, bundle);
                            } else {
                                GoldenRiceFragment.isGetWallet = true;
                                getListBankno(lxType, type);
                                toBankDialog.dismiss();
                            }
                        } else if ("wechat".equals(type)) {
                            // WeChat needs a stored "wechat_openid". When it is empty a toast asks
                            // the user to bind one, the sheet closes and nothing opens.
                            String openId_WX = PreferenceUtil.getInstance(ShareOtayoniiDetailActivity.this, "account")
                                    .getPrefString("wechat_openid", "");
                            if ("".equals(openId_WX)) {
                                Toast.makeText(ShareOtayoniiDetailActivity.this, "请先绑定微信号", Toast.LENGTH_SHORT)
                                        .show();
                                toBankDialog.dismiss();
                                return;
                            }

                            // Setting this flag before leaving makes onResume reload the wallet
                            // and the list when the user returns.
                            GoldenRiceFragment.isGetWallet = true;

                            money = toBankMoney;

                            Bundle bundle = new Bundle();
                            bundle.putString("type", type);
                            bundle.putString("money", money);
                            bundle.putString("lxType", lxType + "");
                            bundle.putString("openid", openId_WX);
                            openActivity(WithdrawWeChatActivity.class, bundle);
                            toBankDialog.dismiss();
                        } else {
                            Toast.makeText(ShareOtayoniiDetailActivity.this, "请选择提现方式", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ShareOtayoniiDetailActivity.this, "请选择金豆类型", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ShareOtayoniiDetailActivity.this, "请选择提现方式", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * 判断要提现的钱是否大于0，是否可以提现。
     */
    public void isMoneyMoreThanZero(String toBankMoney) {
        // Any text whose value is zero shows the notice. Empty text does nothing
        // at all, and any other text opens the bank dialog.
        if (!TextUtils.isEmpty(toBankMoney)) {
            // signum ignores scale, so "0", "0.0" and "0.00" all count as zero. The text must be a
            // number, because the BigDecimal constructor throws on anything else.
            if (new BigDecimal(toBankMoney).signum() == 0) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("clear", true);
                bundle.putBoolean("ok", true);
                bundle.putString("title", "提示");
                bundle.putString("message", "提现金额必须大于0！");
                openActivity(DialogIncludeActivity.class, bundle);
                return;
            }
            withDrawToBank();
        }
    }

    /**
     * 查询考试信息
     */
    private void getwithDrawExam() {
        // An empty or "0" withdraw value goes straight to the bean sheet. Any other value offers a
        // retake. Confirming requests the exam URL for Constants.ACCOUNT and closes the prompt
        // without waiting for the reply.
        if (TextUtils.isEmpty(withdraw) || "0".equals(withdraw)) {
            getwithDraw();
        } else {
            DialogUtil.getInstance(this, true)
                    .showDialog("提示", "您的考试未通过，是否重新考试？", "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ReqExam exam = new ReqExam();
                            exam.setAccount(Constants.ACCOUNT);
                            exam.setCmd("Exam");
                            try {
                                CustomHttp.getInstance(AppConfig.EXAM_URL, ShareOtayoniiDetailActivity.this, exam)
                                        .showMsg(false, "", false).setInterf(new CustomHttp.Callback() {

                                    @Override
                                    public void onSuccess(String tag, Res res) {
                                        if (res.getResult() && res.getPayload() != null) {
                                            ResExam resExam = JsonUtil
                                                    .obj2entity(res.getPayload(), ResExam.class);

                                            // A non-empty examurl opens ExamWebActivity with it.
                                            // An empty one shows a toast, and a failed result does
                                            // nothing.
                                            if (!TextUtils.isEmpty(resExam.getExamurl())) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("examurl", resExam.getExamurl());
                                                openActivity(ExamWebActivity.class, bundle);
                                            } else {
                                                Toast.makeText(ShareOtayoniiDetailActivity.this, "地址不能为空",
                                                        Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(String tag, Object payload, Throwable throwable) {

                                    }
                                }).runGet();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            DialogUtil.getInstance(ShareOtayoniiDetailActivity.this).dissMissDialog();
                        }
                    }, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance(ShareOtayoniiDetailActivity.this).dissMissDialog();
                        }
                    }).show();
        }

    }

    /**
     * Each row sets lxType (1 personal, 2 reward, 3 big-V, 5 allowance) and copies that row's
     * usable amount text into toBankMoney before the amount check. The reward row also preselects
     * "bank". The bean sheet is dismissed after the check, whether or not the confirm sheet
     * opened.
     */
    class withDtawClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // isMoneyMoreThanZero opens the bank dialog itself when the amount is valid
            switch (v.getId()) {
                case R.id.ll_gendan:
                    lxType = 1;
                    toBankMoney = gendan_use.getText().toString();
                    isMoneyMoreThanZero(toBankMoney);
                    withDrawDialog.dismiss();
                    break;

                case R.id.ll_jiangli:
                    lxType = 2;
                    type = "bank";
                    toBankMoney = jiangli_use.getText().toString();
                    isMoneyMoreThanZero(toBankMoney);
                    withDrawDialog.dismiss();
                    break;

                case R.id.ll_bigv:
                    lxType = 3;
                    toBankMoney = bigv_use.getText().toString();
                    isMoneyMoreThanZero(toBankMoney);
                    withDrawDialog.dismiss();
                    break;
                case R.id.ll_whatever:
                    lxType = 5;
                    toBankMoney = money_use.getText().toString();
                    isMoneyMoreThanZero(toBankMoney);
                    withDrawDialog.dismiss();
                    break;

            }

        }
    }

    /**
     * Confirm closes the wheel and restarts the list from page 1 with the date now on ctv_date and
     * the current myStatus. Cancel resets the label to 日期 and reloads without a date through
     * getMyCarByStatus.
     */
    class ChangeTime implements DateWheelView.Click {
        @Override
        public void onClick(View v) {
            dismissDatePopupWindow();
            page = 1;
            listinfo.clear();
            updata();
            if (!ctv_date.getText().toString().equals("日期")) {
                initDate(1, 10, false, ctv_date.getText().toString(), myStatus);
            } else {
                initDate(1, 10, false, "", myStatus);
            }
        }

        @Override
        public void onCancel(View v) {
            ctv_date.setText("日期");
            getMyCarByStatus(ctv_status.getText().toString());
        }
    }

    /**
     * Renders the rows of listinfo. The item id is the row position, and the row click handler
     * indexes listinfo by that same position.
     */
    class ShareOtayoniiDetailAdapter extends BaseAdapter {
        private LayoutInflater mInflater = null;

        private Context context;

        private List<PresentdetailInfo> list;

        public ShareOtayoniiDetailAdapter(Context context, List<PresentdetailInfo> list) {
            this.context = context;
            this.list = list;
            this.mInflater = LayoutInflater.from(context);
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when there is no view to reuse. Reused rows keep their
            // ViewHolder in the tag, so findViewById runs once per row view.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_me_mywallet_share_otayoniis_detail_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // Weekday "1" to "6" picks the Monday to Saturday strings. Any other value, null
            // included, shows the Sunday string.
            if ("1".equals(list.get(position).getWeekday())) {
                holder.txt_walle_share_detail_week.setText(R.string.push_share_otayonii_detail_monday);
            } else if ("2".equals(list.get(position).getWeekday())) {
                holder.txt_walle_share_detail_week.setText(R.string.push_share_otayonii_detail_tuesday);
            } else if ("3".equals(list.get(position).getWeekday())) {
                holder.txt_walle_share_detail_week.setText(R.string.push_share_otayonii_detail_wednesday);
            } else if ("4".equals(list.get(position).getWeekday())) {
                holder.txt_walle_share_detail_week.setText(R.string.push_share_otayonii_detail_thursday);
            } else if ("5".equals(list.get(position).getWeekday())) {
                holder.txt_walle_share_detail_week.setText(R.string.push_share_otayonii_detail_friday);
            } else if ("6".equals(list.get(position).getWeekday())) {
                holder.txt_walle_share_detail_week.setText(R.string.push_share_otayonii_detail_saturday);
            } else {
                holder.txt_walle_share_detail_week.setText(R.string.push_share_otayonii_detail_sunday);
            }

            // Keeps characters 5 up to 16 of presentdate; for a yyyy-MM-dd HH:mm:ss value that is
            // MM-dd HH:mm. A value shorter than 16 characters makes substring throw.
            holder.txt_walle_share_detail_date.setText(list.get(position).getPresentdate().substring(5, 16));//获取分隔开的日期和时间

            holder.txt_walle_share_detail_draee.setText(list.get(position).getDescriptiones());

            // The divider is hidden under the last row only.
            if (position == (list.size() - 1)) {
                holder.txt_walle_share_detail_line.setVisibility(View.GONE);
            } else {
                holder.txt_walle_share_detail_line.setVisibility(View.VISIBLE);
            }

            //图标部分
            if ("withdrawals".equals(list.get(position).getType())) {//提现
                holder.txt_walle_share_partners.setText("- " + list.get(position).getAmount());
                holder.iv_head_photo.setImageBitmap(BitmapFactory
                        .decodeResource(ShareOtayoniiDetailActivity.this.getResources(), R.drawable.ico_tixian));
            } else if ("owner".equals(list.get(position).getType())) {//个人钻豆
                holder.txt_walle_share_partners.setText("+ " + list.get(position).getAmount());
                holder.iv_head_photo.setImageBitmap(BitmapFactory
                        .decodeResource(ShareOtayoniiDetailActivity.this.getResources(), R.drawable.ico_geren));
            } else if ("service".equals(list.get(position).getType())) {// 服务金豆
                holder.txt_walle_share_partners.setText("+ " + list.get(position).getAmount());
                holder.iv_head_photo.setImageBitmap(BitmapFactory
                        .decodeResource(ShareOtayoniiDetailActivity.this.getResources(), R.drawable.ico_service_gold));
            } else if ("sharedOne".equals(list.get(position).getType())) {
                holder.txt_walle_share_partners.setText("+ " + list.get(position).getAmount());
                holder.iv_head_photo.setImageBitmap(BitmapFactory
                        .decodeResource(ShareOtayoniiDetailActivity.this.getResources(), R.drawable.ico_fenxiang));
            } else if ("sharedTwo".equals(list.get(position).getType())) {//分享钻豆
                holder.txt_walle_share_partners.setText("+ " + list.get(position).getAmount());
                holder.iv_head_photo.setImageBitmap(BitmapFactory
                        .decodeResource(ShareOtayoniiDetailActivity.this.getResources(), R.drawable.ico_fenxiang));
            } else if ("vipOne".equals(list.get(position).getType())) {
                holder.txt_walle_share_partners.setText("+ " + list.get(position).getAmount());
                holder.iv_head_photo.setImageBitmap(BitmapFactory
                        .decodeResource(ShareOtayoniiDetailActivity.this.getResources(), R.drawable.ico_fenxiang));
            } else if ("vipTwo".equals(list.get(position).getType())) {
                holder.txt_walle_share_partners.setText("+ " + list.get(position).getAmount());
                holder.iv_head_photo.setImageBitmap(BitmapFactory
                        .decodeResource(ShareOtayoniiDetailActivity.this.getResources(), R.drawable.ico_fenxiang));

            } else if ("vip".equals(list.get(position).getType())) {
                holder.txt_walle_share_partners.setText("+ " + list.get(position).getAmount());
                holder.iv_head_photo.setImageBitmap(BitmapFactory
                        .decodeResource(ShareOtayoniiDetailActivity.this.getResources(), R.drawable.ico_bigvjindou));
            } else if ("reward".equals(list.get(position).getType())) {//奖励钻豆
                holder.txt_walle_share_partners.setText("+ " + list.get(position).getAmount());
                holder.iv_head_photo.setImageBitmap(BitmapFactory
                        .decodeResource(ShareOtayoniiDetailActivity.this.getResources(), R.drawable.ico_jiangli));
            } else if ("correct".equals(list.get(position).getType())) {//批改金豆
                holder.txt_walle_share_partners.setText(list.get(position).getAmount() + "");
                holder.iv_head_photo.setImageBitmap(BitmapFactory
                        .decodeResource(ShareOtayoniiDetailActivity.this.getResources(), R.drawable.ico_pigai_fenxiang));
            }

            // Withdrawals show the amount after "- ". Other types show a positive amount after "+
            // ", a zero or negative amount as it is, and a null amount as "0".
            if ("withdrawals".equals(list.get(position).getType())) {
                holder.txt_walle_share_partners.setText("- " + list.get(position).getAmount());
            } else {
                if (list.get(position).getAmount() != null) {
                    if (list.get(position).getAmount() > 0) {
                        holder.txt_walle_share_partners.setText("+ " + list.get(position).getAmount());
                    } else {
                        holder.txt_walle_share_partners.setText(list.get(position).getAmount() + "");
                    }
                } else {
                    holder.txt_walle_share_partners.setText("0");
                }
            }
            String status = list.get(position).getStatus();
            Log.e("status", "getView: " + list.get(position).getType() + ",status:" + status);
            // The status label is shown only for withdrawals. Statuses "0" to "7" map to a text
            // and color, and any other status hides the label.
            if ("withdrawals".equals(list.get(position).getType())) {//提现时将‘status’显示状态
                holder.tv_status.setVisibility(View.VISIBLE);
                if ("0".equals(status) || "1".equals(status)) {//提现时将‘0,1’变为待付
                    holder.tv_status.setText("待付");
                    holder.tv_status.setTextColor(ShareOtayoniiDetailActivity.this.getResources()
                            .getColor(R.color.color_waitpay));//颜色展示
                } else if ("2".equals(status)) {//提现时将‘2’变为完成
                    holder.tv_status.setText("完成");
                    holder.tv_status.setTextColor(ShareOtayoniiDetailActivity.this.getResources()
                            .getColor(R.color.color_finish));
                } else if ("3".equals(status)) {//提现时将‘3’变为失败
                    holder.tv_status.setText("失败");
                    holder.tv_status.setTextColor(ShareOtayoniiDetailActivity.this.getResources()
                            .getColor(R.color.color_failure));
                } else if ("4".equals(status)) {//提现时将‘4’暂停打款
                    holder.tv_status.setText("暂停打款");
                    holder.tv_status.setTextColor(ShareOtayoniiDetailActivity.this.getResources()
                            .getColor(R.color.color_failure));

                } else if ("5".equals(status)) {//提现时将‘5’重新打款
                    holder.tv_status.setText("重新打款");
                    holder.tv_status.setTextColor(ShareOtayoniiDetailActivity.this.getResources()
                            .getColor(R.color.color_waitpay));

                } else if ("6".equals(status)) {//提现时将‘6’联系客服
                    holder.tv_status.setText("联系客服");
                    holder.tv_status.setTextColor(ShareOtayoniiDetailActivity.this.getResources()
                            .getColor(R.color.color_failure));

                } else if ("7".equals(status)) {//提现时将‘7’部分成功
                    holder.tv_status.setText("部分成功");
                    holder.tv_status.setTextColor(ShareOtayoniiDetailActivity.this.getResources()
                            .getColor(R.color.color_failure));

                } else {
                    holder.tv_status.setVisibility(View.GONE);
                }
            } else {
                holder.tv_status.setVisibility(View.GONE);
            }
            return convertView;

        }

        /**
         * Holds the lookups of one row view so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView tv_status;
            TextView txt_walle_share_detail_week = null;
            TextView txt_walle_share_detail_date = null;
            TextView txt_walle_share_detail_draee = null;
            TextView txt_walle_share_partners = null;
            TextView txt_walle_share_detail_line = null;
            ImageView iv_head_photo = null;

            public ViewHolder(View convertView) {
                txt_walle_share_detail_week = (TextView) convertView
                        .findViewById(R.id.txt_walle_share_detail_week);
                txt_walle_share_detail_date = (TextView) convertView
                        .findViewById(R.id.txt_walle_share_detail_date);
                txt_walle_share_partners = (TextView) convertView.findViewById(R.id.txt_walle_share_partners);

                txt_walle_share_detail_line = (TextView) convertView
                        .findViewById(R.id.txt_walle_share_detail_line);
                txt_walle_share_detail_draee = (TextView) convertView
                        .findViewById(R.id.txt_walle_share_detail_draee);
                iv_head_photo = (ImageView) convertView.findViewById(R.id.iv_head_photo);
                tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            }
        }

    }

    /**
     * Swaps ll_gendan to its pressed background on touch down and back on touch up. Returning
     * false leaves the event unconsumed, so the row's click listener still fires.
     */
    class MyonTouch implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    ll_gendan.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.dialog_me_wallet_withdraw_item_click_background));
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    ll_gendan.setBackgroundDrawable(
                            getResources().getDrawable(R.drawable.dialog_me_wallet_withdraw_item_background));
                    break;
                }
            }
            return false;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("url_requestCode",
                "requestCode:" + requestCode + ",resultCode:" + resultCode + "," + ctv_date.getText().toString());
        // Every return sets isRefreshData so the next onResume skips its reload. The list reloads
        // from page 1 only when the result code is 1201, the code checked through
        // BANK_UPDATE_BACK.
        isRefreshData = true;
        if (resultCode == BANK_UPDATE_BACK) {
            page = 1;
            listinfo.clear();
            adapter.notifyDataSetChanged();
            if ("日期".equals(ctv_date.getText().toString())) {// 没有选择日期
                initDate(1, 10, false, "", myStatus);
            } else {// 选择了日期
                initDate(1, 10, false, ctv_date.getText().toString(), myStatus);
            }
        }
    }

    // 获取提现类型
    private void getListWithdrawType(boolean isflog) {
        // Fetches the WITHDRAW entry types for the type popup. isflog decides whether a progress
        // message is shown. The parsed list replaces resListWithdrawType, and a matching myStatus
        // sets the label and resListWithdrawTypeFlag.
        ReqListWithdrawType request = new ReqListWithdrawType();
        request.setCmd("ListWithdrawType");
        request.setType("WITHDRAW");
        request.setAccount(Constants.ACCOUNT);
        try {
            CustomHttp.getInstance(AppConfig.WALLET_URL, this, request).showMsg(isflog, isflog ? "信息获取中..." : "", true)
                    .setInterf(new CustomHttp.Callback() {

                        @Override
                        public void onSuccess(String tag, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                // clear empties the previous list object before the reference is
                                // replaced by the parsed one.
                                if (resListWithdrawType != null) {
                                    resListWithdrawType.clear();
                                }
                                ResListWithdrawType resListRes = JsonUtil
                                        .json2entity(res.getPayload().toString(), ResListWithdrawType.class);
                                resListWithdrawType = resListRes.getResList();
                                if (resListWithdrawType != null && resListWithdrawType.size() > 0) {

                                    int resListSize = resListWithdrawType.size();
                                    // The loop finds the entry matching myStatus and records its
                                    // index, so the label and later type lookups agree.
                                    for (int i = 0; i < resListSize; i++) {
                                        if (myStatus != null && myStatus.equals(resListWithdrawType.get(i).getType())) {
                                            ctv_status.setText("" + resListWithdrawType.get(i).getName());
                                            resListWithdrawTypeFlag = i;
                                            break;
                                        }
                                    }

                                } else {
                                    Toast.makeText(ShareOtayoniiDetailActivity.this, "提现明细类型返回为空",
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // A failed result shows the server error followed by a space. A
                                // transport failure does nothing, so the popup keeps whatever list
                                // it already had.
                                Toast.makeText(ShareOtayoniiDetailActivity.this, res.getError() + " ", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }

                        @Override
                        public void onFailure(String tag, Object payload, Throwable throwable) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
