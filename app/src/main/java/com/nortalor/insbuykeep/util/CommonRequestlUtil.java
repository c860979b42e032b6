/*
 * Three static helpers each ask a server for a page URL and open it in the app. Each builds a
 * request with Constants.ACCOUNT and a command name, and sends it as a GET through CustomHttp with
 * an optional loading message. A callback parses the payload into a jump-URL response. A non-empty
 * URL goes into a Bundle under "url" and is passed to openActivity; an empty one shows a toast,
 * and a failed result shows the server error. The Activity passed in must be a BaseInsbuyActivity,
 * since the callback casts it to open the next screen.
 */
package com.nortalor.insbuykeep.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.activity.car.QualificationsActivity;
import com.nortalor.insbuykeep.activity.otherinsurance.H5InsurancesPricectivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.mobile.account.request.ReqCertJumpUrl;
import com.telnedex.mobile.account.response.ResCertJumpUrl;
import com.telnedex.mobile.basic.request.ReqJumpH5Url;
import com.telnedex.mobile.basic.response.ResJumpH5Url;

@SuppressLint({"HandlerLeak", "SdCardPath"})
public class CommonRequestlUtil {


    // Sends CertJumpUrl to the account service with no type set and opens QualificationsActivity
    // with only the URL; isshowdialog decides whether the loading message appears.
    public static void getCertJumpUrl(final Activity activity, final boolean isshowdialog) {

        ReqCertJumpUrl req = new ReqCertJumpUrl();
        req.setAccount(Constants.ACCOUNT);
        // The cmd value names the server operation, while the account always comes from the shared
        // Constants value.
        req.setCmd("CertJumpUrl");
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, activity, req).
                    showMsg(isshowdialog, "信息获取中...", true)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String tag, Res res) {
                            // The payload is parsed only when getResult is true and a payload is
                            // present; if either check fails, the error branch runs instead.
                            if (res.getResult() && res.getPayload() != null) {
                                ResCertJumpUrl datasBean = JsonUtil.obj2entity(res.getPayload(), ResCertJumpUrl.class);
                                // TextUtils.isEmpty treats both null and an empty string as
                                // missing, so neither one opens a page.
                                if (!TextUtils.isEmpty(datasBean.getJumpUrl())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", datasBean.getJumpUrl());
                                    ((BaseInsbuyActivity) activity).openActivity(QualificationsActivity.class, bundle);
                                } else {
                                    Toast.makeText(activity, "地址不能为空", android.widget.Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Concatenating with an empty string turns a null error into the
                                // text null rather than throwing.
                                Utils.noticeMessage(activity,  res.getError()+ "");
                            }
                        }

                        @Override
                        public void onFailure(String tag, Object obj, Throwable t) {

                        }
                    }).runGet();
        } catch (Exception e) {

            // Any exception thrown while building or starting the request is printed and
            // swallowed, so the caller gets neither a result nor an exception.
            e.printStackTrace();
        }


    }


    // Uses the basic service and the JumpH5Url command with state realName instead of CertJumpUrl,
    // and opens H5InsurancesPricectivity with a fixed title alongside the URL.
    public static void getReakNameJumpUrl(final Activity activity, final boolean isshowdialog) {

        ReqJumpH5Url req = new ReqJumpH5Url();
        req.setAccount(Constants.ACCOUNT);
        req.setState("realName");

        req.setCmd("JumpH5Url");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, activity, req).
                    showMsg(isshowdialog, "信息获取中...", true)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String tag, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                ResJumpH5Url datasBean = JsonUtil.obj2entity(res.getPayload(), ResJumpH5Url.class);
                                if (!TextUtils.isEmpty(datasBean.getJumpUrl())) {
                                    Bundle bundle1 = new Bundle();
                                    // The H5 page receives two extras, a title under title and the
                                    // address under url.
                                    bundle1.putString("title", "报价");
                                    bundle1.putString("url", datasBean.getJumpUrl());
                                    ((BaseInsbuyActivity) activity).openActivity(H5InsurancesPricectivity.class, bundle1);
                                } else {
                                    Toast.makeText(activity, "地址不能为空", android.widget.Toast.LENGTH_SHORT).show();
                                }

                            } else {

                                Utils.noticeMessage(activity,  res.getError()+ "");
                            }

                        }

                        @Override
                        public void onFailure(String tag, Object obj, Throwable t) {

                        }
                    }).runGet();
        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    /**
     * 我的等级或者我的津贴
     *
     * @param activity
     * @param isshowdialog
     * @param type
     */
    public static void getRoleType(final Activity activity, final boolean isshowdialog, final String type) {
        // Sends the same CertJumpUrl request as getCertJumpUrl but with type set, so the server
        // can return a different page; the result opens in H5InsurancesPricectivity rather than
        // QualificationsActivity.
        ReqCertJumpUrl req = new ReqCertJumpUrl();
        req.setAccount(Constants.ACCOUNT);
        req.setType(type);
        req.setCmd("CertJumpUrl");
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, activity, req).
                    showMsg(isshowdialog, "信息获取中...", true)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String tag, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                ResCertJumpUrl datasBean = JsonUtil.obj2entity(res.getPayload(), ResCertJumpUrl.class);
                                if (!TextUtils.isEmpty(datasBean.getJumpUrl())) {
                                    Bundle bundle = new Bundle();
                                    // Only the exact string MyGrade selects the grade title; any
                                    // other type, including null, gets the allowance title, and
                                    // putting the constant first in equals avoids a
                                    // NullPointerException.
                                    if ("MyGrade".equals(type)) {
                                        bundle.putString("title", "我的等级");
                                    } else {
                                        bundle.putString("title", "我的津贴");
                                    }
                                    bundle.putString("url", datasBean.getJumpUrl());
                                    ((BaseInsbuyActivity) activity).openActivity(H5InsurancesPricectivity.class, bundle);
                                } else {
                                    Toast.makeText(activity, "地址不能为空", android.widget.Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Utils.noticeMessage(activity,  res.getError()+ "");
                            }
                        }

                        @Override
                        public void onFailure(String tag, Object obj, Throwable t) {

                        }
                    }).runGet();
        } catch (Exception e) {

            e.printStackTrace();
        }


    }
}
