/*
 * Robolectric tests of CustomHttp against the gateway stub. Each test sends a cellphone login
 * through the call helper, then inspects what reached the callback and the stub. A true result and
 * a false result both arrive in onSuccess with a Res. A failed connection instead arrives in
 * onFailure with an IOException and shows a toast. JUnit creates a new instance for each test
 * method, so res and error start out null every time.
 */
package com.telnedex.library.http;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.GatewayStub;
import com.telnedex.common.gateway.Res;
import com.telnedex.mobile.account.request.ReqLoginByCellphone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CustomHttpTest {

    private Activity activity;
    /**
     * Set by onSuccess and stays null until a reply arrives.
     */
    private Res res;
    /**
     * Set by onFailure to the cause of the failure.
     */
    private Throwable error;

    @Before
    public void setUp() throws Exception {
        GatewayStub.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds a LoginByCellphone request for a fixed number and runs it with a loading message. It
     * then blocks until one of the two callbacks has fired.
     */
    private void call(String url) throws Exception {
        ReqLoginByCellphone req = new ReqLoginByCellphone();
        req.setCmd("LoginByCellphone");
        req.setCellphone("13800000000");
        CustomHttp.getInstance(url, activity, req).showMsg(true, "登录中", false).setInterf(new CustomHttp.Callback() {
            @Override
            public void onSuccess(String url, Res r) {
                res = r;
            }

            @Override
            public void onFailure(String url, Object reason, Throwable t) {
                error = t;
            }
        }).runGet();
        // The callbacks run asynchronously; without this wait the assertions would read nulls.
        GatewayStub.waitFor(() -> res != null || error != null);
    }

    @Test
    public void sendsTheEnvelopeToMobileAndHandsBackThePayload() throws Exception {
        // The stub echoes the posted cellphone back, which shows the request body reached the
        // handler.
        GatewayStub.on("LoginByCellphone", dto -> GatewayStub.ok(Collections.singletonMap("cellphone", dto.getString("cellphone"))));
        call(AppConfig.ACCOUNT_URL);

        assertTrue(res.getResult());
        assertEquals("13800000000", JSONObject.parseObject(res.getPayload().toString()).getString("cellphone"));
        // The account URL is posted to its mobile sub-path. The envelope carries the command,
        // platform, package name and app id beside the payload.
        assertEquals("/gateway/account/mobile", GatewayStub.paths.get(0));
        JSONObject envelope = GatewayStub.received.get(0);
        assertEquals("LoginByCellphone", envelope.getString("cmd"));
        assertEquals("android", envelope.getString("ostype"));
        assertEquals(activity.getPackageName(), envelope.getString("bundle_id"));
        assertEquals("app", envelope.getString("appid"));
    }

    @Test
    public void falseResultComesWithItsError() throws Exception {
        GatewayStub.on("LoginByCellphone", dto -> GatewayStub.fail("密码错误"));
        call(AppConfig.ACCOUNT_URL);

        // A false result still counts as a completed call: it reaches onSuccess with its error
        // text, and onFailure is never called.
        assertFalse(res.getResult());
        assertEquals("密码错误", res.getError());
        assertNull(error);
    }

    @Test
    public void failedConnectionGoesToOnFailureAndTellsTheUser() throws Exception {
        // Nothing normally listens on port 1 of the loopback address, so the connection fails with
        // an IOException.
        call("http://127.0.0.1:1/gateway/account");

        assertNull(res);
        assertTrue(error instanceof IOException);
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
