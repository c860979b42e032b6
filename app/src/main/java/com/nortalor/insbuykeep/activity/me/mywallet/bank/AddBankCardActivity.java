/*
 * Lets the user bind a bank card by entering or capturing a card number, choosing the issuing bank
 * and, for some banks, a province and city, and then sending a BindBankNo request. Setting the
 * layout starts loading the list of bank types into ListBankTypeInfos. That list feeds the bank
 * picker and the name match after a prefix lookup. The number field has two watchers: one regroups
 * digits into blocks of four, the other looks up the bank from the first six digits. A number can
 * also arrive from the card-scanner activity, from a result page, or from a camera or gallery
 * image uploaded for OCR. bankTypeCode, bankTypeNum, province and city are filled in along the way
 * and read when the user confirms.
 */
package com.nortalor.insbuykeep.activity.me.mywallet.bank;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.fentero.datepicker.TypeDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.me.recogresult.RecogResultBankCardActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.model.AreaModel;
import com.nortalor.insbuykeep.model.BankCardModel;
import com.nortalor.insbuykeep.util.AnimUtil;
import com.nortalor.insbuykeep.util.AreaUtil;
import com.nortalor.insbuykeep.util.DialogAlterSelectUtil;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.FileUtil;
import com.nortalor.insbuykeep.util.GetAreaData;
import com.nortalor.insbuykeep.util.UploadUtil;
import com.nortalor.insbuykeep.util.Utils;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title 添加银行卡
 */
public class AddBankCardActivity extends BaseInsbuyActivity {
    /**
     * Only et_bank_num, et_bankName and et_bank_province feed the bind request; et_bank_name only
     * shows the stored account name as a hint.
     */
    private EditText et_bank_name,et_bank_num,et_bank_province,et_bankName;
    private ImageView iv_icon_camera;
    View btn_confirm;
    /**
     * Filled asynchronously by initDate. It stays empty until that request succeeds, which
     * switches the bank-name tap between the picker dialog and manual typing.
     */
    private List<BankTypeInfo> ListBankTypeInfos = new ArrayList<>();
    /**
     * bankTypeCode is set only from the picker dialog; bankTypeNum is set by the picker or by a
     * name match after an OCR prefix lookup. province and city come from the area picker or an
     * activity result. All four are read on confirm.
     */
    private String bankTypeCode, bankTypeNum,province,city;
    /**
     * Non-cancelable progress dialog covering the image upload and the OCR call that follows it;
     * it is dismissed on every failure path and when the OCR response arrives.
     */
    private ProgressDialog loading;
    /**
     * Request and result codes used to route onActivityResult. REQ_CODE_RESULT is compared against
     * the result code returned by the result page, not against a request code.
     */
    private final static int REQ_CODE_BANK = 1000;
    public static final int REQ_CODE_RESULT = 2000;
    public static final int REQ_CODE_CANCEL =3000;
    private final static int REQ_CODE_CAPTURE = 100;
    private TextView regist_agreement;
    /**
     * Request codes for the gallery pick and the system camera; both results end in uploadImage.
     */
    private final int BANK_CODE_PICK_IMAGE = 1101;
    private final int BANK_TAKE_PHOTO = 1102;
    private Uri imageUri;

    /**
     * Starts fetching the bank type list right after the layout is set, so the list can load while
     * the views are being wired.
     */
    @Override
    protected void contentView() {
        setContentView(R.layout.layout_me_wallet_inputcard);
        initDate();
    }

