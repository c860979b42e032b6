/*
 * Checks the cover-detail screen, which is started with three JSON list extras. Once its web page
 * reports finished, the unsupported-kind list must be handed verbatim to the page's script call. A
 * register link followed inside the page must then start the insurance-branch screen.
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusinessRepetitionTest {

    @Test
    public void showsTheCoverDetailAndGoesOnWithoutRepeatedCover() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessRepetition.class)
                .putExtra("reinsureInfoList", "[]").putExtra("claimInfoList", "[{\"claimAmount\":1200.0}]")
                .putExtra("UnsupportKindList", "[{\"kindName\":\"司机座位险\"}]");
        BusinessRepetition activity = Robolectric.buildActivity(BusinessRepetition.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.wv_someinfo);
        // The shadow web view does not load the asset itself, so the test fires the client's
        // onPageFinished by hand to trigger the script call.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/mingxi.html");
        assertEquals("javascript:initunhtml('[{\"kindName\":\"司机座位险\"}]')", shadowOf(page).getLastLoadedUrl());

        // Passing the link to shouldOverrideUrlLoading is how a tap inside the page reaches the
        // activity in this test.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "kitapps://register");
        assertEquals(BranchOfInsuranceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
