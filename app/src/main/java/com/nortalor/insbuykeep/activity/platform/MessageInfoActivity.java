package com.nortalor.insbuykeep.activity.platform;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.mobile.message.request.ReqReadMessage;

/**
 * Shows one message's title, time and content from the intent extras. It also sends a ReadMessage
 * request carrying the "messageNo" extra. The request's result is not used to change the screen,
 * and failures are silent.
 */
public class MessageInfoActivity extends BaseInsbuyActivity {

    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_content;

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_messageinfo_item);
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        txt_head_centre.setText("详情");
        tv_title = (TextView) findViewById(R.id.tv_title_message);
        tv_time = (TextView) findViewById(R.id.tv_time_message);
        tv_content = (TextView) findViewById(R.id.tv_content_message);
        // Must run after the three findViewById calls, because it writes to those fields.
        initData();
    }



    @Override
    protected void initEvents() {

        ReqReadMessage readMessage = new ReqReadMessage();
        // If the extra is absent, getStringExtra returns null and the request carries a null
        // message number.
        readMessage.setMessage_no(getIntent().getStringExtra("messageNo"));
        readMessage.setCmd("ReadMessage");

        try {
            CustomHttp.getInstance(AppConfig.MESSAGE_URL, MessageInfoActivity.this, readMessage)
                    .showMsg(true, getResources().getString(R.string.geting), false) //是否显示加载Dialog
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String msg, Res res) {
                            if (res.getResult()) {

                            }
                        }

                        @Override
                        public void onFailure(String msg, Object obj, Throwable t) {

                        }
                    }).runGet();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        if (getIntent() != null) {
            tv_title.setText(getIntent().getStringExtra("title"));
            tv_time.setText(getIntent().getStringExtra("time"));
            // The tab prefix indents the first line of the content. If the extra is missing,
            // concatenation shows the text "null" after the tabs.
            tv_content.setText("\t\t\t" + getIntent().getStringExtra("content"));
        }
    }

}
