/*
 * Shows one reminder's details. initViews looks up three TextViews and reads the "name", "time"
 * and "message" intent extras, then calls initDate to copy each extra into its view. initEvents
 * registers nothing.
 */
package com.nortalor.insbuykeep.activity.me.card;

import android.view.View;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;

public class RemindDDetailActivity extends BaseInsbuyActivity implements View.OnClickListener {
    private TextView remind_name;
    private TextView remind_time;
    private TextView remind_message;
    private String name;
    private String time;
    private String message;

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_me_business_remind_detail);
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(0, 8, 8, 0, 8, 8);
        super.initViewTitle(R.string.me_team_remind_detail);
        remind_name=(TextView)findViewById(R.id.remind_name);
        remind_time=(TextView)findViewById(R.id.remind_time);
        remind_message=(TextView)findViewById(R.id.remind_message);
        name=getIntent().getStringExtra("name");
        time=getIntent().getStringExtra("time");
        message=getIntent().getStringExtra("message");
        initDate();
    }

    /**
     * Depends on initViews having already set both the views and the strings, so it must stay the
     * last step there; an extra the caller did not supply arrives as null.
     */
    private void initDate() {
        remind_name.setText(name);
        remind_time.setText(time);
        remind_message.setText(message);
    }

    @Override
    protected void initEvents() {

    }
}
