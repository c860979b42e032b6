package com.nortalor.insbuykeep.activity.car;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.response.ResSpecialAgreement;
import com.telnedex.mobile.basic.response.ResVehicleInfo;
import com.telnedex.mobile.basic.response.SAElement;

public class InsureConfirmActivity extends BaseInsbuyActivity {

    private ResSpecialAgreement reSpecialAgreement;
    private ResSpecialAgreement reSpecialAgreement1;
    private ResSpecialAgreement reSpecialReceiver;

    private String getPurchasePrice3;
    private String zjpayload;

    /**
     * 页面结束加载
     */
    class InsureConfirmWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (reSpecialAgreement.getElementList() != null) {
                int id = 0;
                String list = JsonUtil.obj2Str(((SAElement) reSpecialAgreement.getElementList().get(id)).getOptionList());
                view.loadUrl(String.format("javascript:fieldDisplay('%s')", list));
            }
            if (reSpecialAgreement1.getElementList() != null && !("".equals(reSpecialAgreement1.getElementList()))) {
                int id = 0;
                String list1 = JsonUtil.obj2Str(((SAElement) reSpecialAgreement1.getElementList().get(id)).getOptionList());
                view.loadUrl(String.format("javascript:columnDisplay('%s')", list1));
            }
            if (reSpecialReceiver.getElementList() != null && !("".equals(reSpecialReceiver.getElementList()))) {
                int id = 0;
                String list = JsonUtil.obj2Str(((SAElement) reSpecialReceiver.getElementList().get(id)).getOptionList());
                view.loadUrl(String.format("javascript:initReceiverType('%s')", list));
            }
            if (!TextUtils.isEmpty(getPurchasePrice3) && (!getPurchasePrice3.equals("{}"))) {
                view.loadUrl(String.format("javascript:saveElectronInvoice('%s')", getPurchasePrice3));
                Log.e("saveElectronInvoice",""+getPurchasePrice3);
            }
            String payload= getIntent().getStringExtra("payload");
            String carFairValue= getIntent().getStringExtra("carFairValue");
            String discount= getIntent().getStringExtra("discount");

            // 缓存录单的信息
            if(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").hasKey("policyinformation")&&
                    !"".equals(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("policyinformation",""))){
                view.loadUrl(String.format("javascript:saveModel('%s')",PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("car_mode", "")));
                view.loadUrl(String.format("javascript:savePriceDefault('%s')", payload));
                view.loadUrl(String.format("javascript:saveCarFairRange('%s')", carFairValue));
                view.loadUrl(String.format("javascript:saveDiscountRange('%s')", discount));
                //车辆类型
                ResVehicleInfo resentity=JsonUtil.json2entity(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("vehicleInfo", ""),ResVehicleInfo.class);
                ReqQuotation reqQuotation= JsonUtil.json2entity(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("reqquote", ""),ReqQuotation.class);
                reqQuotation.getCarInfo().setEnrollDate(resentity.getEnrollDate());
                //替换报价的注册日期
                PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").setPrefString("reqquote",JsonUtil.obj2Str(reqQuotation));
                view.loadUrl(String.format("javascript:initPage('%s','%s')", PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("reqquote",""),PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote","")));
                Log.e("InsureConfirmActivity",PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("reqquote",""));
                Log.e("InsureConfirmActivity",PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote",""));
                view.loadUrl(String.format("javascript:initPageBack('%s')",PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("policyinformation", "")));
                view.loadUrl(String.format("javascript:initIdentityType('%s')", zjpayload));
            }else {
                if(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").hasKey("orderitemB")&&"2".equals(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("expired",""))) {// 带入历史订单的人员信息
                    view.loadUrl(String.format("javascript:saveModel('%s')", PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("car_mode", "")));
                    view.loadUrl(String.format("javascript:savePriceDefault('%s')", payload));
                    view.loadUrl(String.format("javascript:saveCarFairRange('%s')", carFairValue));
                    view.loadUrl(String.format("javascript:saveDiscountRange('%s')", discount));
                    view.loadUrl(String.format("javascript:initPage('%s','%s')", PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("reqquote", ""), PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote", "")));
                    Log.e("reqquo", PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("reqquote",""));
                    view.loadUrl(String.format("javascript:initHistoryPersons('%s')", PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("orderitemB", "")));
                    PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").removeKey("orderitemB");
                    view.loadUrl(String.format("javascript:initIdentityType('%s')", zjpayload));
                }
                else {
                    view.loadUrl(String.format("javascript:saveModel('%s')", PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("car_mode", "")));
                    view.loadUrl(String.format("javascript:savePriceDefault('%s')", payload));
                    view.loadUrl(String.format("javascript:saveCarFairRange('%s')", carFairValue));
                    view.loadUrl(String.format("javascript:saveDiscountRange('%s')", discount));
                    view.loadUrl(String.format("javascript:initPage('%s','%s')", PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("reqquote", ""), PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote", "")));
                    Log.e("reqquo", PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("reqquote",""));
                    view.loadUrl(String.format("javascript:initIdentityType('%s')", zjpayload));

                }
            }
        }
    }
}
