package com.nortalor.insbuykeep.activity.car;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.adapter.SpecialAdapter;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.AnimUtil;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.SharedPrefsStrListUtil;
import com.nortalor.insbuykeep.util.TextFormater;
import com.loopj.android.http.AsyncHttpClient;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.request.ReqCollectIdcard;
import com.telnedex.mobile.basic.request.ReqEngage;
import com.telnedex.mobile.basic.request.ReqInsure;
import com.telnedex.mobile.basic.request.ReqPartnerDifference;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.request.ReqSpecialAgreement;
import com.telnedex.mobile.basic.response.EngageInfo;
import com.telnedex.mobile.basic.response.ResCollectIdcard;
import com.telnedex.mobile.basic.response.ResEngage;
import com.telnedex.mobile.basic.response.ResInsure;
import com.telnedex.mobile.basic.response.ResQuotation;
import com.telnedex.mobile.basic.response.ResSpecialAgreement;
import com.telnedex.mobile.image.request.ImageModel;

import java.io.File;
import java.util.List;
import java.util.Map;

public class InsureConfirmActivity extends BaseInsbuyActivity {

    private String[] engageInfoListNew;
    private Button btn_layout_bottom_one;
    private List<EngageInfo> engageInfoList;
    private static String s;
    private ReqQuotation reqQuotation;
    private ReqCollectIdcard reqCollectIdcardS;

    private ResSpecialAgreement reSpecialAgreement1;
    private boolean[] listChoiceSpecial;
    private AlertDialog alertDialogItem;
    private Dialog alertDialogContent;
    private boolean isChoiceCodeCPIC;
    private String zjpayload;
    private String getPurchasePrice3;
    List<ImageModel> imagemodel;

