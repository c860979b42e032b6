package com.nortalor.insbuykeep.activity.car;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.fentero.datepicker.TypeDialog;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.AnimUtil;
import com.nortalor.insbuykeep.util.UrlUtils;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.response.Area;
import com.telnedex.mobile.basic.response.Element;
import com.telnedex.mobile.basic.response.Option;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型信息确认
 */

public class CarModeInfoDbbActivity extends BaseInsbuyActivity {
    private WebView wv_car_mode_confirm_dbb;
    //能源选择下标
    private int energyIndex = 0;
    //车型标示
    private String different;
    //车型标示
    private String carmodel;
    //配置标示
    private String code;
    //车型信息列表
    private List<Element> elementList = new ArrayList<>();
    //能源类型
    private List<Option> energyOption = null;
    //能源名称
    private List<String> energyNames = null;

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_business_car_mode_confirm_dbb);
        // The three extras are read once here and are used only in onPageFinished, where each is
        // passed to the page; an absent extra is null at this point.
        different = getIntent().getStringExtra("different");
        carmodel = getIntent().getStringExtra("carmodel");
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
        super.initViewTitle(R.string.car_mode_ok);
        // The right header text serves as the confirm button; initEvents attaches its click to
        // this activity's onClick.
        txt_head_right.setText(R.string.confirm);
        txt_head_right.setTextColor(getResources().getColor(R.color.dbb_green));
        wv_car_mode_confirm_dbb = findViewById(R.id.wv_car_mode_confirm_dbb);
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = wv_car_mode_confirm_dbb.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持javascript
        webSettings.setDefaultTextEncodingName("GBK");//页面编码
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        wv_car_mode_confirm_dbb.loadUrl("file:///android_asset/CarModel.html");
        CarModeWebClient carModeWebClient = new CarModeWebClient();
        wv_car_mode_confirm_dbb.setWebViewClient(carModeWebClient);
    }

    @Override
    protected void initEvents() {
        txt_head_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_head_right:
                // Only runs the page's getCarModel function; this screen itself finishes only when
                // the page later requests the confirm URL handled in CarModeWebClient.
                wv_car_mode_confirm_dbb.loadUrl("javascript:getCarModel()");
                break;
        }
    }

    /**
     * 获取能源类型
     */
    private void getEnergy() {
        // The first call looks up the fuelType element and caches its options in energyOption.
        // Later calls skip the lookup and reopen the dialog with the cached names, provided
        // elementList still has options.
        if (energyOption == null && elementList != null && elementList.size() > 0 && elementList.get(0).getOptionList() != null && elementList.get(0).getOptionList().size() > 0) {
            // Takes the options of the first element coded fuelType; the guard above only checked
            // that the first element has options, so this element may be a different one.
            for (Element element : elementList) {
                if ("fuelType".equals(element.getElementCode())) {
                    energyOption = element.getOptionList();
                    break;
                }
            }
            // No fuelType element, or an empty one, gives the "empty" toast and no dialog.
            if (energyOption != null && energyOption.size() > 0) {
                //展示能源选择dialog
                energyNames = new ArrayList<>();
                for (Option o : energyOption) {
                    energyNames.add(o.getOptionName());
                }
                // showEnergyDialog reads both energyNames and energyOption, which are filled in
                // the same order, so one wheel position indexes either list.
                showEnergyDialog();
                return;
            }
            Toast.makeText(CarModeInfoDbbActivity.this, "能源信息为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Guards the cached path too: no elements, or a first element without options, means no
        // dialog.
        if (elementList == null || elementList.size() <= 0 || elementList.get(0).getOptionList() == null || elementList.get(0).getOptionList().size() <= 0) {
            Toast.makeText(CarModeInfoDbbActivity.this, "能源信息获取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reuses the names cached on the first successful lookup; if onPageFinished later replaces
        // elementList, energyOption is not rebuilt from it. After a failed lookup energyOption
        // stays null, so the next call searches again.
        showEnergyDialog();
    }

    /**
     * 展示选择能源类型弹框
     */
    private void showEnergyDialog() {
        // Cleared before each opening so a position chosen in an earlier dialog cannot carry over.
        energyIndex = 0;
        final TypeDialog dialog = new TypeDialog(CarModeInfoDbbActivity.this, R.style.dialog);
        dialog.setList(energyNames);
        dialog.initView();
        dialog.setOnFisish(new TypeDialog.Finish() {
            @Override
            public void onFinish(int index) {
                // energyIndex is reset to 0 on every opening. Confirming without moving the wheel
                // picks the first option.
                energyIndex = index;
            }
        });
        dialog.setButtonClick(new TypeDialog.ButtonClick() {
            @Override
            public void onCancle(View view) {
                dialog.dismiss();
            }

            // Sends the code and name at energyIndex to the page's saveFuelType. Example: with
            // options A and B and the wheel left on position 1, B's code and name are passed.
            @Override
            public void onConfirm(View view) {
                //调用WEBVIEW方法->saveFuelType
                wv_car_mode_confirm_dbb.loadUrl(String.format("javascript:saveFuelType('%s','%s');", jsString(energyOption.get(energyIndex).getOptionCode()), jsString(energyOption.get(energyIndex).getOptionName())));
                dialog.dismiss();
            }
        });
        dialog.show();
        // Stretches the dialog to full screen width and pins it to the bottom, then slides it up
        // from 3 × dimension_40 to 0.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = getResources().getDisplayMetrics().widthPixels;    //宽度设置为屏幕宽度
        p.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(p);     //设置生效
        // 动画效果
        AnimUtil.translationYAnim(dialog.getView(), 300, getResources().getDimension(R.dimen.dimension_40) * 3, 0);
    }

    /**
     * 转义为JS字符串字面量内容
     */
    private static String jsString(String value) {
        // String.valueOf turns a null argument into the text "null", so a missing extra still
        // yields a valid literal.
        String s = String.valueOf(value);
        // Sized to the input length; each escaped character adds five more characters, so the
        // builder may grow.
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Escaped: both quote kinds and backslash, which would end or alter the literal; angle
            // brackets; control characters below 0x20; and U+2028 and U+2029, which older
            // JavaScript treats as line terminators inside string literals.
            if (c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * WebView监听
     */
    class CarModeWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            // Always returns true, so the WebView never navigates itself. Any URL not matched here
            // is simply dropped.
            if (url.startsWith("kitapps://carModel/carModel/confirm?param=")) {//保存要返回的数据
                // The param value is passed on exactly as UrlUtils.parseUrl returns it; this class
                // does not inspect it.
                String params = UrlUtils.parseUrl(url).get("param");
                //参数传递
                Intent intent = new Intent();
                intent.putExtra("param", params);
                // Hands the page's param string back to the caller under result code 300 and
                // closes this screen.
                setResult(300, intent);
                finish();
            } else if (url.startsWith("kitapps://carModel/fuelType/modify?param=")) {//修改能源类型
                // The param part of this URL is not read; getEnergy works only from elementList.
                getEnergy();
            }
            return true;
        }

        /**
         * Runs after each completed page load. The javascript: calls are issued in this order, and
         * initPage with the car model comes last, after the code, field display, elements, area
         * and vehicle info have been sent.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //加载保存的配置信息
            view.loadUrl(String.format("javascript:getPC('%s')", jsString(code)));
            //加载保存的车型信息
            view.loadUrl(String.format("javascript:fieldDisplay('%s')", jsString(different)));
            //获取已保存的车型信息
            String partnerDifference = PreferenceUtil.getInstance(CarModeInfoDbbActivity.this, "car").getPrefString("partnerDifference", "");
            // Drops the first 15 characters and the last one, then parses the rest as a JSON list
            // of Element. A stored value of 15 characters or fewer leaves elementList as it was.
            // The page's saveElements below receives the whole stored string, not this trimmed
            // part.
            if (partnerDifference.length() > 15) {
                elementList = JsonUtil.json2list(partnerDifference.substring(15, partnerDifference.length() - 1), Element.class);
            }
            //加载保存的elements
            view.loadUrl(String.format("javascript:saveElements('%s')", jsString(PreferenceUtil.getInstance(CarModeInfoDbbActivity.this, "car").getPrefString("partnerDifference", ""))));
            //加载地区信息
            Area area = new Area();
            // Four preference values are copied into an Area, which is sent to saveArea as the
            // JSON string from JsonUtil.obj2Str.
            area.setAreaCName(PreferenceUtil.getInstance(CarModeInfoDbbActivity.this, "car").getPrefString("areaname", ""));
            area.setAreaCode(PreferenceUtil.getInstance(CarModeInfoDbbActivity.this, "car").getPrefString("areacode", ""));
            area.setLicensePrefix(PreferenceUtil.getInstance(CarModeInfoDbbActivity.this, "car").getPrefString("abbreviation", ""));
            area.setFeeChangeFlag(PreferenceUtil.getInstance(CarModeInfoDbbActivity.this, "car").getPrefString("areafee", ""));
            view.loadUrl(String.format("javascript:saveArea('%s')", jsString(JsonUtil.obj2Str(area))));
            // The stored vehicleInfo text is passed through unparsed.
            view.loadUrl(String.format("javascript:saveResVehicleInfo('%s')", jsString(PreferenceUtil.getInstance(CarModeInfoDbbActivity.this, "car").getPrefString("vehicleInfo", ""))));
            //加载车型信息
            view.loadUrl(String.format("javascript:initPage('%s')", jsString(carmodel)));
        }
    }
}
