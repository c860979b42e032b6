/*
 * Checks the business card screen, which fills its labels from a GetUserBasicInfo reply and asks
 * GetCardShareUrl for a link using the profile's cellphone. The test waits until the image view
 * holds a bitmap 580 pixels wide before reading the labels. The assertions pin down how the phone
 * and ID numbers are masked and that a nonempty wechat_no reads as bound.
 */
package com.nortalor.insbuykeep.activity.me.card;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BusinessCardActivityTest {

    private static String text(BusinessCardActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMaskedCardAndItsShareLink() throws Exception {
        GatewayStub.start();
        GatewayStub.on("GetUserBasicInfo", dto -> GatewayStub.ok(JSON.parseObject("{\"accountInfo\":{\"nickname\":\"王经理\","
                + "\"loginCode\":\"13800001234\",\"cellphone\":\"13800001234\",\"id_card\":\"440101199001011234\",\"wechat_no\":\"1\"}}")));
        GatewayStub.on("GetCardShareUrl", dto -> GatewayStub.ok(JSON.parseObject("{\"shareUrl\":\"http://localhost/card/" + dto.getString("cellphone") + "\"}")));
        BusinessCardActivity activity = Robolectric.buildActivity(BusinessCardActivity.class).setup().get();
        ImageView code = activity.findViewById(R.id.iv_code);
        // The wait ends only once the drawable is a BitmapDrawable whose bitmap is exactly 580
        // pixels wide.
        GatewayStub.waitFor(() -> code.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() == 580);

        assertEquals("王经理", text(activity, R.id.tv_truenickname));
        // The phone keeps its first 3 and last 4 digits around 4 stars. The 18-character ID keeps
        // its first 6 and last 4 around 8 stars.
        assertEquals("138****1234", text(activity, R.id.tv_truephone));
        assertEquals("440101********1234", text(activity, R.id.tv_person_card_content));
        assertEquals("已绑定", text(activity, R.id.tv_trueweixin));
        // The profile reply carries no certificate name, and the certificate-name row is then
        // hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tr_cert_name).getVisibility());
        // Request 1, the second one received, carries the cellphone taken from the first reply.
        assertEquals("13800001234", GatewayStub.received.get(1).getJSONObject("payload").getString("cellphone"));
    }
}
