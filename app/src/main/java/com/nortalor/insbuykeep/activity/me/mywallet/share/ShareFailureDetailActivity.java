/*
 * Shows one failed withdrawal record and lets the user correct the bank card it was paid to, then
 * resubmit it. The record arrives as the "presentdetailInfo" intent extra. initViews displays its
 * amount, time and reason, and initData copies its holder name, card number, bank name, province
 * and city into editable fields and into the bankTypeNum, province and city fields that the submit
 * reads. The bank name comes either from a picker over ListBankTypeInfos, loaded by initDate, or
 * from a FindBankTypeOcr lookup on the card's first six digits, which can start from typing, the
 * camera scanner, a gallery photo sent for OCR, or the record itself. btnCommitUpdate validates
 * the fields and sends a BindBankNo update, and the header's right button opens a customer service
 * chat.
 */
package com.nortalor.insbuykeep.activity.me.mywallet.share;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.fentero.datepicker.TypeDialog;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.AppContext;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.me.recogresult.RecogResultBankCardActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.model.AreaModel;
import com.nortalor.insbuykeep.model.BankCardModel;
import com.nortalor.insbuykeep.util.AnimUtil;
import com.nortalor.insbuykeep.util.AreaUtil;
import com.nortalor.insbuykeep.util.DialogAlterSelectUtil;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.GetAreaData;
import com.nortalor.insbuykeep.util.UploadUtil;
import com.nortalor.insbuykeep.util.Utils;
import com.nortalor.onlineservice.ChatActivity;
import com.nortalor.onlineservice.FaceConversionUtil;
import com.nortalor.onlineservice.LoadingFragmentDialog2;
import com.nortalor.onlineservice.PeerDialog;
import com.pelrofen.ccrengine.CCREngine;
import com.pelrofen.ccrengine.ISCardScanActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnedex.account.api.BankTypeInfo;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.library.util.StringUtil;
import com.telnedex.mobile.account.request.ReqBindBankNo;
import com.telnedex.mobile.account.request.ReqFindBankTypeOcr;
import com.telnedex.mobile.account.request.ReqFindByBankName;
import com.telnedex.mobile.account.response.ResFindBankTypeOcr;
import com.telnedex.mobile.account.response.ResFindByBankName;
import com.telnedex.mobile.basic.response.ResArea;
import com.telnedex.wallet.api.PresentdetailInfo;
import com.moor.imkf.GetPeersListener;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.InitListener;
import com.moor.imkf.model.entity.Peer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Depends on members inherited from BaseInsbuyActivity: the header views txt_head_centre and
 * txt_head_right, the Toast, hideKeyborad and hintKbTwo helpers, and the contentView, initViews
 * and initEvents hooks it overrides.
 */
public class ShareFailureDetailActivity extends BaseInsbuyActivity {

