/*
 * Shows invitation pages in a swipeable ViewPager with one dot indicator per page. Four fragments
 * are created, but only the app fragment and the help-register fragment are added to fragmentList,
 * so the pager and the dots each have two entries. fragmentList is the shared source for the
 * adapter's getItem and getCount and for the size of tips. Page selection repaints the dots so
 * that only the current page's dot uses the focused drawable.
 */
package com.nortalor.insbuykeep.activity.me.team;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.fragment.me.team.invited.TeamInvitedAppFragment;
import com.nortalor.insbuykeep.fragment.me.team.invited.TeamInvitedGroupFragment;
import com.nortalor.insbuykeep.fragment.me.team.invited.TeamInvitedHelpLowerRegistFragment;
import com.nortalor.insbuykeep.fragment.me.team.invited.TeamInvitedMemberFragment;

import java.util.ArrayList;
import java.util.List;

public class TeamInvitedActivity extends BaseInsbuyActivity implements
		ViewPager.OnPageChangeListener {

	private ViewPager viewpager_team;
	
	private LinearLayout viewGroup;
	List<Fragment> fragmentList;
	/**
	 * Starts at -1 so that the first finishUpdate always records the current page.
	 */
	int currenttab = -1;
	/**
	 * One dot per page, in the same order as fragmentList.
	 */
	private ImageView[] tips;
	
	private TeamInvitedGroupFragment groupfragment;
	TeamInvitedAppFragment appFragment;
	TeamInvitedMemberFragment memberFragment;
	TeamInvitedHelpLowerRegistFragment registfragment;

	@Override
	protected void contentView() {
		setContentView(R.layout.layout_message_group_invite);
	}

	@Override
	protected void initViews() {
		super.initHead();
		super.initViewVisible(RelativeLayout.VISIBLE, View.GONE, View.GONE,
				LinearLayout.VISIBLE, View.GONE, View.GONE);
		txt_head_centre.setText("邀请小伙伴");
		txt_head_centre.setGravity(Gravity.CENTER_HORIZONTAL);

		viewpager_team = (ViewPager) findViewById(R.id.viewpager_team);
		viewGroup = (LinearLayout) findViewById(R.id.viewGroup);
		fragmentList = new ArrayList<Fragment>();
		// These null checks reuse the fragments if initViews runs again on the same instance,
		// while fragmentList is rebuilt from scratch each time.
		if (appFragment == null)
			appFragment = new TeamInvitedAppFragment();
		if (memberFragment == null)
			memberFragment = new TeamInvitedMemberFragment();
		if(groupfragment==null)
			groupfragment=new TeamInvitedGroupFragment();
		if(registfragment==null)
			registfragment=new TeamInvitedHelpLowerRegistFragment();
		// The order added sets the page index: 0 is the app fragment and 1 is the register
		// fragment.
		fragmentList.add(appFragment);
		fragmentList.add(registfragment);
		// Sized from fragmentList, so the number of dots always equals the number of pages.
		tips = new ImageView[fragmentList.size()];
		for (int i = 0; i < tips.length; i++) {
			ImageView view = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// The margins are raw pixels, 5 on each side, not dp.
			params.setMargins(5, 0, 5, 0);
			view.setLayoutParams(params);
			tips[i] = view;
			// The pager opens on page 0, so its dot starts focused.
			if (i == 0) {
				tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
			viewGroup.addView(view);
		}
		// getItem returns the instances held in fragmentList instead of creating new fragments.
		viewpager_team.setAdapter(new MyFrageStatePagerAdapter(
				getSupportFragmentManager()));
		viewpager_team.setOnPageChangeListener(this);

	}

	@Override
	protected void initEvents() {

	}

	class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {

		public MyFrageStatePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			super.finishUpdate(container);
			// Records the pager's current page only when it differs from the last value seen.
			if (viewpager_team.getCurrentItem() == currenttab) {
				return;
			}
			currenttab = viewpager_team.getCurrentItem();

		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		setImageBackground(position);
	}

	/**
	 * Any index outside 0..tips.length-1 leaves every dot unfocused.
	 */
	private void setImageBackground(int selectItems) {
		for (int i = 0; i < tips.length; i++) {
			if (i == selectItems) {
				tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
		}
	}
}