    /**
     * Wires the header and views and attaches the bank-lookup watcher to the number field; the
     * digit-spacing watcher is attached separately in initEvents, so the field ends up with both.
     */
    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        super.initViewTitle(R.string.add_bank_card);
        loading = new ProgressDialog(this);
        loading.setCancelable(false);
        btn_confirm = findViewById(R.id.btn_confirm);
        et_bank_name = (EditText) findViewById(R.id.et_bank_name);
        et_bank_num = (EditText) findViewById(R.id.et_bank_num);
        et_bankName = (EditText) findViewById(R.id.et_bankName);
        et_bank_province = (EditText) findViewById(R.id.et_bankProvince);
        iv_icon_camera = (ImageView) findViewById(R.id.iv_icon_camera);
        regist_agreement = (TextView) findViewById(R.id.tv_regist_agreement);
        // The saved account name is only used as a hint, so it is never submitted.
        String name = PreferenceUtil.getInstance(this, "account").getPrefString("name", "");
        if (name != null && !"".equals(name)) {
            et_bank_name.setHint(name);
        }
        Change();
    }

    /**
     * Routes results from the camera, the scanner, the scan-result page, the gallery and the area
     * picker to the steps that fill the form.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照完成
        if (resultCode == RESULT_OK && requestCode == BANK_TAKE_PHOTO) {
            uploadImage(new File(mCurrentPhotoPath));
            return;
        }
        // Every branch below reads from data, so a missing Intent ends handling here.
        if (data == null) {
            Log.e("lyx", "intent=null");
            return;
        }
        if (resultCode == RESULT_OK) {
            // The scanner's result and its number image are forwarded to the result page, which
            // answers with result code REQ_CODE_RESULT.
            if(requestCode == REQ_CODE_CAPTURE){
                CCREngine.ResultData resultData = (CCREngine.ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
                //进入识别结果页面
                Intent it = new Intent(AddBankCardActivity.this, RecogResultBankCardActivity.class);
                it.putExtra("EXTRA_KEY_GET_NUMBER_IMG",
                        (Bitmap) data.getParcelableExtra("EXTRA_KEY_GET_NUMBER_IMG"));
                it.putExtra("EXTRA_KEY_RESULT", resultData);//resultData传递到下一个界面
                startActivityForResult(it, REQ_CODE_RESULT);
            } else if (requestCode == BANK_CODE_PICK_IMAGE) {//相册返回
                // The gallery Uri is turned into a file path so the picked image can go through
                // the same upload as a camera photo.
                File file = new File(UploadUtil.getPathFromUri(this, data.getData()));//上传图片到服务器
                uploadImage(file);
            } else if (requestCode == 0 && requestCode == REQ_CODE_CAPTURE) {
                Log.d("ADDBankCard", "识别失败或取消，请参考返回错误码说明");
                if (data != null) {
                    Toast.makeText(this, "Error" + data.getIntExtra(
                            "EXTRA_KEY_RESULT_ERROR_CODE", 0), Toast.LENGTH_SHORT)
                            .show();
                }
            }else{
                province = data.getExtras().getString("Province");
                city = data.getExtras().getString("City");
                et_bank_province.setText(province+city);
            }
        }else if(resultCode == REQ_CODE_RESULT){
            CCREngine.ResultData resultData = (CCREngine.ResultData) data.getSerializableExtra("result");
            if (!TextUtils.isEmpty(resultData.getCardNumber())) {
                et_bank_num.setText(resultData.getCardNumber());
                String s = et_bank_num.getText().toString().trim();
                Log.e("CardNumber:","getCardNumber:"+ resultData.getCardNumber()+","+s);
                // Only numbers longer than 8 characters are looked up. For example, "6222 0212
                // 3456" gives the prefix "6222 02", and getFindBank reduces it to the six digits
                // "622202".
                if(s.length()>8){
                    String card = s.substring(0,7);
                    Log.e("CardNumber-------",""+card);
                    getFindBank(card);
                }
            }
            if (!TextUtils.isEmpty(resultData.getCardInsName())) {

            }
        }else if(requestCode == REQ_CODE_CANCEL){
            toBank();
        }
    }

    /**
     * The Activity itself is the click listener, and onClick dispatches on the view id.
     */
    @Override
    protected void initEvents() {
        btn_confirm.setOnClickListener(this);
        et_bankName.setOnClickListener(this);
        et_bank_province.setOnClickListener(this);
        iv_icon_camera.setOnClickListener(this);
        bankCardNumAddSpace(et_bank_num);
        regist_agreement.setOnClickListener(this);
    }

    /**
     * @return void
     * @see 改变监听
     */
    public void Change() {
        et_bank_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires when start + before equals 7. For example, after the seventh character the
                // spacing watcher replaces the whole text "6222 02" through setText, which reports
                // start 0 and before 7.
                if((start+before) == 7){
                    ReqFindBankTypeOcr reqFindBankTypeOcr = new ReqFindBankTypeOcr();
                    reqFindBankTypeOcr.setCmd("FindBankTypeOcr");
                    String cardNumber = et_bank_num.getText().toString().trim();
                    // Characters 0–3 and 5–6 are kept, skipping the space the spacing watcher puts
                    // at index 4. If the length is not 7, the request goes out without a bank type
                    // number.
                    if(cardNumber.length()==7){
                        String card = cardNumber.substring(0,4)+cardNumber.substring(5,7);
                        reqFindBankTypeOcr.setBankTypeNum(card);
                    }
                    try {
                        CustomHttp.getInstance(AppConfig.ACCOUNT_URL, AddBankCardActivity.this, reqFindBankTypeOcr).showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                            private String bankName;
                            @Override
                            public void onSuccess(String url, Res result) {
                                Log.e("银行卡", url);
                                if (result.getResult()) {
                                    if (result.getPayload() != null) {
                                        ResFindBankTypeOcr resFindBankTypeOcr = JsonUtil.json2entity(result.getPayload().toString(), ResFindBankTypeOcr.class);
                                        if(resFindBankTypeOcr.getBankTypeOcrInfo()!=null){
                                            bankName = resFindBankTypeOcr.getBankTypeOcrInfo().getBankName();
                                            // The returned bank name is matched against the loaded
                                            // list to get bankTypeNum. The last matching entry
                                            // wins, and bankTypeCode is left unchanged.
                                            for (BankTypeInfo info:ListBankTypeInfos) {
                                                if(info.getBankTypeName().equals(bankName)){
                                                    bankTypeNum = info.getBankTypeNum();
                                                }
                                            }
                                        }
                                        // bankName belongs to this callback object, so it is only
                                        // set when this response carried OCR info.
                                        if (bankName != null && !"".equals(bankName)) {
                                            et_bankName.setText(bankName);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String url, Object error, Throwable e) {
                                Toast("失败");
                            }
                        }).runGet();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end of the text after every edit.
                if(s.toString()!=null){
                    et_bank_num.setSelection(s.toString().length());
                }
            }
        });
    }


    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Card number and bank name are required. Validation stops at the first empty field
            // with a toast.
            case R.id.btn_confirm:
                if (StringUtil.isEmpty(et_bank_num.getText().toString())) {
                    Toast("请输入银行卡号");
                    return;
                }
                if (StringUtil.isEmpty(et_bankName.getText().toString())) {
                    Toast("请输入开户行名称");
                    return;
                }
                //省市 进行提示
                if(("308".equals(bankTypeNum)||"314".equals(bankTypeNum)||"317".equals(bankTypeNum) )){
                    if (StringUtil.isEmpty(province)) {
                        Toast("请选择开户行所在省市！");
                        return;
                    }
                }
                // Binding happens only after the user confirms the card is a debit card in this
                // dialog.
                DialogUtil.getInstance(AddBankCardActivity.this, false).showDialog("提示",
                        "请确认绑定的是储蓄卡，信用卡收不到金豆哒！", "确认", new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                /**绑定银行卡*/
                                ReqBindBankNo reqBindBankNo = new ReqBindBankNo();
                                reqBindBankNo.setBankname(et_bankName.getText().toString());
                                // Spaces added by the grouping watcher are stripped, so "6222 0212
                                // 3456" is sent as "622202123456".
                                reqBindBankNo.setBankno(et_bank_num.getText().toString().replace(" ", ""));
                                reqBindBankNo.setProvince(province);
                                reqBindBankNo.setCity(city);
                                // The bank type code and number are attached only when known, that
                                // is, after a picker choice or a successful name match.
                                if(bankTypeCode!=null&&!"".equals(bankTypeCode)){
                                    reqBindBankNo.setBankTypeCode(bankTypeCode);
                                }
                                if(bankTypeNum!=null&&!"".equals(bankTypeNum)){
                                    reqBindBankNo.setBankTypeNum(bankTypeNum);
                                }
                                reqBindBankNo.setCmd("BindBankNo");
                                try {
                                    CustomHttp.getInstance(AppConfig.ACCOUNT_URL, AddBankCardActivity.this, reqBindBankNo).showMsg(true, getResources().getString(R.string.geting), false).setInterf(new CustomHttp.Callback() {
                                        @Override
                                        public void onSuccess(String url, Res result) {
                                            // The screen closes only when the call reports success
                                            // and returns a payload; otherwise any server error
                                            // text is shown.
                                            if (result.getResult() && result.getPayload() != null) {
                                                Toast("绑定成功！");
                                                hintKbTwo();
                                                finish();
                                            }else{
                                                if(result.getError()!=null){
                                                    Toast(result.getError());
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
                                // Runs right after the request is started, so the confirmation
                                // dialog closes without waiting for the response.
                                DialogUtil.getInstance(AddBankCardActivity.this).dissMissDialog();
                            }
                        }, "取消", new View.OnClickListener(){

                            @Override
                            public void onClick(View v) {
                                DialogUtil.getInstance(AddBankCardActivity.this).dissMissDialog();
                            }
                        }).show();

                break;
            case R.id.et_bankName:
                // With a loaded bank list the user picks from a dialog. With an empty list the
                // field becomes editable for typing the name by hand.
                if (ListBankTypeInfos.size() > 0) {
                    showBankDialog(ListBankTypeInfos);
                } else {
                    et_bankName.setFocusable(true);
                    et_bankName.setFocusableInTouchMode(true);
                    et_bankName.requestFocus();
                    // Keyboard handling only applies when the window's soft input mode is
                    // unspecified: the keyboard is hidden if it is active with a focused view,
                    // otherwise it is toggled.
                    if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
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
                // The keyboard is hidden first so it does not cover the picker.
                hideKeyborad();
                try {
                    // The picker reads the area lists kept in Utils. If it throws, the area data
                    // is rebuilt from the cached "area" preference, or fetched again when the
                    // cache is empty, and the user is asked to tap again.
                    ShowPickerView();
                } catch (Exception e) {
                    String area = PreferenceUtil.getInstance(AddBankCardActivity.this, "loading").getPrefString("area", "");
                    ResArea resArea = JsonUtil.json2entity(area, ResArea.class);
                    if (resArea != null && resArea.getAreas() != null && resArea.getAreas().size() > 0) {
                        Utils.resArea = resArea;
                        AreaUtil.setProvincesData(AddBankCardActivity.this);
                        AreaUtil.setCitysData(AddBankCardActivity.this);
                    } else {
                        GetAreaData.getArea(AddBankCardActivity.this, true);
                    }
                    Toast("获取地区信息失败，请重新点击获取！");
                }

                break;
            case R.id.iv_icon_camera:
                hideKeyborad();
                // The choice dialog opens only when storage read, camera and storage write are all
                // granted. Otherwise the three are requested together with request code 1, and
                // this tap does not open the dialog.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    showSelectDialog();
                } else {
                    ActivityCompat.requestPermissions(AddBankCardActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }

                break;
            case R.id.tv_regist_agreement:
                openConfigAppContent("userProtocol", "用户协议");
                break;
        }
    }


    /**
     * Clears and refills ListBankTypeInfos from the FindByBankName call. On failure or an empty
     * payload the list stays empty, and the bank-name field falls back to manual entry.
     */
    private void initDate() {
        ListBankTypeInfos.clear();
        ReqFindByBankName reqFindByBankName = new ReqFindByBankName();
        reqFindByBankName.setAccount(Constants.ACCOUNT);
        reqFindByBankName.setCmd("FindByBankName");
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, reqFindByBankName).showMsg(true, "正在获取银行名...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res result) {
                    if (result.getResult()) {
                        if (result.getPayload() != null) {
                            ResFindByBankName resFindByBankName = JsonUtil.json2entity(result.getPayload().toString(), ResFindByBankName.class);
                            if (resFindByBankName.getListBankTypeInfos() != null) {
                                for (int i = 0; i < resFindByBankName.getListBankTypeInfos().size(); i++) {
                                    ListBankTypeInfos.add(resFindByBankName.getListBankTypeInfos().get(i));
                                }
                            }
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
     * Index of the highlighted row, updated by the dialog's onFinish callback. It is reset to 0 on
     * each show, so confirming without scrolling picks the first bank.
     */
    int position = 0;
    /**
     * The parameter shadows the field of the same name. Names are copied into a string list in the
     * same order, so position indexes both lists alike.
     */
    public void showBankDialog(final List<BankTypeInfo> ListBankTypeInfos) {
        position = 0;
        final TypeDialog dialog = new TypeDialog(this, R.style.dialog);
        final List<String> list = new ArrayList<String>();
        for (int i = 0; i < ListBankTypeInfos.size(); i++) {
            list.add(ListBankTypeInfos.get(i).getBankTypeName());
        }
        dialog.setList(list);
        dialog.initView();
        dialog.setButtonClick(new TypeDialog.ButtonClick() {

            @Override
            public void onConfirm(View view) {
                // Confirming fills the bank name and records its type code and number for the bind
                // request.
                et_bankName.setText(list.get(position));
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
            public void onFinish(int index) {
                position = index;
            }
        });
        dialog.show();

        // Set after show() so the window exists: full screen width, anchored at the bottom,
        // sliding up from three times dimension_40 to 0 with a duration argument of 300.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int screenedgth = getResources().getDisplayMetrics().widthPixels;
        lp.width = screenedgth;
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
        float dimens = getResources().getDimension(R.dimen.dimension_40);
        AnimUtil.translationYAnim(dialog.getView(), 300, 3 * dimens, 0);
    }

    /**
     * Reformats the field into groups of four digits separated by spaces and keeps the cursor in
     * the matching place after the rewrite.
     */
    protected void bankCardNumAddSpace(final EditText mEditText) {
        mEditText.addTextChangedListener(new TextWatcher() {

            // State carried between the three callbacks of one edit: the old length and the old
            // number of spaces (before), the new text (buffer, onTextChanged), and whether a
            // rewrite is pending.
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;

            int location = 0;// 记录光标的位置
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // No rewrite when the length is unchanged or is 3 or less. When isChanged is
                // already true, this is the nested call caused by this watcher's own setText;
                // clearing the flag there keeps the nested afterTextChanged from rewriting again.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Records the old length and counts its spaces so cursor movement can be corrected
                // after the spaces are rebuilt.
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = mEditText.getSelectionEnd();
                    int index = 0;
                    // First removes every space, so the grouping is rebuilt from plain digits
                    // whatever was typed or pasted.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        // Spaces go at indexes 4, 9, 14 and 19 of the growing buffer, so at most
                        // four spaces are added. For example, "6222021234567" becomes "6222 0212
                        // 3456 7".
                        if (index == 4 || index == 9 || index == 14 || index == 19) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // The cursor moves right by the number of spaces gained. For example, typing a
                    // fifth digit at the end, "62220" becomes "6222 0" (0 spaces before, 1 after),
                    // so the cursor moves from 5 to 6.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // The cursor is clamped to 0..length so setSelection cannot go out of range.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // Re-enters this watcher; the isChanged check in onTextChanged makes the
                    // nested pass a no-op, and the flag is cleared again afterwards.
                    mEditText.setText(str);
                    Editable etable = mEditText.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }
        });

    }



    /**
     * Launches the card-scanner activity with frame colours, a prompt, a request for the number
     * image and output paths for the trimmed and original images; its result comes back under
     * REQ_CODE_CAPTURE.
     */
    private void toBank() {
        Intent intent = new Intent(this, ISCardScanActivity.class);

        intent.putExtra("EXTRA_KEY_COLOR_MATCH", Color.RED);
        intent.putExtra("EXTRA_KEY_COLOR_NORMAL", Color.GREEN);
        intent.putExtra("EXTRA_KEY_TIPS",getResources().getString(R.string.preview_title));

        intent.putExtra("EXTRA_KEY_APP_KEY", "YOUR_CCR_APP_KEY");
        intent.putExtra("EXTRA_KEY_GET_NUMBER_IMG", true);
        intent.putExtra("EXTRA_KEY_GET_TRIMED_IMG", "/sdcard/trimedcard.jpg");
        intent.putExtra("EXTRA_KEY_GET_ORIGINAL_IMG", "/sdcard/temp_bank.jpg");

        startActivityForResult(intent, REQ_CODE_CAPTURE);
    }
    /**调用系统相机**/
    private void takePhoto(){
        Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri uri = null;
        try {
            uri = Uri.fromFile(createImageFile());
            Log.e("url_path","createImageFile: "+mCurrentPhotoPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        startActivityForResult(captureIntent, BANK_TAKE_PHOTO);
    }
    /**
     * Path of the pending camera photo. Saved and restored with the instance state because the
     * Activity may be recreated while the camera is open, and onActivityResult reads it.
     */
    String mCurrentPhotoPath = null;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
    }
    //创建拍照保存的图片文件
    private File createImageFile() throws IOException{
        //新建文件夹

        File appDir = new File(FileUtil.DIR_ICR+"IMG");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File image = new File(FileUtil.DIR_ICR+"IMG/", System.currentTimeMillis()+".jpg");
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }
    /**
     * Same bank lookup as the text watcher, but driven by a prefix from scan or OCR results. A
     * 7-character prefix such as "6222 02" is sent as "622202"; any other length sends no bank
     * type number.
     */
    private void getFindBank(String card) {
        ReqFindBankTypeOcr reqFindBankTypeOcr = new ReqFindBankTypeOcr();
        reqFindBankTypeOcr.setCmd("FindBankTypeOcr");
        if(card.length()==7){
            String card1 = card.substring(0,4)+card.substring(5,7);
            reqFindBankTypeOcr.setBankTypeNum(card1);
        }
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, AddBankCardActivity.this, reqFindBankTypeOcr).showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                private String bankName;
                @Override
                public void onSuccess(String url, Res result) {
                    Log.e("onSuccess_url", url);
                    Log.e("onSuccess_response", JsonUtil.obj2Str(result));
                    if (result.getResult()) {
                        if (result.getPayload() != null) {
                            ResFindBankTypeOcr resFindBankTypeOcr = JsonUtil.json2entity(result.getPayload().toString(), ResFindBankTypeOcr.class);
                            if(resFindBankTypeOcr.getBankTypeOcrInfo()!=null){
                                bankName = resFindBankTypeOcr.getBankTypeOcrInfo().getBankName();
                                // Maps the returned bank name to a bankTypeNum from the loaded
                                // list; when the list is empty only the name field is filled.
                                for (BankTypeInfo info:ListBankTypeInfos) {
                                    if(info.getBankTypeName().equals(bankName)){
                                        bankTypeNum = info.getBankTypeNum();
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
                public void onFailure(String url, Object error, Throwable e) {
                    Toast("失败");
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers gallery, camera or cancel. The dialog is dismissed before acting on the choice, and
     * cancel does nothing more.
     */
    @SuppressLint("InflateParams")
    public void showSelectDialog() {
        DialogAlterSelectUtil.showAlterSelect(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogAlterSelectUtil.dialogDismiss();
                switch (v.getId()) {
                    case R.id.tv_select_from_photo:
                        photoShowFromphone();

                        break;
                    case R.id.tv_take_photo:
                        takePhoto();

                        break;
                    case R.id.tv_cancle:
                        break;
                }
            }
        }, null, null);
    }

    /**调用系统文件**/
    private void photoShowFromphone(){
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, BANK_CODE_PICK_IMAGE);
    }

    /**
     * Posts an image file as the "file" part to BANK_URL and fills the card number from the
     * response. Returns silently if the path does not exist.
     */
    public void OcruPload(String uri) {
        //上传参数
        try {
            File o = new File(uri);
            if(!o.exists()){
                return;
            }
            //上传验证银行卡
            AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
            RequestParams params = new RequestParams();
            params.put("file", o);
            client.post(AppConfig.BANK_URL, params, new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                    // The progress dialog is only created while the Activity is alive; pDialog
                    // keeps it for the handlers below.
                    if (!isFinishing()) {
                        pDialog = new ProgressDialog(AddBankCardActivity.this);
                        pDialog.setCancelable(false);
                        pDialog.setMessage("正在扫描中...");
                        pDialog.show();
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // Only status 200 is parsed. Any other status falls through to the dismissal
                    // at the end.
                    if (statusCode == 200) {
                        try {
                            String s = new String(responseBody);
                            // Parsing into JSONObject is what raises JSONException for a body that
                            // is not JSON, which leads to the unclear-photo toast.
                            JSONObject jsonObject = new JSONObject(s);
                            BankCardModel bankCardModel = JsonUtil.obj2entity(s, BankCardModel.class);
                            Log.e("银行卡信息", jsonObject.toString());
                            // Error code "0" means recognition succeeded. Any other code is shown
                            // together with its message.
                            if ("0".equals(bankCardModel.getError_code())) {
                                if (!TextUtils.isEmpty(bankCardModel.getCard_number())) {
                                    et_bank_num.setText(bankCardModel.getCard_number());
                                    String cardNumber = et_bank_num.getText().toString().trim();
                                    Log.e("CardNumber:","getCardNumber:"+ bankCardModel.getCard_number()+","+cardNumber);
                                    // Same prefix rule as for scanned numbers: the first seven
                                    // characters (digits plus group space) go to getFindBank when
                                    // the number is longer than 8 characters.
                                    if(cardNumber.length()>8){
                                        String card = cardNumber.substring(0,7);
                                        Log.e("CardNumber-------",""+card);
                                        getFindBank(card);
                                    }
                                }
                            } else {
                                Toast(bankCardModel.getError_code() + ":" + bankCardModel.getError_msg());
                            }
                        } catch (JSONException e) {
                            Log.e("OCR_LOG", "" + e.toString());
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast("亲，照片不太清楚，要不您再换一张？");
                                }
                            });
                        }
                    }
                    pDialogDismiss(pDialog);
                }


                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    pDialogDismiss(pDialog);
                    Toast("亲，照片不太清楚，要不您再换一张？");
                }
            });
        } catch (Exception e) {
            // pDialog may still be null here if the request never started; pDialogDismiss checks
            // for null.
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
     * Progress dialog for OcruPload, created in the request's onStart and shared with its
     * handlers.
     */
    private ProgressDialog pDialog = null;

    /**
     * The parameter shadows the field. The dialog is dismissed only if it exists, is showing, and
     * the Activity is not finishing.
     */
    public void pDialogDismiss(ProgressDialog pDialog) {
        if (!isFinishing()) {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }
    /**
     * @return void
     * @see 显示选择器。
     */
    private void ShowPickerView() {// 弹出选择器

        final ArrayList<AreaModel> options1Items = Utils.options1ItemsArea;
        final ArrayList<ArrayList<AreaModel>> options2Items = Utils.options2ItemsArea;

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2).getName();
                province = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(option2).getName();
                et_bank_province.setText(province+city);
            }
        })
                .setSelectOptions(0, 1)
                .setTitleText("城市选择")
                .setDividerColor(getResources().getColor(R.color.dbb_green))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }
    /**
     * First step of image OCR: posts the file as multipart "file" to IMAGE_URL, then passes the
     * returned "image_url" to getOcrInfoByImage. The loading dialog stays up across both calls.
     */
    private void uploadImage(File file) {
        loading.show();
        Log.e("lyx", "开始上传"+file.length());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpClient client = builder.build();
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Builder multiPartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        multiPartBody.addFormDataPart("file", file.getName(), fileBody);
        RequestBody requestBody = multiPartBody.build();
        Request request = new Request.Builder().url(AppConfig.IMAGE_URL).post(requestBody).build();
        okhttp3.Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.e("lyx", "上传失败");
                e.printStackTrace();
                loading.dismiss();
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                // OkHttp delivers this on a background thread. A body without "image_url" ends
                // here through JSONException and dismisses the loading dialog.
                String result = response.body().string();
                Log.e("lyx", "上传成功:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    getOcrInfoByImage(jsonObject.getString("image_url"));
                } catch (JSONException e) {
                    loading.dismiss();
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Second step of image OCR: sends {"imageUrl": ...} as JSON to OCR_CARD_URL with a 30 second
     * connect timeout and fills the form from the parsed result.
     */
    private void getOcrInfoByImage(String imageUrl) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("imageUrl", imageUrl);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toString());
            Request request = new Request.Builder()
                    .url(AppConfig.OCR_CARD_URL)
                    .addHeader("content-type", "application/json")
                    .addHeader("Accept-Language", "zh-CN,zh;q=0.8")
                    .addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*")
                    .addHeader("Connection", "Keep-Alive")
                    .post(body)
                    .build();

            OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                   .connectTimeout(30, TimeUnit.SECONDS)
                    .build();
            mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    Log.e("lyx", "解析失败");
                    loading.dismiss();
                    e.printStackTrace();

                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) throws IOException {
                    // Dismissed before parsing, so the dialog closes whatever the body contains.
                    loading.dismiss();
                    String result = response.body().string();
                    Log.e("lyx", "解析成功" + result);
                    Gson gson = new Gson();
                    OcrBankCardResultBean parsed = null;
                    try {
                        parsed = gson.fromJson(result, OcrBankCardResultBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    final OcrBankCardResultBean bean = parsed;
                    // An unparsable or empty body gives a null bean, and the method returns
                    // without any message.
                    if (bean == null) {
                        return;
                    }
                    if (bean.isSuccess()) {
                        // View updates are posted to the UI thread because this callback runs on a
                        // background thread. Setting the number also runs both number-field
                        // watchers.
                        AddBankCardActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String cardNumber = bean.getData().getResMap().getCardNumber();
                                et_bank_num.setText(cardNumber);
                                et_bankName.setText(bean.getData().getResMap().getBanName());
                            }
                        });
                    } else {
                        // On failure the server's error message is shown as a toast, also on the
                        // UI thread.
                        AddBankCardActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast(bean.getErrorMessage());
                            }
                        });
                    }
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
