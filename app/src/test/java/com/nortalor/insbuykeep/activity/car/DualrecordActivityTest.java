/*
 * Checks the dual-record screen for one order. It shows two pages: the first holds the premium
 * from the stored insure result and a QR code whose long press opens the recording web page. The
 * second page's long press opens the pay screen at the real pay URL.
 */
package com.nortalor.insbuykeep.activity.car;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.otherinsurance.H5TitleWebViewtivity;
import com.nortalor.insbuykeep.model.PayModel;
import com.telnedex.library.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DualrecordActivityTest {

    @Test
    public void recordingPageThenPaymentPageOfTheSameOrder() {
        // The stored premium 3250.5 must be shown with two decimals, as 3250.50.
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "car").setPrefString("resinsure", "{\"orderNo\":\"O-1\",\"sumPremium\":3250.5}");
        PayModel pay = new PayModel();
        pay.setOrderNo("O-1");
        pay.setPayName("太平洋支付");
        pay.setPayUrl("http://127.0.0.1:9/qr/pay.png");
        pay.setReallyUrl("http://127.0.0.1:9/pay/O-1");
        // The upload QR code and upload URL feed the recording page, while the pay QR code and
        // real URL feed the payment page.
        pay.setAppInfoUploadQRCode("http://127.0.0.1:9/qr/record.png");
        pay.setAppInfoUploadUrl("http://127.0.0.1:9/record/O-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DualrecordActivity.class).putExtra("payModel", pay);
        DualrecordActivity activity = Robolectric.buildActivity(DualrecordActivity.class, intent).setup().get();
        // Page 0 is the recording page and page 1 is the payment page, and both are bound to the
        // same PayModel.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertEquals(2, pages.size());
        assertEquals("3250.50", ((TextView) pages.get(0).getView().findViewById(R.id.txt_bill_money)).getText().toString());

        // The long press passes the upload URL on as url, not the QR image URL.
        pages.get(0).getView().findViewById(R.id.iv_qr_code).performLongClick();
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5TitleWebViewtivity.class.getName(), record.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/record/O-1", record.getStringExtra("url"));
        pages.get(1).getView().findViewById(R.id.iv_qr_code).performLongClick();
        Intent payPage = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaiBaoPayActivity.class.getName(), payPage.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/pay/O-1", payPage.getStringExtra("reallyUrl"));
    }
}
