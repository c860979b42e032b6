/*
 * Walks the three-screen password recovery flow against AccountDesk, whose passwords and codes
 * maps hold each phone's password and the code issued to it. Each screen is built from the intent
 * the previous one started (next), filled in with type, and advanced by its button. The recovery
 * code is read from AccountDesk.codes once the request for it has been served. The test ends by
 * checking that the new password was stored and that the success screen opens the main screen.
 */
package com.nortalor.insbuykeep.activity.login;

import android.content.Intent;

import com.nortalor.insbuykeep.AccountDesk;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.nortalor.insbuykeep.Screens.next;
import static com.nortalor.insbuykeep.Screens.type;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FindBackPwdTest {

    private static final String PHONE = "13700000001";

    @Before
    public void setUp() throws Exception {
        AccountDesk.open();
        // The phone must already have an account with a password, which the flow then replaces.
        AccountDesk.passwords.put(PHONE, "forgotten");
    }

    @Test
    public void recoversThePasswordInThreeStepsAndLogsIn() throws Exception {
        FindBackPwdStepOneActivity one = Robolectric.buildActivity(FindBackPwdStepOneActivity.class).setup().get();
        type(one, R.id.et_regist_phone, PHONE);
        one.findViewById(R.id.tv_icon_security).performClick();
        // The code request is answered asynchronously, and its appearance in AccountDesk.codes
        // shows it was handled.
        GatewayStub.waitFor(() -> AccountDesk.codes.containsKey(PHONE));
        type(one, R.id.et_regist_security_code, AccountDesk.codes.get(PHONE));
        one.findViewById(R.id.btn_next).performClick();

        FindBackPwdStepTwoActivity two = Robolectric.buildActivity(FindBackPwdStepTwoActivity.class, next(one)).setup().get();
        type(two, R.id.et_new_pwd, "renewed1");
        type(two, R.id.et_new_again_pwd, "renewed1");
        two.findViewById(R.id.btn_confirm).performClick();

        Intent success = next(two);
        assertEquals("renewed1", AccountDesk.passwords.get(PHONE));
        FindBackSuccessActivity done = Robolectric.buildActivity(FindBackSuccessActivity.class, success).setup().get();
        assertEquals(MainActivity.class.getName(), next(done).getComponent().getClassName());
        // Across the whole flow, exactly two requests carry either the cellphone-login or the
        // basic-info command.
        assertEquals(2, GatewayStub.received.stream().filter(r -> "LoginByCellphone".equals(r.getString("cmd"))
                || "GetUserBasicInfo".equals(r.getString("cmd"))).count());
    }
}
