/*
 * Registers a new account for a teammate under the signed-in user. Tapping the code button starts
 * a countdown and requests an SMS code for the entered phone. Province and city are shared fields
 * with two sources: an IP-based lookup that runs whenever the page becomes visible, and a manual
 * picker. The submit button reads both fields and sends RegAccount with the current user as parent
 * and the SMS code as the first password. On success, a dialog closes the host activity.
 */
package com.nortalor.insbuykeep.fragment.me.team.invited;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.AppContext;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.me.phone.SecurityThread;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyFragment;
import com.nortalor.insbuykeep.model.AreaModel;
import com.nortalor.insbuykeep.model.PCAModel;
import com.nortalor.insbuykeep.offer.UserAgreementActivity;
import com.nortalor.insbuykeep.util.AddressUtils;
import com.nortalor.insbuykeep.util.AreaUtil;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.GetAreaData;
import com.nortalor.insbuykeep.util.Utils;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.library.util.StringUtil;
import com.telnedex.mobile.account.request.ReqCheckCodeBycellphone;
import com.telnedex.mobile.account.request.ReqRegAccount;
import com.telnedex.mobile.account.response.ResRegAccount;
import com.telnedex.mobile.basic.response.ResArea;

import java.util.ArrayList;

/**
 * 功能：帮小伙伴注册
 */

public class TeamInvitedHelpLowerRegistFragment extends BaseInsbuyFragment implements View.OnClickListener {
    private static final int REQ_CODE_CITY = 100;
    private EditText et_regist_phone, et_regist_security_code, et_regist_nickname;
    private View perlayout;
    private Button btn_next;
    /**
     * False means the agreement box is ticked; the form starts as agreed, and submitting is
     * blocked only while this is true.
     */
    private boolean disagree = false;
    TextView tv_icon_security, et_addres;
    ImageView iv_check;
    SecurityThread securityThread;
    TextView regist_agreement;
    private String IPAddress = "";
    /**
     * Sent with the registration; they start empty and are overwritten by whichever of getAddress
     * or the picker reports last.
     */
    private String province = "";
    private String city = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (perlayout == null) {
            perlayout = inflater.inflate(R.layout.fragment_helep_lower_regist, null);
        }
        ViewGroup parent = (ViewGroup) perlayout.getParent();
        if (parent != null) {
            parent.removeView(perlayout);
        }

