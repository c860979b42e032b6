package com.nortalor.insbuykeep.activity.car;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.claims.InfoNoticeActivity;
import com.nortalor.insbuykeep.activity.me.recogresult.RecogResultIDActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.model.AreaModel;
import com.nortalor.insbuykeep.model.DistrictListModel;
import com.nortalor.insbuykeep.model.IDCardInfoModel;
import com.nortalor.insbuykeep.model.IdCardModel;
import com.nortalor.insbuykeep.model.PCAModel;
import com.nortalor.insbuykeep.util.AreaUtil;
import com.nortalor.insbuykeep.util.DialogAlterSelectUtil;
import com.nortalor.insbuykeep.util.IDCardValidate;
import com.nortalor.insbuykeep.util.Utils;
import com.pelrofen.idcardscan.sdk.ISCardScanActivity;
import com.pelrofen.idcardscan.sdk.ResultData;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.request.ReqQueryPlatformInfo;
import com.telnedex.mobile.basic.response.ResQuotation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;

public class InsureConfirmActivity extends BaseInsbuyActivity {
    private static HashMap<String, Integer> dateMap = new HashMap<>();
    private WebView wv_insure_confirm;
    private static HashMap<String, String> areaCodeMap;

    /**
     * 身份证号验证的提示信息
     */
    private String _codeError;

    File file;

    private IDCardInfoModel idCardInfoModel;

    // ***验证身份证的代码***
    public class IDCard {

        /**
         * 最基本的验证身份证
         */
        public boolean verify(String cardno) {
            return IDCardValidate.validate_effective(cardno);
        }

        /**
         * 验证身份证是否符合校验规则
         */
        public boolean verifyMOD(String cardno) {
            String verify = cardno.substring(17, 18);
            if ("x".equals(verify)) {
                cardno = cardno.replaceAll("x", "X");
                verify = "X";
            }
            if (verify.equals(getVerify(cardno)))
                return true;
            _codeError = "错误：输入的身份证号最末尾的数字验证码错误";
            return false;
        }

        /**
         * 根据身份证的前17位获取校验位
         */
        public String getVerify(String eightcardid) {
            int remaining = 0;

            if (eightcardid.length() == 18) {
                eightcardid = eightcardid.substring(0, 17);
            }

            if (eightcardid.length() == 17) {
                int sum = 0;
                for (int i = 0; i < 17; i++) {
                    String k = eightcardid.substring(i, i + 1);
                    ai[i] = Integer.parseInt(k);
                }

                for (int i = 0; i < 17; i++) {
                    sum = sum + wi[i] * ai[i];
                }
                remaining = sum % 11;
            }

            return (remaining == 2) ? "X" : String.valueOf(vi[remaining]);
        }

        public String getCodeError() {
            return _codeError;
        }

        /**
         * 15位升级为18位
         */
        public String uptoeighteen(String fifteencardid) {
            String eightcardid = fifteencardid.substring(0, 6);
            eightcardid = eightcardid + "19";
            eightcardid = eightcardid + fifteencardid.substring(6, 15);
            eightcardid = eightcardid + this.getVerify(eightcardid);
            return eightcardid;

        }

        /**
         * 验证18位身份证长度
         */
        public boolean verifyLength(String cardNumber) {

            int _cardLength = cardNumber.length();
            // 判断身份证长度为15/18
            if (_cardLength != 15 && _cardLength != 18) {
                _codeError = "错误：输入的身份证号不是15位和18位的";
                return false;
            }

            return true;
        }

        /**
         * 验证身份证区号(1-2位),是否合法
         */
        public boolean verifyAreaCode(String cardNumber) {

            String areaCode = cardNumber.substring(0, 2);
            // 判断地区码前两位必须包含在hash表中
            if (areaCodeMap.containsKey(areaCode)) {
                return true;
            }
            _codeError = "错误：输入的身份证号的地区码(1-2位)[" + areaCode + "]不符合中国行政区划分代码规定(GB/T2260-1999)";
            return false;
        }

