/*
 * Checks the referral share flow. A phone number is stored in preferences and a package is
 * installed in the shadow package manager. Choosing the share option in the dialog is then
 * expected to request a share URL for that number and to set the app's share flag.
 */
package com.nortalor.insbuykeep.activity.recommendedprize;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.AppContext;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.telnedex.library.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecommendedPrizeActivityTest {

    @Test
    public void sharesTheReferralLinkToWechat() throws Exception {
        GatewayStub.start();
        GatewayStub.on("GetShareUrl", dto -> GatewayStub.ok(JSON.parseObject("{\"shareUrl\":\"http://localhost/share?c=" + dto.getString("cellphone") + "\"}")));
        // This is the number the share URL request must carry, stored in the "account"
        // preferences.
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "account").setPrefString("cellphone", "13900000003");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature("00")};
        // Installing this package record, with one signature, makes the package manager report
        // that package as present when the share runs.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        RecommendedPrizeActivity activity = Robolectric.buildActivity(RecommendedPrizeActivity.class).setup().get();

        activity.findViewById(R.id.btn_sharetofriends).performClick();
        // The dialog option is looked up by its view id as it stands in the layout.
        ShadowDialog.getLatestDialog().findViewById(R.id.baojia_car_user_number).performClick();
        // The app object's getIsWechatLogin value changing to "share" marks that the share path
        // ran.
        GatewayStub.waitFor(() -> "share".equals(AppContext.getInstance().getApp().getIsWechatLogin()));
        assertEquals("13900000003", GatewayStub.received.get(0).getJSONObject("payload").getString("cellphone"));
    }
}
