/*
 * Fetches a region and city by sending an asynchronous HTTP GET and parsing the JSON reply into a
 * PCAModel. getAddress configures the client and sends the request. The response handler reads the
 * fields under "data" and passes the model to the OnShowAreaData callback only when both names are
 * non-empty. Network failures and parse errors are only logged and never reach the callback.
 */
package com.nortalor.insbuykeep.util;

import android.app.Activity;
import android.text.TextUtils;

import com.nortalor.insbuykeep.model.PCAModel;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.telnedex.library.log.TLog;

import org.apache.http.Header;
import org.json.JSONObject;

public class AddressUtils {
    /**
     * Receives the parsed model. It is not called when the request fails, parsing throws, or
     * either name is empty.
     */
    public interface OnShowAreaData {
        void showAreaData(PCAModel pca);
    }

    /**
     * The lock covers only client setup and dispatch. The reply is handled later, after this
     * method has returned.
     */
    public static synchronized void getAddress(Activity activity, String url, final OnShowAreaData onShowAreaData) {
        // Each call builds its own client on the standard HTTP and HTTPS ports, so settings never
        // carry over between calls.
        AsyncHttpClient client = new AsyncHttpClient(false,
                80, 443);
        // 120000 ms is two minutes, used alike for the overall, response and connect timeouts.
        client.setTimeout(120000);
        client.setResponseTimeout(120000);
        client.addHeader("Content-Type", "application/json");
        client.addHeader("charset", "UTF-8");
        client.setUserAgent("Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
        client.setConnectTimeout(120000);
        client.get(url,  new JsonHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                TLog.e("onFailure",""+throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                TLog.e("url_response",""+ response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString() + "123");
                    // The payload is nested: "data" is read as a string and parsed again as its
                    // own object. getString throws for any missing key, which lands in the catch.
                    String dataobj = jsonObject.getString("data");
                    JSONObject jsonObject1 = new JSONObject(dataobj);
                    String region = jsonObject1.getString("region");
                    String region_id = jsonObject1.getString("region_id");
                    String city = jsonObject1.getString("city");
                    String city_id = jsonObject1.getString("city_id");
                    PCAModel pca = new PCAModel();
                    pca.setProvinceName(region);
                    pca.setProvinceCode(region_id);
                    pca.setCityName(city);
                    pca.setCityCode(city_id);
                    // The ids are not checked here; only the two names must be non-empty.
                    if(!TextUtils.isEmpty(region) && !TextUtils.isEmpty(city)){
                        if(onShowAreaData !=null)onShowAreaData.showAreaData(pca);
                    }
                    TLog.e("url_response",""+pca.toString());
                } catch (Exception e) {
                    TLog.e("url_Exception",""+ e.getMessage());
                }
            }

        });
    }
}
