/*
 * Lists a car's past quotations parsed from a JSON payload in the launching intent, and on a row
 * tap asks the server for that quotation's items with a GET request, then opens
 * AnyQuotedPriceActivity with the reply. quoList is filled once in initData and is both the
 * adapter's data and what the tap handler indexes by position, so the two must stay the same list.
 */
package com.nortalor.insbuykeep.activity.car;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.adapter.HistoryQuotedAdaper;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.account.api.MyQuotationInfo;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.mobile.account.request.ReqListQuotationItem;
import com.telnedex.mobile.account.response.ResListMyQuotaion;

import java.util.ArrayList;
import java.util.List;

public class HistoryQuotedActivity extends BaseInsbuyActivity implements AdapterView.OnItemClickListener {
    private TextView tv_licno;
    private ListView lv_context;
    private HistoryQuotedAdaper adapter;
    /**
     * Replaced by the parsed list in initData; until then taps would index this empty list.
     */
    List<MyQuotationInfo> quoList = new ArrayList<>();
    /**
     * licno and carowner are kept only to be forwarded to the next screen; getStringExtra returns
     * null for a missing extra, overwriting these defaults.
     */
    String licno = "";
    String carowner = "";

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_historyquoted);
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.GONE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        super.initViewTitle(R.string.historyquoted);
        tv_licno = (TextView) findViewById(R.id.tv_licno);
        lv_context = (ListView) findViewById(R.id.lv_historycontext);
        initData();
    }

    private void initData() {
        if (getIntent() != null) {
            licno = getIntent().getStringExtra("licno");
            carowner = getIntent().getStringExtra("carowner");
            // The payLoad extra is expected to be the JSON form of a ResListMyQuotaion.
            ResListMyQuotaion quotaion = JsonUtil.json2entity(getIntent().getStringExtra("payLoad"), ResListMyQuotaion.class);
            quoList = quotaion.getQuotationInfos();
            adapter = new HistoryQuotedAdaper(this, quoList);
            lv_context.setAdapter(adapter);
            tv_licno.setText(getIntent().getStringExtra("licno"));
        }
    }

    @Override
    protected void initEvents() {
        lv_context.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The request is keyed by account and the tapped row's quotation number, so tapping the
        // third row sends the number from quoList.get(2).
        ReqListQuotationItem req = new ReqListQuotationItem();
        req.setAccount(Constants.ACCOUNT);
        req.setQuotaion_no(quoList.get(i).getQuotation_no());
        req.setCmd("ListQuotationItem");

        try {
            CustomHttp.getInstance(AppConfig.QUOTATION_URL, this, req)
                    .showMsg(true, getResources().getString(R.string.geting), false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String result, Res res) {
                            // The next screen opens only when the result is true and a payload
                            // exists; a true result with a null payload does nothing.
                            if (res.getResult()) {
                                if (res.getPayload() != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("licno", licno);
                                    bundle.putString("carowner", carowner);
                                    bundle.putString("payLoad", res.getPayload().toString());
                                    // resLastQuoted is passed through unchanged from this
                                    // activity's own intent.
                                    bundle.putString("resLastQuoted",getIntent().getStringExtra("resLastQuoted"));
                                    openActivity(AnyQuotedPriceActivity.class, bundle);
                                }
                            } else {
                                // A false result shows the server's error text instead of
                                // navigating.
                                Toast(res.getError());
                            }
                        }

                        @Override
                        public void onFailure(String result, Object object, Throwable throwable) {

                        }
                    })
                    .runGet();
        } catch (Exception e) {
            // Exceptions while setting up the call are only printed, so the tap has no visible
            // effect.
            e.printStackTrace();
        }
    }
}
