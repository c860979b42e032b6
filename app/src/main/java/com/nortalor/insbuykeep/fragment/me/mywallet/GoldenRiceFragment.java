/*
 * Shows the user's wallet in a WebView that renders a bundled HTML page fed with wallet JSON, and
 * runs the withdrawal flow started from links in that page. getGetWallet fetches the wallet JSON
 * and stores it in the "walle" preferences. When the page finishes loading, that JSON is read back
 * into the walledata field, which the withdrawal dialogs parse. A cash link first checks account
 * status, then goes straight to a balance-type chooser or shows a prompt whose buttons lead to
 * verification pages or the chooser. Confirming a balance looks up bank cards, and the static
 * isGetWallet flag set beforehand makes onResume refetch the wallet on return.
 */
package com.nortalor.insbuykeep.fragment.me.mywallet;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.claims.ConfigAppContentActivity;
import com.nortalor.insbuykeep.activity.dialog.DialogIncludeActivity;
import com.nortalor.insbuykeep.activity.me.exam.ExamWebActivity;
import com.nortalor.insbuykeep.activity.me.mywallet.bank.AddBankCardActivity;
import com.nortalor.insbuykeep.activity.me.mywallet.bank.WithdrawActivity;
import com.nortalor.insbuykeep.activity.me.mywallet.bank.WithdrawWeChatActivity;
import com.nortalor.insbuykeep.activity.me.mywallet.share.ShareOtayoniiDetailActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyFragment;
import com.nortalor.insbuykeep.model.CertStatusModel;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.nortalor.insbuykeep.util.AnimUtil;
import com.nortalor.insbuykeep.util.CommonRequestlUtil;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.StatusUtils;
import com.nortalor.insbuykeep.util.UrlUtils;
import com.nortalor.insbuykeep.util.Utils;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.account.request.ReqCheckAccountStatus;
import com.telnedex.mobile.account.request.ReqGetUserBasicInfo;
import com.telnedex.mobile.account.request.ReqListBankno;
import com.telnedex.mobile.account.response.ResCheckAccountStatus;
import com.telnedex.mobile.account.response.ResGetUserBasicInfo;
import com.telnedex.mobile.account.response.ResListBankno;
import com.telnedex.mobile.wallet.request.ReqExam;
import com.telnedex.mobile.wallet.request.ReqGetWallet;
import com.telnedex.mobile.wallet.response.ResExam;
import com.telnedex.mobile.wallet.response.ResGetWallet;

import org.json.JSONObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Hosts the wallet page, and keeps the user's current choice of balance type, payout method and
 * amount in fields that several dialogs read and overwrite in turn.
 */
public class GoldenRiceFragment extends BaseInsbuyFragment {
    /**
     * Root view inflated once and reused when the fragment's view is created again.
     */
    View v_root;
    WebView wv_me_wallet_jindou;
    /**
     * Raw wallet JSON copied from preferences when the page finishes loading. The withdrawal
     * dialogs parse this copy, not the preference, so they see the data from the last completed
     * page load.
     */
    private String walledata;
    /**
     * Bank payout dialog built by withDrawToBank. Its confirm button dismisses it through this
     * field.
     */
    AlertDialog toBankDialog;
    TextView gendan_use;
    TextView jiangli_use;
    TextView bigv_use;
    TextView money_all;
    TextView money_use;
    /**
     * Usable-amount text copied from the row picked in the balance chooser. withDrawToBank's
     * confirm button sends this same text on as the withdrawal amount.
     */
    String toBankMoney = "";
    LinearLayout ll_bigv;
    LinearLayout ll_jiangli;
    LinearLayout ll_whatever;
    /**
     * Set to "bank" by the bank rows and by withDrawToBank. getwithDraw and getAlertDialog reset
     * it to null, so a confirm press before a method is picked shows the choose-a-method toast.
     */
    private String type;//bank银行,wechat微信
    /**
     * Amount text handed to getListBankno, which puts it in the WithdrawActivity bundle. It must
     * be assigned before getListBankno is called.
     */
    private String money;
    /**
     * Besides the codes in the note, 5 marks the allowance row in the chooser. 0 means nothing has
     * been picked and makes the confirm buttons ask for a balance type.
     */
    private int lxType = 0;//1跟单，2奖励，3大V奖励金
    private String withdraw;
    /**
     * Balance-type chooser from getwithDraw. withDtawClick dismisses it after a row is handled.
     */
    AlertDialog withDrawDialog;
    /**
     * Read from the "bigvflag" preference with "false" as default. Together with vipFlag it
     * decides whether the big-V row is shown.
     */
    private String isVip;
    private String vipFlag;//vipFlag:  0.普通用户 1.大v用户
    /**
     * Static, so it is shared by every instance and outlives this fragment. It is set just before
     * leaving for the bank-card or withdraw screens, and onResume clears it and reloads the
     * wallet, so balances are fresh after a withdrawal.
     */
    public static boolean isGetWallet = false;

    /**
     * Reuses the cached root view rather than inflating again. initViews still runs every time, so
     * the WebView is reconfigured and the page reloaded on each view creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The container attaches it after this method returns.
        if (v_root == null) {
            v_root = inflater.inflate(R.layout.fragment_me_wallet_jinmili, null);
        }
        //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) v_root.getParent();
        if (parent != null) {
            parent.removeView(v_root);
        }
        // initViews runs before initEvents so that the WebView exists before any event wiring.
        initViews(v_root);
        initEvents();
        return v_root;
    }

    /**
     * Binds the WebView, fixes its text zoom, caches the two VIP preference strings used later by
     * getwithDraw, and starts the page load.
     */
    @Override
    public void initViews(View v_root) {
        wv_me_wallet_jindou = (WebView) v_root.findViewById(R.id.wv_me_wallet_jindou);
        //强制设置字体的大小不随系统的变化而变化
        wv_me_wallet_jindou.getSettings().setTextZoom(100);
        // The "bigvflag" preference is expected to hold "true" or "false". getwithDraw compares
        // against exactly those strings.
        isVip = PreferenceUtil.getInstance(getActivity(), "user").getPrefString("bigvflag", "false");
        // Holds "0" or "1" from the "userisvip" preference. Only "1", combined with isVip "true",
        // makes the big-V row visible.
        vipFlag = PreferenceUtil.getInstance(getActivity(), "user").getPrefString("userisvip", "0");
        initWebView();
    }

