/*
 * Checks the splash screen. It asks the gateway for the "Home" configuration, shows a skip
 * countdown seeded from the reply's extend1 value, then moves on to MainActivity and finishes. The
 * other tests show that an empty configuration list, a failure reply or a request with no answer
 * still lead to MainActivity.
 */
package com.nortalor.insbuykeep.activity.splash;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        GatewayStub.start();
        // The reply echoes configType and carries extend1 "2", which the first test expects as the
        // countdown start. It also carries one record with an image URL.
        GatewayStub.on("QueryConfigData", dto -> GatewayStub.ok(JSON.parseObject(
                "{\"configType\":\"" + dto.getString("configType") + "\",\"extend1\":\"2\","
                        + "\"configDataDtoList\":[{\"jumpUrl\":\"http://127.0.0.1:1/splash.png\"}]}")));
    }

    @Test
    public void asksForTheHomeConfigCountsDownAndOpensMain() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = activity.findViewById(R.id.tv_skip_splash);
        // The skip label becomes visible only after the reply is handled, so the test waits for
        // it.
        GatewayStub.waitFor(() -> skip.getVisibility() == View.VISIBLE);

        // The first recorded request path shows which gateway endpoint the splash screen calls.
        assertEquals("/gateway/basicApi/mobile", GatewayStub.paths.get(0));
        assertEquals("Home", GatewayStub.received.get(0).getJSONObject("payload").getString("configType"));
        // "跳过 2 " comes from extend1 = 2, and the trailing space is part of the expected text.
        assertEquals("跳过 2 ", skip.getText().toString());

        // Half a second is not enough for a tick, so the label still shows 2. After 1.5 s in total
        // it shows 1, which fits a one-second step.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("跳过 2 ", skip.getText().toString());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("跳过 1 ", skip.getText().toString());

        // By this point the test expects MainActivity to have started with appType onlineShop and
        // the splash screen to be finishing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("onlineShop", next.getStringExtra("appType"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goesOnToMainWithoutAConfigRecord() throws Exception {
        // An empty configDataDtoList must not stop the splash screen from reaching MainActivity.
        GatewayStub.on("QueryConfigData", dto -> GatewayStub.ok(JSON.parseObject("{\"extend1\":\"2\",\"configDataDtoList\":[]}")));
        SplashActivity empty = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GatewayStub.waitFor(empty::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());

        // The handler is replaced again with a failure reply, and the second splash instance is
        // built after this so that it sees the failure.
        GatewayStub.on("QueryConfigData", dto -> GatewayStub.fail("no config"));
        SplashActivity rejected = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GatewayStub.waitFor(rejected::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(rejected).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goesOnToMainWhenTheConfigRequestFails() throws Exception {
        // the gateway drops the connection without an answer
        GatewayStub.on("QueryConfigData", dto -> {
            // Throwing inside the handler is how this test models a request that gets no answer.
            throw new IllegalStateException("down");
        });
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GatewayStub.waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