    /**
     * First step of a chain: PartnerDifference, then SpecialAgreement, then getPurchasePrice3.
     * Each step starts only after the previous one succeeds with a payload. A server error shows a
     * dialog and stops the chain, and a network failure stops it without any message.
     */
    private void getPurchasePrice() {
        ReqQuotation reqQuotation = JsonUtil.obj2entity(PreferenceUtil.getInstance(this, "car").getPrefString("reqquote", ""), ReqQuotation.class);
        ReqPartnerDifference reqPartnerDifference = new ReqPartnerDifference();
        if (reqQuotation != null && reqQuotation.getPartnerCode() != null) {
            reqPartnerDifference.setPartnerCode(reqQuotation.getPartnerCode());
        }
        reqPartnerDifference.setFuelType("identifyType");
        reqPartnerDifference.setRiskCode("0501");
        reqPartnerDifference.setAreaCode(PreferenceUtil.getInstance(this, "car").getPrefString("areacode",""));
        reqPartnerDifference.setCmd("PartnerDifference");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, reqPartnerDifference)
                    .showMsg(true, "数据获取中...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult()
                            && null != res.getPayload()) {
                        zjpayload = res.getPayload().toString();
                        // The raw payload is kept in the "car" preferences as "zjpayload" as well
                        // as in the field.
                        PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").setPrefString("zjpayload", zjpayload);
                        getPurchasePrice2();
                    } else {
                        DialogUtil.showDialog(InsureConfirmActivity.this, "提示",
                                res.getError());
                        Log.e("getPurchasePrice", res.getError()+"=="+url);
                    }

                }

                @Override
                public void onFailure(String arg0, Object arg1, Throwable arg2) {

                }
            }).runGet();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void getPurchasePrice2() {
        // Requires a parsable "reqquote" in the "car" preferences, because its partner code is
        // read directly.
        reqQuotation = JsonUtil.obj2entity(PreferenceUtil.getInstance(this, "car").getPrefString("reqquote", ""), ReqQuotation.class);
        ReqSpecialAgreement reqSpecialAgreement = new ReqSpecialAgreement();
        reqSpecialAgreement.setAccount(Constants.ACCOUNT);
        reqSpecialAgreement.setCmd("SpecialAgreement");
        reqSpecialAgreement.setAreaCode(PreferenceUtil.getInstance(this, "car").getPrefString("areacode", ""));
        reqSpecialAgreement.setFuelType("columnDisplay");
        reqSpecialAgreement.setPartnerCode(reqQuotation.getPartnerCode());
        reqSpecialAgreement.setRiskCode("0501");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, reqSpecialAgreement)
                    .showMsg(true, "数据获取中...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult()
                            && null != res.getPayload()) {
                        reSpecialAgreement1 = JsonUtil.json2entity(res.getPayload()
                                .toString(), ResSpecialAgreement.class);
                        getPurchasePrice3();

                    } else {
                        DialogUtil.showDialog(InsureConfirmActivity.this, "提示",
                                res.getError());
                        Log.e("getPurchasePrice2", res.getError()+"=="+url);
                    }

                }

                @Override
                public void onFailure(String arg0, Object arg1, Throwable arg2) {

                }
            }).runGet();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
    /**
     * Requires reqCollectIdcardS to be filled in first, otherwise only a toast is shown. With the
     * CPIC choice the request carries the order number from the saved "resinsure"; otherwise it
     * carries the partner code and the quote number from the saved quotation.
     */
    private void collectIdCard(final ReqInsure reqInsure, final String ticketNo) {

        if (this.reqCollectIdcardS == null) {

            Toast("身份证采集信息不能为空！");
            return;
        }

        ResInsure resInsure = JsonUtil.json2entity(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resinsure", ""), ResInsure.class);

        String partnerCode = JsonUtil.obj2entity(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("reqquote", ""), ReqQuotation.class).getPartnerCode();
        ResQuotation resQuotation = JsonUtil.json2entity(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote", ""), ResQuotation.class);

        if (isChoiceCodeCPIC) {
            reqCollectIdcardS.setOrderNo(resInsure.getOrderNo());
        } else {
            reqCollectIdcardS.setPartnerCode(partnerCode);
            reqCollectIdcardS.setQuoteNo(resQuotation.getQuoteNo());
        }

        reqCollectIdcardS.setCmd("CollecIdcard");

        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, reqCollectIdcardS)
                    .showMsg(true, getResources().getString(R.string.geting), false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    if (true == res.getResult()
                            && null != res.getPayload()) {

                        ResCollectIdcard resCollectIdcard = JsonUtil.json2entity(res.getPayload()
                                .toString(), ResCollectIdcard.class);

                        // The payload has its own result flag, separate from the envelope's. The
                        // code dialog opens only when both are true.
                        if (true == resCollectIdcard.getResult()) {
                            Toast("验证码已发送，请注意查收！");
                            dialogBJCode(reqInsure, ticketNo);
                        } else {
                            // Any failure clears the CPIC choice, so the next attempt takes the
                            // partner code and quote number path.
                            isChoiceCodeCPIC = false;
                            Toast("验证码发送失败！");
                        }
                    } else {
                        isChoiceCodeCPIC = false;
                        DialogUtil.showDialog(InsureConfirmActivity.this, "提示",
                                res.getError());
                    }
                }

                @Override
                public void onFailure(String arg0, Object arg1, Throwable arg2) {

                }
            }).runGet();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void showSpecialItemDialog(final String flag) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_special, null);
        ListView lvSpcial = (ListView) view.findViewById(R.id.lv_spcial);
        alertDialogItem = new AlertDialog.Builder(this).create();
        alertDialogItem.show();
        alertDialogItem.getWindow().setContentView(view);
        // The choices are built only once, from isUsed ("1" means ticked; empty or any other value
        // means not ticked). Later openings reuse the user's choices, so the array keeps the
        // length of the first engage list it saw.
        if (listChoiceSpecial == null) {
            listChoiceSpecial = new boolean[engageInfoList.size()];
            //首次使用
            for (int i = 0; i < engageInfoList.size(); i++) {
                String isUsed = engageInfoList.get(i).getIsUsed();
                if (!TextUtils.isEmpty(isUsed)) {
                    if (isUsed.equals("1")) {
                        listChoiceSpecial[i] = true;
                    } else {
                        listChoiceSpecial[i] = false;
                    }

                } else {
                    listChoiceSpecial[i] = false;
                }
            }
        }

        SpecialAdapter specialAdapter = new SpecialAdapter(InsureConfirmActivity.this, engageInfoList);
        lvSpcial.setAdapter(specialAdapter);
        specialAdapter.setListSpecialChoice(listChoiceSpecial);
        lvSpcial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only one of the two dialogs is on screen at a time. Clicking a row closes the
                // list and opens its content; the content dialog's back and save buttons reopen
                // the list.
                dismissAlertDialogItem();
                showSpecialContentDialog(i, flag);
            }
        });
        specialAdapter.setOnChoiceItem(new SpecialAdapter.OnChoiceItem() {
            @Override
            public void onChoiceItem(int position, boolean isChoice) {
                //判断是否为2
                String isUpdate = engageInfoList.get(position).getIsUpdate();
                if (!TextUtils.isEmpty(isUpdate)) {
                    if (isUpdate.equals("2")) {
                        // A row whose isUpdate is "2" cannot be ticked until its text has been
                        // saved from the content dialog. Returning here leaves listChoiceSpecial
                        // and the stored array unchanged, even though the adapter may already show
                        // the box as ticked.
                        if (TextUtils.isEmpty(engageInfoListNew[position])) {
                            Toast("请输入第一收益人！");
                            return;
                        }
                    }
                }

                listChoiceSpecial[position] = isChoice;
                // The whole choice array is stored after every change, so the stored copy always
                // matches the latest tick state.
                SharedPrefsStrListUtil.setSPBooleanArray(InsureConfirmActivity.this, "SP_S_C", "SP_S_C_KEY", listChoiceSpecial);

            }
        });


        alertDialogItem.setCanceledOnTouchOutside(true);
    }

    private void dismissAlertDialogItem() {
        if (alertDialogItem != null) {
            alertDialogItem.dismiss();
        }
    }

    private void dismissAlertDialogContent() {
        if (alertDialogContent != null) {
            alertDialogContent.dismiss();
        }
    }

    private void getEngageList(Map<String, Object> fetchEngageCmd, final String flag) {
        final ReqEngage reqEngage = new ReqEngage();
        reqEngage.setCmd("Engage");

        // The fee change flag comes from "areafee" in the "car" preferences, or is empty when that
        // is not set.
        reqEngage.setFeeChangeFlag(PreferenceUtil.getInstance(this, "car").getPrefString("areafee", ""));
        // fetchEngageCmd must hold a "reqEngage" entry whose string form is ReqEngage JSON. It is
        // parsed once for each copied field.
        reqEngage.setAreaCode(JsonUtil.json2entity(fetchEngageCmd.get("reqEngage").toString(), ReqEngage.class).getAreaCode());
        reqEngage.setQuoteNo(JsonUtil.json2entity(fetchEngageCmd.get("reqEngage").toString(), ReqEngage.class).getQuoteNo());
        reqEngage.setInsuredList(JsonUtil.json2entity(fetchEngageCmd.get("reqEngage").toString(), ReqEngage.class).getInsuredList());
        reqEngage.setInsuredInfoList(JsonUtil.json2entity(fetchEngageCmd.get("reqEngage").toString(), ReqEngage.class).getInsuredInfoList());
        reqEngage.setRunAreaCode(JsonUtil.json2entity(fetchEngageCmd.get("reqEngage").toString(), ReqEngage.class).getRunAreaCode());

        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, reqEngage)
                    .showMsg(true, getResources().getString(R.string.geting), false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult()
                            && null != res.getPayload()) {
                        ResEngage resEngage = JsonUtil.json2entity(res.getPayload().toString(), ResEngage.class);
                        engageInfoList = resEngage.getEngageList();
                        // The saved texts array is also created only once, so texts typed earlier
                        // survive a reload of the engage list. It is indexed by the same position
                        // as engageInfoList, so both lists must keep the same order and size.
                        if (engageInfoListNew == null) {
                            engageInfoListNew = new String[engageInfoList.size()];
                        }

                        for (int i = 0; i < engageInfoList.size(); i++) {
                        }
                        showSpecialItemDialog(flag);
                    } else if (null != res.getError()) {
                        DialogUtil.showDialog(InsureConfirmActivity.this, "提示", res.getError());
                    }
                }

                @Override
                public void onFailure(String arg0, Object arg1, Throwable arg2) {

                }
            }).runGet();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void showSpecialContentDialog(final int position, final String flag) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_special_content, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_special_title);
        final EditText tvSpecialContent = (EditText) view.findViewById(R.id.tv_special_content);
        TextView tvLabelTitle = (TextView) view.findViewById(R.id.tv_label_title);
        Button btnLayoutBottomOne = (Button) view.findViewById(R.id.btn_layout_bottom_one);
        btnLayoutBottomOne.setText("保存");
        String engageNameAutoRenewal = engageInfoList.get(position).getEngageName();
        // The two tabs only indent the read-only view. For isUpdate "1" the text is replaced below
        // with the saved text or the raw content, without tabs.
        String engagecontentLiucheng = "\t\t" + engageInfoList.get(position).getEngageContent();
        String isUpdate = engageInfoList.get(position).getIsUpdate();
        //                new 出来提示窗口
        alertDialogContent = new Dialog(this);
        alertDialogContent.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must run before the content is added, so it comes before show() and
        // setContentView.
        alertDialogContent.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialogContent.show();
        alertDialogContent.getWindow().setContentView(view);
        WindowManager.LayoutParams attributes = alertDialogContent.getWindow().getAttributes();
        // The dialog is stretched to the full display width; the transparent background lets the
        // layout's own background show.
        attributes.width = alertDialogContent.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        alertDialogContent.getWindow().setAttributes(attributes);
        alertDialogContent.findViewById(R.id.txt_special_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAlertDialogContent();
                showSpecialItemDialog(flag);
            }
        });
        btnLayoutBottomOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = tvSpecialContent.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    //存到特约的String[]中
                    engageInfoListNew[position] = s;
                    dismissAlertDialogContent();
                    SharedPrefsStrListUtil.putStrArryValue(InsureConfirmActivity.this, "SP_TEYUE", "SP_TEYUE_KEY", engageInfoListNew);
                    showSpecialItemDialog(flag);
                } else {
                    Toast("输入内容不能为空！");
                }


            }
        });
        alertDialogContent.setCanceledOnTouchOutside(false);

        textView.setText(engageNameAutoRenewal);
        tvSpecialContent.setText(engagecontentLiucheng);

        // There are three modes. "1" shows the content as editable text, preferring the saved
        // text. "2" shows the content as a label, and the edit box holds only the user's own text.
        // Any other value is read-only: the key listener is removed, input is limited to 800
        // characters, and there is no save button.
        if (!TextUtils.isEmpty(isUpdate) && isUpdate.equals("1")) {
            btnLayoutBottomOne.setVisibility(View.VISIBLE);
            tvSpecialContent.setFocusable(true);
            tvLabelTitle.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(engageInfoListNew[position])) {
                engagecontentLiucheng = engageInfoListNew[position];
            } else {
                engagecontentLiucheng = engageInfoList.get(position).getEngageContent();
            }
            tvSpecialContent.setText(engagecontentLiucheng);
        } else if (!TextUtils.isEmpty(isUpdate) && isUpdate.equals("2")) {
            btnLayoutBottomOne.setVisibility(View.VISIBLE);
            tvLabelTitle.setVisibility(View.VISIBLE);
            tvSpecialContent.setFocusable(true);
            tvLabelTitle.setText(engageInfoList.get(position).getEngageContent());
            engagecontentLiucheng = engageInfoListNew[position];
            tvSpecialContent.setText(engageInfoListNew[position]);
            tvSpecialContent.setHint("请输入内容");
        } else {
            tvLabelTitle.setVisibility(View.GONE);
            tvSpecialContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(800)});
            tvSpecialContent.setKeyListener(null);
            btnLayoutBottomOne.setVisibility(View.GONE);
        }


        // Only in mode "1" is the cursor moved to the end of the prefilled text. A failure there
        // is only logged and the dialog stays open.
        if (!TextUtils.isEmpty(isUpdate)) {
            if (isUpdate.equals("1")) {
                if (!TextUtils.isEmpty(engagecontentLiucheng)) {
                    try {
                        tvSpecialContent.setSelection(engagecontentLiucheng.length());
                    } catch (Exception e) {
                        AsyncHttpClient.log.e("url_content", "特约异常：" + e.getMessage());
                    }


                }

            }
        }
    }

    @SuppressLint("InflateParams")
    public void showSelectDialog() {
        final AlertDialog choseDialog = new AlertDialog.Builder(this).create();
        // The chooser cannot be cancelled with the back key; only the cancel item closes it.
        choseDialog.setCancelable(false);
        choseDialog.show();
        View views = getLayoutInflater().inflate(R.layout.dialog_select_photo, null);
        WindowManager.LayoutParams attributes = choseDialog.getWindow().getAttributes();
        attributes.width = getResources().getDisplayMetrics().widthPixels;
        attributes.gravity = Gravity.BOTTOM;
        choseDialog.getWindow().setAttributes(attributes);
        choseDialog.setContentView(views);
        // Slides the panel up over 300 ms from three times dimension_40 below its place.
        AnimUtil.translationYAnim(views, 300, getResources().getDimension(R.dimen.dimension_40) * 3, 0);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_take_photo:
                        // When the photo limit is reached the chooser stays open and only the
                        // limit message is shown.
                        if (getAlbumSize(0)) {
                            return;
                        }
                        takePic();
                        choseDialog.dismiss();
                        break;
                    case R.id.tv_select_from_photo:
                        if (getAlbumSize(0)) {
                            return;
                        }
                        openAlbum(choseDialog);
                        choseDialog.dismiss();
                        break;
                    case R.id.tv_cancle:
                        choseDialog.dismiss();
                        break;
                }
            }
        };
        views.findViewById(R.id.tv_take_photo).setOnClickListener(listener);
        views.findViewById(R.id.tv_select_from_photo).setOnClickListener(listener);
        views.findViewById(R.id.tv_cancle).setOnClickListener(listener);


    }

    /**
     * flag is the number of photos about to be added. Returns true, meaning blocked, when 20 or
     * more are already held, or when the new total would pass 20: 18 held plus 3 new makes 21,
     * which is blocked. A null list never blocks.
     */
    private boolean getAlbumSize(int flag) {
        if (imagemodel != null) {
            if (imagemodel.size() >= 20) {
                DialogUtil.showDialogTrue(InsureConfirmActivity.this, "提示", "您当前上传的照片超过20张，您可以通过我的订单多次上传！");
                return true;
            }
            if (imagemodel.size() + flag > 20) {
                DialogUtil.showDialogTrue(InsureConfirmActivity.this, "提示", "您当前上传的照片超过20张，您可以通过我的订单多次上传！");
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the size reported by TextFormater.getDataSize is above 10.
     * Float.parseFloat throws if that text is not a plain number.
     */
    private boolean getAlbumDtaSize(String photoPath) {
        File file = new File(photoPath);
        String dataSize = TextFormater.getDataSize(file.length());
        float v = Float.parseFloat(dataSize);
        Log.e("url_getAlbumDtaSize", "图片大小" + v);
        if (v > 10) {
            return true;
        } else return false;
    }

    public void openAlbum(AlertDialog choseDialog) {
        // Below API 23 storage access is granted at install, so the album opens at once.
        if (Build.VERSION.SDK_INT < 23) {
            System.out.println("sdk < 23");
            photoShowFromphone(choseDialog);
        } else {
            System.out.println("sdk 6.0");
            //判断权限
            if (ContextCompat.checkSelfPermission(InsureConfirmActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                //动态权限申请
                //第一个参数：当前的上下文环境。
                //第二个参数：用户申请的权限组成的String[]数组。
                //第三个参数：请求码，onRequestPermissionsResult方法中可获取到，根据这个判断是哪个权限。
                System.out.println("申请该权限");
                // When permission is missing the album is not opened here. The result comes back
                // to the activity with request code 101.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        101);
            } else {
                //打开相册
                System.out.println("权限已经有了");
                photoShowFromphone(choseDialog);
            }

        }
    }

}
