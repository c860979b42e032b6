/*
 * Sends usage reports to the MDR endpoint from AppConfig as HTTP GET requests. A caller builds one
 * instance with the constructor that matches the report, then calls recordMdr. recordMdr picks a
 * request type from cmd, fills it from the fields that constructor set, and hands it to CustomHttp
 * with a callback that only logs the outcome. Nothing is returned to the caller, so failures show
 * up only in the log or a printed stack trace.
 */
package com.nortalor.insbuykeep.util;

import android.app.Activity;
import android.util.Log;

import com.nortalor.insbuykeep.AppConfig;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.mdr.gateway.request.ReqMdr;
import com.telnedex.mdr.gateway.request.ReqRuntime;
import com.telnedex.mdr.gateway.request.ReqStaytime;

/**
 * @Description: mdr调用工具类
 */

public class MdrUtil {
    /**
     * Report command. It decides which request recordMdr sends and is copied into that request.
     */
    private String cmd;
    private Activity activity;
    /**
     * Startup duration as the caller supplies it. Only the runtime constructor sets it; otherwise
     * it stays null.
     */
    private Integer runtime;
    /**
     * page_type and page_name are set only by the page constructor. With the other constructors, a
     * staytime request sends them as null.
     */
    private String page_type;
    private String page_name;

    /**
     * 页面操作初始化
     *
     * @param cmd
     * @param page_type
     * @param page_name
     */
    public MdrUtil(Activity activity, String cmd, String page_type, String page_name) {
        this.activity = activity;
        this.cmd = cmd;
        this.page_type = page_type;
        this.page_name = page_name;
        Log.e("---MDR---", "MDR准备!");
    }

    /**
     * 程序启动时长初始化
     *
     * @param cmd
     * @param runtime
     */
    public MdrUtil(Activity activity, String cmd, Integer runtime) {
        this.activity = activity;
        this.cmd = cmd;
        this.runtime = runtime;
        Log.e("---MDR---", "MDR准备!");
    }

    /**
     * Sets only activity and cmd. With a staytime cmd, recordMdr then sends null page fields, and
     * with "ReportRuntime" it sends a null runtime.
     */
    public MdrUtil(Activity activity, String cmd) {
        this.activity = activity;
        this.cmd = cmd;
    }

    /**
     * Only "ReportStartup", "ReportStaytime" and "ReportRuntime" send anything. The first two go
     * through runStaytime, so a startup report also sends a ReqStaytime carrying the page fields;
     * "ReportRuntime" goes through runRuntime. Any other cmd sends nothing.
     */
    public void recordMdr() {
        if ("ReportStartup".equals(cmd) || "ReportStaytime".equals(cmd)) {
            runStaytime();
        } else if ("ReportRuntime".equals(cmd)) {
            runRuntime();
        }
        if ("ReportStaytime".equals(cmd)) {

        } else if ("ReportStartup".equals(cmd)) {

        } else if ("ReportRuntime".equals(cmd)) {

        } else if ("ReportInvoke".equals(cmd)) {

        } else if ("ReportKeepAlive".equals(cmd)) {

        }
    }


    /**
     * 记录打开时间和页面名称
     */
    private void runStaytime() {
        // Every request field comes straight from the instance, so anything a constructor left
        // null is sent as null.
        ReqStaytime reqStaytime = new ReqStaytime();
        reqStaytime.setCmd(cmd);
        reqStaytime.setPage_type(page_type);
        reqStaytime.setPage_name(page_name);
        try {
            // Passes an extra true argument to getInstance, which the runtime sender does not.
            CustomHttp.getInstance(AppConfig.MDR_URL, activity, reqStaytime, true)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            // A response that arrives but reports a false result is logged the
                            // same way as a transport failure.
                            if (res.getResult()) {
                                Log.e("---MDR---", "MDR调用成功!");
                            } else {
                                Log.e("---MDR---", "MDR调用失败!");
                            }
                        }

                        @Override
                        public void onFailure(String url, Object reason, Throwable t) {
                            Log.e("---MDR---", "MDR调用失败!");
                        }
                    }).runGet();
        } catch (Exception e) {
            // Catches only exceptions thrown while building or starting the request. Failures
            // reported later arrive through onFailure instead.
            e.printStackTrace();
        }
    }

    /**
     * 记录页面启动时长
     */
    private void runRuntime() {
        // Same flow as runStaytime, but the ReqRuntime carries cmd and runtime instead of page
        // fields.
        ReqRuntime reqRuntime = new ReqRuntime();
        reqRuntime.setCmd(cmd);
        reqRuntime.setRuntime(runtime);
        try {
            CustomHttp.getInstance(AppConfig.MDR_URL, activity, reqRuntime)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult()) {
                                Log.e("---MDR---", "MDR调用成功!");
                            } else {
                                Log.e("---MDR---", "MDR调用失败!");
                            }
                        }

                        @Override
                        public void onFailure(String url, Object reason, Throwable t) {
                            Log.e("---MDR---", "MDR调用失败!");
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a ReqMdr that carries only cmd, through the same GET-and-log flow as the other
     * senders.
     */
    private void runMdr() {
        ReqMdr reqMdr = new ReqMdr();
        reqMdr.setCmd(cmd);
        try {
            CustomHttp.getInstance(AppConfig.MDR_URL, activity, reqMdr)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult()) {
                                Log.e("---MDR---", "MDR调用成功!");
                            } else {
                                Log.e("---MDR---", "MDR调用失败!");
                            }
                        }

                        @Override
                        public void onFailure(String url, Object reason, Throwable t) {
                            Log.e("---MDR---", "MDR调用失败!");
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
