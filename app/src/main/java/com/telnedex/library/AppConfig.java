/*
 * Holds preference key names and a mutable static device UUID, empty until assigned.
 */
package com.telnedex.library;

/******
 * 程序配置
 *****/
public class AppConfig {
	public static final String ISLOGIN = "islogin";
	public static final String APP = "app";
	public static final String APP_UUID = "Unique_serial_number";//唯一标示UUID 
	public static String UUID="";//手机唯一序列号 

}
