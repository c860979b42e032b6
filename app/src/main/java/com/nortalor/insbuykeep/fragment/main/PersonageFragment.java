/*
 * Runs the personal-center screen. Its table rows open activities, toggle a commission-visibility
 * preference, or send gateway requests through CustomHttp and act on the reply. Each resume
 * fetches the user's basic info, which fills the real-name and qualification hints, stores the
 * audit status and shows the role-only rows, and then chains a bank-card list request that fills
 * the bank-card hint. The stored audit status gates the bank-card, exam and qualification rows in
 * getDialogUtil, so those rows act only after an info reply with status "2". Reply callbacks write
 * shared fields such as audit, resListBankno and infos, and open screens through the hosting
 * BaseInsbuyActivity.
 */
package com.nortalor.insbuykeep.fragment.main;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.AppContext;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.dialog.DialogIncludeActivity;
import com.nortalor.insbuykeep.activity.hybridwebview.CustomWebActivity;
import com.nortalor.insbuykeep.activity.me.card.BusinessCardActivity;
import com.nortalor.insbuykeep.activity.me.card.RemindActivity;
import com.nortalor.insbuykeep.activity.me.exam.ExamWebActivity;
import com.nortalor.insbuykeep.activity.me.mywallet.WalletActivity;
import com.nortalor.insbuykeep.activity.me.mywallet.bank.AddBankCardActivity;
import com.nortalor.insbuykeep.activity.me.mywallet.bank.ChoseBankCarActivity;
import com.nortalor.insbuykeep.activity.me.team.MyTeamActivity;
import com.nortalor.insbuykeep.activity.otherinsurance.H5InsurancesPricectivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyFragment;
import com.nortalor.insbuykeep.model.ReqShopBase;
import com.nortalor.insbuykeep.model.ResShopBase;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.nortalor.insbuykeep.util.AutoUpdateUtil;
import com.nortalor.insbuykeep.util.CommonRequestlUtil;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.StatusUtils;
import com.nortalor.insbuykeep.util.Utils;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.account.request.ReqGetUserBasicInfo;
import com.telnedex.mobile.account.request.ReqListBankno;
import com.telnedex.mobile.account.response.ResGetUserBasicInfo;
import com.telnedex.mobile.account.response.ResListBankno;
import com.telnedex.mobile.basic.request.ReqJumpH5Url;
import com.telnedex.mobile.basic.request.ReqServiceOrderUrl;
import com.telnedex.mobile.basic.response.ResJumpH5Url;
import com.telnedex.mobile.basic.response.ResServiceOrderUrl;
import com.telnedex.mobile.wallet.request.ReqExam;
import com.telnedex.mobile.wallet.response.ResExam;

/**
 * 我的
 */
public class PersonageFragment extends BaseInsbuyFragment {

