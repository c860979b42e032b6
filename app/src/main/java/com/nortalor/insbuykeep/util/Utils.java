/*
 * Holds app-wide state in public static fields plus helpers: home menu entries, a repeat-click
 * check, an alert dialog, text masking, status label to code lookup, image type name lookup and an
 * area check from saved preferences. The static lists start null and are filled and read
 * elsewhere, so readers must allow for null until they are set. All masking helpers go through
 * mask, and both status lookups go through code.
 */
package com.nortalor.insbuykeep.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.citypicker.Cityinfo;
import com.nortalor.insbuykeep.model.AreaModel;
import com.nortalor.insbuykeep.model.MessengerListBean;
import com.telnedex.mobile.basic.response.Area;
import com.telnedex.mobile.basic.response.ResArea;
import com.telnedex.image.api.ImageType;
import com.telnedex.library.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局数据（地区列表及省市选择器数据）和常用方法
 */
public class Utils {

    /** 地区应答 */
    public static ResArea resArea;

    /** 省份 */
    public static List<Area> provinces;
    /**
     * Province list in the city picker's own type, kept alongside provinces as shared static
     * state.
     */
    public static List<Cityinfo> cityinfoProvinces;

    /** 省市选择器：第一级省份、第二级各省城市 */
    public static ArrayList<AreaModel> options1ItemsArea;
    public static ArrayList<ArrayList<AreaModel>> options2ItemsArea;

    /**
     * Separate from UiHelper's timestamp, so the two repeat-click checks do not affect each other.
     */
    private static long lastClickTime;

    /**
     * 首页功能入口（flag 决定点击后的去向）
     */
    public static List<MessengerListBean> getMessengerDateCom() {
        List<MessengerListBean> list = new ArrayList<MessengerListBean>();
        // The last argument is the flag that decides where a tap leads, so changing it changes
        // navigation; list order is entry order.
        list.add(new MessengerListBean("车险购买", R.drawable.ico_cxgm, "", "cxgm"));
        list.add(new MessengerListBean("众安&平安", R.drawable.ico_zhlh, "", "zhlh"));
        list.add(new MessengerListBean("寿险之家", R.drawable.ico_sxzj, "", "sxzj"));
        list.add(new MessengerListBean("非车保障", R.drawable.ico_fcbz, "", "fcbz"));
        list.add(new MessengerListBean("我的业务", R.drawable.ico_wdyw, "", "wdyw"));
        list.add(new MessengerListBean("我的客户", R.drawable.ico_wdkh, "", "wdkh"));
        list.add(new MessengerListBean("我的伙伴", R.drawable.ico_wdhb, "", "wdhb"));
        list.add(new MessengerListBean("平台信使", R.drawable.ico_ptxs, "", "ptxs"));
        list.add(new MessengerListBean("推荐有奖", R.drawable.ico_tjyj, "", "tjyj"));
        list.add(new MessengerListBean("优惠活动", R.drawable.ico_yhhd, "", "yhhd"));
        list.add(new MessengerListBean("在线客服", R.drawable.ico_zxkf, "", "zxkf"));
        list.add(new MessengerListBean("意见反馈", R.drawable.ico_yjfk, "", "yjfk"));
        return list;
    }

    /**
     * 太保渠道版本的首页入口：车险走网页投保
     */
    public static List<MessengerListBean> getMessengerDateCPIC() {
        // Each call builds a fresh list from the common entries and replaces only the first two,
        // so the remaining ten are the same as in the common menu.
        List<MessengerListBean> list = getMessengerDateCom();
        list.set(0, new MessengerListBean("车险投保", R.drawable.ico_cxgm, "", "h5cx"));
        list.set(1, new MessengerListBean("在线投保", R.drawable.ico_zhlh, "", "online"));
        return list;
    }

    /**
     * 距上次点击不足 1 秒为重复点击
     */
    public static synchronized boolean isClickMore() {
        long now = System.currentTimeMillis();
        // The first call compares against 0 and so never counts as repeated; every call resets the
        // timestamp.
        boolean more = now - lastClickTime < 1000;
        lastClickTime = now;
        return more;
    }

    /**
     * 提示框
     */
    public static void noticeMessage(Activity activity, String message) {
        // Nothing is shown once the activity is finishing, since a dialog cannot be attached to a
        // window being torn down.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle("提示").setMessage(message).setPositiveButton("确定", null).show();
    }

    /** 手机号中间四位打星：138****0000 */
    public static String getIphone(String phone) {
        return mask(phone, 3, 4);
    }

    /** 身份证号保留前 6 位和后 4 位 */
    public static String getIdCardCode(String idCard) {
        return mask(idCard, 6, 4);
    }

    /** 资格证号保留前 4 位和后 4 位 */
    public static String getCertCode(String certCode) {
        return mask(certCode, 4, 4);
    }

    /** 姓名只留姓：张** */
    public static String getNickname(String name) {
        return mask(name, 1, 0);
    }

    /**
     * Keeps head leading and tail trailing characters and stars the rest: 13812345678 with 3 and 4
     * gives 138****5678; null, or text no longer than head + tail, comes back unchanged.
     */
    private static String mask(String text, int head, int tail) {
        if (text == null || text.length() <= head + tail) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, head));
        for (int i = head; i < text.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(text.substring(text.length() - tail)).toString();
    }

    /** 车险订单状态标签对应的状态码，“全部”为空 */
    public static String getINsureCarStatus(String status) {
        // Arguments alternate label then code; a label not listed returns "", the same as 全部.
        return code(status, "全部", "", "未完成", "1", "待核保", "2", "待支付", "3", "已支付", "4", "已完成", "5",
                "核保失败", "6", "支付失败", "7", "落地失败", "8", "撤单", "10");
    }

    /** 意外险订单状态标签对应的状态码，“全部”为空 */
    public static String getAccidentCarStatus(String status) {
        return code(status, "全部", "", "待投保", "1", "核保失败", "2", "待支付", "3", "已支付", "4", "已完成", "5");
    }

    private static String code(String label, String... pairs) {
        // Steps by two, so only even positions are compared as labels and the following entry is
        // returned.
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i].equals(label)) {
                return pairs[i + 1];
            }
        }
        return "";
    }

    /** 影像配置的类型对应的影像类型名，不认识的为空 */
    public static String getIMgType(String idType) {
        // Matches enum constant names ignoring case and returns the constant's exact name, so
        // lower-case input yields the constant's own spelling; null matches nothing and gives "".
        for (ImageType type : ImageType.values()) {
            if (type.name().equalsIgnoreCase(idType)) {
                return type.name();
            }
        }
        return "";
    }

    /** 投保地区是否东莞（地区码 4419 开头） */
    public static boolean getIsDongGuan(Context context) {
        // Reads areacode from the car preference file; a missing value defaults to "" and so gives
        // false.
        return PreferenceUtil.getInstance(context, "car").getPrefString("areacode", "").startsWith("4419");
    }
}
