/*
 * Checks image docking for a quote. An add link from the page opens the photo picker, and the
 * picked image is uploaded and reported to the page's script. The upload button then links the
 * uploaded image to the quote and closes the screen.
 */
package com.nortalor.insbuykeep.activity.car;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.werb.pickphotoview.PickPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageDockingActivityTest {

    @Test
    public void uploadsAPickedPhotoAndLinksItToTheQuote() throws Exception {
        GatewayStub.start();
        // The upload reply supplies image number IMG1, which the link request must carry.
        GatewayStub.page("/image/upload", "{\"image_no\":\"IMG1\",\"image_url\":\"x\"}");
        GatewayStub.on("AddImage", dto -> GatewayStub.ok(new JSONObject()));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
        // Seeded random pixels give the same 200 by 200 PNG on every run.
        int[] pixels = new Random(1).ints(200 * 200).toArray();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageDockingActivity activity = Robolectric.buildActivity(ImageDockingActivity.class,
                new Intent().putExtra("QuoteNo", "Q1")).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebView page = activity.findViewById(R.id.web_image_docking);
        // The param names the image type and a display name. The type goes into the link request,
        // and the name goes into the page call.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "kitapps://preOrder/imageInfo/add?param=" + Uri.encode("{\"imgtype\":\"driveVhlCard\",\"name\":\"行驶证\"}"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_from_photo).performClick();

        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker activity is really built from the pick intent. The photo is fed to the
        // chooser that it starts, and its result is then passed back to the docking activity.
        Activity picker = Robolectric.buildActivity(PickPhotoActivity.class, pick).setup().get();
        ShadowActivity chooser = shadowOf(picker);
        chooser.receiveResult(chooser.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(activity).receiveResult(pick, chooser.getResultCode(), chooser.getResultIntent());
        // The page is told about the new image through saveImageInfo, with its display name as the
        // first argument.
        GatewayStub.waitFor(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:saveImageInfo('行驶证'"));

        activity.findViewById(R.id.btn_upload_image).performClick();
        GatewayStub.waitFor(activity::isFinishing);
        // The first recorded request is read as the link call: relevance_no is the QuoteNo extra,
        // and image holds IMG1 with the type from the add link.
        JSONObject added = GatewayStub.received.get(0).getJSONObject("payload");
        assertEquals("Q1", added.getString("relevance_no"));
        assertEquals("IMG1", added.getJSONArray("image").getJSONObject(0).getString("image_no"));
        assertEquals("driveVhlCard", added.getJSONArray("image").getJSONObject(0).getString("type"));
    }
}
