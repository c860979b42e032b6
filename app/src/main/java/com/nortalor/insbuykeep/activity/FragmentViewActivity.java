package com.nortalor.insbuykeep.activity;

import android.support.v4.app.Fragment;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.fragment.main.HelperFragment;
import com.nortalor.insbuykeep.fragment.main.PersonageFragment;

/**
 * 单独打开主界面的一页：type 为 "我的" 或 "助手"
 */
public class FragmentViewActivity extends BaseInsbuyActivity {

    @Override
    protected void contentView() {
        setContentView(R.layout.activity_fragment_view);
    }

    @Override
    protected void initViews() {
        Fragment fragment = "我的".equals(getIntent().getStringExtra("type")) ? new PersonageFragment() : new HelperFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_view, fragment).commit();
    }

    @Override
    protected void initEvents() {
    }
}
