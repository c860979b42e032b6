/*
 * Shows a team screen with a header of member count, premium and order figures, and a three-tab
 * pager of week, month and year fragments. Work starts in onCreate with a GetGroupInfo request.
 * Its success fills the header, stores the group number and starts a chain of
 * GetListPerformanceStaInfos requests for week, then month, then year, where each stage moves on
 * whether it succeeded or not. Each non-empty statistics payload is stored as a string in the
 * "team" preferences and the pager is rebuilt, and every callback path of the year stage rebuilds
 * it. Switching tabs refills the header from the cached group info without another request, while
 * the static vipFlag from the launching intent picks the title, the message screen and whether
 * requests carry the "v" flag.
 */
package com.nortalor.insbuykeep.activity.me.team;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.fragment.me.team.MonthFragment;
import com.nortalor.insbuykeep.fragment.me.team.WeekFragment;
import com.nortalor.insbuykeep.fragment.me.team.YearFragment;
import com.nortalor.insbuykeep.view.PagerSlidingTabStrip;
import com.telnedex.common.gateway.Res;
import com.telnedex.group.api.PerformaceType;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.DateUtil;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.group.request.ReqGetGroupInfo;
import com.telnedex.mobile.group.request.ReqGetListPerformanceStaInfos;
import com.telnedex.mobile.group.response.ResGetGroupInfo;

import java.util.ArrayList;

public class MyTeamActivity extends BaseInsbuyActivity {

    /**
     * Static, so it holds the value last set by any instance and other classes can read it. Only
     * the exact string "VIP" counts as VIP in this class; null or any other value means a normal
     * user.
     */
    public static String vipFlag;
    private PagerSlidingTabStrip psts_programme = null;
    private ViewPager viewpager = null;

    /**
     * Each fragment is built once by initViewPager and reused on its later calls, so it keeps the
     * group_no it was given the first time.
     */
    private Fragment mMonthFragment;
    private Fragment mYearFragment;
    private Fragment mWeekFragment;

    private TextView txt_team_premium, txt_team_headcount, txt_team_total, txt_team_total_txt, txt_team_premium_txt;
    private ImageView img_team_imgview;

    /**
     * Cached GetGroupInfo result, read by the header fill in initDate and by every tab switch in
     * getFragment. It stays null if the request failed or returned no payload.
     */
    private ResGetGroupInfo resGetGroupInfo;
    private PopupWindow popupwindow_menu_add;

    private TextView tv_add, tv_code;
    /**
     * Replaced on every initViewPager call. The adapter reads it through the outer instance when
     * getItem runs, so it has to be filled before the adapter is set.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * These are read once when the activity object is constructed, so getMonth and getYear use
     * that year and month even if the screen stays open past a month boundary.
     */
    private int toYear = DateUtil.getToYear();     // 获取当前时间年份
    private int toMonth = DateUtil.getToMonth();  // 获取当前时间月份
    private String toMonDay;
    /**
     * Stays null until GetGroupInfo succeeds with group info. It is sent with all three statistics
     * requests and passed to the fragments.
     */
    private String group_no; // 集团编号