    /**
     * Rows of the personal-center menu. Each is bound in initViews and its clicks are dispatched
     * by id in onClick.
     */
    private TableRow tbr_card;
    private TableRow tbr_business;
    private TableRow tbr_clients;
    private TableRow tbr_wallet;
    private TableRow tbr_team;
    private TableRow tbr_bankcard;
    private TableRow tbr_certification;
    private TableRow tbr_qualifications;
    private TableRow tbr_commission;
    private TableRow tbr_remind;
    private TableRow tbr_openstore;
    private TableRow tbr_mystore;
    private TableRow tbr_myexam;
    private TableRow btnLevel;
    private TableRow btnBonus;
    /**
     * Eye icon showing whether commission amounts are displayed; it is swapped together with
     * isCommission.
     */
    private ImageView img_me_commission;
    /**
     * Its hint shows the real-name audit state written by getUserBasicInfo.
     */
    private TextView txt_me_id_card;
    private Object  id_card;
    /**
     * Its hint shows whether a bank card is bound, written by getListBankno.
     */
    private TextView txt_me_car_mode;
    /**
     * Its hint shows the qualification status text that StatusUtils makes from certStatus.
     */
    private TextView txt_me_id_qualifications;
    /**
     * Root view kept across onCreateView calls, so the same tree is returned instead of being
     * inflated again.
     */
    private View perlayout;
    /**
     * Boxed commission flag, loaded in initViews and flipped in onClick. It is null until
     * initViews has run.
     */
    private Boolean isCommission;
    //用户基本信息
    private ResGetUserBasicInfo resGetUserBasicInfo;
    /**
     * Latest parsed bank-card list, overwritten by both bank-card requests.
     */
    private ResListBankno resListBankno;
    /**
     * Raw bank-card payload text kept next to the parsed list.
     */
    private String infos;
    /**
     * Real-name audit code from the latest user-info reply. Null covers both "not real-named" and
     * "not loaded yet".
     */
    private String audit;
    /**
     * Qualification certificate status code, turned into hint text by StatusUtils.
     */
    private String certStatus;
    private TableRow tbr_car;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once, with a null parent, so later creations reuse the same
        // tree and leave layout params to the container that adds it.
        if (perlayout == null) {
            perlayout = inflater.inflate(R.layout.fragment_personage_main, null);
        }
        // A reused view can still be attached to the container from the previous creation. Android
        // rejects adding a child that already has a parent, so the view is detached here before it
        // is returned.
        ViewGroup groupParent = (ViewGroup) perlayout.getParent();
        if (groupParent != null) {
            groupParent.removeView(perlayout);
        }

