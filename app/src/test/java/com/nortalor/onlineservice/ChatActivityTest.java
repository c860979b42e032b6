/*
 * Robolectric test that signs in as a fixed account, opens online service from the main screen and
 * sends messages in the chat screen. tearDown logs out through MainActivity.instance, so it relies
 * on the main screen the test built.
 */
package com.nortalor.onlineservice;

import android.Manifest;
import android.widget.EditText;
import android.widget.ListView;

import com.nortalor.insbuykeep.AppContext;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.telnedex.library.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.nortalor.insbuykeep.Screens.next;
import static com.nortalor.insbuykeep.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @After
    public void tearDown() {
        MainActivity.instance.logoutAccount();
    }

    @Test
    public void opensTheOnlineServiceAndSendsMessages() throws Exception {
        GatewayStub.start();
        // The phone state permission is granted before the main screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Constants.ACCOUNT = "A100";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onlineChat();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next(main)).setup().get();
        // The service SDK flag should be set once the chat screen is up.
        assertTrue(AppContext.isKFSDK);

        ListView messages = chat.findViewById(R.id.lv_chat);
        // This first click has an empty box and must add nothing, which the later count of two
        // confirms.
        chat.findViewById(R.id.btn_chat_send).performClick();
        for (String text : new String[]{"你好", "报价一直失败"}) {
            type(chat, R.id.et_chat_message, text);
            chat.findViewById(R.id.btn_chat_send).performClick();
        }
        // Sending is asynchronous, so the test waits for exactly the two typed messages. After
        // that the box is empty and item 1 ends with the second text.
        GatewayStub.waitFor(() -> messages.getAdapter().getCount() == 2);
        assertEquals("", ((EditText) chat.findViewById(R.id.et_chat_message)).getText().toString());
        assertTrue(String.valueOf(messages.getAdapter().getItem(1)).endsWith("报价一直失败"));
    }
}
