package com.nortalor.onlineservice;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.moor.imkf.IMChatManager;

/**
 * 在线客服会话（PeerId 为客服组）。客服 SDK 未连上时只提示并可返回。
 */
public class ChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("在线客服");
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText("客服暂时无法连接，请稍后再试");
        setContentView(hint);
    }

    @Override
    protected void onDestroy() {
        IMChatManager.getInstance().quit();
        super.onDestroy();
    }
}