        // These run on every creation, cached view or not, so fields are bound again and listeners
        // are registered again on the same views.
        initViews(perlayout);
        initEvents();
        return perlayout;
    }

    @Override
    public void initViews(View view) {
        tbr_card = (TableRow) view.findViewById(R.id.tbr_card);
        tbr_business = (TableRow) view.findViewById(R.id.tbr_business);
        tbr_clients = (TableRow) view.findViewById(R.id.tbr_clients);
        tbr_wallet = (TableRow) view.findViewById(R.id.tbr_wallet);
        tbr_team = (TableRow) view.findViewById(R.id.tbr_team);
        tbr_bankcard = (TableRow) view.findViewById(R.id.tbr_bankcard);
        tbr_certification = (TableRow) view.findViewById(R.id.tbr_certification);
        tbr_qualifications = (TableRow) view.findViewById(R.id.tbr_qualifications);
        tbr_commission = (TableRow) view.findViewById(R.id.tbr_commission);
        tbr_remind = (TableRow) view.findViewById(R.id.tbr_remind);
        tbr_openstore = (TableRow) view.findViewById(R.id.tbr_openstore);
        tbr_mystore = (TableRow) view.findViewById(R.id.tbr_mystore);
        tbr_myexam = (TableRow) view.findViewById(R.id.tbr_myexam);

        txt_me_id_card = (TextView) view.findViewById(R.id.txt_me_id_card);
        txt_me_car_mode = (TextView) view.findViewById(R.id.txt_me_car_mode);
        txt_me_id_qualifications = (TextView) view.findViewById(R.id.txt_me_id_qualifications);

        img_me_commission = (ImageView) view.findViewById(R.id.img_me_commission);

        tbr_car = (TableRow) view.findViewById(R.id.tbr_car);

        // The "isCommission" key in the "loading" preferences defaults to true. When it is true it
        // is written back, so the key is stored explicitly. toCar and toPostRequest read the same
        // key.
        isCommission = PreferenceUtil.getInstance(getActivity(), "loading").getPrefBoolean("isCommission", true);
        if (isCommission) {
            PreferenceUtil.getInstance(getActivity(), "loading").setPrefBoolean("isCommission", isCommission);
            img_me_commission.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_openeye));
        } else {
            img_me_commission.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_closeeye));
        }

        //我的考试，隐藏掉
        tbr_myexam.setVisibility(View.GONE);

        // 级别
        btnLevel = (TableRow) view.findViewById(R.id.btnLevel);
        // 奖金
        btnBonus = (TableRow) view.findViewById(R.id.btnBonus);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes user info on every resume, so the audit state and hints pick up changes made
        // in activities opened from here. The refresh then chains into getListBankno.
        getUserBasicInfo();
    }

    @Override
    public void initEvents() {
        // Every row sends its clicks to this fragment's onClick. initViews must run first, or
        // these references are null.
        tbr_card.setOnClickListener(this);
        tbr_business.setOnClickListener(this);
        tbr_clients.setOnClickListener(this);
        tbr_wallet.setOnClickListener(this);
        tbr_team.setOnClickListener(this);
        tbr_bankcard.setOnClickListener(this);
        tbr_certification.setOnClickListener(this);
        tbr_qualifications.setOnClickListener(this);
        tbr_commission.setOnClickListener(this);
        tbr_remind.setOnClickListener(this);
        tbr_openstore.setOnClickListener(this);
        tbr_mystore.setOnClickListener(this);
        tbr_myexam.setOnClickListener(this);
        tbr_car.setOnClickListener(this);
        btnBonus.setOnClickListener(this);
        btnLevel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first, then the view id picks the action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tbr_card:
                ((BaseInsbuyActivity) getActivity()).openActivity(BusinessCardActivity.class);
                break;
            case R.id.tbr_team:
                ((BaseInsbuyActivity) getActivity()).openActivity(MyTeamActivity.class);
                break;
            case R.id.tbr_business:
                toPostRequest();
                break;
            case R.id.tbr_bankcard:
                // The bank-card, qualification and exam rows all go through getDialogUtil, which
                // acts only when audit is "2".
                getDialogUtil("ListBankno");

                break;
            case R.id.tbr_car:
                toCar();
                break;
            case R.id.tbr_clients:
                getH5Insurance();
                break;
            case R.id.tbr_wallet:
                ((BaseInsbuyActivity) getActivity()).openActivity(WalletActivity.class);
                break;
            case R.id.tbr_certification:
                Bundle bundled = new Bundle();
                // Real-name entry needs the info loaded by getUserBasicInfo. If that reply has not
                // arrived, or carried no account info, a toast asks the user to retry and nothing
                // opens.
                if (resGetUserBasicInfo == null) {
                    Toast.makeText(getActivity(), "用户信息获取失败，请退出后重试!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (resGetUserBasicInfo.getAccountInfo() == null) {
                    Toast.makeText(getActivity(), "用户信息获取失败，请退出后重试!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With info present, CommonRequestlUtil requests the real-name jump URL.
                CommonRequestlUtil.getReakNameJumpUrl(getMyActivity(), true);
                break;
            case R.id.tbr_mystore:
                // getshopNo takes 1 for the my-store row and 0 for the open-store row. The reply
                // then decides which page or tip appears.
                getshopNo(1);
                break;
            case R.id.tbr_openstore:

                getshopNo(0);
                break;

            case R.id.tbr_qualifications:
                getDialogUtil("CertJumpUrl");
                break;
            case R.id.tbr_commission:
                // Flips the flag, stores it under the same "loading" key that initViews, toCar and
                // toPostRequest read, and swaps the eye icon. For example, a shown state becomes
                // hidden and the closed-eye icon appears.
                if (isCommission) {
                    isCommission = false;
                    PreferenceUtil.getInstance(getActivity(), "loading").setPrefBoolean("isCommission", isCommission);
                    img_me_commission.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_closeeye));
                } else {
                    isCommission = true;
                    PreferenceUtil.getInstance(getActivity(), "loading").setPrefBoolean("isCommission", isCommission);
                    img_me_commission.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_openeye));
                }

                break;
            case R.id.tbr_remind:
                ((BaseInsbuyActivity) getActivity()).openActivity(RemindActivity.class);
                break;
            case R.id.tbr_myexam:
                getDialogUtil("Exam");
                break;

            case R.id.btnLevel:
                // The level and bonus rows share one helper and differ only in the page key they
                // pass. They are made visible only for users with a role code.
                CommonRequestlUtil.getRoleType(getMyActivity(), true, "MyGrade");
                break;
            case R.id.btnBonus:
                CommonRequestlUtil.getRoleType(getMyActivity(), true, "MyAllowance");
                break;
        }
    }

    /**
     * Runs the version check off the main thread through an AutoUpdateUtil built from the
     * configured version and APK URLs. The result is null on success and false on a caught
     * exception, so only failure can be told apart.
     */
    class DownloadApk extends AsyncTask<Void, Void, Boolean> {
        private String urlApk = AppConfig.APK_URL;
        private String url_ver = AppConfig.VER_URL;
        /**
         * This is created when the task is constructed, which happens inside the dialog's click
         * handler, so getMyActivity is read at that moment.
         */
        private AutoUpdateUtil al = new AutoUpdateUtil(getMyActivity(), url_ver, urlApk, "2", "");

        protected Boolean doInBackground(Void... arg0) {
            // Any exception from the version check is logged and reported back, so a failed
            // update check shows a message to the user.
            try {
                al.updateVersionInfo();
            } catch (Exception e) {
                Log.e("tag", "update failed", e);
                return false;
            }
            // Success returns null rather than true. onPostExecute treats null as "no failure".
            return null;
        }

        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Boolean.FALSE.equals(null) is false, so a null result shows nothing. Only a false
            // result shows the toast, and only while an activity is still available.
            if (Boolean.FALSE.equals(aBoolean) && getMyActivity() != null) {
                Toast.makeText(getMyActivity(), "检查更新失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Reads static flags that an earlier AutoUpdateUtil check left behind. The forced dialog
     * appears only when an update is needed and force_upgrade is exactly "1". For example,
     * needUpdate true with "0" returns true and shows no dialog. The return value is needUpdate
     * either way.
     */
    public boolean isUpdate() {
        boolean needUpdate = AutoUpdateUtil.needUpdate;
        String force_upgrade = AutoUpdateUtil.force_upgrade;
        if (needUpdate && "1".equals(force_upgrade)) {
            DialogUtil.getInstance(getMyActivity(), false).showDialog("提示", "检测到新的都保吧版本，为确保您顺利完成车险购买以及获得金豆，必须进行版本更新！", "更新", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each confirm tap starts a new DownloadApk task. Cancel only dismisses the
                    // shared dialog.
                    DownloadApk updata = new DownloadApk();
                    updata.execute();
                }
            }, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.getInstance(getMyActivity()).dissMissDialog();

                }
            }).show();


        }
        return needUpdate;
    }

    /**
     * @param flag 0 表示开店，1表示我的店铺
     */
    public void getshopNo(int flag) {
        // The shop lookup is keyed by the stored login code, which is empty when none is saved.
        String loginCode = PreferenceUtil.getInstance(getActivity(), "id").getPrefString("logincode", "");
        ReqShopBase reqShopBase = new ReqShopBase();
        reqShopBase.setCmd("ShopBase");
        reqShopBase.setLoginCode(loginCode);

        try {
            // Branches on a successful reply. With a shop number, flag 0 shows an "already open"
            // tip and flag 1 opens the store page carrying that number. Without one, flag 0 opens
            // the open-shop page and flag 1 shows the server error. For example, flag 1 with
            // shopNo "S1" opens MYSTORE with shopNo "S1".
            CustomHttp.getInstance(AppConfig.BASE_URL + "wechatgateway/basic/", getMyActivity(), reqShopBase).showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    Log.e("tag", "success");
                    if (res.getResult() && res.getPayload() != null) {
                        ResShopBase resShopBase = JsonUtil.json2entity(res.getPayload().toString(), ResShopBase.class);

                        // A payload that parses to nothing, or has no shop base, ends silently for
                        // both flags.
                        if (resShopBase == null) return;
                        if (resShopBase.getShopBase() == null) return;
                        String shopNo = resShopBase.getShopBase().getShopNo();

                        if (flag == 0 && !TextUtils.isEmpty(shopNo)) {//开店
                            getTips("您已开店,请点击\"我的店铺\"" + "");
                            return;
                        } else if (flag == 0) {//开店
                            Bundle bundle = new Bundle();
                            bundle.putString("flag", "open");
                            bundle.putString("url", AppConfig.OPENSHOP);
                            ((BaseInsbuyActivity) getMyActivity()).openActivity(CustomWebActivity.class, bundle);
                        } else if (flag == 1 && !TextUtils.isEmpty(shopNo)) {//我的店铺
                            Bundle bundle = new Bundle();
                            bundle.putString("flag", "mystore");
                            bundle.putString("shopNo", shopNo);
                            bundle.putString("url", AppConfig.MYSTORE);
                            ((BaseInsbuyActivity) getMyActivity()).openActivity(CustomWebActivity.class, bundle);
                        } else if (flag == 1) {

                            getTips("" + res.getError());
                        }


                    } else {
                        //当没有店铺的时候返回是失败，所以开店的时候，需要当payLoad返回为null的时候，请求开店
                        Log.e("tag", "error==" + res.getError());
                        // A failed result counts as "no shop yet". Flag 0 still goes to the
                        // open-shop page, while flag 1 shows the error as a tip.
                        if (flag == 0) {//开店
                            Bundle bundle = new Bundle();
                            bundle.putString("flag", "open");
                            bundle.putString("url", AppConfig.OPENSHOP);
                            ((BaseInsbuyActivity) getMyActivity()).openActivity(CustomWebActivity.class, bundle);
                        } else {
                            getTips("" + res.getError());
                        }
                    }


                }

                @Override
                public void onFailure(String url, Object message, Throwable err) {
                    Log.e("tag", err.toString() + "");
                    // A transport failure shows the same toast for both flags.
                    Toast.makeText(getMyActivity(), "获取店铺信息失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }).runGet();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 车险-产品页
     */
    private void toCar() {
        //是否显示佣金
        String isShowMoney = PreferenceUtil.getInstance(getContext(), "loading").getPrefBoolean("isCommission", true)?"1":"0";
        // isShowMoney is "1" while commission display is on, which is the default, and "0" once
        // the user toggles it off. State "groupCar" asks for the car product page.
        ReqJumpH5Url requser = new ReqJumpH5Url();
        requser.setIsShowPayment(isShowMoney);
        requser.setState("groupCar");
        requser.setCmd("JumpH5Url");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, getActivity(), requser).showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res result) {
                    // Only a successful reply with a payload opens the H5 page, using the returned
                    // jump URL and an empty title. Any other reply, or a transport failure, is
                    // only logged, so the tap shows nothing.
                    if (result.getResult() && result.getPayload() != null) {
                        ResJumpH5Url resJumpH5Url = JsonUtil.json2entity(result.getPayload().toString(), ResJumpH5Url.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "");
                        bundle.putString("url", resJumpH5Url.getJumpUrl());
                        openActivity(H5InsurancesPricectivity.class, bundle);
                    } else {
                        Log.e("bokey", "数据为空-----");
                    }
                }

                @Override
                public void onFailure(String url, Object message, Throwable err) {
                    Log.e("bokey", "访问失败-----");
                }
            }).runGet();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void getTips(String s) {
        // Opens DialogIncludeActivity as a titled message box. The message is built as s plus an
        // empty string, so a null s appears as the text "null".
        Bundle bundle = new Bundle();
        bundle.putBoolean("clear", true);
        bundle.putBoolean("ok", false);
        bundle.putString("title", "提示");
        bundle.putString("flag", "");
        bundle.putString("message", s + "");
        ((BaseInsbuyActivity) getMyActivity()).openActivity(DialogIncludeActivity.class, bundle);
    }


    //用户基本信息
    private void getUserBasicInfo() {
        // The request is keyed by the account held in Constants.ACCOUNT.
        ReqGetUserBasicInfo req = new ReqGetUserBasicInfo();
        req.setAccount(Constants.ACCOUNT);
        req.setCmd("GetUserBasicInfo");
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, getActivity(), req).showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    // A successful reply replaces resGetUserBasicInfo, which the certification
                    // click checks. The account info is saved through ActivityUtil, and its audit
                    // and certificate codes are kept in fields.
                    if (res.getResult() && res.getPayload() != null) {
                        resGetUserBasicInfo = JsonUtil.obj2entity(res.getPayload(), ResGetUserBasicInfo.class);
                        if (resGetUserBasicInfo.getAccountInfo() != null) {
                            AppContext  app = AppContext.getInstance();
                            ActivityUtil.saveUserInfo(app,resGetUserBasicInfo.getAccountInfo());
                            audit = resGetUserBasicInfo.getAccountInfo().getAudit_status();
                            certStatus = resGetUserBasicInfo.getAccountInfo().getCertStatus();
                            txt_me_id_qualifications.setHint(StatusUtils.getCertStatus(certStatus));
                            // Audit codes map to hints: null means not real-named, "2" passed, "1"
                            // under review, "0" rejected. Any other code leaves the earlier hint
                            // in place.
                            if (audit == null) {
                                txt_me_id_card.setHint("未实名");
                            } else if ("2".equals(audit)) {
                                txt_me_id_card.setHint("审核通过");
                            } else if ("1".equals(audit)) {
                                txt_me_id_card.setHint("审核中");
                            } else if ("0".equals(audit)) {
                                txt_me_id_card.setHint("审核不通过");
                            }
                        }
                        //有角色的用户才显示奖金和级别
                        if (resGetUserBasicInfo.getAccountInfo() != null
                                && !TextUtils.isEmpty(resGetUserBasicInfo.getAccountInfo().getRoleCode())) {
                            // The level and bonus rows are shown only for a non-empty role code.
                            // Nothing in this class hides them again, so they stay visible on
                            // these cached views.
                            btnBonus.setVisibility(View.VISIBLE);
                            btnLevel.setVisibility(View.VISIBLE);
                        }

                        // The bank-card request follows both result branches, but not onFailure,
                        // which does nothing. A transport failure therefore leaves every hint
                        // unchanged.
                        getListBankno();
                    } else {
                        getListBankno();
                    }
                }

                @Override
                public void onFailure(String url, Object message, Throwable err) {

                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取银行卡列表
     */
    private void getListBankno() {
        // Fetches the bound cards only to label the bank-card row. The parsed list and the raw
        // payload text are kept in resListBankno and infos.
        ReqListBankno user = new ReqListBankno();
        user.setAccount(Constants.ACCOUNT);
        user.setCmd("ListBankno");
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, getActivity(), user).showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        resListBankno = JsonUtil.json2entity(res.getPayload().toString(), ResListBankno.class);
                        infos = res.getPayload().toString();
                        // One or more cards gives the "bound" hint, and a null or empty list gives
                        // the "unbound" hint. A failed result leaves the hint as it was.
                        if (resListBankno.getbInfos() != null && resListBankno.getbInfos().size() > 0) {
                            txt_me_car_mode.setHint("已绑定银行卡");
                        } else {
                            txt_me_car_mode.setHint("未绑定银行卡");
                        }
                    }
                }

                @Override
                public void onFailure(String url, Object message, Throwable err) {

                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户基本信息实名认证接口
     */
    private void getBasicInfo() {
        // Fetches the same info as getUserBasicInfo but for the real-name flow. On success it
        // saves the account info, updates audit and requests the real-name jump URL. An error
        // result is shown in the noticeMessage dialog.
        ReqGetUserBasicInfo req = new ReqGetUserBasicInfo();
        req.setAccount(Constants.ACCOUNT);
        req.setCmd("GetUserBasicInfo");
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, getActivity(), req).showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        ResGetUserBasicInfo basicInfoResponse = JsonUtil.obj2entity(res.getPayload(), ResGetUserBasicInfo.class);
                        ActivityUtil.saveUserInfo(getActivity(),basicInfoResponse.getAccountInfo());
                        audit = basicInfoResponse.getAccountInfo().getAudit_status();
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("AccountInfo", basicInfoResponse.getAccountInfo());
                        CommonRequestlUtil.getReakNameJumpUrl(getMyActivity(), true);
                    } else {
                        noticeMessage("" + res.getError());
                    }
                }

                @Override
                public void onFailure(String url, Object message, Throwable err) {

                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 按实名认证状态提示，审核通过时执行 verify 对应的操作
     */
    private void getDialogUtil(String verify) {
        //audit：为空表示未实名，2 审核通过，1 审核中，0 审核不通过
        if (audit == null) {
            // audit is null both for users who are not real-named and before any info reply has
            // set it, so an early tap also shows this toast.
            Toast.makeText(getActivity(), "您未实名认证，需先实名认证！", Toast.LENGTH_SHORT).show();
        } else if ("2".equals(audit)) {
            //审核通过
            if ("ListBankno".equals(verify)) {
                // verify picks the action: "ListBankno" opens the card flow, "Exam" the exam page,
                // and "CertJumpUrl" the qualification page. Any other string does nothing.
                getListBanknoInfo();
            } else if ("Exam".equals(verify)) {
                getExam();
            } else if ("CertJumpUrl".equals(verify)) {
                CommonRequestlUtil.getCertJumpUrl(getMyActivity(),true);
            }
        } else if ("1".equals(audit)) {
            // Audit codes other than null, "2", "1" and "0" fall through every branch and give no
            // feedback.
            Toast.makeText(getActivity(), "您的实名认证正在审核中！", Toast.LENGTH_SHORT).show();
        } else if ("0".equals(audit)) {
            Toast.makeText(getActivity(), "您的实名认证不通过，请重新提交认证", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * 表示查看用户银行接口
     */
    private void getListBanknoInfo() {
        // Sends the same card-list request as getListBankno and refreshes the same fields, but
        // then navigates. With at least one card it opens ChoseBankCarActivity with "bank" false,
        // and with none it opens AddBankCardActivity with "isfalog" false.
        ReqListBankno user = new ReqListBankno();
        user.setAccount(Constants.ACCOUNT);
        user.setCmd("ListBankno");
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, getActivity(), user).showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        resListBankno = JsonUtil.json2entity(res.getPayload().toString(), ResListBankno.class);
                        infos = res.getPayload().toString();
                        if (resListBankno.getbInfos() != null && resListBankno.getbInfos().size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("bank", false);
                            ((BaseInsbuyActivity) getMyActivity()).openActivity(ChoseBankCarActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isfalog", false);
                            ((BaseInsbuyActivity) getMyActivity()).openActivity(AddBankCardActivity.class, bundle);
                        }
                    } else {
                        // A failed result is shown through Utils.noticeMessage. Transport failures
                        // are ignored.
                        Utils.noticeMessage(getMyActivity(), "" + res.getError());
                    }
                }

                @Override
                public void onFailure(String url, Object message, Throwable err) {

                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的考试
     */
    private void getExam() {
        // The exam request goes to its own EXAM_URL gateway, keyed by the same account.
        ReqExam exam = new ReqExam();
        exam.setAccount(Constants.ACCOUNT);
        exam.setCmd("Exam");
        try {
            CustomHttp.getInstance(AppConfig.EXAM_URL, getActivity(), exam).showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        ResExam resExam = JsonUtil.obj2entity(res.getPayload(), ResExam.class);
                        // A null or empty exam address stops with a toast instead of opening
                        // ExamWebActivity.
                        if (TextUtils.isEmpty(resExam.getExamurl())) {
                            Toast.makeText(getActivity(), "地址不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("examurl", resExam.getExamurl());
                        ((BaseInsbuyActivity) getMyActivity()).openActivity(ExamWebActivity.class, bundle);
                    } else {
                        Utils.noticeMessage(getMyActivity(), "" + res.getError());
                    }
                }

                @Override
                public void onFailure(String url, Object message, Throwable err) {

                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 客户 ：打开固定地址的客户页面
     */
    private void getH5Insurance() {
        // Opens the clients page straight from an address held in code, with no request first, and
        // titles it with the clients string.
        Bundle bundle = new Bundle();
        bundle.putString("title", getResources().getString(R.string.me_team_clients));
        bundle.putString("url", "http://uat.example/wechatgateway/basic/newauth?channel=H5_DBB_XXXX&state=order&userid=H5_DEMO_USER&extend1=&extend2=");
        openActivity(H5InsurancesPricectivity.class, bundle);
    }

    /**
     * 客户 ：请求接口成功后打开客户页面
     */
    private void getOtherH5Insurance() {
        ReqServiceOrderUrl reqServiceOrderUrl = new ReqServiceOrderUrl();
        reqServiceOrderUrl.setCmd("ServiceOrderUrl");
        try {
            // Here showMsg gets true and the R.string.geting text, while every other request in
            // this class passes false and an empty string.
            CustomHttp.getInstance(AppConfig.BASIC_URL, getActivity(), reqServiceOrderUrl).showMsg(true, getResources().getString(R.string.geting), false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res result) {
                    if (result.getResult() && result.getPayload() != null) {
                        ResServiceOrderUrl resServiceOrderUrl = JsonUtil.json2entity(result.getPayload().toString(), ResServiceOrderUrl.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", getResources().getString(R.string.me_team_clients));
                        bundle.putString("url", "http://uat.example/wechatgateway/basic/newauth?channel=H5_DBB_XXXX&state=car&userid=DEMO_USER_001&extend1=&extend2=");

                        openActivity(H5InsurancesPricectivity.class, bundle);
                    } else {
                        // Server errors and transport failures each end in a toast, here and in
                        // onFailure.
                        Toast.makeText(getMyActivity(), "" + result.getError(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String url, Object message, Throwable err) {
                    Toast.makeText(getMyActivity(), "" + err.toString(), Toast.LENGTH_SHORT).show();
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 信息提示弹框
     *
     * @param string
     */
    private void noticeMessage(final String string) {
        // Both buttons only dismiss the shared DialogUtil dialog. The text is built by prefixing
        // an empty string, so a null message appears as "null".
        DialogUtil.getInstance(getMyActivity(), false).showDialog("提示", "" + string, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance(getMyActivity()).dissMissDialog();
            }
        }, "取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtil.getInstance(getMyActivity()).dissMissDialog();
            }
        }).show();
    }



    private void toPostRequest() {
        // Builds the order-page request. Payment visibility comes from the same commission flag as
        // in toCar, with state "order" and empty order, quote and policy fields.
        boolean prefBoolean = PreferenceUtil.getInstance(getActivity(), "loading").getPrefBoolean("isCommission", true);
        ReqJumpH5Url requser = new ReqJumpH5Url();
        requser.setState("order");
        requser.setIsShowPayment(prefBoolean?"1":"0");
        requser.setOrderNo("");
        requser.setQuoteNo("");
        requser.setPolicyFlag("");
        requser.setCmd("JumpH5Url");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, getActivity(), requser).showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res result) {
                    // Success opens the returned jump URL with an empty title. Other results and
                    // failures are only logged.
                    if (result.getResult() && result.getPayload() != null) {
                        ResJumpH5Url resJumpH5Url = JsonUtil.json2entity(result.getPayload().toString(), ResJumpH5Url.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "");
                        bundle.putString("url", resJumpH5Url.getJumpUrl());
                        openActivity(H5InsurancesPricectivity.class, bundle);
                    } else {
                        Log.e("bokey", "数据为空-----");
                    }
                }

                @Override
                public void onFailure(String url, Object message, Throwable err) {
                    Log.e("bokey", "访问失败-----");
                }
            }).runGet();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
