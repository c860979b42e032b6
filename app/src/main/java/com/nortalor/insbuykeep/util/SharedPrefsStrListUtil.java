/*
 * Stores string lists and boolean arrays in named SharedPreferences files. A list is kept as a
 * count under key+"size" and each element under key+index, for example key "k" holding ["a","b"]
 * writes k size = 2, k0 = "a", k1 = "b". Writes first remove the old entries, then write the count
 * and the elements, and every single put or remove commits synchronously on its own. A boolean
 * array is kept as one '#'-joined string under its key.
 */
package com.nortalor.insbuykeep.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * SP读取工具类
 */
public class SharedPrefsStrListUtil {

    /**
     * S_C_TEYUE 使用的SP标识及key
     */
    public static final String S_C_TEYUE = "SP_S_C";
    /**
     * Each pair gives a preferences file name and the list key used inside that file.
     */
    public static final String S_C_TEYUE_KEY = "SP_S_C_KEY";

    /**
     * S_TEYUE 使用的SP标识及key
     */
    public static final String S_TEYUE = "SP_TEYUE";
    public static final String S_TEYUE_KEY = "SP_TEYUE_KEY";


    /**
     * SP中写入int数据
     *
     * @param context
     * @param name    SP标识
     * @param key     写入SP的key
     * @param value   写入SP的value
     */
    private static void putIntValue(Context context, String name, String key, int value) {
        // Opens the named file in MODE_PRIVATE and commits right away, so writing a list of n
        // items takes n + 1 commits.
        SharedPreferences sharedPreferences = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * SP中写入String数据
     *
     * @param context
     * @param name    SP标识
     * @param key     写入SP的key
     * @param value   写入SP的value
     */
    private static void putStringValue(Context context, String name, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * SP中写入String List数据
     *
     * @param context
     * @param name    SP标识
     * @param key     写入SP的key
     * @param value   写入SP的value
     */
    public static void putStrListValue(Context context, String name, String key,
                                       List<String> value) {
        // A null list leaves the stored list untouched. An empty list clears the old entries and
        // stores size 0, which reads back as an empty list.
        if (value == null) {
            return;
        }
        int size = value.size();
        // 先将原有lsit删除所有的值
        removeStrList(context, name, key);

        // 再将现在的list添加，重新储存
        putIntValue(context, name, key + "size", size);
        for (int i = 0; i < size; i++) {
            // Elements go under key0, key1 and so on. Old keys were removed just before, so a
            // shorter new list leaves no extra indexes: old size 5 and new size 3 leaves no k3 or
            // k4.
            putStringValue(context, name, key + i, value.get(i));
        }
    }

    /**
     * SP中写入String List数据
     *
     * @param context
     * @param name    SP标识
     * @param key     写入SP的key
     * @param value   写入SP的string[]
     */
    public static void putStrArryValue(Context context, String name, String key,
                                       String[] value) {
        if (value == null) {
            return;
        }
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < value.length; i++) {
            // Appending "" turns a null element into the text "null", so no null strings are
            // stored.
            values.add(value[i] + "");
        }
        putStrListValue(context, name, key, values);
    }

    /**
     * SP中读取int数据
     *
     * @param context
     * @param name    SP标识
     * @param key     读取SP的key
     * @param value   默认值
     */
    private static int getIntValue(Context context, String name, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        // When the key is absent the given default is returned; list reads pass 0, so a missing
        // count means an empty list.
        return sharedPreferences.getInt(key, value);
    }

    /**
     * SP中读取String数据
     *
     * @param context
     * @param name    SP标识
     * @param key     读取SP的key
     * @param value   默认值
     */
    private static String getStringValue(Context context, String name, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, value);
    }

