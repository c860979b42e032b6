/*
 * Requests the province and city list with a GET call and, on success, caches the result twice:
 * parsed into Utils.resArea and as a JSON string in the "loading" preferences under "area". It
 * then has AreaUtil rebuild the province and city data for the activity. Failed requests and
 * exceptions thrown while building the request are swallowed.
 */
package com.nortalor.insbuykeep.util;

import android.app.Activity;
import android.util.Log;

import com.nortalor.insbuykeep.AppConfig;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.request.ReqArea;
import com.telnedex.mobile.basic.response.ResArea;

public class GetAreaData {
    //获取省市列表
    public static void getArea(final Activity activity, final boolean isShow) {
        Log.e("url_isShow", "是否显示：" + isShow);
        ReqArea area = new ReqArea();
        area.setCmd("Area");
        area.setRiskCode("0501");
        try {
            // When isShow is false, a blank message is passed, so no progress text is shown.
            CustomHttp.getInstance(AppConfig.BASIC_URL, activity, area)
                    .showMsg(isShow, isShow ? "信息获取中..." : " ", true)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            // A failed result or a missing payload returns quietly and leaves any
                            // earlier cached data in place.
                            if (!res.getResult() || res.getPayload() == null) return;
                            Log.e("areaS-----", "" + res.getPayload().toString());
                            Utils.resArea = JsonUtil.json2entity(res.getPayload().toString(), ResArea.class);
                            PreferenceUtil.getInstance(activity, "loading").setPrefString("area", JsonUtil.obj2Str(res.getPayload()));
                            // Runs only after both caches have been updated.
                            AreaUtil.setProvincesData(activity);
                            AreaUtil.setCitysData(activity);
                        }

                        // Failures are ignored, so the caller gets no signal.
                        @Override
                        public void onFailure(String url, Object mode, Throwable e) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