    private ImageView img_team_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reads vipFlag to set the "v" flag, so vipFlag has to be assigned in
        // initViews before this runs.
        initDate();                 //查询集合接口
    }

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_message_group);
    }

    @Override
    protected void initViews() {
        super.initHead();
        initViewVisible(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        // The "isVIP" extra read here drives the title below, the message screen chosen in onClick
        // and the "v" flag on all four requests.
        vipFlag = getIntent().getStringExtra("isVIP");    // 获取是否是VIP

        FrameLayout fm_myteam = (FrameLayout) findViewById(R.id.fm_myteam);
        LinearLayout ll_myteam = (LinearLayout) findViewById(R.id.ll_myteam);
        if (vipFlag != null && "VIP".equals(vipFlag)) {
            initViewTitle(R.string.me_team_team_bigv);
        } else {
            initViewTitle(R.string.me_team_team);
        }

        Drawable image = getResources().getDrawable(R.drawable.icon_jia);
        // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set to
        // its minimum size first. The icon goes to the left of the text and the view is shifted 20
        // pixels left.
        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
        txt_head_right.setCompoundDrawables(image, null, null, null);
        txt_head_right.setTranslationX(-20);
        txt_team_premium = (TextView) findViewById(R.id.txt_team_premium);
        txt_team_headcount = (TextView) findViewById(R.id.txt_team_headcount);
        txt_team_total = (TextView) findViewById(R.id.txt_team_total);
        txt_team_premium_txt = (TextView) findViewById(R.id.txt_team_premium_txt);
        txt_team_total_txt = (TextView) findViewById(R.id.txt_team_total_txt);

        img_team_imgview = (ImageView) findViewById(R.id.img_team_imgview);
        img_team_message = (ImageView) findViewById(R.id.img_team_message);

    }

    @Override
    protected void initEvents() {
        // The activity itself is the listener, so these clicks all route through onClick's switch
        // on view id.
        img_team_imgview.setOnClickListener(this);
        img_team_message.setOnClickListener(this);
        txt_head_right.setOnClickListener(this);
    }

    /**
     * 判断用户是否第一次打开
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The "fristteam" key in the "loading" preferences defaults to true, so the guide image
        // shows until the user taps it once.
        boolean firsttime = PreferenceUtil.getInstance(this, "loading").getPrefBoolean("fristteam", true);
        if (firsttime) {
            img_team_imgview.setVisibility(View.VISIBLE);
        } else {
            img_team_imgview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_head_right:
                openActivity(TeamInvitedActivity.class);      // 打开团队邀请界面
                break;
            case R.id.tv_add: // 加入团队
                // "".equals(null) returns false, so a null PARTNER falls through to the second
                // test and also counts as not yet linked. Any other value means a superior is
                // already linked, and only a toast is shown.
                if ("".equals(Constants.PARTNER) || Constants.PARTNER == null) {
                    openActivity(JoinPartnerActivity.class);
                } else {
                    Toast("你已经关联过上级，无需再次操作");
                }
                // Closes the add menu after either outcome.
                dissmisPopupWindow();
                break;
            case R.id.tv_code:// 邀请码
                openActivity(TeamInvitedActivity.class);      // 打开团队邀请界面
                dissmisPopupWindow();
                break;
            case R.id.img_team_message:
                // VIP users get TeamMessageActivity; all others, including a missing extra, get
                // TeamMessageNormalUserActivity.
                if (vipFlag != null && "VIP".equals(vipFlag)) {
                    openActivity(TeamMessageActivity.class);
                } else {
                    openActivity(TeamMessageNormalUserActivity.class);
                }
                break;
            case R.id.img_team_imgview:
                // Hides the guide and stores false under "fristteam", so onResume keeps it hidden
                // on later visits.
                img_team_imgview.setVisibility(View.GONE);
                PreferenceUtil.getInstance(MyTeamActivity.this, "loading").setPrefBoolean("fristteam", false);
                break;
        }
    }


    private void dissmisPopupWindow() {
        // Skips a popup that was never created or is already closed, so dismiss is only called on
        // a showing window.
        if (popupwindow_menu_add != null && popupwindow_menu_add.isShowing()) {
            popupwindow_menu_add.dismiss();
        }
    }


    /**
     * Fetches the group summary and is the only entry into the week, month and year request chain.
     */
    private void initDate() {
        // Clears the four "team" entries first, so a failed or empty response leaves "" rather
        // than data from an earlier visit.
        PreferenceUtil.getInstance(this, "team").setPrefString("number", "");
        PreferenceUtil.getInstance(this, "team").setPrefString("week", "");
        PreferenceUtil.getInstance(this, "team").setPrefString("month", "");
        PreferenceUtil.getInstance(this, "team").setPrefString("year", "");
        // 顶部四类数据
        final ReqGetGroupInfo gethead = new ReqGetGroupInfo();
        gethead.setAccount(Constants.ACCOUNT);
        gethead.setCmd("GetGroupInfo");
        if (vipFlag != null && "VIP".equals(vipFlag)) {  // 是否是大V
            gethead.setvFlag("v");
        }
        try {
            // The progress message is shown for this first request. Week and month run silently,
            // and the year request shows its own message.
            CustomHttp.getInstance(AppConfig.GROUP_URL, MyTeamActivity.this, gethead).showMsg(true, "正在获取伙伴信息...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String tag, Res result) {
                    if (result.getResult()) {
                        if (result.getPayload() != null) {
                            resGetGroupInfo = JsonUtil.json2entity(result.getPayload().toString(), ResGetGroupInfo.class);
                                // If parsing yields no group info, the header keeps its layout
                                // values and group_no stays null, yet the statistics chain below
                                // still starts.
                                if (resGetGroupInfo != null && resGetGroupInfo.getGroupInfo() != null) {
                            group_no = resGetGroupInfo.getGroupInfo().getGroup_no(); // 集团编号
                            // The member count goes both to the "number" preference and to the
                            // header; appending "" turns the value into a string.
                            PreferenceUtil.getInstance(MyTeamActivity.this, "team").setPrefString("number", resGetGroupInfo.getGroupInfo().getMembers()+"");
                            txt_team_headcount.setText(resGetGroupInfo.getGroupInfo().getMembers() + "");
                                    // The premium number is always getAmt_week, not a sum of the
                                    // two parts. With an insurance fee of 100 and an owner fee of
                                    // null, the caption reads "总费用(100+0)元". Only when both parts
                                    // are null does the number become "0".
                                    if (resGetGroupInfo.getGroupInfo().getInsurance_fee_per_week() != null) {
                                        if (resGetGroupInfo.getGroupInfo().getOwner_fee_week() != null) {
                                            txt_team_premium.setText(resGetGroupInfo.getGroupInfo().getAmt_week() + "");
                                            txt_team_premium_txt.setText("总费用" + "(" + resGetGroupInfo.getGroupInfo().getInsurance_fee_per_week() + "+" + resGetGroupInfo.getGroupInfo().getOwner_fee_week() + ")" + "元");
                                        } else {
                                            txt_team_premium.setText(resGetGroupInfo.getGroupInfo().getAmt_week() + "");
                                            txt_team_premium_txt.setText("总费用" + "(" + resGetGroupInfo.getGroupInfo().getInsurance_fee_per_week() + "+" + 0 + ")" + "元");
                                        }
                                    } else {
                                        if (resGetGroupInfo.getGroupInfo().getOwner_fee_week() != null) {
                                            txt_team_premium.setText(resGetGroupInfo.getGroupInfo().getAmt_week() + "");
                                            txt_team_premium_txt.setText("总费用" + "(0+" + resGetGroupInfo.getGroupInfo().getOwner_fee_week() + ")" + "元");
                                        } else {
                                            txt_team_premium.setText("0");
                                            txt_team_premium_txt.setText("总费用(0+0)元");
                                        }
                                    }
                                    if (resGetGroupInfo.getGroupInfo().getInsurance_amt_per_week() != null) {
                                        if (resGetGroupInfo.getGroupInfo().getOwner_amt_week() != null) {
                                            // Both counts were checked non-null before being
                                            // unboxed and added. Example: an insurance count of 3
                                            // and an owner count of 2 give "5" and "总笔数(3+2笔)". A
                                            // null part counts as 0 in both the number and the
                                            // caption, and both null gives "0".
                                            final int total = resGetGroupInfo.getGroupInfo().getInsurance_amt_per_week() + resGetGroupInfo.getGroupInfo().getOwner_amt_week();
                                            txt_team_total.setText(total + "");
                                            txt_team_total_txt.setText("总笔数" + "(" + resGetGroupInfo.getGroupInfo().getInsurance_amt_per_week() + "+" + resGetGroupInfo.getGroupInfo().getOwner_amt_week() + "笔)");
                                        } else {
                                            txt_team_total.setText(resGetGroupInfo.getGroupInfo().getInsurance_amt_per_week() + "");
                                            txt_team_total_txt.setText("总笔数" + "(" + resGetGroupInfo.getGroupInfo().getInsurance_amt_per_week() + "+" + 0 + "笔)");
                                        }
                                    } else {
                                        if (resGetGroupInfo.getGroupInfo().getOwner_amt_week() != null) {
                                            txt_team_total.setText(resGetGroupInfo.getGroupInfo().getOwner_amt_week() + "");
                                            txt_team_total_txt.setText("总笔数" + "(0+" + resGetGroupInfo.getGroupInfo().getOwner_amt_week() + "笔)");
                                        } else {
                                            txt_team_total.setText("0");
                                            txt_team_total_txt.setText("总笔数(0+0笔)");
                                        }
                                    }
                                }
                            // 调去下个接口
                            getWeek();
                        } else {
                            // When the payload is missing or the call reports failure, the
                            // statistics chain is skipped and the pager is built at once, with
                            // group_no still null.
                            initViewPager();
                            Toast.makeText(MyTeamActivity.this, "没有伙伴数据", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        initViewPager();
                        Toast.makeText(MyTeamActivity.this, "获取伙伴数据失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String tag, Object result, Throwable t) {

                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First stage of the statistics chain, started only from a successful GetGroupInfo. It sends
     * group_no with type Week and a Monday date.
     */
    public void getWeek() {
        // The weekday comes back as a day name and is matched against "星期日" for Sunday.
        String toDayWeek = DateUtil.getToDayWeek(); // 周几
        //  在伙伴管理本周默认：从星期一到当前日期的统计
        // 周日的时候是特例，取上一周的星期一
        if ("星期日".equals(toDayWeek)) {
            toMonDay = DateUtil.getToUpMonDay(); // 查询上一周的星期一的日期
        } else {
            toMonDay = DateUtil.getToMonDay(); // 查询当前周的星期一的日期
        }
        ReqGetListPerformanceStaInfos getWeek = new ReqGetListPerformanceStaInfos();
        getWeek.setAccount(Constants.ACCOUNT);
        getWeek.setCmd("GetListPerformanceStaInfos");
        getWeek.setGroup_no(group_no);
        // The week request's time is the Monday date string from DateUtil; this class does not
        // build that format itself.
        getWeek.setTime(toMonDay);
        getWeek.setType(PerformaceType.Week); // 类型
        if (vipFlag != null && "VIP".equals(vipFlag)) {
            getWeek.setvFlag("v");
        }
        try {
            CustomHttp.getInstance(AppConfig.GROUP_URL, MyTeamActivity.this, getWeek).showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String tag, Res result) {
                    Log.e("本周集合url", tag);
                    if (result.getResult()) {
                        // Only a non-null, non-empty payload is stored under "week" and triggers a
                        // pager rebuild. Either way getMonth follows, so the chain continues past
                        // an empty or failed week.
                        if (result.getPayload() != null && !"".equals(result.getPayload().toString())) {
                            PreferenceUtil.getInstance(MyTeamActivity.this, "team").setPrefString("week", result.getPayload().toString());
                            initViewPager();
                        }
                        getMonth();
                    } else {
                        Toast(result.getError());
                        getMonth();
                    }
                }

                @Override
                public void onFailure(String tag, Object result, Throwable t) {
                    // A transport failure also moves on to the month stage, without any message.
                    getMonth();
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second stage: it sends type Month with a time string built from toYear and toMonth.
     */
    public void getMonth() {
        ReqGetListPerformanceStaInfos getMonth = new ReqGetListPerformanceStaInfos();
        getMonth.setAccount(Constants.ACCOUNT);
        getMonth.setCmd("GetListPerformanceStaInfos");
        getMonth.setGroup_no(group_no);
        if (vipFlag != null && "VIP".equals(vipFlag)) {
            getMonth.setvFlag("v");
        }
        // The time string is the year, a two-digit month and "00". Month 3 gives the year followed
        // by "0300", and month 11 the year followed by "1100". The zero is added by hand because
        // toMonth is an int.
        if (toMonth < 10) {
            getMonth.setTime(toYear + "0" + toMonth + "00");
        } else {
            getMonth.setTime(toYear + "" + toMonth + "00");
        }
        getMonth.setType(PerformaceType.Month); // 类型
        try {
            CustomHttp.getInstance(AppConfig.GROUP_URL, MyTeamActivity.this, getMonth).showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String tag, Res result) {
                    if (result.getResult()) {
                        if (result.getPayload() != null && !"".equals(result.getPayload().toString())) {
                            PreferenceUtil.getInstance(MyTeamActivity.this, "team").setPrefString("month", result.getPayload().toString());
                            initViewPager();
                        }
                        // This mirrors the week stage: store under "month" when the payload is
                        // non-empty, then getYear on every path.
                        getYear();
                    } else {
                        Toast(result.getError());

                        getYear();
                    }
                }

                @Override
                public void onFailure(String tag, Object result, Throwable t) {
                    getYear();

                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last stage of the chain, and the one whose callback always finishes by building the pager.
     */
    public void getYear() {
        ReqGetListPerformanceStaInfos getYear = new ReqGetListPerformanceStaInfos();
        getYear.setAccount(Constants.ACCOUNT);
        getYear.setCmd("GetListPerformanceStaInfos");
        getYear.setGroup_no(group_no);
        // The year time is the year followed by "0000", with month and day both zero.
        getYear.setTime(toYear + "0000");
        getYear.setType(PerformaceType.Year); // 类型
        if (vipFlag != null && "VIP".equals(vipFlag)) {
            getYear.setvFlag("v");
        }
        try {
            // This last request shows a progress message. Every branch of both callbacks ends in
            // initViewPager.
            CustomHttp.getInstance(AppConfig.GROUP_URL, MyTeamActivity.this, getYear).showMsg(true, "正在获取统计集合...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String tag, Res result) {
                    Log.e("本年集合url", tag);
                    if (result.getResult()) {
                        // Both payload branches rebuild the pager; only the non-empty one also
                        // stores it under "year".
                        if (result.getPayload() != null && !"".equals(result.getPayload().toString())) {
                            PreferenceUtil.getInstance(MyTeamActivity.this, "team").setPrefString("year", result.getPayload().toString());
                            initViewPager();
                        } else {
                            initViewPager();
                        }
                    } else {
                        Toast(result.getError());
                        initViewPager();
                    }
                }

                @Override
                public void onFailure(String tag, Object result, Throwable t) {
                    initViewPager();
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs from initDate's failure paths and after each stage of the chain, so it can run several
     * times per visit. Each call makes a new list and a new adapter but reuses the three
     * fragments.
     */
    public void initViewPager() {
        // 初始化标题直接初始化好fragment
        fragmentList = new ArrayList<>();
        if (mWeekFragment == null) {
            mWeekFragment = WeekFragment.newInstance(group_no);
        }
        if (mMonthFragment == null) {
            mMonthFragment = MonthFragment.newInstance(group_no);
        }
        if (mYearFragment == null) {
            mYearFragment = YearFragment.newInstance(group_no);
        }
        fragmentList.add(mWeekFragment);
        fragmentList.add(mMonthFragment);
        fragmentList.add(mYearFragment);
        psts_programme = (PagerSlidingTabStrip) findViewById(R.id.psts_programme);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        // The view lookups happen before this check. Returning early leaves any earlier adapter in
        // place and avoids fragment work on a closing activity, since network callbacks can arrive
        // after the user has left.
        if (isFinishing()) {
            return;
        }
        // A new FragmentPagerAdapter finds fragments already added under its tags and reuses them
        // instead of calling getItem again. The strip is then rebound, and getFragment attaches
        // the page listener again.
        viewpager.setAdapter(new HeadProgrammeAdaper(getSupportFragmentManager()));
        psts_programme.setViewPager(viewpager);
        getFragment();
    }

    /**
     * 选择Fragment获取对应信息
     */
    public void getFragment() {

        // The header tracks the selected tab: position 0 is week, 1 is month and 2 is year,
        // matching the order in which initViewPager adds the fragments. No request is made; all
        // figures come from the cached resGetGroupInfo, and nothing changes while it is null.
        psts_programme.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int p) {
                switch (p) {
                    // The week tab repeats the header fill from initDate, restoring the week
                    // figures after another tab was shown.
                    case 0:
                        if (resGetGroupInfo != null && resGetGroupInfo.getGroupInfo() != null) {
                            if (resGetGroupInfo.getGroupInfo().getInsurance_fee_per_week() != null) {
                                if (resGetGroupInfo.getGroupInfo().getOwner_fee_week() != null) {
                                    txt_team_premium.setText(resGetGroupInfo.getGroupInfo().getAmt_week() + "");
                                    txt_team_premium_txt.setText("总费用" + "(" + resGetGroupInfo.getGroupInfo().getInsurance_fee_per_week() + "+" + resGetGroupInfo.getGroupInfo().getOwner_fee_week() + ")" + "元");
                                } else {
                                    txt_team_premium.setText(resGetGroupInfo.getGroupInfo().getAmt_week() + "");
                                    txt_team_premium_txt.setText("总费用" + "(" + resGetGroupInfo.getGroupInfo().getInsurance_fee_per_week() + "+" + 0 + ")" + "元");
                                }
                            } else {
                                if (resGetGroupInfo.getGroupInfo().getOwner_fee_week() != null) {
                                    txt_team_premium.setText(resGetGroupInfo.getGroupInfo().getAmt_week() + "");
                                    txt_team_premium_txt.setText("总费用" + "(0+" + resGetGroupInfo.getGroupInfo().getOwner_fee_week() + ")" + "元");
                                } else {
                                    txt_team_premium.setText("0");
                                    txt_team_premium_txt.setText("总费用(0+0)元");
                                }
                            }
                            if (resGetGroupInfo.getGroupInfo().getInsurance_amt_per_week() != null) {
                                if (resGetGroupInfo.getGroupInfo().getOwner_amt_week() != null) {
                                    final int total = resGetGroupInfo.getGroupInfo().getInsurance_amt_per_week() + resGetGroupInfo.getGroupInfo().getOwner_amt_week();
                                    txt_team_total.setText(total + "");
                                    txt_team_total_txt.setText("总笔数" + "(" + resGetGroupInfo.getGroupInfo().getInsurance_amt_per_week() + "+" + resGetGroupInfo.getGroupInfo().getOwner_amt_week() + "笔)");
                                } else {
                                    txt_team_total.setText(resGetGroupInfo.getGroupInfo().getInsurance_amt_per_week() + "");
                                    txt_team_total_txt.setText("总笔数" + "(" + resGetGroupInfo.getGroupInfo().getInsurance_amt_per_week() + "+" + 0 + "笔)");
                                }
                            } else {
                                if (resGetGroupInfo.getGroupInfo().getOwner_amt_week() != null) {
                                    txt_team_total.setText(resGetGroupInfo.getGroupInfo().getOwner_amt_week() + "");
                                    txt_team_total_txt.setText("总笔数" + "(0+" + resGetGroupInfo.getGroupInfo().getOwner_amt_week() + "笔)");
                                } else {
                                    txt_team_total.setText("0");
                                    txt_team_total_txt.setText("总笔数(0+0笔)");
                                }
                            }
                        }
                        break;
                    case 1:
                        if (resGetGroupInfo != null && resGetGroupInfo.getGroupInfo() != null) {
                            if (resGetGroupInfo.getGroupInfo().getInsurance_fee_per_month() != null) {
                                if (resGetGroupInfo.getGroupInfo().getOwner_fee_month() != null) {
                                    // The month tab uses getInsurance_month_wan as the premium
                                    // number and the month fee and order fields for the captions,
                                    // with the same null handling as the week case. When both fees
                                    // are null the caption is "总费用(0+0元)", with 元 inside the
                                    // parentheses.
                                    txt_team_premium.setText(resGetGroupInfo.getGroupInfo().getInsurance_month_wan() + "");
                                    txt_team_premium_txt.setText("总费用" + "(" + resGetGroupInfo.getGroupInfo().getInsurance_fee_per_month() + "+" + resGetGroupInfo.getGroupInfo().getOwner_fee_month() + ")" + "元");
                                } else {
                                    txt_team_premium.setText(resGetGroupInfo.getGroupInfo().getInsurance_month_wan() + "");
                                    txt_team_premium_txt.setText("总费用" + "(" + resGetGroupInfo.getGroupInfo().getInsurance_fee_per_month() + "+" + 0 + ")" + "元");
                                }
                            } else {
                                if (resGetGroupInfo.getGroupInfo().getOwner_fee_month() != null) {
                                    txt_team_premium.setText(resGetGroupInfo.getGroupInfo().getInsurance_month_wan() + "");
                                    txt_team_premium_txt.setText("总费用" + "(0+" + resGetGroupInfo.getGroupInfo().getOwner_fee_month() + ")" + "元");
                                } else {
                                    txt_team_premium.setText("0");
                                    txt_team_premium_txt.setText("总费用(0+0元)");
                                }
                            }
                            if (resGetGroupInfo.getGroupInfo().getInsurance_amt_per_month() != null) {
                                if (resGetGroupInfo.getGroupInfo().getOwner_amt_month() != null) {
                                    // Example: a month insurance count of 7 and an owner count of
                                    // 1 give "8" and "总笔数(7+1笔)".
                                    final int total = resGetGroupInfo.getGroupInfo().getInsurance_amt_per_month() + resGetGroupInfo.getGroupInfo().getOwner_amt_month();
                                    txt_team_total.setText(total + "");
                                    txt_team_total_txt.setText("总笔数" + "(" + resGetGroupInfo.getGroupInfo().getInsurance_amt_per_month() + "+" + resGetGroupInfo.getGroupInfo().getOwner_amt_month() + "笔)");
                                } else {
                                    txt_team_total.setText(resGetGroupInfo.getGroupInfo().getInsurance_amt_per_month() + "");
                                    txt_team_total_txt.setText("总笔数" + "(" + resGetGroupInfo.getGroupInfo().getInsurance_amt_per_month() + "+" + 0 + "笔)");
                                }
                            } else {
                                if (resGetGroupInfo.getGroupInfo().getOwner_amt_month() != null) {
                                    txt_team_total.setText(resGetGroupInfo.getGroupInfo().getOwner_amt_month() + "");
                                    txt_team_total_txt.setText("总笔数" + "(0+" + resGetGroupInfo.getGroupInfo().getOwner_amt_month() + "笔)");
                                } else {
                                    txt_team_total.setText("0");
                                    txt_team_total_txt.setText("总笔数(0+0笔)");
                                }
                            }
                        }
                        break;
                    case 2:
                        if (resGetGroupInfo != null && resGetGroupInfo.getGroupInfo() != null) {
                            if (resGetGroupInfo.getGroupInfo().getInsurance_fee_per_year() != null) {
                                if (resGetGroupInfo.getGroupInfo().getOwner_fee_year() != null) {
                                    // The year tab uses getInsuranc_year_wan as the premium number
                                    // whenever at least one year fee is present.
                                    txt_team_premium.setText((resGetGroupInfo.getGroupInfo().getInsuranc_year_wan()) + "");
                                    txt_team_premium_txt.setText("总费用" + "(" + resGetGroupInfo.getGroupInfo().getInsurance_fee_per_year() + "+" + resGetGroupInfo.getGroupInfo().getOwner_fee_year() + ")" + "元");
                                } else {
                                    txt_team_premium.setText((resGetGroupInfo.getGroupInfo().getInsuranc_year_wan()) + "");
                                    txt_team_premium_txt.setText("总费用" + "(" + resGetGroupInfo.getGroupInfo().getInsurance_fee_per_year() + "+" + 0 + ")" + "元");
                                }
                            } else {
                                if (resGetGroupInfo != null && resGetGroupInfo.getGroupInfo() != null) {
                                    if (resGetGroupInfo.getGroupInfo().getOwner_fee_year() != null) {
                                        txt_team_premium.setText((resGetGroupInfo.getGroupInfo().getInsuranc_year_wan()) + "");
                                        txt_team_premium_txt.setText("总费用" + "(0+" + resGetGroupInfo.getGroupInfo().getOwner_fee_year() + ")" + "元");
                                    } else {
                                        txt_team_premium.setText("0");
                                        txt_team_premium_txt.setText("总费用(0+0元)");
                                    }
                                }
                            }
                            if (resGetGroupInfo.getGroupInfo().getInsurance_amt_per_year() != null) {
                                if (resGetGroupInfo.getGroupInfo().getOwner_amt_year() != null) {
                                    // Example: a year insurance count of 10 with a null owner
                                    // count reaches the branch below and gives "10" and
                                    // "总笔数(10+0笔)".
                                    final int total = resGetGroupInfo.getGroupInfo().getInsurance_amt_per_year() + resGetGroupInfo.getGroupInfo().getOwner_amt_year();
                                    txt_team_total.setText(total + "");
                                    txt_team_total_txt.setText("总笔数" + "(" + resGetGroupInfo.getGroupInfo().getInsurance_amt_per_year() + "+" + resGetGroupInfo.getGroupInfo().getOwner_amt_year() + "笔)");
                                } else {
                                    txt_team_total.setText(resGetGroupInfo.getGroupInfo().getInsurance_amt_per_year() + "");
                                    txt_team_total_txt.setText("总笔数" + "(" + resGetGroupInfo.getGroupInfo().getInsurance_amt_per_year() + "+" + 0 + "笔)");
                                }
                            } else {
                                if (resGetGroupInfo.getGroupInfo().getOwner_amt_year() != null) {
                                    txt_team_total.setText(resGetGroupInfo.getGroupInfo().getOwner_amt_year() + "");
                                    txt_team_total_txt.setText("总笔数" + "(0+" + resGetGroupInfo.getGroupInfo().getOwner_amt_year() + "笔)");
                                } else {
                                    txt_team_total.setText("0");
                                    txt_team_total_txt.setText("总笔数" + "(0+0笔)");
                                }
                            }
                        }
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * A non-static inner class, so it reaches the activity's resources and the current
     * fragmentList.
     */
    class HeadProgrammeAdaper extends FragmentPagerAdapter {

        /**
         * Tab titles come from R.array.team, read when the adapter is built. Position i indexes
         * both this array and fragmentList, so the array's order is week, month, year.
         */
        private String[] PROGRAMMES = getResources().getStringArray(R.array.team);

        public HeadProgrammeAdaper(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return PROGRAMMES[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Called only for positions the FragmentManager does not already hold a fragment for.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the title array, not from fragmentList, so the array length
            // sets how many pages the pager requests.
            return PROGRAMMES.length;
        }
    }

}
