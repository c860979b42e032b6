/*
 * Entry screen that hosts the login and register pages in a ViewPager and handles exiting the app.
 * contentView records a ReportStartup event through MdrUtil and sets Constants.STARTTIME to the
 * current time. initEvents fetches the activity list and caches its payload as a string in
 * preferences. The register page at index 1 receives an invitation code from two sources: the code
 * extra of a returned activity result, and the result extra of an intent delivered through
 * onNewIntent and read in onResume. An application-level success flag, checked in onResume,
 * switches back to the login page and clears the register form.
 */
package com.nortalor.insbuykeep.activity.login;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.fragment.login.LoginFragment;
import com.nortalor.insbuykeep.fragment.login.RegistFragment;
import com.nortalor.insbuykeep.util.MdrUtil;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.AppManager;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.DateUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.activity.request.ReqListActivity;

import java.util.ArrayList;

public class LoginActivity extends BaseInsbuyActivity {
    private HeadAdaper headAdaper = null;
    ViewPager vp_login_regist;
    /**
     * Index 0 holds the login page and index 1 the register page. The RegistFragment casts in
     * onActivityResult and onResume depend on that order.
     */
    ArrayList<Fragment> fragments;
    /**
     * Time of the last back press that showed the exit hint; 0 until that first happens.
     */
    private long exitTime = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used, and their code extra goes to the register page.
        if (resultCode == RESULT_OK) {
            ((RegistFragment) fragments.get(1)).setInvitationCode(data.getStringExtra("code"));
        }
    }

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_login_main);
        application.getApp().setIsWechatLogin("login");
        // Each creation of this screen records one ReportStartup event.
        MdrUtil md = new MdrUtil(this, "ReportStartup", "", "");
        md.recordMdr();
        Constants.STARTTIME = "";
        Constants.STARTTIME = DateUtil.getNow();
        Log.e("---进入时间---", DateUtil.getNow());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that the following onResume reads the new result extra
        // instead of the one the activity was started with.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The success flag takes priority and is cleared here after the page switch and form
        // reset, so it acts only once. A result extra is considered only when the flag is not set,
        // and it is applied again on each resume while that intent is current.
        if (application.getApp().isSuccess()) {
            vp_login_regist.setCurrentItem(0);
            ((RegistFragment)fragments.get(1)).clearEdit();
            application.getApp().setSuccess(false);
        } else if (getIntent() != null && getIntent().getStringExtra("result")!=null) {
            ((RegistFragment) fragments.get(1)).setInvitationCode(getIntent().getStringExtra("result"));
        }
    }

    @Override
    protected void initViews() {
        initHead();
        initViewVisible(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        initViewTitle(R.string.login_title_login_regist);
        vp_login_regist = (ViewPager) findViewById(R.id.vp_login_regist);
        initViewPager();

    }

    @Override
    protected void initEvents() {
        getActivityList();
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        // Reuse the pages the fragment manager restored after recreation, so calls reach the attached ones.
        Fragment login = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_login_regist + ":" + 0);
        Fragment regist = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_login_regist + ":" + 1);
        fragments.add(login != null ? login : new LoginFragment());
        fragments.add(regist != null ? regist : new RegistFragment());
        // The fragments list is filled before the adapter is set because getItem returns its
        // entries. getCount uses the two titles, which matches the two pages.
        headAdaper = new HeadAdaper(getSupportFragmentManager());
        vp_login_regist.setAdapter(headAdaper);
        // psts_head is bound to the pager and shown, and tr_content is hidden.
        psts_head.setViewPager(vp_login_regist);
        psts_head.setVisibility(View.VISIBLE);
        tr_content.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        ExitApp();
    }

    public void ExitApp() {
        // Two back presses within 2000 ms exit the app. Example: exitTime starts at 0, so the
        // first press always shows the "press again to exit" toast and stores the current time. A
        // second press 1500 ms later gives 1500, which is not over 2000, and the app finishes. A
        // press 2500 ms later instead shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(LoginActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            AppManager.getAppManager().ExitApp(LoginActivity.this);
        }
    }

    class HeadAdaper extends FragmentPagerAdapter {
        /**
         * Page titles in order, login then register; the array length also sets the page count.
         */
        private final String[] PROGRAMMES = {"登录", "注册"};

        public HeadAdaper(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return PROGRAMMES[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance from the activity's list instead of creating one, so
            // restored fragments are the ones shown.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return PROGRAMMES.length;
        }
    }

    //活动展示列表
    private void getActivityList() {
        ReqListActivity reqListActivity = new ReqListActivity();
        reqListActivity.setCmd("ListActivity");
        try {
            CustomHttp.getInstance(AppConfig.ACTIVITYS_URL, LoginActivity.this, reqListActivity).showMsg(false, "", false).setInterf(
                    new CustomHttp.Callback() {

                        @Override
                        public void onSuccess(String url, Res res) {
                            // Only a true result with a payload overwrites activityList in the
                            // activity preferences. A false result or a failure keeps the previous
                            // value.
                            if (res.getResult() && res.getPayload() != null) {
                                PreferenceUtil.getInstance(LoginActivity.this, "activity").setPrefString("activityList", res.getPayload().toString());
                            }
                        }

                        @Override
                        public void onFailure(String url, Object reason, Throwable e) {
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