        /**
         * 验证身份证月份(11-12位)是否存在, 以及日期(13-14位)是否在该月(闰年/平年二月)的天数范围内
         */
        public boolean verifyBirthdayCode(String cardNumber) {

            boolean is_18 = (18 == cardNumber.length());

            String birthday = cardNumber.substring(10, 12);
            if (!dateMap.containsKey(birthday)) {
                _codeError = "错误：输入的身份证号" + (is_18 ? "(11-12位)" : "(9-10位)") + "不存在["
                        + birthday + "]月份,不符合要求(GB/T7408)";
                return false;
            }

            String days = cardNumber.substring(12, 14);

            Integer dayOfMonth = dateMap.get(birthday);

            String year = cardNumber.substring(6, 10);
            Integer yearint = Integer.valueOf(year);

            if (dayOfMonth != null) {

                if (Integer.valueOf(days) > dayOfMonth
                        || Integer.valueOf(days) < 1) {
                    _codeError = "错误：输入的身份证号"
                            + (is_18 ? "(13-14位)" : "(11-13位)") + "["
                            + days + "]号不符合小月1-30天大月1-31天的规定(GB/T7408)";
                    return false;
                }

            } else {
                if (((yearint % 4 == 0) && (yearint % 100 != 0))
                        || (yearint % 400 == 0)) {
                    if (Integer.valueOf(days) > 29 || Integer.valueOf(days) < 1) {
                        _codeError = "错误：输入的身份证号"
                                + (is_18 ? "(13-14位)" : "(11-13位)") + "[" + days + "]号在"
                                + yearint + "闰年的情况下未符合1-29号的规定(GB/T7408)";
                        return false;
                    }
                } else {
                    if (Integer.valueOf(days) > 28 || Integer.valueOf(days) < 1) {
                        _codeError = "错误：输入的身份证号"
                                + (is_18 ? "(13-14位)" : "(11-13位)") + "[" + days + "]号在"
                                + yearint + "平年的情况下未符合1-28号的规定(GB/T7408)";
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * 验证身份证包含数字(1-17位),是否合法(0-9)
         */
        public boolean containsAllNumber(String cardNumber) {

            String numCard = "";
            if (cardNumber.length() == 15) {
                numCard = cardNumber.substring(0, 15);
            } else if (cardNumber.length() == 18) {
                numCard = cardNumber.substring(0, 17);
            }
            char[] strs = numCard.toCharArray();
            for (int i = 0; i < strs.length; i++) {
                if (strs[i] < '0' || strs[i] > '9') {
                    _codeError = "错误：输入的身份证号第" + (i + 1) + "位包含字母";
                    return false;
                }
            }

            return true;
        }

    }


    // 省市区选择数据集合
    private ArrayList<AreaModel> options1Items;
    private ArrayList<ArrayList<AreaModel>> options2Items;
    private ArrayList<ArrayList<ArrayList<AreaModel>>> options3Items;

    public void useCamareToId() {
        Intent intent = new Intent(this, ISCardScanActivity.class);
        intent.putExtra("EXTRA_KEY_IMAGE_FOLDER", "/sdcard/idcardscan/");
        intent.putExtra("EXTRA_KEY_COLOR_MATCH", 0xffff0000);
        intent.putExtra("EXTRA_KEY_COLOR_NORMAL", 0xff00ff00);
        intent.putExtra("EXTRA_KEY_APP_KEY", "YOUR_PELROFEN_APP_KEY");
        intent.putExtra("EXTRA_KEY_TIPS", "请将身份证放在框内识别");
        startActivityForResult(intent, 1100);
    }

    public void getCamareFromId(Intent data) {
        String barcode = data.getStringExtra("EXTRA_KEY_RESULT_IMAGE");
        String barcode_back = data.getStringExtra("EXTRA_KEY_RESULT_AVATAR");
        ResultData resultData = (ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");

        Intent intent = new Intent(this, RecogResultIDActivity.class);
        intent.putExtra("EXTRA_KEY_RESULT_IMAGE", barcode);
        intent.putExtra("EXTRA_KEY_RESULT", resultData);
        intent.putExtra("EXTRA_KEY_RESULT_AVATAR", barcode_back);
        startActivityForResult(intent, 2200);
        this.overridePendingTransition(R.anim.cui_fade_in, 0);
    }


    private ProgressDialog pDialog;

    private static String s;

    /**
     * 选择身份证拍照 或者 从相册中获取
     */
    @SuppressLint("InflateParams")
    public void showSelectDialogIDCard() {
        DialogAlterSelectUtil.showAlterSelect(this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogAlterSelectUtil.dialogDismiss();
                switch (v.getId()) {
                    case R.id.tv_take_photo:
                        useCamareToId();
                        break;
                    case R.id.tv_select_from_photo:
                        photoShowFromphone();
                        break;
                    case R.id.tv_cancle:
                        break;
                    default:
                        break;
                }
            }
        }, null, null);
    }


    Map<String, Object> json;

    /**
     * 上传身份证照片进行OCR识别, 并将识别结果回传给网页
     */
    public void OcruPload(String mFileTempPath) {
        try {
            File fileupload = new File(mFileTempPath);
            if (!fileupload.exists()) {
                return;
            }
            AsyncHttpClient client = new AsyncHttpClient(true, 80, 443);
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            params.put("file", fileupload);
            client.post(AppConfig.IDCARD_URL, params, new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                    if (!isFinishing()) {
                        pDialog = new ProgressDialog(InsureConfirmActivity.this);
                        pDialog.setCancelable(false);
                        pDialog.setMessage("正在扫描中...");
                        pDialog.show();
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    if (statusCode == 200) {
                        try {
                            String res = new String(response);
                            // 校验返回内容是否为合法JSON
                            new org.json.JSONObject(res);
                            IdCardModel idCardModel = JsonUtil.obj2entity(res, IdCardModel.class);
                            if ("0".equals(idCardModel.getError_code())) {
                                if (idCardModel.getType().equals("第二代身份证")) {
                                    idCardInfoModel.setName(idCardModel.getName());
                                    idCardInfoModel.setIdNumber(idCardModel.getId_number());
                                    idCardInfoModel.setGender(idCardModel.getSex());
                                    idCardInfoModel.setNation(idCardModel.getPeople());
                                    idCardInfoModel.setAddress(idCardModel.getAddress());
                                    idCardInfoModel.setBirthday(idCardModel.getBirthday());
                                    idCardInfoModel.setIsFront(true);
                                } else {
                                    idCardInfoModel.setValidity(idCardModel.getValidity());
                                    idCardInfoModel.setIssueAuthority(idCardModel.getIssue_authority());
                                    idCardInfoModel.setIsFront(false);
                                }
                                Log.e("idCardInfoModel_url", idCardInfoModel.toString());
                                wv_insure_confirm.loadUrl(String.format("javascript:%s('%s')", "saveIDCardInfo", JsonUtil.obj2Str(idCardInfoModel)));
                            } else {
                                Toast(idCardModel.getError_code() + ":" + idCardModel.getError_msg());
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
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
                    pDialogDismiss(pDialog);
                    Toast("亲，照片不太清楚，要不您再换一张？");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pDialogDismiss(pDialog);
                }
            });
        }
    }


    public void pDialogDismiss(ProgressDialog pDialog) {
        if (!isFinishing() && (pDialog != null) && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    //打开详情页查询
    private void getReqQuotationPlatformInfo(String gist, String partnerCode) {
        ResQuotation resQuotation = JsonUtil.json2entity(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote", ""), ResQuotation.class);
        ReqQueryPlatformInfo reqQueryPlatformInfo = new ReqQueryPlatformInfo();
        reqQueryPlatformInfo.setSourceCode("jiubao");
        reqQueryPlatformInfo.setProposalNo("");
        reqQueryPlatformInfo.setCmd("QueryPlatformInfo");
        reqQueryPlatformInfo.setDemandBI(resQuotation.getQuerySequenceNo());
        reqQueryPlatformInfo.setDemandCI(resQuotation.getQuerySequenceBZNo());
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, InsureConfirmActivity.this, reqQueryPlatformInfo).showMsg(true, "数据获取中...", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String taskTag, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("quotatonPlatformInfo", res.getPayload().toString());
                                bundle.putString("gist", gist);
                                bundle.putString("partnerCode", partnerCode);
                                openActivity(InfoNoticeActivity.class, bundle);
                            } else {
                                Utils.noticeMessage(InsureConfirmActivity.this, "" + res.getError());
                            }
                        }

                        @Override
                        public void onFailure(String taskTag, Object data, Throwable error) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void ShowPickerView(final String methodName) {// 弹出选择器wv_insure_confirm

        String districtListJsonStr = PreferenceUtil.getInstance(InsureConfirmActivity.this, "loading").getPrefString("districtlist", "");
        DistrictListModel districtListModel = JsonUtil.json2entity(districtListJsonStr, DistrictListModel.class);
        if (null != districtListModel) {
            options3Items = districtListModel.getOptions3Items();
            Log.e("url_DISTRICTLIST1", "DISTRICTLIST: " + options3Items.size());

        } else {
            getAreaData();
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(InsureConfirmActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                PCAModel pcaModel = new PCAModel();
                pcaModel.setProvinceName(options1Items.get(options1).getPickerViewText());
                pcaModel.setProvinceCode(options1Items.get(options1).getId());
                pcaModel.setCityName(options2Items.get(options1).get(options2).getName());
                pcaModel.setCityCode(options2Items.get(options1).get(options2).getId());
                pcaModel.setDistrictName(options3Items.get(options1).get(options2).get(options3).getName());
                pcaModel.setDistrictCode(options3Items.get(options1).get(options2).get(options3).getId());

                wv_insure_confirm.loadUrl(String.format("javascript:%s('%s')", methodName, JsonUtil.obj2Str(pcaModel)));

            }
        }).setTitleText("城市选择")
                .setDividerColor(getResources().getColor(R.color.dbb_green))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();

    }

    private void getAreaData() {
        AreaUtil.setProvincesData(InsureConfirmActivity.this);
        AreaUtil.setCitysData(InsureConfirmActivity.this);

        options1Items = Utils.options1ItemsArea;
        options2Items = Utils.options2ItemsArea;

        Toast("获取信息失败，请重新尝试");
    }

    final int[] vi;// 根据[]wi获得的余数值根据此数组可判断验证码
    final int[] wi;// 前17位中的数值系数
    private int[] ai;// 身份证前17位的各位数字
}