    /**
     * Refetches the wallet only when a withdrawal step set isGetWallet. Clearing the flag first
     * means one return triggers one fetch.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isGetWallet) {
            isGetWallet = false;
            getGetWallet();
        }
    }

    /**
     * Loads the bundled asset page with JavaScript on, and installs a client that pushes stored
     * wallet data into the page and intercepts every link the page opens.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        wv_me_wallet_jindou.getSettings().setJavaScriptEnabled(true);
        // The page is loaded before the client is set. The client is installed on the same call
        // stack, so it is in place by the time loading finishes and onPageFinished runs.
        wv_me_wallet_jindou.loadUrl("file:///android_asset/GoldenBean_jiubao.html");
        // The anonymous client feeds data into the page and turns the page's custom-scheme links
        // into native screens.
        wv_me_wallet_jindou.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reads whatever wallet JSON is stored now. getGetWallet blanks it before fetching
                // and refills it on success, so a page loaded before the fetch completes gets the
                // empty default "".
                walledata = PreferenceUtil.getInstance(getMyActivity(), "walle").getPrefString("walledata", "");
                if (walledata != null) {
                    // The wallet JSON is quoted as a string literal, so initPage receives it as
                    // one JavaScript string to parse, not as an object literal.
                    wv_me_wallet_jindou.loadUrl("javascript:initPage(" + JSONObject.quote(walledata) + ")");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                Bundle bundle = new Bundle();
                // Both log calls print the URL the page asked to open.
                Log.e("url_", "" + url);
                Log.e("======================", url);
                // The "param" query value becomes the detail screen's "type". Concatenating with
                // "" turns a missing value into the text "null" rather than a null extra.
                bundle.putString("type", "" + UrlUtils.parseUrl(url).get("param"));

                // Balance-list links of every kind open the same detail screen. They differ only
                // in the "type" taken from the link's param.
                if (url.startsWith("kitapps://goldenBean/bal_self/list?param=")) {

                    ((BaseInsbuyActivity) getMyActivity()).openActivity(ShareOtayoniiDetailActivity.class, bundle);
                } else if (url.startsWith("kitapps://goldenBean/bal_share/list?param=")) {

                    ((BaseInsbuyActivity) getActivity()).openActivity(ShareOtayoniiDetailActivity.class, bundle);
                } else if (url.startsWith("kitapps://goldenBean/bal_reward/list?param=")) {

                    ((BaseInsbuyActivity) getActivity()).openActivity(ShareOtayoniiDetailActivity.class, bundle);
                }else if (url.startsWith("kitapps://goldenBean/bal_withdrawals/list?param=")) {

                    ((BaseInsbuyActivity) getActivity()).openActivity(ShareOtayoniiDetailActivity.class, bundle);
                } else if (url.startsWith("kitapps://goldenBean/bal_allowance/list?param=")) {

                    ((BaseInsbuyActivity) getActivity()).openActivity(ShareOtayoniiDetailActivity.class, bundle);
                } else if (url.startsWith("kitapps://goldenBean/bal_vip/list?param=")) {

                    ((BaseInsbuyActivity) getActivity()).openActivity(ShareOtayoniiDetailActivity.class, bundle);
                } else if(url.startsWith("kitapps://goldenBean/quoestion/read?param=")){
                    // The question link ignores the link's param and always opens the fixed
                    // cost-issue content page.
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("title", "常见问题");
                    bundle1.putString("type", "costIssue");//费用问题
                    ((BaseInsbuyActivity) getActivity()).openActivity(ConfigAppContentActivity.class, bundle1);
                }else if (url.startsWith("kitapps://goldenBean/bal_vip/list?param=")) {

                    ((BaseInsbuyActivity) getActivity()).openActivity(ShareOtayoniiDetailActivity.class, bundle);
                } else if (url.startsWith("kitapps://goldenBean/cash/get?param=")) {
                    // A tap that Utils.isClickMore reports as repeated is swallowed, so one press
                    // starts one status check.
                    if (Utils.isClickMore()) {
                        return true;
                    }
                    getCheckAccountStatus();
                }

                // Every URL is consumed, so the WebView itself never navigates away from the
                // wallet page. Unmatched links are simply dropped.
                return true;
            }

        });
    }

    /**
     * First step of a withdrawal. It asks the account service whether the user may withdraw and
     * passes the answer to geCcertStatusDialog through StatusUtils.
     */
    private void getCheckAccountStatus() {
        ReqCheckAccountStatus req = new ReqCheckAccountStatus();
        req.setCmd("CheckAccountStatus");
        // The "withdraw" call node here matches the "withdraw" scene passed to StatusUtils below,
        // so the status is judged for withdrawal.
        req.setCallNode("withdraw");
        try {
            // Network failures reach an empty onFailure, so the user sees nothing. Only a failed
            // result in onSuccess shows the server's error text.
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, getMyActivity(), req)
                    .showMsg(false, "", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            // A successful result without a payload is treated as an error, and
                            // res.getError() is shown.
                            if (res.getResult() && res.getPayload() != null) {
                                ResCheckAccountStatus status = JsonUtil.obj2entity(res.getPayload(), ResCheckAccountStatus.class);
                                if (status != null) {
                                    // Builds the prompt model from the status. A failure while
                                    // showing the prompt or chooser is caught and reported as a
                                    // failure to get withdrawal info.
                                    CertStatusModel certStatusDialog = StatusUtils.getCertStatusDialog(status, "withdraw");
                                    try {
                                        geCcertStatusDialog(certStatusDialog);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Utils.noticeMessage(getMyActivity(), "获取提现信息失败");
                                    }

                                } else {
                                    Utils.noticeMessage(getMyActivity(), "资质状态返回为空");
                                }
                            } else {
                                Utils.noticeMessage(getMyActivity(), res.getError());
                            }
                        }

                        @Override
                        public void onFailure(String url, Object error, Throwable e) {

                        }
                    })
                    .runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Goes straight to the balance chooser when the model allows a direct withdrawal. Otherwise it
     * shows a two-button prompt whose buttons carry the model's action codes.
     */
    private void geCcertStatusDialog(CertStatusModel status) {
        if (status.isDirectPrice()) {
            getwithDraw();
        } else {
            // The codes are captured in final locals so the click listeners can use them after
            // this method returns.
            final String toLeftStatus = status.getToLeftStatus();
            final String toRightStatus = status.getToRightStatus();
            // Each button dismisses the shared dialog before running its action, so a jump to
            // another page does not leave the prompt open.
            DialogUtil.getInstance(getMyActivity(), true).showDialog("提示",
                    status.getCertMessage() + "",
                    status.getRightBtnMsg(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                            stateFunction(toRightStatus);

                        }
                    }, status.getLeftBtnMsg() + "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                            stateFunction(toLeftStatus);

                        }
                    }
            ).show();
        }
    }

    /**
     * Maps an action code to a step: "0" does nothing, "1" opens the real-name page, "2" the
     * certification page and "3" the balance chooser. Any other code, including null, is ignored.
     */
    private void stateFunction(String toMethod) {
        if ("0".equals(toMethod)) {
            // 无需跳转
        } else if ("1".equals(toMethod)) {//to 实名认证
            CommonRequestlUtil.getReakNameJumpUrl(getMyActivity(), true);
        } else if ("2".equals(toMethod)) {
            CommonRequestlUtil.getCertJumpUrl(getMyActivity(), true);
        } else if ("3".equals(toMethod)) {//to 提现
            getwithDraw();
        }
    }

    /**
     * Fetches basic account info, saves it locally, then branches on the real-name audit status.
     * null prompts to verify, "1" offers to view the pending review, "0" asks to resubmit and "2"
     * opens the balance chooser. Other values do nothing.
     */
    private void tixian() {
        ReqGetUserBasicInfo reqGetUserBasicInfo = new ReqGetUserBasicInfo();
        reqGetUserBasicInfo.setAccount(Constants.ACCOUNT);
        reqGetUserBasicInfo.setCmd("GetUserBasicInfo");
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, getActivity(), reqGetUserBasicInfo)
                    .showMsg(false, "", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            // The prompts below reuse resGetUserBasicInfo inside their listeners,
                            // so it is declared final.
                            if (res.getResult() && res.getPayload() != null) {

                                final ResGetUserBasicInfo resGetUserBasicInfo = JsonUtil.obj2entity(res.getPayload(), ResGetUserBasicInfo.class);
                                if (resGetUserBasicInfo.getAccountInfo() != null) {
                                    ActivityUtil.saveUserInfo(getMyActivity(), resGetUserBasicInfo.getAccountInfo());
                                    String audit_status = resGetUserBasicInfo.getAccountInfo().getAudit_status();
                                    Log.e("+++++++++++++++", "" + audit_status);
                                    if (audit_status == null) {
                                        DialogUtil.getInstance(getActivity(), true).showDialog("提示",
                                                "您未实名认证,是否现在认证？", "确认", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        CommonRequestlUtil.getReakNameJumpUrl(getMyActivity(), true);
                                                        DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                                                    }
                                                }, "取消", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                                                    }
                                                }).show();
                                    } else if ("2".equals(audit_status)) {
                                        // Audit status "2" is the only case that continues to the
                                        // withdrawal chooser.
                                        getwithDraw();
                                    } else if ("1".equals(audit_status)) {
                                        DialogUtil.getInstance(getActivity(), true).showDialog("提示",
                                                "您的实名认证正在审核中，是否查看认证信息", "确认", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ActivityUtil.saveUserInfo(getActivity(), resGetUserBasicInfo.getAccountInfo());
                                                        Bundle bundle = new Bundle();
                                                        bundle.putSerializable("AccountInfo", resGetUserBasicInfo.getAccountInfo());
                                                        CommonRequestlUtil.getReakNameJumpUrl(getMyActivity(), true);
                                                        DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                                                    }
                                                }, "取消", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                                                    }
                                                }).show();
                                    } else if ("0".equals(audit_status)) {
                                        DialogUtil.getInstance(getActivity(), true).showDialog("提示",
                                                "您的实名认证不通过，请重新提交认证", "确认", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ActivityUtil.saveUserInfo(getActivity(), resGetUserBasicInfo.getAccountInfo());
                                                        Bundle bundle = new Bundle();
                                                        bundle.putSerializable("AccountInfo", resGetUserBasicInfo.getAccountInfo());
                                                        CommonRequestlUtil.getReakNameJumpUrl(getMyActivity(), true);
                                                        DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                                                    }
                                                }, "取消", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                                                    }
                                                }).show();
                                    }
                                }
                            } else {
                                Toast.makeText(getActivity(), "" + res.getError(),
                                        Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(String url, Object error, Throwable e) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Parameters shadow the lxType and type fields, so the values passed in reach the bundle.
     * money still comes from the field.
     */
    private void getListBankno(final int lxType, final String type) {
        ReqListBankno reqListBankno = new ReqListBankno();
        reqListBankno.setAccount(Constants.ACCOUNT);
        reqListBankno.setCmd("ListBankno");
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, getActivity(), reqListBankno)
                    .showMsg(true, "正在获取银行卡...", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                ResListBankno resListBankno = JsonUtil.json2entity(res.getPayload().toString(), ResListBankno.class);

                                // With at least one card, the first card in the list is used. With
                                // none, the user is sent to add one.
                                if (resListBankno.getbInfos().size() > 0) {//有银行卡信息
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", type);//提现方式（bank银行卡，wechat微信）
                                    // money was set by the confirm button just before this call.
                                    // Extras are all strings, so lxType is sent as, for example,
                                    // "2".
                                    bundle.putString("money", money);
                                    bundle.putString("lxType", lxType + "");
                                    bundle.putSerializable("bankInfo", (Serializable) resListBankno.getbInfos().get(0));
                                    openActivity(WithdrawActivity.class, bundle);
                                } else {//没有银行卡信息
                                    // The isfalog flag tells the add-card screen how it was
                                    // opened. Its meaning is decided by that screen.
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isfalog", true);
                                    openActivity(AddBankCardActivity.class, bundle);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String url, Object error, Throwable e) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the wallet from the wallet service, stores the JSON for the page and for the
     * dialogs, and redraws the page.
     */
    private void getGetWallet() {
        // Blanks the stored JSON first, so a page load during the request does not show the old
        // balances.
        PreferenceUtil.getInstance(getActivity(), "walle").setPrefString("walledata", "");
        ReqGetWallet reqGetWallet = new ReqGetWallet();
        reqGetWallet.setCmd("GetWallet");
        reqGetWallet.setAccount(Constants.ACCOUNT);
        try {
            CustomHttp.getInstance(AppConfig.WALLET_URL, getActivity(), reqGetWallet)
                    .showMsg(true, "正在加载数据...", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            // A null response is checked before anything is read from it, and ends
                            // with a service error toast.
                            if (res == null) {
                                Toast.makeText(getActivity(), "钱包服务异常!", Toast.LENGTH_SHORT)
                                        .show();
                                return;
                            }
                            if (res.getResult() && res.getPayload() != null) {

                                ResGetWallet resGetWallet = JsonUtil.json2entity(res.getPayload().toString(), ResGetWallet.class);

                                // The raw payload string, not the parsed entity, is what is stored
                                // and sent to the page.
                                String walletJson = res.getPayload().toString();
                                // Storing the JSON before initWebView matters, because the
                                // reload's onPageFinished reads it from this preference and sets
                                // walledata from it.
                                PreferenceUtil.getInstance(getActivity(), "walle").setPrefString("walledata", walletJson);
                                // Pushes the JSON into the current page right away, wrapped in
                                // single quotes rather than JSONObject.quote.
                                wv_me_wallet_jindou.loadUrl("javascript:initPage('" + walletJson + "')");
                                // Reloads the asset page, whose onPageFinished delivers the stored
                                // JSON again and updates the walledata field.
                                initWebView();

                            } else {
                                Toast.makeText(getActivity(), "获取钱包数据失败!", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }

                        @Override
                        public void onFailure(String url, Object error, Throwable e) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gate on the locally cached audit status before listing bank cards. "2" continues, and every
     * other known status shows a prompt. On cancel, the prompt dismisses both itself and the
     * dialog passed in.
     */
    private void getBankDetail(final AlertDialog dialog) {
        // Read from the "account" preferences with null as default, so a missing value takes the
        // not-verified branch.
        String audit_status = PreferenceUtil.getInstance(getActivity(), "account").getPrefString("audit", null);

        if (audit_status == null) {
            DialogUtil.getInstance(getActivity(), true).showDialog("提示",
                    "您未实名认证,是否现在去认证？", "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonRequestlUtil.getReakNameJumpUrl(getMyActivity(), true);
                            DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                        }
                    }, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                            dialog.dismiss();
                        }
                    }).show();
        } else if ("0".equals(audit_status)) {
            DialogUtil.getInstance(getActivity(), true).showDialog("提示",
                    "您的实名认证不通过，请重新提交认证", "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonRequestlUtil.getReakNameJumpUrl(getMyActivity(), true);
                            DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                        }
                    }, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                            dialog.dismiss();
                        }
                    }).show();
        } else if ("1".equals(audit_status)) {
            DialogUtil.getInstance(getActivity(), true).showDialog("提示",
                    "您的实名认证正在审核中，请等待认证通过", "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                            dialog.dismiss();
                        }
                    }, null, null).show();
        } else if ("2".equals(audit_status)) {
            // Same continuation as the confirm buttons: the wallet is flagged for a refresh on
            // return, cards are listed with the current field values, and the caller's dialog is
            // closed.
            isGetWallet = true;
            getListBankno(lxType, type);
            dialog.dismiss();
        }
    }

    /**
     * Builds a bottom sheet that shows two balance groups and a payout-method picker. Its confirm
     * button validates the picks and lists bank cards.
     */
    private void getAlertDialog() {
        // Clears earlier choices so the confirm button sees only picks made in this sheet.
        this.lxType = 0;
        this.type = null;
        // Parses the JSON captured from the last page load.
        ResGetWallet resGetWallet = JsonUtil.json2entity(walledata, ResGetWallet.class);
        // The dialog is shown before its window attributes and content are set. The attributes are
        // then changed on the live window.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_me_wallet_payment, null);
        // Full-screen width and bottom gravity make it a sheet along the bottom edge.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setContentView(v);
        // Slides the content up from three times dimension_40 below to its place, with 300 passed
        // as the duration.
        AnimUtil.translationYAnim(v, 300, getResources().getDimension(R.dimen.dimension_40) * 3, 0);
        final LinearLayout llBankCard = (LinearLayout) v.findViewById(R.id.ll_bank_card);
        final LinearLayout ll_wechat = (LinearLayout) v.findViewById(R.id.ll_wechat);
        final LinearLayout llWalletLeft = (LinearLayout) v.findViewById(R.id.ll_walle_payment_left);
        LinearLayout llWalletRight = (LinearLayout) v.findViewById(R.id.ll_walle_payment_right);
        final TextView txt_walle_payment_left_usable = (TextView) v.findViewById(R.id.txt_walle_payment_left_usable);
        // A null balance shows "0". A present one shows the number's string form, such as "12.5".
        if (resGetWallet.getWalletInfo().getBalance() != null) {
            txt_walle_payment_left_usable.setText(resGetWallet.getWalletInfo().getBalance() + "");
        } else {
            txt_walle_payment_left_usable.setText("0");
        }
        TextView txt_walle_payment_left_rental = (TextView) v.findViewById(R.id.txt_walle_payment_left_rental);
        // The total is bal_shared plus bal_self rounded half-up to two places, then printed as a
        // double, so trailing zeros drop. For example 1.2 + 3.3 gives 4.5 and shows "4.5", while
        // 12.3 + 4.567 shows "16.87".
        if (resGetWallet.getWalletInfo().getBal_shared() != null) {
            if (resGetWallet.getWalletInfo().getBal_self() != null) {
                txt_walle_payment_left_rental.setText(new BigDecimal(resGetWallet.getWalletInfo().getBal_shared().doubleValue() + resGetWallet.getWalletInfo().getBal_self().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            } else {
                txt_walle_payment_left_rental.setText(resGetWallet.getWalletInfo().getBal_shared() + "");
            }
        } else {
            txt_walle_payment_left_rental.setText(resGetWallet.getWalletInfo().getBal_self() + "");
        }
        final TextView txt_walle_payment_right_usable = (TextView) v.findViewById(R.id.txt_walle_payment_right_usable);
        // Both texts on this side depend only on whether bal_reward is present. When it is, the
        // usable text comes from bal_reward_surplus.
        if (resGetWallet.getWalletInfo().getBal_reward() != null) {
            txt_walle_payment_right_usable.setText(resGetWallet.getWalletInfo().getBal_reward_surplus() + "");
        } else {
            txt_walle_payment_right_usable.setText("0");
        }
        TextView txt_walle_payment_right_rental = (TextView) v.findViewById(R.id.txt_walle_payment_right_rental);
        if (resGetWallet.getWalletInfo().getBal_reward() != null) {
            txt_walle_payment_right_rental.setText(resGetWallet.getWalletInfo().getBal_reward() + "");
        } else {
            txt_walle_payment_right_rental.setText("0");
        }
        final ImageView img_walle_left = (ImageView) v.findViewById(R.id.img_walle_left);
        final ImageView img_walle_right = (ImageView) v.findViewById(R.id.img_walle_right);
        Button btn_withdraw_ok = (Button) v.findViewById(R.id.btn_withdraw_ok);
        final ImageView img_walle_wechat_yinhang = (ImageView) v.findViewById(R.id.img_walle_wechat_yinhang);
        final ImageView img_walle_wechat_weixin = (ImageView) v.findViewById(R.id.img_walle_wechat_weixin);

        // Picking either balance group sets lxType to 1 or 2, hides the WeChat option and swaps
        // the check icons so that one group is marked.
        llWalletLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lxType = 1;
                ll_wechat.setVisibility(View.INVISIBLE);
                img_walle_left.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_check_s));
                img_walle_right.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_check));
            }
        });
        llWalletRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lxType = 2;
                ll_wechat.setVisibility(View.INVISIBLE);
                img_walle_left.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_check));
                img_walle_right.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_check_s));
            }
        });
        // The bank row sets the payout method and highlights the bank icon while dimming the
        // WeChat icon.
        llBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "bank";
                img_walle_wechat_yinhang.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_yinhangkazhifu_s));
                img_walle_wechat_weixin.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_weixinzhifu));
            }
        });
        // Requires a payout method and then a balance group. Only "bank" reaches the card lookup,
        // and a group's amount is blocked only when its text is exactly "0.0".
        btn_withdraw_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idcard = PreferenceUtil.getInstance(getActivity(), "account").getPrefString("idcard", "");
                Log.e("walletdebug", type + "选择" + lxType);
                // The idcard value read above is not used by these checks.
                if (type != null) {
                    if (lxType == 1) {
                        if ("bank".equals(type)) {
                            money = txt_walle_payment_left_usable.getText().toString();
                            // Exactly "0.0" opens the shared message screen with the
                            // amount-must-exceed-zero notice. Any other text, including "0",
                            // continues to the card lookup.
                            if (money.equals("0.0")) {
                                Bundle bundle1 = new Bundle();
                                bundle1.putBoolean("clear", true);
                                bundle1.putBoolean("ok", true);
                                bundle1.putString("title", "提示");
                                bundle1.putString("message", "提现金额必须大于0！");
                                openActivity(DialogIncludeActivity.class, bundle1);
                            } else {
                                isGetWallet = true;
                                getListBankno(lxType, type);
                                dialog.dismiss();
                            }
                        }
                    } else if (lxType == 2||lxType == 5) {
                        // The branch also accepts lxType 5. For group 2, "wechat" gets a
                        // not-supported toast and any other method asks the user to choose one.
                        if ("bank".equals(type)) {
                            money = txt_walle_payment_right_usable.getText().toString();
                            if (money.equals("0.0")) {
                                Bundle bundle1 = new Bundle();
                                bundle1.putBoolean("clear", true);
                                bundle1.putBoolean("ok", true);
                                bundle1.putString("title", "提示");
                                bundle1.putString("message", "提现金额必须大于0！");
                                openActivity(DialogIncludeActivity.class, bundle1);
                            } else {
                                isGetWallet = true;
                                getListBankno(lxType, type);
                                dialog.dismiss();
                            }
                        } else if ("wechat".equals(type)) {
                            // WeChat payout is refused in this sheet with a toast, and the sheet
                            // stays open.
                            Toast.makeText(getActivity(), "暂不支持微信提现", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "请选择提现方式", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "请选择金豆类型", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "请选择提现方式", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Click handler shared by the four balance rows in the getwithDraw chooser. It records which
     * balance was picked, takes that row's usable amount and moves on to the bank dialog.
     */
    class withDtawClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Cases and lxType codes: ll_gendan 1, ll_jiangli 2, ll_bigv 3, ll_whatever 5.
            switch (v.getId()) {
                case R.id.ll_gendan:
                    lxType = 1;
                    // The text is read from the row's usable-amount view set by getwithDraw, so it
                    // already has that row's format, such as "3.40" or "0".
                    toBankMoney = gendan_use.getText().toString();
                    // May open the bank dialog. It runs before the dismiss, and the new dialog
                    // lives in toBankDialog, so closing the chooser afterwards does not close it.
                    isMoneyMoreThanZero(toBankMoney);
                    // The chooser closes even when the amount was zero or empty, leaving only the
                    // notice or nothing.
                    withDrawDialog.dismiss();
                    break;
                case R.id.ll_jiangli:
                    lxType = 2;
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
                    Log.e("walletdebug", "啦啦啦啦");
                    lxType = 5;
                    toBankMoney = money_use.getText().toString();
                    isMoneyMoreThanZero(toBankMoney);
                    withDrawDialog.dismiss();
                    break;
            }
        }
    }

    /**
     * Builds the balance chooser from walledata. It fills each row's total and usable amount,
     * hides the rows that do not apply and wires every row to withDtawClick.
     */
    private void getwithDraw() {
        // Clears earlier picks so that withDrawToBank sees only the row chosen here.
        this.lxType = 0;
        this.type = null;
        // Parses the JSON captured at the last page load. Later steps test resGetWallet for null
        // before reading its wallet info.
        ResGetWallet resGetWallet = JsonUtil.json2entity(walledata, ResGetWallet.class);
        // Stored in a field because withDtawClick dismisses it after a row is picked.
        withDrawDialog = new AlertDialog.Builder(getMyActivity()).create();
        withDrawDialog.setCanceledOnTouchOutside(true);
        withDrawDialog.show();
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_me_wallet_withdraw, null);
        WindowManager.LayoutParams layoutParams = withDrawDialog.getWindow().getAttributes();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.gravity = Gravity.BOTTOM;
        withDrawDialog.getWindow().setAttributes(layoutParams);
        withDrawDialog.setContentView(v);
        AnimUtil.translationYAnim(v, 300, getResources().getDimension(R.dimen.dimension_40) * 3, 0);

        // These three rows are kept in fields. The follow-up rows (ll_gendan, ll_jiangli, ll_bigv)
        // are found within this dialog's view.
        ll_jiangli = (LinearLayout) v.findViewById(R.id.ll_jiangli);
        ll_bigv = (LinearLayout) v.findViewById(R.id.ll_bigv);
        ll_whatever = (LinearLayout) v.findViewById(R.id.ll_whatever);

        // Big-V row only for isVip "true" with vipFlag "1". Any other isVip value leaves the
        // layout's own visibility.
        if (isVip.equals("true")) {
            if (vipFlag.equals("1")) {
                ll_bigv.setVisibility(View.VISIBLE);
            } else {
                ll_bigv.setVisibility(View.GONE);
            }
        } else if (isVip.equals("false")) {
            ll_bigv.setVisibility(View.GONE);
        }

        // A new listener per row, but all read the same fields, so any row can overwrite the
        // previous pick.
        v.findViewById(R.id.ll_gendan).setOnClickListener(new withDtawClick());
        ll_jiangli.setOnClickListener(new withDtawClick());
        ll_bigv.setOnClickListener(new withDtawClick());
        ll_whatever.setOnClickListener(new withDtawClick());

        TextView gendan_all = (TextView) v.findViewById(R.id.gendan_all);
        gendan_use = (TextView) v.findViewById(R.id.gendan_use);
        // The follow-up total is bal_shared plus bal_self rounded half-up to two places, as in
        // getAlertDialog. With one part missing, the other part's value is printed as is.
        if (resGetWallet != null && resGetWallet.getWalletInfo().getBal_shared() != null) {
            if (resGetWallet.getWalletInfo().getBal_self() != null) {
                gendan_all.setText(new BigDecimal(resGetWallet.getWalletInfo().getBal_shared().doubleValue() + resGetWallet.getWalletInfo().getBal_self().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            } else {
                if (resGetWallet != null && resGetWallet.getWalletInfo() != null) {
                    gendan_all.setText(resGetWallet.getWalletInfo().getBal_shared() + "");
                }
            }
        } else {
            if (resGetWallet != null && resGetWallet.getWalletInfo() != null) {
                gendan_all.setText(resGetWallet.getWalletInfo().getBal_self() + "");
            }
        }
        // Usable follow-up amount is the balance, or "0" when it is missing.
        if (resGetWallet != null && resGetWallet.getWalletInfo().getBalance() != null) {
            gendan_use.setText(resGetWallet.getWalletInfo().getBalance() + "");
        } else {
            gendan_use.setText("0");
        }

        // Boxed doubles that start at 0.0, so missing parts add nothing.
        Double all = 0.0;

        Double use = 0.0;

        TextView jiangli_all = (TextView) v.findViewById(R.id.jiangli_all);
        jiangli_use = (TextView) v.findViewById(R.id.jiangli_use);
        // The reward total sums bal_reward, bal_shared and bal_self, skipping each null one. For
        // example 3 + 4.5 with bal_self missing gives 7.5.
        if (resGetWallet != null && resGetWallet.getWalletInfo() != null && resGetWallet.getWalletInfo().getBal_reward() != null) {
            all = all + resGetWallet.getWalletInfo().getBal_reward();
        }
        if (resGetWallet != null && resGetWallet.getWalletInfo() != null && resGetWallet.getWalletInfo().getBal_shared() != null) {
            all = all + resGetWallet.getWalletInfo().getBal_shared();
        }
        if (resGetWallet != null && resGetWallet.getWalletInfo() != null && resGetWallet.getWalletInfo().getBal_self() != null) {
            all = all + resGetWallet.getWalletInfo().getBal_self();
        }

        // The pattern forces two decimals, so 7.5 shows "7.50" and 0 shows "0.00".
        jiangli_all.setText(new DecimalFormat("######0.00").format(all) + "");
        // Usable starts from the balance, so for example balance 2.4 plus surplus 1 shows "3.40".
        if (resGetWallet != null && resGetWallet.getWalletInfo() != null && resGetWallet.getWalletInfo().getBalance() != null) {
            use = use + resGetWallet.getWalletInfo().getBalance();
        }
        // The usable amount adds bal_reward_surplus to the balance only when bal_reward and the
        // surplus exist.
        if (resGetWallet != null && resGetWallet.getWalletInfo() != null && resGetWallet.getWalletInfo().getBal_reward() != null
                && resGetWallet.getWalletInfo().getBal_reward_surplus() != null) {
            use = use + resGetWallet.getWalletInfo().getBal_reward_surplus();
        }

        // Same two-decimal pattern, so an all-zero case shows "0.00". That is one of the zero
        // forms isMoneyMoreThanZero rejects.
        String usable = new DecimalFormat("######0.00").format(use);
        jiangli_use.setText(usable + "");

        TextView bigv_all = (TextView) v.findViewById(R.id.bigv_all);
        bigv_use = (TextView) v.findViewById(R.id.bigv_use);
        // Both big-V texts fall back to "0" when their values are missing.
        if (resGetWallet.getWalletInfo().getBal_vip() != null) {
            bigv_all.setText(resGetWallet.getWalletInfo().getBal_vip() + "");
        } else {
            bigv_all.setText("0");
        }
        if (resGetWallet.getWalletInfo().getBal_vip_surplus() != null) {
            bigv_use.setText(resGetWallet.getWalletInfo().getBal_vip_surplus() + "");
        } else {
            bigv_use.setText("0");
        }
        // 是否开放随便  0.否  1.是
        if (TextUtils.equals(resGetWallet.getAllowanceFlag(), "1")) {
            // money_all and money_use are only bound when this row is shown. The row's click in
            // withDtawClick is only possible then, so money_use is set whenever it is read.
            ll_whatever.setVisibility(View.VISIBLE);
            money_all = (TextView) v.findViewById(R.id.money_all);
            money_use = (TextView) v.findViewById(R.id.money_use);
            if(resGetWallet.getWalletInfo()!=null){
                money_all.setText(resGetWallet.getWalletInfo().getBal_allowance().toString());
                money_use.setText(resGetWallet.getWalletInfo().getBalance_allowance().toString());
            } else {
                money_all.setText(0 + "");
                money_use.setText(0 + "");
            }
        } else {
            ll_whatever.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the half-height bank payout dialog for the balance picked in the chooser. Its confirm
     * button sends toBankMoney on to the card lookup or the WeChat screen.
     */
    private void withDrawToBank() {
        // Bank is preselected, so the bank icon is highlighted at once and the confirm button has
        // a method without further taps.
        this.type = "bank";
        ResGetWallet resGetWallet = JsonUtil.json2entity(walledata, ResGetWallet.class);
        toBankDialog = new AlertDialog.Builder(getActivity()).create();
        toBankDialog.setCanceledOnTouchOutside(true);
        toBankDialog.show();
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_me_wallet_withdraw_tobank, null);
        WindowManager.LayoutParams layoutParams = toBankDialog.getWindow().getAttributes();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Half the screen height, unlike the other sheets, which keep the layout's height.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        layoutParams.gravity = Gravity.BOTTOM;
        toBankDialog.getWindow().setAttributes(layoutParams);
        toBankDialog.setContentView(v);
        AnimUtil.translationYAnim(v, 300, getResources().getDimension(R.dimen.dimension_40) * 3, 0);
        final ImageView img_walle_bank = (ImageView) v.findViewById(R.id.img_walle_bank);
        LinearLayout ll_to_bank = (LinearLayout) v.findViewById(R.id.ll_to_bank);
        Button btn_withdraw_ok = (Button) v.findViewById(R.id.btn_withdraw_ko);

        // Always true at this point, since type was set to "bank" just above.
        if ("bank".equals(type)) {
            img_walle_bank.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_card_hover));
        }

        // Tapping the bank row sets the method again and keeps its icon highlighted.
        ll_to_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "bank";
                img_walle_bank.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_card_hover));

            }
        });

        // Dispatches on the lxType set by withDtawClick. Codes 1, 2, 3 and 5 with "bank" go to the
        // card lookup. Code 2 alone also handles "wechat", and any other code asks for a balance
        // type.
        btn_withdraw_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idcard = PreferenceUtil.getInstance(getActivity(), "account").getPrefString("idcard", "");
                // The idcard value read above is not used by these checks.
                if (type != null) {
                    // lxType 1 is a follow-up balance, paid with the bank method.
                    if (lxType == 1) {
                        if ("bank".equals(type)) {
                            // The amount is the row text captured in withDtawClick. Only the exact
                            // text "0.0" is stopped here, because isMoneyMoreThanZero already
                            // rejected "0", "0.0" and "0.00" before this dialog opened.
                            money = toBankMoney;
                            if (money.equals("0.0")) {
                                Bundle bundle1 = new Bundle();
                                bundle1.putBoolean("clear", true);
                                bundle1.putBoolean("ok", true);
                                bundle1.putString("title", "提示");
                                bundle1.putString("message", "提现金额必须大于0！");
                                openActivity(DialogIncludeActivity.class, bundle1);
                            } else {
                                // Flag first, so the return from the card screens triggers a
                                // wallet reload in onResume.
                                isGetWallet = true;
                                getListBankno(lxType, type);
                                toBankDialog.dismiss();
                            }
                        }
                    } else if (lxType == 3||lxType==5) {
                        if ("bank".equals(type)) {
                            money = toBankMoney;
                            if (money.equals("0.0")) {
                                Bundle bundle1 = new Bundle();
                                bundle1.putBoolean("clear", true);
                                bundle1.putBoolean("ok", true);
                                bundle1.putString("title", "提示");
                                bundle1.putString("message", "提现金额必须大于0！");
                                openActivity(DialogIncludeActivity.class, bundle1);
                            } else {
                                isGetWallet = true;
                                getListBankno(lxType, type);
                                toBankDialog.dismiss();
                            }
                        }
                    } else if (lxType == 2) {
                        if ("bank".equals(type)) {
                            money = toBankMoney;
                            if (money.equals("0.0")) {
                                Bundle bundle1 = new Bundle();
                                bundle1.putBoolean("clear", true);
                                bundle1.putBoolean("ok", true);
                                bundle1.putString("title", "提示");
                                bundle1.putString("message", "提现金额必须大于0！");
                                openActivity(DialogIncludeActivity.class, bundle1);
                            } else {
                                isGetWallet = true;
                                getListBankno(lxType, type);
                                toBankDialog.dismiss();
                            }
                        } else if ("wechat".equals(type)) {
                            // The WeChat payout needs a stored openid. An empty value closes the
                            // dialog with a bind-WeChat toast.
                            String wechat = PreferenceUtil.getInstance(getActivity(), "account").getPrefString("wechat_openid", "");

                            if ("".equals(wechat)) {
                                Toast.makeText(getActivity(), "请先绑定微信号", Toast.LENGTH_SHORT).show();
                                toBankDialog.dismiss();
                            } else {
                                // WeChat payout skips the card lookup and passes type, money,
                                // lxType as text and the openid straight to the WeChat withdraw
                                // screen.
                                isGetWallet = true;
                                money = toBankMoney;
                                Bundle bundle = new Bundle();
                                bundle.putString("type", type);//提现方式（bank银行卡，wechat微信）
                                bundle.putString("money", money);
                                bundle.putString("lxType", lxType + "");
                                bundle.putString("openid", wechat);
                                openActivity(WithdrawWeChatActivity.class, bundle);
                                toBankDialog.dismiss();
                            }
                        } else {
                            Toast.makeText(getActivity(), "请选择提现方式", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "请选择金豆类型", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "请选择提现方式", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Text that is null or empty does nothing at all. "0", "0.0" or "0.00" shows a notice, and
     * anything else opens the bank dialog.
     */
    public void isMoneyMoreThanZero(String toBankMoney) {
        // Empty or null text does nothing, so no dialog opens.
        if (!TextUtils.isEmpty(toBankMoney)) {
            // Catches the zero forms the chooser can produce: "0" from a missing value, "0.0" from
            // a zero double and "0.00" from the two-decimal formatter. A value like "0.000" would
            // pass.
            if (toBankMoney.equals("0.0") || toBankMoney.equals("0") || toBankMoney.equals("0.00")) {
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("clear", true);
                bundle1.putBoolean("ok", true);
                bundle1.putString("title", "提示");
                bundle1.putString("message", "提现金额必须大于0！");
                openActivity(DialogIncludeActivity.class, bundle1);
            } else {
                withDrawToBank();
            }
        }
    }

    /**
     * When the withdraw field holds something other than empty or "0", offers to retake the exam.
     * Otherwise it goes straight to the balance chooser.
     */
    private void getwithDrawExam() {
        // withdraw is only read here. In this class it never gets a value, so it stays null and
        // the else branch runs.
        if (!TextUtils.isEmpty(this.withdraw) && !"0".equals(this.withdraw)) {
            DialogUtil.getInstance(getActivity(), true).showDialog("提示",
                    "您的考试未通过，是否重新考试？", "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm asks the exam service for an exam URL and opens it in
                            // ExamWebActivity. An empty URL shows a toast instead.
                            ReqExam reqExam = new ReqExam();
                            reqExam.setAccount(Constants.ACCOUNT);
                            reqExam.setCmd("Exam");
                            try {
                                CustomHttp.getInstance(AppConfig.EXAM_URL, getActivity(), reqExam)
                                        .showMsg(false, "", false)
                                        .setInterf(new CustomHttp.Callback() {
                                            @Override
                                            public void onSuccess(String url, Res res) {
                                                if (res.getResult() && res.getPayload() != null) {
                                                    ResExam resExam = JsonUtil.obj2entity(res.getPayload(), ResExam.class);
                                                    if (!TextUtils.isEmpty(resExam.getExamurl())) {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("examurl", resExam.getExamurl());
                                                        ((BaseInsbuyActivity) getMyActivity()).openActivity(ExamWebActivity.class, bundle);
                                                    } else {
                                                        Toast.makeText(getActivity(), "地址不能为空", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(String url, Object error, Throwable e) {

                                            }
                                        })
                                        .runGet();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The prompt is dismissed right after the request is started, without
                            // waiting for its answer.
                            DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                        }
                    }, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                        }
                    }).show();

        } else {
            // No failed exam on record, so the withdrawal chooser opens directly.
            getwithDraw();
        }

    }

    /**
     * No events to wire. The WebView client from initWebView handles all user actions.
     */
    @Override
    public void initEvents() {

    }

    /**
     * Touch listener that never consumes events, so touches still reach the view's normal
     * handling.
     */
    class MyonTouch implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            event.getAction();
            // Returning false lets the event continue to the view and its click handling.
            return false;
        }
    }

}
