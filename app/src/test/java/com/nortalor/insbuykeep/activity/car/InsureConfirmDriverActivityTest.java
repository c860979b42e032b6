/*
 * Checks that the driver-confirm screen, started with a JSON array of drivers, pushes them into
 * its web page once loading ends, and that a create link from the page hands the new driver back
 * to the caller and closes the screen.
 */
package com.nortalor.insbuykeep.activity.car;

import android.content.Intent;
import android.webkit.WebView;

import com.nortalor.insbuykeep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InsureConfirmDriverActivityTest {

    @Test
    public void showsTheDriversAndHandsBackTheNewOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsureConfirmDriverActivity.class)
                .putExtra("param", "[{\"driverName\":\"张三\"},{\"driverName\":\"O'Neil\"}]");
        InsureConfirmDriverActivity activity = Robolectric.buildActivity(InsureConfirmDriverActivity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.web_insureConfirmDriver);
        // Robolectric does not run the page, so the client's onPageFinished is called by hand; the
        // screen answers by loading a javascript: URL into the same view.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/driverluru.html");
        String js = shadowOf(page).getLastLoadedUrl();
        // Only the first driver may appear in the script; the entry whose name holds an apostrophe
        // must be absent.
        assertTrue(js, js.startsWith("javascript:driversInfo('") && js.contains("张三") && !js.contains("O'Neil"));

        // The param value is URL-encoded JSON; decoded, it is exactly the string checked against
        // the result extra below.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "kitapps://driverluru/insuredInfo/creat?param=%7B%22driverName%22%3A%22%E6%9D%8E%E5%9B%9B%22%7D");
        // The expected result code is 200, not Activity.RESULT_OK (-1).
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals("{\"driverName\":\"李四\"}", shadowOf(activity).getResultIntent().getStringExtra("param"));
        assertTrue(activity.isFinishing());
    }
}
