/*
 * Hosts one main-screen fragment chosen from the intent's type extra. For the helper, it also
 * shows a radio group that switches the helper's pane. showHelperPane is static so that
 * MainActivity can reuse it for its own pane selector.
 */
package com.nortalor.insbuykeep.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.fragment.main.HelperFragment;
import com.nortalor.insbuykeep.fragment.main.PersonageFragment;

/**
 * 单独打开主界面的一页：type 为 "我的" 或 "助手"；助手上方可选理赔、展业秘籍、税务规则三个面板
 */
public class FragmentViewActivity extends BaseInsbuyActivity {

    @Override
    protected void contentView() {
        setContentView(R.layout.activity_fragment_view);
    }

    @Override
    protected void initViews() {
        // Any other type, and a missing extra too, falls back to the helper.
        Fragment fragment = "我的".equals(getIntent().getStringExtra("type")) ? new PersonageFragment() : new HelperFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_view, fragment).commit();
        RadioGroup panes = (RadioGroup) findViewById(R.id.rg_helper_pane);
        panes.setVisibility(fragment instanceof HelperFragment ? View.VISIBLE : View.GONE);
        // The cast relies on the group staying hidden whenever the fragment is not a helper.
        panes.setOnCheckedChangeListener((group, checkedId) -> showHelperPane((HelperFragment) fragment, checkedId));
    }

    /**
     * 助手显示选中的面板，理赔面板取合作保险公司列表；助手的页面尚未建好时不切换
     */
    static void showHelperPane(HelperFragment helper, int checkedId) {
        if (helper.getIsRefresh()) {
            return;
        }
        // The lipei and tax buttons map to their own names; every other id maps to "miji".
        helper.changeUrl(checkedId == R.id.rb_helper_lipei ? "lipei" : checkedId == R.id.rb_helper_tax ? "deTax" : "miji");
        if (checkedId == R.id.rb_helper_lipei) {
            helper.initData();
        }
    }

    @Override
    protected void initEvents() {
    }
}
