/*
 * Fixed-result string helpers: a WeChat switch that is always off, a map from "Level0"–"Level9"
 * codes to rank names, and a constant share text.
 */
package com.nortalor.insbuykeep.util;

import android.app.Activity;

public class StringUtil {

    /**
     * 是否打开微信
     */
    public static boolean getOpenWeChat(Activity activity) {
        // Always returns false; the activity is not read.
        return false;
    }

    /**
     * 等级名称：
     * <p>
     * - 小叫花儿代表档次为0
     * - 一袋长老代表档次为1
     * - 二袋长老代表档次为2
     * - 三袋长老代表档次为3
     * - 四袋长老代表档次为4
     * - 五袋长老代表档次为5
     * - 六袋长老代表档次为6
     * - 七袋长老代表档次为7
     * - 八袋长老代表档次为8
     * - 九袋长老代表档次为9
     */
    public static String getLevel(String level) {
        // The match is exact and case-sensitive; null or any other text gives "未知".
        String ret = "未知";
        if ("Level0".equals(level)) {
            ret = "小叫花儿";
        } else if ("Level1".equals(level)) {
            ret = "一袋长老";
        } else if ("Level2".equals(level)) {
            ret = "二袋长老";
        } else if ("Level3".equals(level)) {
            ret = "三袋长老";
        } else if ("Level4".equals(level)) {
            ret = "四袋长老";
        } else if ("Level5".equals(level)) {
            ret = "五袋长老";
        } else if ("Level6".equals(level)) {
            ret = "六袋长老";
        } else if ("Level7".equals(level)) {
            ret = "七袋长老";
        } else if ("Level8".equals(level)) {
            ret = "八袋长老";
        } else if ("Level9".equals(level)) {
            ret = "九袋长老";
        }
        return ret;
    }

    /**
     * 分享内容
     */
    public static String getShareContent() {
        return "已经成为‘久保’大家庭中的小伙伴，作为他/她的好朋友，你怎么能够错过呢？快来都保吧！";
    }
}