        // Set before the views are found, so any later visibility change can start the address
        // lookup; until then, setUserVisibleHint skips it, because et_addres would not exist yet.
        isViewCreated = true;
        initViews(perlayout);
        initEvents();
        return perlayout;
    }

    @Override
    public void initViews(View view) {
        tv_icon_security = (TextView) perlayout.findViewById(R.id.tv_icon_securityf);
        et_regist_phone = (EditText) perlayout.findViewById(R.id.et_regist_phonef);
        et_regist_security_code = (EditText) perlayout.findViewById(R.id.et_regist_security_codef);
        et_regist_nickname = (EditText) perlayout.findViewById(R.id.et_regist_nicknamef);
        btn_next = (Button) perlayout.findViewById(R.id.btn_nextf);
        iv_check = (ImageView) perlayout.findViewById(R.id.iv_checkf);
        regist_agreement = (TextView) perlayout.findViewById(R.id.tv_regist_agreementf);
        et_addres = (TextView) perlayout.findViewById(R.id.et_addres);
    }

    private boolean isViewCreated = false;//判断fragment是否初始化

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every change to visible, so each return to this page refetches the location, and
        // that result replaces any city chosen earlier in the picker.
        if (isVisibleToUser && isViewCreated) {
            getAddress();
        }
    }

    @Override
    public void initEvents() {
        btn_next.setOnClickListener(this);
        tv_icon_security.setOnClickListener(this);
        iv_check.setOnClickListener(this);
        regist_agreement.setOnClickListener(this);
        et_addres.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_nextf://注册
                // Checks run in this order, and only the first failure is shown: phone, code,
                // area, then agreement. The nickname is not required.
                if (StringUtil.isEmpty(et_regist_phone.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(et_regist_security_code.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(et_addres.getText().toString())) {
                    Toast.makeText(getActivity(), "请选择所在地区", Toast.LENGTH_SHORT).show();
                } else if (disagree) {
                    Toast.makeText(getActivity(), "请阅读用户协议并同意", Toast.LENGTH_SHORT).show();
                } else {

                    ReqRegAccount account = new ReqRegAccount();
                    // The partner code comes from the "user" preferences; a missing value is sent
                    // as an empty string.
                    account.setPartnerCode(PreferenceUtil.getInstance(AppContext.getInstance(), "user").getPrefString("partnercode", ""));
                    account.setCellphone(et_regist_phone.getText().toString().trim());
                    account.setCheckcode(et_regist_security_code.getText().toString());//验证码登陆
                    // The signed-in user's name becomes the parent, which links the new account
                    // under them.
                    account.setParent(PreferenceUtil.getInstance(getActivity(), "user").getPrefString("userName", ""));
                    account.setNickName(et_regist_nickname.getText().toString().trim());
                    // The SMS code also serves as the initial password, which matches the dialog
                    // telling the teammate to log in first with the SMS code.
                    account.setPassword(et_regist_security_code.getText().toString());
                    account.setProvince(province);
                    account.setCity(city);
                    account.setCmd("RegAccount");
                    try {
                        CustomHttp.getInstance(AppConfig.ACCOUNT_URL, getActivity(), account).showMsg(true, getResources().getString(R.string.registing), false).setInterf(new CustomHttp.Callback() {
                            @Override
                            public void onSuccess(String url, Res res) {
                                // Success needs both a true result and a payload; anything else
                                // shows the server's error text as a long toast.
                                if (res.getResult() && res.getPayload() != null) {
                                    ResRegAccount app = JsonUtil.json2entity(res.getPayload().toString(), ResRegAccount.class);
                                    // Both buttons do the same thing: finish the host activity,
                                    // then dismiss the dialog.
                                    DialogUtil.getInstance(getActivity(), false).showDialog("提示信息", "您已成功添加小伙伴（昵称：" + et_regist_nickname.getText().toString() + " 手机号：" + et_regist_phone.getText().toString().trim() + "，小伙伴已收到下载链接短信，首次登录密码请使用短信验证码！", "确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getActivity().finish();
                                            DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                                        }
                                    }, "取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getActivity().finish();
                                            DialogUtil.getInstance(getMyActivity()).dissMissDialog();
                                        }
                                    }).show();
                                } else {
                                    Toast.makeText(getActivity(), res.getError(), Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onFailure(String url, Object reason, Throwable t) {
                            }
                        }).runGet();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
                break;

            case R.id.et_addres:
                try {
                    hideKeyborad();
                    // An exception from the picker, for example when the cached area lists are not
                    // built yet, falls into the recovery below.
                    ShowPickerView();
                } catch (Exception ex) {
                    // Recovery tries the area JSON cached under "area" in the "loading"
                    // preferences. If it holds any areas, the province and city lists are rebuilt
                    // from it; otherwise the data is fetched again. Either way, the user is told
                    // to tap again.
                    ResArea resArea = JsonUtil.json2entity(PreferenceUtil.getInstance(getMyActivity(), "loading").
                            getPrefString("area", ""), ResArea.class);
                    if (resArea != null && resArea.getAreas() != null && resArea.getAreas().size() > 0) {
                        Utils.resArea = resArea;
                        AreaUtil.setProvincesData(getMyActivity());
                        AreaUtil.setCitysData(getMyActivity());
                    } else {
                        GetAreaData.getArea(getMyActivity(), true);
                    }
                    Toast.makeText(getMyActivity(), "获取地区信息失败，请重新点击获取！", Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.iv_checkf://同意协议
                // Toggles between agreed and disagreed, and swaps the checkbox image to match.
                if (disagree) {
                    iv_check.setBackgroundResource(R.drawable.icon_user_protocol_agree);
                    disagree = false;
                } else {
                    iv_check.setBackgroundResource(R.drawable.icon_user_protocol_disagree);
                    disagree = true;
                }
                break;
            case R.id.tv_icon_securityf://发送验证码
                if (StringUtil.isEmpty(et_regist_phone.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // The previous countdown's counter is zeroed before a new thread replaces it,
                    // the same step onFailure uses.
                    if (securityThread != null) {
                        securityThread.i = 0;
                    }
                    // A fresh countdown starts on every tap that passes the phone check, before
                    // the code request is sent; a request that fails to go through stops it.
                    securityThread = new SecurityThread(tv_icon_security, getResources().getColor(R.color.color_font_green), getResources().getColor(R.color.color_font_gray));
                    securityThread.start();
                    ReqCheckCodeBycellphone account = new ReqCheckCodeBycellphone();
                    account.setCellphone(et_regist_phone.getText().toString().trim());
                    account.setCmd("CheckCode");
                    try {
                        CustomHttp.getInstance(AppConfig.ACCOUNT_URL, getActivity(), account).showMsg(true, getResources().getString(R.string.checkcode), false).setInterf(new CustomHttp.Callback() {
                            @Override
                            public void onSuccess(String url, Res res) {
                                // Only a rejected request is reported; success is silent because
                                // the running countdown already gives feedback.
                                if (!res.getResult()) {
                                    Toast.makeText(getActivity(), res.getError(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(String url, Object reason, Throwable t) {
                                if (securityThread != null) {
                                    securityThread.i = 0;
                                }
                            }
                        }).runGet();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;

            // The cast requires the host activity to be a BaseInsbuyActivity.
            case R.id.tv_regist_agreementf://用户协议

                ((BaseInsbuyActivity) getActivity()).openActivity(UserAgreementActivity.class);
                break;
        }
        // Runs after the switch for every click, including ids not handled here.
        super.onClick(v);
    }


    /**
     * 获取所在地信息
     */
    private void getAddress() {

        // The lookup uses AppConfig.IP_ADDRESS; the callback fills province and city and shows
        // them as "province city" in the area field.
        AddressUtils.getAddress(getMyActivity(), AppConfig.IP_ADDRESS, new AddressUtils.OnShowAreaData() {

            @Override
            public void showAreaData(PCAModel pca) {
                province = pca.getProvinceName();
                city = pca.getCityName();
                et_addres.setText(province + " " + city);
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyborad() {
        InputMethodManager imm = (InputMethodManager) getMyActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token of the phone field identifies this fragment's window, so the keyboard
        // is hidden whichever field has focus.
        imm.hideSoftInputFromWindow(et_regist_phone.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 底部弹出省市二级联动
     */
    private void ShowPickerView() {
        // The lists are shared static data built elsewhere; options2Items holds one city list per
        // province, indexed like options1Items.
        final ArrayList<AreaModel> options1Items = Utils.options1ItemsArea;
        final ArrayList<ArrayList<AreaModel>> options2Items = Utils.options2ItemsArea;
        // For example, options1 2 and option2 0 take the province from options1Items[2] and the
        // city from options2Items[2][0], then set the field to "province city".
        OptionsPickerView ShowPickerView = new OptionsPickerView.Builder(getMyActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是各级别的选中位置
                String s = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2).getName();

                province = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(option2).getName();
                et_addres.setText(province + " " + city);
            }
        }).setSelectOptions(0, 1).setTitleText("城市选择").setDividerColor(getResources().getColor(R.color.dbb_green))
                .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                .setContentTextSize(20)
                .build();
        ShowPickerView.setPicker(options1Items, options2Items);//二级选择器
        ShowPickerView.show();
    }
}
