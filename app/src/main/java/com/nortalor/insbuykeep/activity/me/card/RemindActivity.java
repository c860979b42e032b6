/*
 * Shows the account's reminders in a list loaded from the business endpoint, and lets the user
 * open one or delete it. Loading starts in initViews through getReqListAlert, which replaces the
 * list and its adapter when the request succeeds. A long press stores the row index in pothone and
 * opens a confirmation dialog for a result. When that dialog returns DIALOGCODE as its result
 * code, onActivityResult deletes that row's alert through getDelAlert, which also removes any
 * linked calendar event and then reloads the list. The list field is shared by the click handlers
 * and both callbacks, so rows are always read from whatever the last successful load produced.
 */
package com.nortalor.insbuykeep.activity.me.card;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.dialog.DialogIncludeActivity;
import com.nortalor.insbuykeep.adapter.BusineRemindAdapter;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.account.api.AlertInfo;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.mobile.account.request.ReqDelAlert;
import com.telnedex.mobile.account.request.ReqListAlert;
import com.telnedex.mobile.account.response.ResListAlert;

import java.util.List;

public class RemindActivity extends BaseInsbuyActivity {
    private ListView list_remind;
    private List<AlertInfo> list;
    private BusineRemindAdapter adapter;
    /**
     * Index of the row last long-pressed. It is read when the dialog result arrives and again in
     * the delete callback, so it must still point at the same row of list both times.
     */
    private int pothone;
    public static final int DIALOGCODE = 881;

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_me_business_remind);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switches on resultCode, not requestCode. The dialog is handed DIALOGCODE under
        // "code", and deletion runs only when the dialog sends that value back as its result.
        switch (resultCode) {
        case DIALOGCODE:
            getDelAlert(list.get(pothone).getAlertID());
            break;
        }
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
        super.initViewTitle(R.string.me_team_remind);
        list_remind = (ListView) findViewById(R.id.list_remind);
        list_remind.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View view, int position, long arg3) {
                Intent dialogInclude = new Intent(RemindActivity.this, DialogIncludeActivity.class);
                Bundle bd = new Bundle();
                bd.putBoolean("clear", false);
                bd.putBoolean("ok", false);
                bd.putString("title", "提示");
                bd.putString("message", "是否确认删除该提醒？");
                bd.putInt("code", DIALOGCODE);
                dialogInclude.putExtras(bd);
                startActivityForResult(dialogInclude, DIALOGCODE);
                // Setting this after the launch is fine, because startActivityForResult returns at
                // once and the result is delivered later, by which time the index is already
                // stored.
                pothone = position;
                // Returning true consumes the long press, so the ordinary item click listener does
                // not also open the detail screen.
                return true;
            }
        });
        getReqListAlert();

    }

    @Override
    protected void initEvents() {
        list_remind.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Bundle bd = new Bundle();
                // Reads from list at the tapped position. Only a successful load sets list, so it
                // holds the rows the current adapter displays.
                bd.putString("name", list.get(position).getCarowner());
                bd.putString("time", list.get(position).getAlerttime());
                bd.putString("message", list.get(position).getMessage());
                openActivity(RemindDDetailActivity.class, bd);
            }
        });
    }

    private void getDelAlert(String id) {
        ReqDelAlert reqDelAlert = new ReqDelAlert();
        reqDelAlert.setCmd("DelAlert");
        reqDelAlert.setAlertID(id);
        try {
            CustomHttp.getInstance(AppConfig.BUSINES_URL, this, reqDelAlert).showMsg(true, "正在删除提醒...", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                // Only alerts that carry an Android calendar event id have a local
                                // event to remove. The id is appended to the Events content URI,
                                // so an id of 42 yields the URI for event 42.
                                if (list.get(pothone).getAndriod_str() != null) {
                                    Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI,
                                            list.get(pothone).getAndriod_str());
                                    getContentResolver().delete(uri, null, null);
                                }
                                Toast("删除成功");
                                // Reloads the whole list from the server instead of removing the
                                // row locally, which rebuilds both list and the adapter.
                                getReqListAlert();
                            } else {
                                Toast(res.getError());
                            }
                        }

                        @Override
                        public void onFailure(String url, Object obj, Throwable error) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getReqListAlert() {
        ReqListAlert reqListAlert = new ReqListAlert();
        reqListAlert.setAccount(Constants.ACCOUNT);
        reqListAlert.setCmd("ListAlert");
        // Asks for up to 1000 alerts in a single request. This screen never requests a further
        // page.
        reqListAlert.setSize(1000);
        try {
            CustomHttp.getInstance(AppConfig.BUSINES_URL, this, reqListAlert).showMsg(true, "正在获取数据...", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                ResListAlert alert = JsonUtil.json2entity(res.getPayload().toString(),
                                        ResListAlert.class);
                                // Each successful load replaces list and builds a fresh adapter,
                                // rather than updating the old one.
                                list = alert.getAlertInfos();
                                adapter = new BusineRemindAdapter(RemindActivity.this, list);
                                list_remind.setAdapter(adapter);
                            } else {
                                // When the result fails or the payload is missing, the previous
                                // list stays on screen and only the error text is shown.
                                Toast(res.getError());
                            }
                        }

                        @Override
                        public void onFailure(String url, Object obj, Throwable error) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