    @BindView(R.id.tv_sum_count)
    TextView tvSumCount;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_failure_time)
    TextView tvFailureTime;
    @BindView(R.id.tv_failure_reason)
    TextView tvFailureReason;
    @BindView(R.id.btn_layout_bottom_one)
    Button btnLayoutBottomOne;
    @BindView(R.id.et_bank_name)
    EditText et_bank_name;
    @BindView(R.id.et_bank_num)
    EditText et_bank_num;
    @BindView(R.id.iv_icon_camera)
    ImageView iv_icon_camera;
    @BindView(R.id.et_bankProvince)
    EditText et_bank_province;
    @BindView(R.id.et_bankName)
    EditText et_bankName;

    /**
     * Replaced in initViews by the intent's "presentdetailInfo" extra; getSerializableExtra yields
     * null when that extra is absent, and the activity then finishes.
     */
    private PresentdetailInfo presentdetailInfo = new PresentdetailInfo();
    /**
     * Request code for the card scanner started by toBank; its outcome is handled in
     * onActivityResult.
     */
    private static final int REQ_CODE_CAPTURE = 100;
    /**
     * Used both as the request code that starts RecogResultBankCardActivity and as a resultCode
     * value in onActivityResult, where it comes with a "result" extra.
     */
    public final static int REQ_CODE_RESULT = 2000;//识别成完结果
    /**
     * onActivityResult compares this against resultCode, and only when resultCode is neither
     * RESULT_OK nor REQ_CODE_RESULT.
     */
    public static final int REQ_CODE_CANCEL = 3000;//识别取消时返回
    /**
     * Request code for the gallery pick in photoShowFromphone; its result is a content Uri that is
     * turned into a file path for OcruPload.
     */
    private final int BANK_CODE_PICK_IMAGE = 1101;
    /**
     * Bank types loaded by initDate. Index i of the names shown by showBankDialog is entry i here,
     * and both lookup callbacks scan it to map a bank name to its type number and code. While it
     * is empty, tapping the bank name field opens the field for typing instead of the picker.
     */
    private List<BankTypeInfo> ListBankTypeInfos = new ArrayList<>();
    private static final int REQ_CODE_BANK = 1000;
    /**
     * Created in the upload's onStart only while the activity is not finishing, so it can still be
     * null when pDialogDismiss is called.
     */
    private ProgressDialog pDialog = null;
    /**
     * Index currently chosen in the bank picker; showBankDialog resets it to 0 and the dialog's
     * onFinish callback updates it.
     */
    int position = 0;

    /**
     * Shared by the pickers, the lookups and btnCommitUpdate, which submits whatever values they
     * hold last. bankTypeNum, province and city start from the record in initData, while
     * bankTypeCode stays null until a picker choice or a matching lookup sets it.
     */
    private String bankTypeNum, bankTypeCode, province, city;
    /**
     * Filled on the chat setup thread from the "account" preferences to build the chat display
     * name.
     */
    private String nickName, cellPhone, name;
    private SharedPreferences sp;
    /**
     * Shown by init while the chat service starts. It is dismissed either at once, when the
     * service is already up, or by the init callbacks.
     */
    private LoadingFragmentDialog2 loadingDialog;

    /**
     * initDate runs here, so the bank type request starts as soon as the views are bound.
     */
    @Override
    protected void contentView() {
        setContentView(R.layout.share_failure_activity);
        ButterKnife.bind(this);
        initDate();
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(RelativeLayout.VISIBLE, RelativeLayout.GONE, RelativeLayout.GONE,
                RelativeLayout.VISIBLE, RelativeLayout.GONE, RelativeLayout.VISIBLE);
        txt_head_centre.setText("详情");
        Drawable drawable = getResources().getDrawable(R.drawable.ico_smallkefu_dubaoba);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        txt_head_right.setCompoundDrawables(drawable, null, null, null);
        txt_head_right.setTranslationX(getResources().getDimension(R.dimen.dimension_px_020));
        sp = ShareFailureDetailActivity.this.getSharedPreferences("setting", MODE_PRIVATE);

        loadingDialog = new LoadingFragmentDialog2();
        if (getIntent() != null) {
            presentdetailInfo = (PresentdetailInfo) getIntent().getSerializableExtra("presentdetailInfo");
        }

        // finish only schedules the close, so the return is what keeps the code below from using a
        // null record.
        if (presentdetailInfo == null) {
            finish();
            Toast("获取数据为空！");
            return;
        }

        // The amount is shown with a leading minus sign, e.g. 100 becomes "-100".
        tvSumCount.setText("-" + presentdetailInfo.getAmount());
        // presentdate must have at least 16 characters. The first 16, e.g. the "yyyy-MM-dd HH:mm"
        // part of a longer timestamp, are followed by a space and the weekday label from
        // getWeekDay.
        tvFailureTime.setText(presentdetailInfo.getPresentdate().substring(0, 16) + " " + getWeekDay(presentdetailInfo.getWeekday()));

        // An empty disReason leaves whatever text the layout gives tvFailureReason.
        if (!TextUtils.isEmpty(presentdetailInfo.getDisReason())) {
            tvFailureReason.setText(presentdetailInfo.getDisReason());
        }
        // Change attaches its lookup watcher before initData fills et_bank_num. When the field
        // starts empty, that setText reports start 0 and before 0 to the watcher, so it sends no
        // lookup, and initData calls getFindBank directly.
        Change();
        initData();
    }

    /**
     * Copies the record into the form and into bankTypeNum, province and city, so a submit without
     * edits sends the stored values back.
     */
    private void initData() {

        bankTypeNum = presentdetailInfo.getBankTypeNum();
        province = presentdetailInfo.getBankProvince();
        city = presentdetailInfo.getBankCity();
        if (!TextUtils.isEmpty(presentdetailInfo.getAccountName())) {
            // The local name shadows the name field; only the on-screen text changes here.
            String name = Utils.getNickname(presentdetailInfo.getAccountName());
            et_bank_name.setText(name);
        }

        if (!TextUtils.isEmpty(presentdetailInfo.getBankAccount())) {
            // Inserts a space after each full group of four digits except at the end of the
            // string: "1234567890" becomes "1234 5678 90". This local shadows the bankTypeNum
            // field, which keeps the record's type number.
            String bankTypeNum = presentdetailInfo.getBankAccount().replaceAll("\\d{4}(?!$)", "$0 ");
            et_bank_num.setText(bankTypeNum);//获取bank卡号，显示格式化后的号码
            // Testing the raw length means the number has at least eight digits, e.g. "12345678"
            // shown as "1234 5678", so substring(0, 7) is always in range and yields "1234 56".
            if (presentdetailInfo.getBankAccount().length() > 7) {
                // getFindBank 需要带空格的前7位（"dddd dd"）
                getFindBank(bankTypeNum.substring(0, 7));
            }
        }
        if (!TextUtils.isEmpty(presentdetailInfo.getBankName())) {
            et_bankName.setText(presentdetailInfo.getBankName());
        }

        // Province and city are shown joined with no separator, and only when both are present.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            et_bank_province.setText(presentdetailInfo.getBankProvince() + presentdetailInfo.getBankCity());
        }
    }

    /**
     * Every listener set here is this activity, so taps reach onClick, which switches on the view
     * id. bankCardNumAddSpace adds a TextWatcher to et_bank_num in addition to the one Change
     * adds.
     */
    @Override
    protected void initEvents() {
        txt_head_right.setOnClickListener(this);
        btnLayoutBottomOne.setOnClickListener(this);
        et_bankName.setOnClickListener(this);
        et_bank_province.setOnClickListener(this);
        iv_icon_camera.setOnClickListener(this);
        bankCardNumAddSpace(et_bank_num);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_layout_bottom_one:
                // Submitting needs confirmation. The first button runs btnCommitUpdate and then
                // dismisses the dialog; the second only dismisses it.
                DialogUtil.getInstance(ShareFailureDetailActivity.this, false).showDialog("提示", "是否同步更新已绑定的银行卡信息？", "是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        btnCommitUpdate();
                        DialogUtil.getInstance(ShareFailureDetailActivity.this).dissMissDialog();
                    }
                }, "否", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.getInstance(ShareFailureDetailActivity.this).dissMissDialog();
                    }
                }).show();
                break;
            case R.id.et_bankName:
                // The picker is offered only once the bank types have loaded; with an empty list
                // the field is made focusable so a bank name can be typed.
                if (ListBankTypeInfos.size() > 0) {
                    showBankDialog();
                } else {
                    et_bankName.setFocusable(true);
                    et_bankName.setFocusableInTouchMode(true);
                    et_bankName.requestFocus();
                    // The keyboard handling below runs only when the window's softInputMode is
                    // SOFT_INPUT_STATE_UNSPECIFIED; otherwise the field just takes focus.
                    if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // With an active input method and a focused view holding a window token,
                        // the keyboard is hidden from that window. Otherwise toggleSoftInput flips
                        // its current state, which can show it as well as hide it.
                        if (imm.isActive() && getCurrentFocus() != null) {
                            if (getCurrentFocus().getWindowToken() != null) {
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        } else {
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }

                }
                break;


            case R.id.et_bankProvince:
                hideKeyborad();
                // Any exception from the picker is treated as area data not being ready. The catch
                // restores the data from the cached "area" JSON in the "loading" preferences, or
                // requests it again when the cache is empty. It then asks for another tap instead
                // of reopening the picker.
                try {
                    ShowPickerView();
                } catch (Exception ex) {
                    String areaStr = PreferenceUtil.getInstance(this, "loading").getPrefString("area", "");
                    ResArea area = JsonUtil.json2entity(areaStr, ResArea.class);
                    if (area == null || area.getAreas() == null || area.getAreas().size() <= 0) {
                        GetAreaData.getArea(this, true);
                    } else {
                        Utils.resArea = area;
                        AreaUtil.setProvincesData(this);
                        AreaUtil.setCitysData(this);
                    }
                    Toast("获取地区信息失败，请重新点击获取！");
                }
                break;
            case R.id.iv_icon_camera:
                hideKeyborad();
                int permsRequestCode = 1;
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // The choice dialog opens only when read storage, camera and write storage are all
                // granted; otherwise this tap just requests them under code 1.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    showSelectDialog();
                } else {
                    ActivityCompat.requestPermissions(this, perms, permsRequestCode);
                }
                break;
            // 点击标题的客服
            case R.id.txt_head_right:
                // Before Android M, permissions are granted at install, so init runs directly.
                // From M on, READ_PHONE_STATE must be granted at runtime; otherwise it is
                // requested with code 4369 and init does not run on this tap.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    init();
                } else {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        init();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 4369);
                    }
                }
                break;
        }
    }

    /**
     * Binds the view fields again after the base onCreate; contentView also calls
     * ButterKnife.bind.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Starts a customer service chat. When AppContext.isKFSDK says the chat SDK is already up, the
     * loading dialog is dismissed at once and peers are fetched; otherwise startKFService
     * initialises the SDK and its callbacks dismiss the dialog.
     */
    private void init() {
        loadingDialog.show(getFragmentManager(),"");
        if (AppContext.isKFSDK) {
            loadingDialog.dismiss();
            getPeers();
        } else {
            startKFService();
        }
    }

    /**
     * More than one peer opens PeerDialog with the list, exactly one opens the chat with that
     * peer's id, and none opens it with an empty id. onFailed is empty, so a failed fetch leaves
     * the screen as it was.
     */
    private void getPeers() {
        IMChatManager.getInstance().getPeers(new GetPeersListener() {
            @Override
            public void onSuccess(List<Peer> peers) {
                if (peers.size() > 1) {
                    PeerDialog peerDialog = new PeerDialog();
                    Bundle bundle = new Bundle();
                    // putSerializable needs the list's runtime type to implement Serializable,
                    // which the cast asserts.
                    bundle.putSerializable("Peers", (Serializable) peers);
                    peerDialog.setArguments(bundle);
                    peerDialog.show(getFragmentManager(), "");
                } else if (peers.size() == 1) {
                    startChatActivity(peers.get(0).getId());
                } else {
                    startChatActivity("");
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Runs the chat setup on a new thread. The listener is registered before IMChatManager.init is
     * called at the end of run. It records the outcome in AppContext.isKFSDK, so later taps can
     * skip setup once it has succeeded.
     */
    private void startKFService() {
        new Thread() {
            @Override
            public void run() {

                IMChatManager.getInstance().setOnInitListener(new InitListener() {
                    @Override
                    public void oninitSuccess() {
                        AppContext.isKFSDK = true;
                        loadingDialog.dismiss();
                        getPeers();
                        Log.d("MobileApplication", "sdk初始化成功");
                        // The face text file is loaded on a separate thread so the success
                        // callback returns without waiting for it.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                FaceConversionUtil.getInstace().getFileText(AppContext.getInstance());
                            }
                        }).start();
                    }

                    @Override
                    public void onInitFailed() {
                        AppContext.isKFSDK = false;
                        loadingDialog.dismiss();
                        Toast.makeText(ShareFailureDetailActivity.this, "客服初始化失败", Toast.LENGTH_SHORT).show();
                        Log.d("MobileApplication", "sdk初始化失败");

                    }
                });
                PreferenceUtil.getInstance(ShareFailureDetailActivity.this, "user").getPrefString("useraccount", "0");
                ShareFailureDetailActivity.this.nickName = PreferenceUtil.getInstance(ShareFailureDetailActivity.this, "account").getPrefString("nickname", "");
                ShareFailureDetailActivity.this.cellPhone = PreferenceUtil.getInstance(ShareFailureDetailActivity.this, "account").getPrefString("cellphone", "");
                ShareFailureDetailActivity.this.name = PreferenceUtil.getInstance(ShareFailureDetailActivity.this, "account").getPrefString("name", "");

                // Picks the display name: an empty nickname gives the name; otherwise an empty
                // name gives the cell phone; otherwise the nickname is used. So nickname "a" with
                // name "" gives the cell phone, and an empty nickname gives the name even when
                // that is empty too.
                String str = TextUtils.isEmpty(ShareFailureDetailActivity.this.nickName) ? ShareFailureDetailActivity.this.name
                        : TextUtils.isEmpty(ShareFailureDetailActivity.this.name) ? ShareFailureDetailActivity.this.cellPhone
                        : ShareFailureDetailActivity.this.nickName;
                IMChatManager.getInstance().init(AppContext.getInstance(), "action",
                        "YOUR_MOOR_ACCESS_ID", "久保" + str, Constants.ACCOUNT);
            }
        }.start();
    }


    /**
     * The peer id travels as the "PeerId" extra; getPeers passes "" when it found no peer.
     */
    private void startChatActivity(String id) {
        Intent intent = new Intent(ShareFailureDetailActivity.this, ChatActivity.class);
        intent.putExtra("PeerId", id);
        startActivity(intent);
    }

    /**
     * Maps "1" through "6" to the Monday to Saturday labels; anything else, including "0", "7" and
     * null, gets the Sunday label. Calling equals on the literal keeps a null weekday from
     * throwing.
     */
    private String getWeekDay(String weekday) {
        return "1".equals(weekday) ? "周一" : "2".equals(weekday) ? "周二" : "3".equals(weekday) ? "周三" :
                "4".equals(weekday) ? "周四" : "5".equals(weekday) ? "周五" : "6".equals(weekday) ? "周六" : "周日";

    }

    /**
     * Loads the bank type list used by the picker and by the name-to-code mapping. The list is
     * cleared first so repeated calls do not stack duplicates. When the call fails or returns no
     * payload the list stays empty, and the bank name field then falls back to typed input.
     */
    private void initDate() {
        ListBankTypeInfos.clear();
        ReqFindByBankName request = new ReqFindByBankName();
        request.setAccount(Constants.ACCOUNT);
        request.setCmd("FindByBankName");
        try {
            ShareFailureDetailActivity activity = this;
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, activity, request).showMsg(true, "正在获取信息...", false).setInterf(new CustomHttp.Callback() {

                @Override
                public void onSuccess(String s, Res res) {
                    if (res.getResult()) {
                        if (res.getPayload() != null) {
                            ResFindByBankName findCity = JsonUtil.json2entity(res.getPayload().toString(), ResFindByBankName.class);
                            if (findCity.getListBankTypeInfos() != null) {
                                // Items are appended in response order, which is the order
                                // showBankDialog lists them in.
                                for (int i = 0; i < findCity.getListBankTypeInfos().size(); i++) {
                                    ListBankTypeInfos.add(findCity.getListBankTypeInfos().get(i));
                                }
                            }

                        }
                    }
                }

                @Override
                public void onFailure(String s, Object o, Throwable throwable) {

                }
            }).runGet();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the picker with bank type names in list order, so a chosen index points at the same
     * entry in ListBankTypeInfos for its code and number. position starts at 0, so confirming
     * without moving the selection takes the first bank.
     */
    public void showBankDialog() {
        position = 0;
        final List<String> list = new ArrayList<String>();
        TypeDialog dialog = new TypeDialog(ShareFailureDetailActivity.this, R.style.dialog);
        for (int i = 0; i < ListBankTypeInfos.size(); i++) {
            list.add(ListBankTypeInfos.get(i).getBankTypeName());
        }
        dialog.setList(list);
        dialog.initView();
        dialog.setButtonClick(new TypeDialog.ButtonClick() {
            @Override
            public void onConfirm(View view) {
                // Confirming writes the name to the field and takes bankTypeCode and bankTypeNum
                // from the entry at the same index.
                String type = list.get(position);
                et_bankName.setText(type);
                bankTypeCode = ListBankTypeInfos.get(position).getBankTypeCode();
                bankTypeNum = ListBankTypeInfos.get(position).getBankTypeNum();
                dialog.dismiss();
            }

            @Override
            public void onCancle(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnFisish(new TypeDialog.Finish() {
            @Override
            public void onFinish(int po) {
                position = po;
            }
        });
        dialog.show();

        // The window is adjusted after show to full screen width and anchored to the bottom. Then
        // AnimUtil.translationYAnim is given the dialog's view with 300, three times dimension_40,
        // and 0.
        android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ShareFailureDetailActivity.this.getResources().getDisplayMetrics().widthPixels;
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
        AnimUtil.translationYAnim(dialog.getView(), 300, getResources().getDimension(R.dimen.dimension_40) * 3, 0);
    }

    /**
     * 给银行卡号加空格：每隔4位加一个空格
     *
     * @param mEditText 银行卡号输入框
     */
    protected void bankCardNumAddSpace(EditText mEditText) {
        // Keeps the card number in groups of four separated by spaces while it is edited.
        // beforeTextChanged records the old length and counts its spaces, and onTextChanged copies
        // the new text into buffer and decides whether to regroup. afterTextChanged then rebuilds
        // the text and moves the cursor past any spaces it added.
        final EditText editText = mEditText;
        editText.addTextChangedListener(new TextWatcher() {

            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;

            int location = 0;// 记录光标的位置
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            // Number of spaces in the text before the current edit; it is compared with the count
            // after regrouping to shift the cursor.
            int konggeNumberB = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // No regrouping happens when the length did not change, when the text has three
                // characters or fewer, or when isChanged is already set. The last case is the
                // nested call from this watcher's own setText, and resetting the flag here stops
                // that nested afterTextChanged from running the rebuild.
                if (onTextLength == beforeTextLength || onTextLength <= 3
                        || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // buffer is emptied here so onTextChanged's append holds only the new text.
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ')
                        konggeNumberB++;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = editText.getSelectionEnd();
                    int index = 0;
                    // All spaces are stripped first, so regrouping gives the same result whether
                    // the edit added, removed or moved a space.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    // Once earlier inserted spaces are counted, indices 4, 9, 14 and 19 are the
                    // group boundaries, so at most four spaces go in. For example, "123456789"
                    // becomes "1234 5678 9", and digits beyond the twentieth stay in the last
                    // group.
                    while (index < buffer.length()) {
                        if (index == 4 || index == 9 || index == 14
                                || index == 19) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // The cursor moves right by the number of spaces gained; when spaces were
                    // lost, it stays where the edit left it. Typing a fifth digit after "1234"
                    // gives "1234 5", one more space, so the cursor goes from 5 to 6.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // The cursor is clamped into 0..length so setSelection gets a valid index.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // setText re-enters this watcher while isChanged is still true, which makes
                    // onTextChanged skip the nested pass; the flag is cleared only afterwards.
                    editText.setText(str);
                    Editable etable = editText.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }

            }
        });
    }

    /**
     * Handles four flows by resultCode: RESULT_OK from the scanner, the gallery or an area pick;
     * REQ_CODE_RESULT from the recognition result screen; REQ_CODE_CANCEL, which restarts the
     * scanner; and a scanner error result. A null data returns first, so results that carry no
     * intent are ignored in every flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        if (resultCode == RESULT_OK) {
            // A successful scan is forwarded with its result object and number image to
            // RecogResultBankCardActivity, whose answer comes back under REQ_CODE_RESULT.
            if (requestCode == REQ_CODE_CAPTURE) {
//                获取返回的银行卡信息和图片
                CCREngine.ResultData msg = (CCREngine.ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
                Bitmap bitmap = data.getParcelableExtra("EXTRA_KEY_GET_NUMBER_IMG");
                Intent intent = new Intent(this, RecogResultBankCardActivity.class);
                intent.putExtra("EXTRA_KEY_GET_NUMBER_IMG", bitmap);
                intent.putExtra("EXTRA_KEY_RESULT", msg);
                startActivityForResult(intent, REQ_CODE_RESULT);
            } else if (requestCode == BANK_CODE_PICK_IMAGE) {
                // The gallery Uri is turned into a file path and uploaded for recognition.
                String filePath = UploadUtil.getPathFromUri(this, data.getData());
                OcruPload(filePath);
            } else if (requestCode == 0 && requestCode == REQ_CODE_CAPTURE) {
                //识别失败或取消
                Log.d("ADDBankCard", "识别失败或取消，请参考返回错误码说明");
                if (data != null) {
                    Toast.makeText(this, "Error" + data.getIntExtra("EXTRA_KEY_RESULT_ERROR_CODE", 0), Toast.LENGTH_SHORT).show();
                }

            } else {
                // Any other RESULT_OK request code is treated as an area choice carrying
                // "Province" and "City" extras.
                province = data.getExtras().getString("Province");
                city = data.getExtras().getString("City");
                et_bank_province.setText(province + city);
            }

        } else if (resultCode == REQ_CODE_RESULT) {
            CCREngine.ResultData msg = (CCREngine.ResultData) data.getSerializableExtra("result");
            String cardNumber;
            if (!TextUtils.isEmpty(msg.getCardNumber())) {
                // The number is read back after setText has passed through the field's watchers,
                // so the spacing watcher can group it: "12345678901" reads as "1234 5678 901".
                // Then substring(0, 7) gives "1234 56" for getFindBank.
                et_bank_num.setText(msg.getCardNumber());
                cardNumber = et_bank_num.getText().toString().trim();
                Log.e("CardNumber:", "getCardNumber:" + msg.getCardNumber() + "," + cardNumber);
                if (cardNumber.length() > 8) {
                    String str = cardNumber.substring(0, 7);
                    Log.e("CardNumber-------", str + "");
                    getFindBank(str);
                }
            }

            if (!TextUtils.isEmpty(msg.getCardInsName())) {

            }
        } else if (resultCode == REQ_CODE_CANCEL) {
            toBank();//用于再次跳转到拍照界面
        } else if (requestCode == REQ_CODE_CAPTURE) {
            //识别失败或取消
            Log.d("ADDBankCard", "识别失败或取消，请参考返回错误码说明");
            // Reached for the scanner request code with any resultCode not handled above; the
            // error code defaults to 0 when the extra is missing.
            Toast.makeText(this, "Error" + data.getIntExtra("EXTRA_KEY_RESULT_ERROR_CODE", 0), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the card scanner with match and normal frame colours, a tip string, the app key, a
     * request for the number image, and file paths for the trimmed and original images.
     */
    private void toBank() {
        Intent intent = new Intent(ShareFailureDetailActivity.this, ISCardScanActivity.class);
        /**match color*/
        intent.putExtra("EXTRA_KEY_COLOR_MATCH", 0xFFFF0000);
        /**not match color*/
        intent.putExtra("EXTRA_KEY_COLOR_NORMAL", 0xFF00FF00);
        /**show scanning tips*/
        intent.putExtra("EXTRA_KEY_TIPS", getResources().getString(R.string.preview_title));
        intent.putExtra("EXTRA_KEY_APP_KEY", "YOUR_CCR_APP_KEY");// APP_KEY
        //设置是否返回图片
        intent.putExtra("EXTRA_KEY_GET_NUMBER_IMG", true);
        // Paths in the app's private files directory where the scanner writes its images.
        intent.putExtra("EXTRA_KEY_GET_TRIMED_IMG", new File(getFilesDir(), "trimedcard.jpg").getAbsolutePath());
        intent.putExtra("EXTRA_KEY_GET_ORIGINAL_IMG", new File(getFilesDir(), "temp_bank.jpg").getAbsolutePath());

        // The outcome returns to onActivityResult under REQ_CODE_CAPTURE.
        startActivityForResult(intent, REQ_CODE_CAPTURE);
    }

    /*
     * 根据卡号前几位--获取银行信息
     * */
    private void getFindBank(String bankcard) {
        // Looks up the bank for the start of a card number and fills the bank name field. Only a
        // 7-character "dddd dd" argument sets the bank type number, built by dropping the space at
        // index 4, so "1234 56" sends "123456"; any other length sends the request without it.
        ReqFindBankTypeOcr request = new ReqFindBankTypeOcr();
        request.setCmd("FindBankTypeOcr");
        if (bankcard.length() == 7) {
            String bankcardStr = bankcard.substring(0, 4) + bankcard.substring(5, 7);
            request.setBankTypeNum(bankcardStr);
        }

        try {
            ShareFailureDetailActivity activity = this;
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, activity, request).showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                // Stays null when the response has no bank type info, and the bank name field is
                // then left untouched.
                private String bankName;

                @Override
                public void onSuccess(String s, Res res) {
                    Log.e("onSuccess_response", JsonUtil.obj2Str(res));
                    if (res.getResult()) {
                        if (res.getPayload() != null) {
                            ResFindBankTypeOcr findCity = JsonUtil.json2entity(res.getPayload().toString(), ResFindBankTypeOcr.class);
                            if (findCity.getBankTypeOcrInfo() != null) {
                                //提取bankName的值
                                bankName = findCity.getBankTypeOcrInfo().getBankName();
                                //遍历集合获取bankTypeNum的值
                                for (BankTypeInfo str : ListBankTypeInfos
                                        ) {
                                    // Every entry whose name equals the returned bank name
                                    // overwrites bankTypeNum and bankTypeCode, so the last match
                                    // wins. With no match, the earlier values stay and are paired
                                    // with the new name.
                                    if (str.getBankTypeName().equals(bankName)) {
                                        bankTypeNum = str.getBankTypeNum();
                                        bankTypeCode = str.getBankTypeCode();
                                    }
                                }
                            }
                            if (bankName != null && !"".equals(bankName)) {
                                et_bankName.setText(bankName);
                            }

                        }
                    }
                }

                @Override
                public void onFailure(String s, Object o, Throwable throwable) {
                    Toast("失败");
                }
            }).runGet();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds a second lookup path that repeats getFindBank's request and callback, fired by edits to
     * et_bank_num instead of by a caller with a prefix.
     */
    public void Change() {
        et_bank_num.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires when start + before equals 7. For example, this happens when one character
                // is inserted at index 7, when one character at index 6 is deleted, or when
                // setText replaces a 7-character text (start 0, before 7).
                if (start + before == 7) {
                    ReqFindBankTypeOcr request = new ReqFindBankTypeOcr();
                    request.setCmd("FindBankTypeOcr");
                    String bankcard = et_bank_num.getText().toString().trim();
                    // Reads the whole current text, not just the changed part, and sends a type
                    // number only when it is exactly 7 characters long; otherwise the request
                    // carries none.
                    if (bankcard.length() == 7) {
                        String bankcardStr = bankcard.substring(0, 4) + bankcard.substring(5, 7);
                        request.setBankTypeNum(bankcardStr);
                    }
                    try {
                        ShareFailureDetailActivity activity = ShareFailureDetailActivity.this;
                        CustomHttp.getInstance(AppConfig.ACCOUNT_URL, activity, request).showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                            private String bankName;

                            @Override
                            public void onSuccess(String s, Res res) {
                                Log.e("银行卡", s);
                                if (res.getResult()) {
                                    if (res.getPayload() != null) {
                                        ResFindBankTypeOcr findCity = JsonUtil.json2entity(res.getPayload().toString(), ResFindBankTypeOcr.class);
                                        if (findCity.getBankTypeOcrInfo() != null) {
                                            //提取bankName的值
                                            bankName = findCity.getBankTypeOcrInfo().getBankName();
                                            //遍历集合获取bankTypeNum的值
                                            for (BankTypeInfo str : ListBankTypeInfos
                                                    ) {
                                                if (str.getBankTypeName().equals(bankName)) {
                                                    bankTypeNum = str.getBankTypeNum();
                                                    bankTypeCode = str.getBankTypeCode();
                                                }
                                            }
                                        }
                                        if (bankName != null && !"".equals(bankName)) {
                                            et_bankName.setText(bankName);
                                        }

                                    }
                                }
                            }

                            @Override
                            public void onFailure(String s, Object o, Throwable throwable) {
                                Toast("失败");
                            }
                        }).runGet();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit ends by putting the cursor at the end of the text.
                if (s.toString() != null) {
                    et_bank_num.setSelection(s.toString().length());
                }
            }
        });
    }

    /**
     * Shows the three-option choice: take a photo starts the scanner through toBank, pick from
     * photos opens the gallery, and cancel only closes the dialog, which every option does first.
     */
    @SuppressLint("InflateParams")
    public void showSelectDialog() {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogAlterSelectUtil.dialogDismiss();
                switch (v.getId()) {
                    case R.id.tv_take_photo:
                        toBank();
                        break;

                    case R.id.tv_select_from_photo:
                        photoShowFromphone();
                        break;

                    case R.id.tv_cancle:

                        break;
                }
            }
        };
        DialogAlterSelectUtil.showAlterSelect(this, click, null, null);
    }

    //从相册选取图片识别
    private void photoShowFromphone() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, BANK_CODE_PICK_IMAGE);
    }

    /**
     * Uploads the image at filePath as the multipart part "file" to AppConfig.BANK_URL and fills
     * the card number from the OCR reply. A path with no file returns silently, and a progress
     * dialog covers the request.
     */
    public void OcruPload(String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) return;
            // The arguments are fixNoHttpResponseException false, HTTP port 80 and HTTPS port 443.
            AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);       // 获取一个 HTTP 的客户端
            RequestParams params = new RequestParams();
            params.put("file", file);
            client.post(AppConfig.BANK_URL, params, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    if (!ShareFailureDetailActivity.this.isFinishing()) {
                        pDialog = new ProgressDialog(ShareFailureDetailActivity.this);
                        pDialog.setCancelable(false);
                        pDialog.setMessage("正在扫描中...");
                        pDialog.show();
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // Only a 200 status is parsed; any other status just dismisses the dialog
                    // below.
                    if (statusCode == 200) {
                        try {
                            String s = new String(responseBody);
                            // The JSONObject is built first, so a body that is not JSON throws
                            // JSONException and reaches the retry message; otherwise it is only
                            // logged.
                            JSONObject jsonObject = new JSONObject(s);
                            BankCardModel results = JsonUtil.obj2entity(s, BankCardModel.class);
                            Log.e("银行卡信息", jsonObject.toString());
                            // error_code "0" marks a recognised card, and its number then goes
                            // through the same prefix lookup as the scanner result. Any other code
                            // is shown together with its message.
                            if ("0".equals(results.getError_code())) {
                                if (!TextUtils.isEmpty(results.getCard_number())) {
                                    et_bank_num.setText(results.getCard_number());
                                    String cardNumber = et_bank_num.getText().toString().trim();
                                    Log.e("CardNumber:", "getCardNumber:" + results.getCard_number() + "," + cardNumber);
                                    if (cardNumber.length() > 8) {
                                        String str = cardNumber.substring(0, 7);
                                        Log.e("CardNumber-------", str + "");
                                        getFindBank(str);
                                    }
                                }
                            } else {
                                ShareFailureDetailActivity.this.Toast(results.getError_code() + ":" + results.getError_msg());
                            }

                        } catch (JSONException e1) {
                            Log.e("OCR_LOG", e1.toString() + "");
                            e1.printStackTrace();
                            ShareFailureDetailActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ShareFailureDetailActivity activity = ShareFailureDetailActivity.this;
                                    activity.Toast("亲，照片不太清楚，要不您再换一张？");
                                }
                            });
                        }
                    }
                    // Dismissed after every onSuccess, whether or not the body was parsed.
                    pDialogDismiss(pDialog);
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable error) {
                    pDialogDismiss(pDialog);
                    ShareFailureDetailActivity.this.Toast("亲，照片不太清楚，要不您再换一张？");
                }
            });
        } catch (Exception e) {
            // An exception while building or posting the request dismisses any dialog on the UI
            // thread.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pDialogDismiss(pDialog);
                }
            });
        }
    }

    /**
     * Does nothing while the activity is finishing, and accepts a null or already hidden dialog.
     */
    public void pDialogDismiss(ProgressDialog p) {
        if (!ShareFailureDetailActivity.this.isFinishing()) {
            if (p != null && p.isShowing()) {
                p.dismiss();
            }
        }
    }

    //同步更新银行卡信息
    private void btnCommitUpdate() {
        // Validates in order: holder name, card number, bank name, each with its own message and
        // an early return. Province is required only for the three bank type numbers listed below,
        // and city is not checked.
        if (StringUtil.isEmpty(et_bank_name.getText().toString())) {
            ShareFailureDetailActivity.this.Toast("请输入姓名");
            return;
        }
        if (StringUtil.isEmpty(et_bank_num.getText().toString())) {
            ShareFailureDetailActivity.this.Toast("请输入银行卡号");
            return;
        }
        if (StringUtil.isEmpty(et_bankName.getText().toString())) {
            ShareFailureDetailActivity.this.Toast("请输入开户行名称");
            return;
        }
        if ("308".equals(bankTypeNum) || "314".equals(bankTypeNum) || "317".equals(bankTypeNum)) {
            if (StringUtil.isEmpty(province)) {
                ShareFailureDetailActivity.this.Toast("请选择开户行所在省市！");
                return;
            }
        }

        // The request pairs the failed withdrawal number and the record's original account with
        // the edited values. The new number is sent without spaces, so "1234 5678 90" becomes
        // "1234567890".
        ReqBindBankNo request = new ReqBindBankNo();
        request.setWithdraw_no(presentdetailInfo.getWithdraw_no());
        request.setBankname(et_bankName.getText().toString());
        request.setBankno(presentdetailInfo.getBankAccount());
        request.setNewsBankno(et_bank_num.getText().toString().replace(" ", ""));
        request.setProvince(province);
        request.setCity(city);
        request.setOperationType("update");
        // A null or empty type code or number is left unset on the request.
        if (bankTypeCode != null && !"".equals(bankTypeCode)) {
            request.setBankTypeCode(bankTypeCode);
        }
        if (bankTypeNum != null && !"".equals(bankTypeNum)) {
            request.setBankTypeNum(bankTypeNum);
        }
        request.setCmd("BindBankNo");

        try {
            ShareFailureDetailActivity activity = this;
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, activity, request).showMsg(true, getResources().getString(R.string.geting), false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String s, Res res) {
                    // Success needs both a true result and a payload; the activity then closes
                    // with result code 1201 for its caller. Otherwise the server's error text, or
                    // an empty message, is shown in a dialog. onFailure is empty, so a transport
                    // failure leaves the form unchanged with no message.
                    if (res.getResult() && res.getPayload() != null) {
                        ShareFailureDetailActivity.this.Toast("修改成功！");
                        ShareFailureDetailActivity.this.hintKbTwo();
                        ShareFailureDetailActivity.this.setResult(1201);
                        ShareFailureDetailActivity.this.finish();
                    } else {
                        DialogUtil.showDialog(ShareFailureDetailActivity.this, "提示", TextUtils.isEmpty(res.getError()) ? "" : res.getError());
                    }
                }

                @Override
                public void onFailure(String s, Object o, Throwable throwable) {

                }
            }).runGet();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 显示选择地址列表
     */
    private void ShowPickerView() {// 弹出选择器
        // Builds a two-level province and city picker from the static lists in Utils, where
        // options2Items.get(i) holds the cities of province i. setSelectOptions(0, 1) preselects
        // the first province and its second city.
        final ArrayList<AreaModel> options1Items = Utils.options1ItemsArea;
        final ArrayList<ArrayList<AreaModel>> options2Items = Utils.options2ItemsArea;

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText() + options2Items.get(options1).get(options2).getName();
                // The chosen names replace province and city, which btnCommitUpdate sends, and are
                // shown joined with no separator.
                province = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(options2).getName();
                et_bank_province.setText(province + city);
            }
        }).setSelectOptions(0, 1).setTitleText("城市选择").setDividerColor(this.getResources().getColor(R.color.dbb_green)).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

}
