/*
 * Global device and session values: platform name, OS release and phone model are fixed from Build
 * when the class loads, while the remaining statics are mutable and start empty or zero.
 */
package com.telnedex.library;

import android.os.Build;

/**********
 * 系统常量
 ************/
public class Constants {
	public final static String OS_SYSTEM = "android";// 系统平台
	public final static String RELEASE = Build.VERSION.RELEASE;// 系统版本号
	public final static String MODEL = Build.MODEL;// 手机型号
	public static String VERSION_NAME = "";// 应用版本名
	public static int VERSION_CODE = 0;// 应用版本号
	public static int SCREEN_WIDTH = 0;// 屏幕宽度
	public static int SCREEN_HEIGTH = 0;// 屏幕高度
	public static String ACCOUNT = "";// 用户账号
	public static String PASSWORD = "";
	public static String PARTNER = "";// 商户NO
	public static String STARTTIME="";
	public static String  PACKNAME="";//包名
}
