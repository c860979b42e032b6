/*
 * Shows the user's feedback entries, loaded from the message service into a list. Tapping a row
 * opens FeedBackServiceActivity with that entry's back_no. The head button opens FeedBackActivity
 * with a "flag" extra, which makes its uploads "ideaImage". The list is loaded when the views are
 * built and loaded again in onRestart, so entries added on the next screen show up on return.
 */
package com.nortalor.insbuykeep.activity.feedback;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.adapter.MyFeedBackAdapter;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.message.api.FeedbackInfo;
import com.telnedex.mobile.message.request.ReqListFeedback;
import com.telnedex.mobile.message.response.ResListFeedback;

import java.util.ArrayList;
import java.util.List;

public class MyFeedBackActivity extends BaseInsbuyActivity implements AdapterView.OnItemClickListener{
    /**
     * Replaced by the loaded list, and the same list goes to the adapter, so onItemClick's
     * position indexes the row that was tapped.
     */
    private List<FeedbackInfo> feedbackInfosList = new ArrayList<>();
    private ListView lv_myfeedback;
    @Override
    protected void contentView() {
        setContentView(R.layout.activity_myfeedback);
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE,View.GONE,View.GONE,View.VISIBLE,View.GONE,View.VISIBLE);
        txt_head_centre.setText("我的意见");
        Drawable drawable = getResources().getDrawable(R.drawable.icon_jia);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        txt_head_right.setCompoundDrawables(drawable,null,null,null);
        // Shifts the head button 20 pixels left.
        txt_head_right.setTranslationX(-20); //往左移

        lv_myfeedback = (ListView) findViewById(R.id.lv_myfeedback);
        initData();
    }

    @Override
    protected void initEvents() {
        lv_myfeedback.setOnItemClickListener(this);
        txt_head_right.setOnClickListener(this);
    }

    private void initData(){
        ReqListFeedback feedback = new ReqListFeedback();
        feedback.setCmd("ListFeedback");

        try {
            CustomHttp.getInstance(AppConfig.MESSAGE_URL, this, feedback).
                    showMsg(true, getResources().getString(R.string.geting), false).
                    setInterf(new CustomHttp.Callback() {

                        @Override
                        public void onSuccess(String flag, Res response) {
                            if (response.getResult() && response.getPayload() != null) {
                                // The payload is turned into a string and parsed as JSON into the
                                // response type.
                                ResListFeedback feedback = JsonUtil.json2entity(response.getPayload().toString(), ResListFeedback.class);
                                // A null list keeps the current list and adapter, which stay empty
                                // on the first load.
                                if(feedback.getlInfos() != null){
                                    feedbackInfosList = feedback.getlInfos();
                                    MyFeedBackAdapter myFeedBackAdapter = new MyFeedBackAdapter(MyFeedBackActivity.this, feedbackInfosList);
                                    lv_myfeedback.setAdapter(myFeedBackAdapter);
                                }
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

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Bundle bundle = new Bundle();
        bundle.putString("back_no", feedbackInfosList.get(i).getBack_no());
        openActivity(FeedBackServiceActivity.class, bundle);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.txt_head_right://跳转了意见反馈 并带过去一个值
                Bundle bundle = new Bundle();
                // Only "flag" is sent, so FeedBackActivity gets no "back_no" and starts a new
                // entry.
                bundle.putString("flag", "add");
                openActivity(FeedBackActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the list when returning from another screen.
        initData();
    }


}
