package com.nortalor.insbuykeep.activity.car;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.nortalor.insbuykeep.activity.assist.CommonActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.model.ImgModel;
import com.nortalor.insbuykeep.model.TicketModel;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.MdrUtil;
import com.nortalor.insbuykeep.util.UrlUtils;
import com.nortalor.insbuykeep.util.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.request.ReqCollectIdcard;
import com.telnedex.mobile.basic.request.ReqGpicNotifyQuery;
import com.telnedex.mobile.basic.request.ReqInsure;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.response.ResImgConf;
import com.telnedex.mobile.basic.response.ResSpecialAgreement;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

public class InsureConfirmActivity extends BaseInsbuyActivity {
    private ReqQuotation reqQuotation;
    private ReqCollectIdcard reqCollectIdcardS;
    private boolean isCollectIdcard;
    private ResImgConf resImgConf;
    private Button btn_layout_bottom_one;
    private ImgModel imgModel;
    private String name;
    private String ticketNo;
    private ResSpecialAgreement reSpecialAgreement;
    List<com.telnedex.mobile.image.request.ImageModel> imagemodel;

    // Reads the page's kitapps:// links and routes each one to its dialog, check or screen.
    class InsureConfirmWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The result of super is ignored and the method always ends by returning true, so the
            // WebView never loads any link itself, kitapps or otherwise.
            super.shouldOverrideUrlLoading(view, url);
            Log.e("url", "" + url);
            if (url.startsWith("kitapps://preOrder/preOrder/confirm?param=")) {
                // 隐藏键盘
                hideKeyborad();
                try {
                    // A required entry (needFlag "1") passes only if some chosen image's type name
                    // equals its mapped IDType. The first missing one shows a dialog and stops the
                    // submit, and a non-empty tipStr replaces the per-item message.
                    if (imagemodel != null && imagemodel.size() > 0) {
                        if (resImgConf != null && resImgConf.getImgConfList().size() > 0) {
                            for (int i = 0; i < resImgConf.getImgConfList().size(); i++) {
                                if (resImgConf.getImgConfList().get(i).getNeedFlag().equals("1")) {
                                    boolean falge = false;
                                    for (int j = 0; j < imagemodel.size(); j++) {
                                        if (Utils.getIMgType(resImgConf.getImgConfList().get(i).getIDType()).equals(imagemodel.get(j).getType().name())) {
                                            falge = true;
                                        }
                                    }
                                    if (!falge) {
                                        if (!TextUtils.isEmpty(resImgConf.getTipStr())) {
                                            DialogUtil.showDialogTrue(InsureConfirmActivity.this, "提示", resImgConf.getTipStr() + "");
                                        } else {
                                            DialogUtil.showDialogTrue(InsureConfirmActivity.this, "提示", "请上传[ " + resImgConf.getImgConfList().get(i).getIDName() + " ]影像信息");
                                        }
                                        return true;
                                    }
                                }
                            }
                        }
                    } else if (resImgConf != null && resImgConf.getImgConfList().size() > 0) {
                        for (int i = 0; i < resImgConf.getImgConfList().size(); i++) {
                            if (resImgConf.getImgConfList().get(i).getNeedFlag().equals("1")) {
                                if (!TextUtils.isEmpty(resImgConf.getTipStr())) {
                                    DialogUtil.showDialogTrue(InsureConfirmActivity.this, "提示", resImgConf.getTipStr() + "");
                                } else {
                                    DialogUtil.showDialogTrue(InsureConfirmActivity.this, "提示", "请上传[ " + resImgConf.getImgConfList().get(i).getIDName() + " ]影像信息");
                                }
                                return true;
                            }
                        }
                    }

                } catch (Exception e) {
                    Log.e("url", "" + e.getMessage());
                }
                // Images are uploaded before the param is parsed, so they are sent even when
                // parsing then fails.
                if (imagemodel != null && imagemodel.size() > 0) {
                    getReqAddImage();
                }

                Map<String, Object> param;
                try {
                    // A param that is missing or not valid JSON ends here with a toast and no
                    // submit.
                    String p = UrlUtils.parseUrl(url).get("param");
                    param = JSON.parseObject(p, new TypeReference<Map<String, Object>>() {
                    });
                } catch (Exception e) {
                    Toast("请检查所填写内容是否含有特殊字符！");
                    return true;
                }

                ReqInsure reqInsureF = JsonUtil.obj2entity(param.get("reqInsure"), ReqInsure.class);
                // 征信
                try {
                    reqCollectIdcardS = JsonUtil.obj2entity(param.get("reqCollectIdcard"), ReqCollectIdcard.class);
                    isCollectIdcard = (boolean) param.get("isCollectIdcard");
                } catch (Exception e) {
                    isCollectIdcard = false;
                }

                Intent it = getIntent();
                String param1 = it.getStringExtra("param");
                TicketModel car_TicketModel = JsonUtil.json2entity(param1, TicketModel.class);
                // The ticket comes from the "param" extra of the launching intent. A null ticketNo
                // is sent as the text "null".
                reqInsureF.setUserTicket(car_TicketModel.getTicketAmount());
                reqInsureF.setTicket_no("" + ticketNo);
                // 校验被保险人的身份证号
                try {
                    if (reqInsureF.getInsuredList().get(0).getIdentifyType() != null) {
                        if ("01".equals(reqInsureF.getInsuredList().get(0).getIdentifyType())) {
                            IDCard idCard = new IDCard();
                            boolean b = idCard.verify(reqInsureF.getInsuredList().get(0).getIdentifyNumber()
                                    .toString());
                            if (!b) {
                                Toast("亲，请确认您的身份证是否输入正确！");
                                return true;
                            }

                        }
                    }

                    if (reqInsureF.getInsuredList().get(1).getIdentifyType() != null) {
                        if ("01".equals(reqInsureF.getInsuredList().get(1).getIdentifyType())) {
                            boolean b1 = new IDCard().verify(reqInsureF.getInsuredList().get(1).getIdentifyNumber()
                                    .toString());
                            if (!b1) {
                                Toast("亲，请确认您的身份证是否输入正确！");
                                return true;
                            }

                        }

                    }

                    if (reqInsureF.getInsuredList().get(2).getIdentifyType() != null) {
                        if ("01".equals(reqInsureF.getInsuredList().get(2).getIdentifyType())) {
                            boolean b1 = new IDCard().verify(reqInsureF.getInsuredList().get(2).getIdentifyNumber()
                                    .toString());
                            if (!b1) {
                                Toast("亲，请确认您的身份证是否输入正确！");
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    TLog.e("url_Exception", "" + e.getMessage());
                }
                // reQuoteFlag must be present as a boolean. Its cast is outside any try, so a
                // missing key throws out of this method.
                boolean reQuoteFlag = (boolean) param.get("reQuoteFlag");
                if (reQuoteFlag) {
                    MdrUtil mdrUtil1 = new MdrUtil(InsureConfirmActivity.this, "ReportStaytime", "buy_requtation", "重新报价");
                    mdrUtil1.recordMdr();
                    // This local shadows the field; only the copy parsed from the page goes to
                    // quoteTimeTwo.
                    ReqQuotation reqQuotation = JsonUtil.obj2entity(param.get("reqQuotation"), ReqQuotation.class);
                    quoteTimeTwo(param, reqQuotation, reqInsureF);
                } else {

                    getInsure(reqInsureF, null);
                }


            } else if (url.startsWith("kitapps://preOrder/startDateCI/modify?param=")) {
                Map<String, String> stringStringMap = UrlUtils.parseUrl(url);
                Map<String, Object> param = JSON.parseObject(stringStringMap.get("param"), new TypeReference<Map<String, Object>>() {
                });
                boolean effectFlag = (boolean) param.get("effectFlag");
                // effectFlag picks the time picker over the date-only one. "func" is read from the
                // URL itself, not from the JSON param.
                if (effectFlag) {
                    showTimePackerDialog(stringStringMap.get("func"), param.get("date").toString(), "startDateCI");
                } else {
                    showDatePackerDialog(stringStringMap.get("func"), param.get("date").toString(), "startDateCI");

                }
            } else if (url.startsWith("kitapps://preOrder/startDateBI/modify?param=")) {

                Map<String, String> stringStringMap = UrlUtils.parseUrl(url);
                Map<String, Object> param = JSON.parseObject(stringStringMap.get("param"), new TypeReference<Map<String, Object>>() {
                });
                boolean effectFlag = (boolean) param.get("effectFlag");
                if (effectFlag) {
                    showTimePackerDialog(stringStringMap.get("func"), param.get("date").toString(), "startDateBI");
                } else {
                    showDatePackerDialog(stringStringMap.get("func"), param.get("date").toString(), "startDateBI");

                }
            } else if (url.startsWith("kitapps://preOrder/transferDate/modify?param=")) {

                Map<String, String> param = UrlUtils.parseUrl(url);
                showTransferTimePackerDialog(param.get("func"), param.get("param"));

            } else if (url.startsWith("kitapps://preOrder/clause/read&param=")) {//投保须知|不带参数
                MdrUtil mdrUtil2 = new MdrUtil(InsureConfirmActivity.this, "ReportStaytime", "apply_notify", "投保须知");
                mdrUtil2.recordMdr();
                Log.e("url_PartnerCode", "" + reqQuotation.getPartnerCode());

                Bundle bundle = new Bundle();
                bundle.putString("title", "条款");
                if ("ZAOL".equals("" + reqQuotation.getPartnerCode())) {

                    // For ZAOL the JSON sits between "param=" and "&func=read_clause". The URL
                    // must contain both markers, or substring throws outside the try. If decoding
                    // fails, the bundle has no "url" but the clause screen still opens.
                    int start = url.indexOf("param=");
                    int end = url.indexOf("&func=read_clause");
                    String substring = url.substring(start + 6, end);
                    Log.e("url_param", "" + substring);
                    // 处理语法错误中的无效字符
                    String substring1 = substring.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                    try {
                        // URL 解码
                        String s = URLDecoder.decode(substring1, "UTF-8");
                        JSONObject jsonObject = JSONObject.parseObject(s);
                        Log.e("url_clauseInfoUrl", "" + jsonObject.getString("clauseInfoUrl"));
                        bundle.putString("url", jsonObject.getString("clauseInfoUrl"));
                    } catch (Exception e) {
                        Log.e("url_param", "异常");
                        e.printStackTrace();
                    }
                } else {
                    bundle.putString("url", String.format("file:///android_asset/%s.html", UrlUtils.parseUrl(url).get("param")));
                }
                openActivity(CommonActivity.class, bundle);
            } else if (url.startsWith("kitapps://preOrder/clause/read?param=")) {//投保须知 带参数
                Map<String, Object> param = JSON.parseObject(UrlUtils.parseUrl(url).get("param"), new TypeReference<Map<String, Object>>() {
                });
                ReqGpicNotifyQuery ReqGpicNotifyQuery = JsonUtil.obj2entity(param.get("ReqGpicNotifyQuery"), ReqGpicNotifyQuery.class);
                getRate(ReqGpicNotifyQuery, param);
            } else if (url.startsWith("kitapps://preOrder/clause/agree?param=")) {//同意条款
                // Only the exact value "1" enables the bottom button; anything else, including a
                // missing param, disables it.
                if ("1".equals(UrlUtils.parseUrl(url).get("param"))) {
                    btn_layout_bottom_one.setEnabled(true);
                } else {
                    btn_layout_bottom_one.setEnabled(false);

                }
            } else if (url.startsWith("kitapps://preOrder/record/back?param=")) {//上一页回填
                Map<String, String> param = UrlUtils.parseUrl(url);
                PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(InsureConfirmActivity.this, "car");
                // The raw param string is kept in the "car" preferences so the previous page can
                // be refilled.
                preferenceUtil.setPrefString("policyinformation", param.get("param"));
            } else if (url.startsWith("kitapps://preOrder/identityUpload/upload?param")) {//身份证上传界面回填
                Map<String, String> param = UrlUtils.parseUrl(url);
                Map<String, Object> params = JSON.parseObject(param.get("param"), new TypeReference<Map<String, Object>>() {
                });
                Log.e("InsureConfirmActivity", "shouldOverrideUrlLoading: " + param.get("param"));

            } else if (url.startsWith("kitapps://preOrder/certDate/modify?param")) {//身份证有效期限
                Map<String, String> param = UrlUtils.parseUrl(url);
                Map<String, Object> params = JSON.parseObject(param.get("param"), new TypeReference<Map<String, Object>>() {
                });
                // The JSON must carry "name", or toString throws.
                showIdCardTimePackerDialog(param.get("func"), params.get("name").toString());

            } else if (url.startsWith("kitapps://preOrder/specialagr/tankuang?param=")) {//特别约定弹框
                // Both a parse failure and a failure reading the partner code end in the same
                // special-character toast.
                try {
                    Map<String, Object> param = JSON.parseObject(UrlUtils.parseUrl(url).get("param"),new TypeReference<Map<String, Object>>() {
                    });
                    getEngageList(param,reqQuotation.getPartnerCode());
                } catch (Exception e) {
                    Toast("请检查所填写内容是否含有特殊字符！");
                    return true;
                }
            } else if (url.startsWith("kitapps://preOrder/drivers/tiaozhuan?param")) {//左侧附件跳转
                // Both driver routes open the same screen with type "code1" and request code 200.
                Map<String, String> param = UrlUtils.parseUrl(url);
                String p = param.get("param");
                Intent intent = new Intent(InsureConfirmActivity.this, InsureConfirmDriverActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("param", p);
                bundle.putString("type", "code1");
                intent.putExtras(bundle);
                startActivityForResult(intent, 200);
            } else if (url.startsWith("kitapps://preOrder/driverInfos/edit?param")) {//左侧附件跳转
                Map<String, String> param = UrlUtils.parseUrl(url);
                String p = param.get("param");
                Intent intent = new Intent(InsureConfirmActivity.this, InsureConfirmDriverActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("param", p);
                bundle.putString("type", "code1");
                intent.putExtras(bundle);
                startActivityForResult(intent, 200);
            } else if (url.startsWith("kitapps://preOrder/imageInfo/add?param")) {//添加影像
                Map<String, String> param = UrlUtils.parseUrl(url);
                imgModel = JsonUtil.json2entity(param.get("param"), ImgModel.class);
                showSelectDialog();
            } else if (url.startsWith("kitapps://preOrder/carstyle/carmodel?param")) {//车型信息报错
                Map<String, String> param = UrlUtils.parseUrl(url);
                Intent intent = new Intent(InsureConfirmActivity.this, CarModeInfoDbbActivity.class);
                String plasGroupInfo;
                // reSpecialAgreement must be set, and a non-null element list needs at least one
                // entry; only the first entry's options are passed.
                if(reSpecialAgreement.getElementList()!=null){
                     plasGroupInfo = JsonUtil.obj2Str(reSpecialAgreement.getElementList().get(0).getOptionList());
                }else {
                    plasGroupInfo ="";
                }

                intent.putExtra("code", reqQuotation.getPartnerCode());
                intent.putExtra("carmodel", param.get("param"));
                intent.putExtra("different", plasGroupInfo);
                // Request code 300 marks the car model screen's result.
                startActivityForResult(intent, 300);
            } else if (url.startsWith("kitapps://preOrder/imgInfo/delimgs?param")) {//删除影像
                try {
                    // The image numbers are read between the first "img/" and the first "&".
                    // Matching uses contains, so ".../img/A12&func=x" also removes an image
                    // numbered "A1". Any failure, such as a null list or missing marker, leaves
                    // the list unchanged.
                    int start = url.indexOf("img/");
                    int end = url.indexOf("&");
                    String substring = url.substring(start + 4, end);
                    for (int i = 0; i < imagemodel.size(); i++) {
                        if (substring.contains(imagemodel.get(i).getImage_no())) {
                            imagemodel.remove(i);
                            // 删除后下一项前移，重新检查当前位置
                            i--;
                        }
                    }
                } catch (Exception e) {
                }

            } else if (url.startsWith("kitapps://preOrder/endDateBI/modify?param=")) {
                Map<String, String> param = UrlUtils.parseUrl(url);
                Map<String, Object> params = JSON.parseObject(param.get("param"), new TypeReference<Map<String, Object>>() {

                });
                boolean effectFlag = (boolean) params.get("effectFlag");
                if (effectFlag) {
                    showTimePackerDialog(param.get("func"), params.get("date").toString(), "endDateBI");
                } else {
                    showDatePackerDialog(param.get("func"), params.get("date").toString(), "endDateBI");
                }
            } else if (url.startsWith("kitapps://preOrder/endDateCI/modify?param=")) {

                Map<String, String> param = UrlUtils.parseUrl(url);
                Map<String, Object> params = JSON.parseObject(param.get("param"), new TypeReference<Map<String, Object>>() {

                });
                boolean effectFlag = (boolean) params.get("effectFlag");
                if (effectFlag) {
                    showTimePackerDialog(param.get("func"), params.get("date").toString(), "endDateCI");
                } else {
                    showDatePackerDialog(param.get("func"), params.get("date").toString(), "endDateCI");
                }

            } else if (url.startsWith("kitapps://preOrder/getIDCardInfo?param=")) {
                // 隐藏键盘
                hideKeyborad();
                // 检查读取存储权限
                int statePhoto = ContextCompat.checkSelfPermission(InsureConfirmActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                // 检查相机权限
                int stateCarmera = ContextCompat.checkSelfPermission(InsureConfirmActivity.this,
                        Manifest.permission.CAMERA);
                // 检查写入存储权限
                int storage = ContextCompat.checkSelfPermission(InsureConfirmActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // All three permissions are needed. When any is missing they are requested with
                // code 1, and the selection dialog is not opened in this call.
                if (statePhoto != PackageManager.PERMISSION_GRANTED
                        || stateCarmera != PackageManager.PERMISSION_GRANTED
                        || storage != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(InsureConfirmActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                } else {
                    showSelectDialogIDCard();
                }

            } else if (url.startsWith("kitapps://preOrder/selectAddress")) {
                // 隐藏键盘
                hideKeyborad();
                Map<String, String> param = UrlUtils.parseUrl(url);
                // If the picker fails, the area data is loaded again; the picker is not reopened
                // here.
                try {
                    String p = param.get("func");
                    ShowPickerView(p);
                } catch (Exception e) {
                    AsyncHttpClient.log.e("url_func", e.getMessage());
                    getAreaData();
                }
            }
            return true;
        }
    }
}
