/*
 * Loads the question messages of one feedback entry into a list and reloads them when the screen
 * comes back. initViews sets up the header with an add icon and then calls initData. initData
 * sends a ListQuesMessage request for the back_no extra, and on success it builds a fresh adapter
 * from the returned list. Taps on rows are registered but do nothing.
 */
package com.nortalor.insbuykeep.activity.feedback;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.adapter.MyFeedBackServiceAdapter;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.message.api.QusetionMessageInfo;
import com.telnedex.mobile.message.request.ReqListQuesMessage;
import com.telnedex.mobile.message.response.ResListQuesMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the questions of one feedback entry, given by the "back_no" extra. The head button opens
 * FeedBackActivity with the same back_no, so a new message is tied to that entry.
 */
public class FeedBackServiceActivity extends BaseInsbuyActivity implements AdapterView.OnItemClickListener {
    /**
     * Empty until the first successful load. Each load replaces it, and it is used only to build
     * the adapter.
     */
    private List<QusetionMessageInfo> qusetionMessageInfoList = new ArrayList<>();
    private ListView lv_exchange;

    @Override
    protected void contentView() {
        setContentView(R.layout.activity_exchange);
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
        txt_head_centre.setText("保单问题");
        Drawable drawable = getResources().getDrawable(R.drawable.icon_jia);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables draws the icon with the bounds set just above, so the size must be
        // set before this call.
        txt_head_right.setCompoundDrawables(drawable,null,null,null);
        txt_head_right.setTranslationX(-20); //往左移
        lv_exchange = (ListView) findViewById(R.id.lv_exchange);
        // initData runs after lv_exchange is found, because its success callback sets the adapter
        // on that view.
        initData();
    }

    @Override
    protected void initEvents() {
        txt_head_right.setOnClickListener(this);
        lv_exchange.setOnItemClickListener(this);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.txt_head_right:
                Bundle bundle = new Bundle();
                // No "flag" extra is passed, so screenshots uploaded from there use type
                // "idCardImage".
                bundle.putString("back_no", getIntent().getStringExtra("back_no"));
                openActivity(FeedBackActivity.class, bundle);
                break;
        }
    }

    private void initData() {
        ReqListQuesMessage quesMessage = new ReqListQuesMessage();
        // A missing "back_no" extra sends a null back number. The head button passes on the same
        // extra.
        quesMessage.setBack_no(getIntent().getStringExtra("back_no"));
        quesMessage.setCmd("ListQuesMessage");
        try {
            CustomHttp.getInstance(AppConfig.MESSAGE_URL, this, quesMessage).
                    showMsg(true, getResources().getString(R.string.geting), false).
                    setInterf(new CustomHttp.Callback() {

                        @Override
                        public void onSuccess(String flag, Res response) {
                            // A false result or a null payload leaves the current adapter in place
                            // with no message. So does onFailure.
                            if (response.getResult() && response.getPayload() != null) {
                                // The payload is turned into a string and parsed again as JSON
                                // into the response type.
                                ResListQuesMessage info = JsonUtil.json2entity(response.getPayload().toString(), ResListQuesMessage.class);
                                // The list is replaced and a new adapter set on every load,
                                // including each reload from onRestart.
                                qusetionMessageInfoList = info.getListQues();
                                MyFeedBackServiceAdapter exchangeAdapter = new MyFeedBackServiceAdapter(FeedBackServiceActivity.this, qusetionMessageInfoList);
                                lv_exchange.setAdapter(exchangeAdapter);
                            }
                        }

                        @Override
                        public void onFailure(String flag, Object msg, Throwable t) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads on return from FeedBackActivity so a message just added appears.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    /**
     * Registered as the list's item listener in initEvents, so tapping a row has no effect.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }


}
