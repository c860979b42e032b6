/*
 * Maps certification codes to display labels and builds the CertStatusModel that drives a
 * certification prompt dialog. getCertStatus turns a single code into a label. getCertStatusDialog
 * reads the cert flag, cert status, audit status and date flag of an account-status response, and
 * either marks the model for direct pricing or fills in button labels, left/right target codes and
 * a message. The type argument only changes the right button label in the two branches where
 * certDateFlag is "0".
 */
package com.nortalor.insbuykeep.util;

import android.text.TextUtils;

import com.nortalor.insbuykeep.model.CertStatusModel;
import com.telnedex.mobile.account.response.ResCheckAccountStatus;

public class StatusUtils {
    /**
     * 获取认证状态
     *
     * @param authentication
     * @return
     */
    public static String getCertStatus(String authentication) {
        // null and any code other than "0" to "4" keep the default "未认证".
        String status = "未认证";
        if (authentication == null) {
            status = "未认证";
        } else if ("0".equals(authentication)) {
            status = "待审核";
        } else if ("1".equals(authentication)) {
            status = "审核中";
        } else if ("2".equals(authentication)) {
            status = "已认证";
        } else if ("3".equals(authentication)) {
            status = "认证失败";
        } else if ("4".equals(authentication)) {
            status = "已过期";
        }
        return status;
    }

    /**
     * 根据账户认证状态获取对话框信息
     *
     * @param data
     * @param type
     * @return
     */
    public static CertStatusModel getCertStatusDialog(ResCheckAccountStatus data, String type) {
        // With null data the model is returned with nothing set.
        CertStatusModel model = new CertStatusModel();
        String leftString = "";
        String rightString = "";

        if (data != null) {
            // certFlag "0", or certStatus "2" with any flag, only sets directPrice. In that case
            // no message or button text is filled in.
            if ("0".equals(data.getCertFlag()) || "2".equals(data.getCertStatus())) {
                model.setDirectPrice(true);
            } else if ("1".equals(data.getCertFlag())) {
                if ("4".equals(data.getCertStatus())) {  //已过期
                    leftString = "否";
                    rightString = "是";
                    model.setToLeftStatus("0");
                    model.setToRightStatus("2");
                } else if ("0".equals(data.getCertStatus()) || "1".equals(data.getCertStatus())) {
                    leftString = "";
                    rightString = "知道了";
                    model.setToLeftStatus("0");
                    model.setToRightStatus("0");
                } else if ("3".equals(data.getCertStatus())) {  //认证失败
                    leftString = "";
                    rightString = "知道了";
                    model.setToLeftStatus("0");
                    model.setToRightStatus("0");

                } else if (TextUtils.isEmpty(data.getAuditStatus()) && TextUtils.isEmpty(data.getCertStatus()) && "1".equals(data.getCertDateFlag())) {
                    leftString = "暂不认证";
                    rightString = "去认证";
                    model.setToLeftStatus("0");
                    model.setToRightStatus("1");

                } else if ("2".equals(data.getAuditStatus()) && TextUtils.isEmpty(data.getCertStatus()) && "1".equals(data.getCertDateFlag())) {
                    leftString = "暂不认证";
                    rightString = "去认证";
                    model.setToLeftStatus("0");
                    model.setToRightStatus("2");

                } else if (TextUtils.isEmpty(data.getAuditStatus()) && TextUtils.isEmpty(data.getCertStatus()) && "0".equals(data.getCertDateFlag())) {
                    leftString = "去认证";
                    // The right label depends on type: "car", "nocar" or "withdraw"; any other
                    // type leaves it empty.
                    if ("car".equals(type)) {
                        rightString = "去报价";
                    } else if ("nocar".equals(type)) {
                        rightString = "去出单";
                    } else if ("withdraw".equals(type)) {
                        rightString = "去提现";
                    }
                    model.setToLeftStatus("1");
                    model.setToRightStatus("3");

                } else if ("2".equals(data.getAuditStatus()) && TextUtils.isEmpty(data.getCertStatus()) && "0".equals(data.getCertDateFlag())) {
                    leftString = "去认证";
                    if ("car".equals(type)) {
                        rightString = "去报价";
                    } else if ("nocar".equals(type)) {
                        rightString = "去出单";
                    } else if ("withdraw".equals(type)) {
                        rightString = "去提现";
                    }
                    model.setToLeftStatus("2");
                    model.setToRightStatus("3");
                } else {
                    // Other combinations set directPrice, yet still fall through and set the
                    // message and empty button labels below.
                    model.setDirectPrice(true);
                }
                // Concatenating with "" turns a null message into the text "null".
                model.setCertMessage("" + data.getCertMessage());
                model.setLeftBtnMsg(leftString);
                model.setRightBtnMsg(rightString);
            }
        }
        return model;
    }
}
