/*
 * Walks an agent through the full sign-up and then a login. AccountDesk holds the verification
 * codes and passwords the flow produces, and a stubbed region page supplies the address. Each
 * screen is built from the intent the previous one started, taken with next, so the screens run in
 * the order the app chains them.
 */
package com.nortalor.insbuykeep.activity.regist;

import android.content.Intent;
import android.widget.TextView;

import com.nortalor.insbuykeep.AccountDesk;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.nortalor.insbuykeep.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.nortalor.insbuykeep.Screens.next;
import static com.nortalor.insbuykeep.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private static final String PHONE = "13912345678";

    @Before
    public void setUp() throws Exception {
        AccountDesk.open();
        // This is the region reply that the registration screen is expected to show as "广东省 深圳市".
        GatewayStub.page("/ip/region", "{\"data\":{\"region\":\"广东省\",\"region_id\":\"440000\",\"city\":\"深圳市\",\"city_id\":\"440300\"}}");
    }

    @Test
    public void registersAnAgentWhoThenLogsIn() throws Exception {
        DBBRegistActivity regist = Robolectric.buildActivity(DBBRegistActivity.class).setup().get();
        TextView region = regist.findViewById(R.id.et_addres);
        // The region arrives asynchronously, so the test waits for it before typing.
        GatewayStub.waitFor(() -> "广东省 深圳市".contentEquals(region.getText()));
        type(regist, R.id.et_regist_phone, PHONE);
        regist.findViewById(R.id.tv_icon_security).performClick();
        // The code is read from AccountDesk once it has been issued for the phone, so the test
        // never hard-codes it.
        GatewayStub.waitFor(() -> AccountDesk.codes.containsKey(PHONE));
        type(regist, R.id.et_regist_security_code, AccountDesk.codes.get(PHONE));
        type(regist, R.id.et_regist_nickname, "小王");
        regist.findViewById(R.id.btn_next).performClick();

        RegistStepOneActivity password = Robolectric.buildActivity(RegistStepOneActivity.class, next(regist)).setup().get();
        type(password, R.id.et_new_pwd, "secret1");
        type(password, R.id.et_new_again_pwd, "secret2");
        password.findViewById(R.id.btn_confirm).performClick();
        // The mismatched passwords secret1 and secret2 must be refused on the screen, with a toast
        // and no next screen.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(password).getNextStartedActivity());
        type(password, R.id.et_new_again_pwd, "secret1");
        password.findViewById(R.id.btn_confirm).performClick();

        Intent success = next(password);
        assertEquals(RegistSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The stored password shows that the matching pair reached the account record.
        assertEquals("secret1", AccountDesk.passwords.get(PHONE));
        RegistSuccessActivity done = Robolectric.buildActivity(RegistSuccessActivity.class, success).setup().get();
        assertEquals(MainActivity.class.getName(), next(done).getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_login_phone, PHONE);
        type(login, R.id.et_login_pwd, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        // Logging in with the new phone and password must reach MainActivity, closing the loop
        // from sign-up to login.
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }
}
