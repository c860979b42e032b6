/*
 * Tests binding a WeChat sign-in to a phone number across the phone and code screens. The
 * GatewayStub handlers keep the server state in two maps. CheckCodeWechat records a code per
 * phone, and RegAccountWechat accepts only that code before binding the posted openid to the
 * phone. The phone screen starts with the WeChat result and an empty AccountInfo in its intent and
 * refuses a too-short number itself. It then hands on to the code screen, which must lead to the
 * main screen.
 */
package com.nortalor.insbuykeep.activity.login;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.nortalor.insbuykeep.model.OAuthWeChatResult;
import com.telnedex.account.api.AccountInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.nortalor.insbuykeep.Screens.next;
import static com.nortalor.insbuykeep.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OAuthBindingTest {

    /** openid → phone bound to it; phone → code sent */
    private final Map<String, String> bound = new ConcurrentHashMap<>();
    /**
     * Both maps are written inside stub handlers and read by the test, so they are concurrent
     * maps.
     */
    private final Map<String, String> codes = new ConcurrentHashMap<>();

    @Test
    public void bindsTheWechatSignInToAPhoneWithItsCode() throws Exception {
        GatewayStub.start();
        // Every looked-up phone comes back with isFlag false and a Valid account named "A" plus
        // the phone.
        GatewayStub.on("FindAccountByCell", dto -> GatewayStub.ok(JSON.parseObject("{\"isFlag\":false,\"accountInfo\":{\"account\":\"A"
                + dto.getString("cellphone") + "\",\"status\":\"Valid\"}}")));
        GatewayStub.on("CheckCodeWechat", dto -> {
            // The code is "5" followed by the phone from index 6 on: for 13900001234 that gives
            // "5" + "01234" = "501234".
            codes.put(dto.getString("cellphone"), "5" + dto.getString("cellphone").substring(6));
            return GatewayStub.ok(new JSONObject());
        });
        GatewayStub.on("RegAccountWechat", dto -> {
            // A code that does not match the one recorded for this phone fails, so the test must
            // type the code just issued.
            if (!dto.getString("checkcode").equals(codes.get(dto.getString("cellphone")))) {
                return GatewayStub.fail("验证码错误");
            }
            bound.put(dto.getString("wechat_openid"), dto.getString("cellphone"));
            return GatewayStub.ok(JSON.parseObject("{\"accountInfo\":{\"account\":\"A" + dto.getString("cellphone") + "\"}}"));
        });
        OAuthWeChatResult wechat = new OAuthWeChatResult();
        wechat.setOpenid("wx-open-1");
        Intent start = new Intent().putExtra("wechatinfo", wechat).putExtra("accountinfo", new AccountInfo());

        OAuthPhoneActivity phone = Robolectric.buildActivity(OAuthPhoneActivity.class, start).setup().get();
        type(phone, R.id.edit_phone, "1390000");
        phone.findViewById(R.id.btn_next).performClick();
        // A seven-digit number is refused with a toast, and no next screen starts.
        assertEquals("请输入正确的手机号或身份证", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(phone).getNextStartedActivity());
        type(phone, R.id.edit_phone, "13900001234");
        phone.findViewById(R.id.btn_next).performClick();

        OAuthCodeActivity code = Robolectric.buildActivity(OAuthCodeActivity.class, next(phone)).setup().get();
        code.findViewById(R.id.tv_icon_security).performClick();
        // The code is typed only after the handler has recorded it.
        GatewayStub.waitFor(() -> codes.containsKey("13900001234"));
        type(code, R.id.et_securitycode, codes.get("13900001234"));
        code.findViewById(R.id.btn_next).performClick();

        assertEquals(MainActivity.class.getName(), next(code).getComponent().getClassName());
        // The posted wechat_openid from the start intent ended up bound to the typed phone.
        assertEquals("13900001234", bound.get("wx-open-1"));
    }
}
