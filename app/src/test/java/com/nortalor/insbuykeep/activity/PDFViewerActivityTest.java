/*
 * Checks that the PDF viewer downloads the electronic policy from the link in its intent, served
 * as plain text by the gateway stub, and shows the title extra in its header.
 */
package com.nortalor.insbuykeep.activity;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PDFViewerActivityTest {

    @Test
    public void keepsTheEPolicyOfTheLinkForShowing() throws Exception {
        GatewayStub.start();
        // This minimal PDF is plain ASCII, so its String length equals its byte count, which the
        // wait below compares with the saved file's length.
        String pdf = "%PDF-1.4\n1 0 obj\n<< /Type /Catalog >>\nendobj\ntrailer\n<< /Root 1 0 R >>\n%%EOF\n";
        GatewayStub.page("/core/pay/epolicy/PB1001.pdf", pdf);
        // Both storage permissions are granted before the activity starts, so it runs with them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewerActivity.class).putExtra("title", "电子保单")
                .putExtra("pdf_url", System.getProperty("insbuykeep.base_url") + "core/pay/epolicy/PB1001.pdf");
        PDFViewerActivity activity = Robolectric.buildActivity(PDFViewerActivity.class, intent).setup().get();
        File file = new File(Environment.getExternalStorageDirectory(), "pdfdata/PB1001.pdf");
        // The file is expected in a pdfdata folder on external storage, named after the link's
        // last path segment. The looper is idled until the whole body is written.
        GatewayStub.waitFor(() -> file.length() == pdf.length());

        assertEquals(pdf, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals("电子保单", ((TextView) activity.findViewById(R.id.txt_head_centre)).getText().toString());
    }
}
