/*
 * Checks that the guide fragment uses, as the background of its image, the drawable resource it
 * was created with.
 */
package com.nortalor.insbuykeep.fragment.otherinsure;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.nortalor.insbuykeep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CICPFragmentTest {

    @Test
    public void showsTheGuideImageItWasGiven() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CICPFragment guide = CICPFragment.getInstance(R.drawable.ico_cxgm);
        // commitNow attaches the fragment synchronously, so getView below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, guide).commitNow();

        ImageView image = guide.getView().findViewById(R.id.iv_guide);
        // The shadow drawable records the resource id it was created from, which must match the
        // one passed to getInstance.
        assertEquals(R.drawable.ico_cxgm, shadowOf(image.getBackground()).getCreatedFromResId());
    }
}
