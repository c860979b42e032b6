/*
 * Shows a list of promotional activities loaded from the server and opens a detail screen for the
 * row the user taps. When the views are set up, initData calls getActivityList, which sends a
 * ListActivity GET request to AppConfig.ACTIVITYS_URL. On a successful reply with a payload, the
 * raw payload is stored in preferences and the parsed list is bound to the ListView through
 * SpecialOffersAdapter. The list field and the adapter are filled only in that success path, and
 * rows exist only after that point.
 */
package com.nortalor.insbuykeep.offer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.adapter.SpecialOffersAdapter;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.activity.api.ActivityNewInfo;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.activity.request.ReqListActivity;
import com.telnedex.mobile.activity.response.ResListActivity;

import java.util.List;

public class SpecialOffersActivity extends BaseInsbuyActivity implements AdapterView.OnItemClickListener {

    private ListView lv_offers;
    /**
     * Stays null until a successful response arrives. onItemClick reads it by position, which
     * works because rows appear only once this list is set.
     */
    private List< ActivityNewInfo > listActivityInfo ;
    private SpecialOffersAdapter adapter ;


    @Override
    protected void contentView() {
        setContentView(R.layout.layout_specialoffers);
    }

    @Override
    protected void initViews() {
        super.initHead();
        // The values 0 and 8 are the numeric values of View.VISIBLE and View.GONE.
        super.initViewVisible(0, 8, 8, 0, 8, 8);
        txt_head_centre.setText( "优惠活动" );
        lv_offers = (ListView) findViewById(R.id.lv_offers);
        initData() ;
    }

    @Override
    protected void initEvents() {
        lv_offers.setOnItemClickListener(this);
    }

    public void initData(){
        getActivityList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the tapped row's title and entry URL to the detail screen, which reads them back
        // as the "title" and "url" extras.
        Bundle data = new Bundle() ;
        data.putInt("position",position);
        data.putString("title", listActivityInfo.get(position).getTitle() );
        data.putString("url", listActivityInfo.get(position).getEnterUrl() );
        openActivity( SpecialOffersInfoActivity.class , data );
    }

    private void getActivityList(){
        ReqListActivity reqListActivity = new ReqListActivity();
        reqListActivity.setCmd("ListActivity");
        try {
            CustomHttp.getInstance( AppConfig.ACTIVITYS_URL , this , reqListActivity )
                    .showMsg(true , "正在获取活动列表...", false )
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult() ) {
                                if (res.getPayload() != null ){
                                    ResListActivity resListActivity = JsonUtil.json2entity( res.getPayload().toString() , ResListActivity.class) ;
                                    // The raw payload is cached under "activityList" in the
                                    // "activity" preferences before the parse result is checked,
                                    // so even a payload that parses to nothing overwrites the
                                    // cache.
                                    PreferenceUtil.getInstance( SpecialOffersActivity.this , "activity").setPrefString("activityList" , res.getPayload().toString() );
                                    if (resListActivity != null){
                                        if (resListActivity.getlInfos() != null ){
                                            listActivityInfo = resListActivity.getlInfos();
                                            adapter = new SpecialOffersAdapter( SpecialOffersActivity.this , listActivityInfo );
                                            lv_offers.setAdapter(adapter);
                                        }
                                    }
                                }
                            }
                        }
                        @Override
                        public void onFailure(String url, Object reason, Throwable t) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
