/*
 * Chat screen for one service peer. The peer id comes from the PeerId extra, and the list is
 * rebuilt from IMChatManager's stored messages for that peer. The send button posts the trimmed
 * input and, on success, clears the box and rebuilds the list.
 */
package com.nortalor.onlineservice;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.moor.imkf.ChatListener;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.model.entity.FromToMessage;
import com.nortalor.insbuykeep.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 在线客服会话：PeerId 为客服组，列出本次登录发给该组的消息，输入后发送
 */
public class ChatActivity extends Activity implements View.OnClickListener {

    private String peerId;
    private ListView lv_chat;
    private EditText et_chat_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("在线客服");
        setContentView(R.layout.layout_chat);
        peerId = getIntent().getStringExtra("PeerId");
        lv_chat = (ListView) findViewById(R.id.lv_chat);
        et_chat_message = (EditText) findViewById(R.id.et_chat_message);
        findViewById(R.id.btn_chat_send).setOnClickListener(this);
        showMessages();
    }

    private void showMessages() {
        // Builds a fresh adapter on each call. Each entry is the message time as HH:mm, two spaces
        // and the message text. The list then scrolls to the last entry.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        for (FromToMessage message : IMChatManager.getInstance().getMessages(peerId)) {
            adapter.add(format.format(new Date(message.getWhen())) + "  " + message.getMessage());
        }
        lv_chat.setAdapter(adapter);
        lv_chat.setSelection(adapter.getCount() - 1);
    }

    @Override
    public void onClick(View v) {
        String text = et_chat_message.getText().toString().trim();
        // Blank or whitespace-only input sends nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The peerId read in onCreate addresses the message; a failure keeps the typed text so it
        // can be sent again.
        IMChatManager.getInstance().sendMessage(peerId, text, new ChatListener() {
            @Override
            public void onSuccess() {
                et_chat_message.setText("");
                showMessages();
            }

            @Override
            public void onFailed() {
                Toast.makeText(ChatActivity.this, "发送失败，请重新进入客服", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