    /**
     * SP中读取StringList数据
     *
     * @param context
     * @param name    SP标识
     * @param key     读取SP的key
     */
    public static List<String> getStrListValue(Context context, String name, String key) {
        // Never returns null. A missing or zero count gives an empty list, and a missing element
        // entry is added as null.
        List<String> value = new ArrayList<String>();
        // 读取前先获取list的长度
        int size = getIntValue(context, name, key + "size", 0);
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                value.add(getStringValue(context, name, key + i, null));
            }
        }
        return value;
    }

    /**
     * SP中读取StringList数据
     *
     * @param context
     * @param name    SP标识
     * @param key     读取SP的key
     */
    public static String[] getStrArryValue(Context context, String name, String key) {
        List<String> value = getStrListValue(context, name, key);
        String[] arr = null;
        // An empty stored list gives null here, not an empty array, so callers must check for
        // null.
        if (value != null && value.size() > 0) {
            arr = new String[value.size()];
            for (int i = 0; i < value.size(); i++) {
                arr[i] = value.get(i);
            }
        }
        Log.e("SharedPrefsStrListUtil", "setSharedPreference: " + arr);

        return arr;
    }

    /**
     * 删除SP中数据
     *
     * @param context
     * @param name    SP标识
     * @param key     要删除的key
     */
    public static void removeStrList(Context context, String name, String key) {
        // 读取前先获取list的长度
        int size = getIntValue(context, name, key + "size", 0);
        // Without a stored count nothing is removed, not even stray index keys.
        if (size == 0) {
            return;
        }
        // 删除列表中的所有key
        remove(context, name, key + "size");
        for (int i = 0; i < size; i++) {
            remove(context, name, key + i);
        }
    }

    /**
     * 删除SP中数据
     *
     * @param context
     * @param name    SP标识
     * @param key     要删除的key
     * @param str     列表中要删除的指定一条
     */
    public static void removeStrListItem(Context context, String name, String key, String str) {
        // 读取前先获取list的长度
        int size = getIntValue(context, name, key + "size", 0);
        if (size == 0) {
            return;
        }
        // The final stored list is the old list with every element equal to str taken out. For
        // example [a, b, a] with str "a" is saved again as [b].
        List<String> value = SharedPrefsStrListUtil.getStrListValue(context, name, key);
        List<String> temp = new ArrayList<String>();
        // 删除列表中与str相同的项
        for (int i = 0; i < size; i++) {
            // equals is called on str, so str must not be null; null elements in the list never
            // match.
            if (str.equals(value.get(i))) {
                if (i >= 0 && i < size) {
                    temp.add(value.get(i));
                    remove(context, name, key + i);
                    putIntValue(context, name, key + "size", size - 1);
                }
            }
        }
        value.removeAll(temp);
        // putStrListValue rewrites the whole list, so its indexes are packed again from 0.
        SharedPrefsStrListUtil.putStrListValue(context, name, key, value);
    }

    /**
     * 删除SP中数据
     *
     * @param context
     * @param name    SP标识
     * @param key     要删除的key
     */
    public static void remove(Context context, String name, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 清空SP中缓存数据
     *
     * @param context
     * @param name    SP标识
     */
    public static void clear(Context context, String name) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes every key in the named file, including all lists and arrays stored there.
        editor.clear();
        editor.commit();
    }

    /**
     * 向SP中写入boolean[]数据,该方法是先将boolean转成String，然后以#拼接，存入SP中
     *
     * @param context
     * @param name    SP标识
     */
    public static void setSPBooleanArray(Context context, String name, String key,
                                         boolean[] booleanArray) {
        // A null or empty array stores an empty string, which getSPBooleanArray reads back as
        // null.
        String booleanStr = "";
        SharedPreferences sharedPreferences = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        if (booleanArray != null && booleanArray.length > 0) {
            // 将boolean数组转化成string数组
            String[] stringArray = new String[booleanArray.length];
            for (int i = 0; i < booleanArray.length; i++) {
                if (booleanArray[i]) {
                    stringArray[i] = "true";
                } else {
                    stringArray[i] = "false";
                }
            }
            String spiltStr = "#";

            // Each value is followed by '#', so {true, false} is stored as "true#false#".
            for (String s : stringArray) {
                booleanStr += s;
                booleanStr += spiltStr;
            }
            Log.e("SharedPrefsStrListUtil", "setSharedPreference: " + booleanStr);
        }

        // 这里采用往SharedPreferences储存一个字符串的方式进行储存。
        SharedPreferences.Editor spe = sharedPreferences.edit();
        spe.putString(key, booleanStr);
        spe.commit();
    }

    /**
     * 从SP中读取boolean[]数据，这里采用往SharedPreferences储存一个字符串的方式进行储存。
     */

    public static boolean[] getSPBooleanArray(Context context, String name, String key) {// 读取储存的boolean数组
        SharedPreferences sharedPreferences = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        String temp = sharedPreferences.getString(key, "");
        boolean[] result = null;
        // An absent or empty value gives null.
        if (!TextUtils.isEmpty(temp)) {
            // 将#拆分，并转换成string boolean
            String[] stringBooleans = temp.split("#");
            if (stringBooleans != null && stringBooleans.length > 0) {
                result = new boolean[stringBooleans.length];
                for (int i = 0; i < stringBooleans.length; i++) {
                    // Only the exact text "true" maps to true; any other token maps to false.
                    if (stringBooleans[i].equals("true")) {
                        result[i] = true;
                    } else {
                        result[i] = false;
                    }
                }
            }
        }
        return result;
    }
}
