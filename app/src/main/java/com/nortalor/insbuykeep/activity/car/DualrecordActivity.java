/*
 * Shows a two-tab pager for the dual recording and payment flows, built from a PayModel passed in
 * the launching intent under the key "payModel". contentView reads that model into a field, and
 * initViews later reads the same field to build the pages, so contentView has to run first. If the
 * model is missing, both methods show a toast and return early, which leaves the pager without an
 * adapter. The header back control and the system back key both go through onBackPressed, which
 * also calls returnActivity(MainActivity.class).
 */
package com.nortalor.insbuykeep.activity.car;

import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.nortalor.insbuykeep.adapter.CommonFragementAdapter;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.fragment.dualrecord.DualRecordFragment;
import com.nortalor.insbuykeep.model.PayModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 双录界面
 */

public class DualrecordActivity extends BaseInsbuyActivity {
    private TabLayout tab_dualrecord;
    private ViewPager vp_dualrecord;
    private PayModel payModel;
    // TabLayout tab标题设置
    private String[] tabTitle = {"双录流程","支付流程"};
    //fragment管理类
    private List<Fragment> fragments = new ArrayList<>();
    private CommonFragementAdapter commonFragementAdapter;

    @Override
    protected void contentView() {
        // Android requires window features to be requested before setContentView, so this call
        // stays first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);//不显示程序的标题栏
        //设置状态栏和导航栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // setStatusBarColor and setNavigationBarColor only take effect while this flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
            window.setNavigationBarColor(Color.BLACK);
        }
        setContentView(R.layout.activity_dualrecord);
        // getSerializableExtra returns null when the key is absent, and that case is handled just
        // below.
        payModel = (PayModel) getIntent().getSerializableExtra("payModel");
        if (payModel == null) {
            Toast("返回支付数据为空");
            return;
        }
        Log.e("url_payModel", payModel.toString() + "");
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.GONE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        super.initViewTitle(R.string.dualrecord);
        txt_head_centre.setTextColor(Color.BLACK);
        tab_dualrecord = findViewById(R.id.tab_dualrecord);
        vp_dualrecord = findViewById(R.id.vp_dualrecord);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (payModel == null) {
            Toast("返回支付数据为空");
            return;
        }
        // The list order sets the tab order, so page 0 gets flag "1" and page 1 gets flag "0".
        fragments.add(DualRecordFragment.newInstance(payModel, "1"));
        fragments.add(DualRecordFragment.newInstance(payModel, "0"));
        commonFragementAdapter = new CommonFragementAdapter(getSupportFragmentManager(), fragments);
        vp_dualrecord.setAdapter(commonFragementAdapter);
        tab_dualrecord.addTab(tab_dualrecord.newTab().setText(tabTitle[0]));
        tab_dualrecord.addTab(tab_dualrecord.newTab().setText(tabTitle[1]));
        tab_dualrecord.setupWithViewPager(vp_dualrecord);
        // setupWithViewPager rebuilds the tabs from the pager adapter, so the titles are applied
        // again to the rebuilt tabs; getTabAt(1) needs the adapter to report two pages.
        tab_dualrecord.getTabAt(0).setText(tabTitle[0]);
        tab_dualrecord.getTabAt(1).setText(tabTitle[1]);
    }

    @Override
    protected void initEvents() {
        fl_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fl_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Whichever back path is taken, the super call runs before returnActivity.
        super.onBackPressed();
        //返回首页
        returnActivity(MainActivity.class);
    }
}
