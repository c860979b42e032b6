/*
 * Checks the shared-bean summary screen, which makes two stubbed requests: one for totals per
 * level and one for per-member amounts. The test waits until the partner list has an adapter. It
 * then reads the two total labels and the second list row.
 */
package com.nortalor.insbuykeep.activity.me.mywallet.share;

import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.telnedex.wallet.api.DeposisMemberStaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShareOtayoniiActivityTest {

    @Test
    public void showsTheSharedBeanTotalsAndThePartners() throws Exception {
        GatewayStub.start();
        // Level "sharedOne" is expected in the "me partner" label and "sharedTwo" in the partners
        // label. Each is shown with a leading plus.
        GatewayStub.on("DepoistStaInfos", dto -> GatewayStub.ok(JSON.parseObject("{\"depoistStaInfos\":["
                + "{\"level\":\"sharedOne\",\"payment_cn\":\"12.5\"},{\"level\":\"sharedTwo\",\"payment_cn\":\"3\"}]}")));
        GatewayStub.on("DeposisMemberStaInfos", dto -> GatewayStub.ok(JSON.parseObject("{\"deposisMemberStaInfos\":["
                + "{\"nickname\":\"张三\",\"payment_cn\":\"10\"},{\"nickname\":\"李四\",\"payment_cn\":\"2.5\"}]}")));
        ShareOtayoniiActivity activity = Robolectric.buildActivity(ShareOtayoniiActivity.class).setup().get();
        // The view lookup is repeated inside the condition because the condition is polled until
        // the adapter is set.
        GatewayStub.waitFor(() -> activity.findViewById(R.id.list_walle_share_me_partner) != null
                && ((ListView) activity.findViewById(R.id.list_walle_share_me_partner)).getAdapter() != null);

        // "12.5" and "3" are shown as sent, with "+" prefixed and no decimals added.
        assertEquals("+12.5", ((TextView) activity.findViewById(R.id.txt_walle_share_otayonii_me_partner)).getText().toString());
        assertEquals("+3", ((TextView) activity.findViewById(R.id.txt_walle_share_otayonii_partners)).getText().toString());
        ListView partners = activity.findViewById(R.id.list_walle_share_me_partner);
        assertEquals(2, partners.getAdapter().getCount());
        assertEquals("李四", ((DeposisMemberStaInfo) partners.getAdapter().getItem(1)).getNickname());
    }
}
