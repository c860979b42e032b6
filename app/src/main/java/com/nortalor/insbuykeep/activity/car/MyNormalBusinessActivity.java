/*
 * Shows a two-tab business screen in which a radio group chooses between a car-insurance page and
 * an accident-insurance page held in a ViewPager. onCreate binds the views by annotation
 * injection, then initDate fills the pager and links the radio buttons to it. Choosing a tab also
 * closes the popup windows of the page being left. The header's right button opens an information
 * dialog, and leaving through back always returns to the main activity.
 */
package com.nortalor.insbuykeep.activity.car;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.nortalor.insbuykeep.activity.dialog.DialogIncludeActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.fragment.mynormalbusiness.CarBusinessAccidentInsuranceFragment;
import com.nortalor.insbuykeep.fragment.mynormalbusiness.CarNormalBusinessFragment;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * @description 个人业务;
 */
public class MyNormalBusinessActivity extends BaseInsbuyActivity {

	@ViewInject(R.id.vp_content)
	private ViewPager mViewPager;
	@ViewInject(R.id.rb_chexian)
	private RadioButton rb_chexian;
	@ViewInject(R.id.rb_yiwaixian)
	private RadioButton yiwaixian;
	@ViewInject(R.id.mycar_rg)
	private RadioGroup rgGroup;

	/**
	 * Fixed order: index 0 is the car page and index 1 is the accident page. The radio listener
	 * relies on these positions both for switching and for its casts.
	 */
	private ArrayList<Fragment> mPagerList;

	private String flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the @ViewInject fields. It must run before initDate, which uses the injected radio
		// group and pager.
		ViewUtils.inject(this);
		flag = getIntent().getStringExtra("flag");
		initDate();
	}

	@Override
	protected void contentView() {
		setContentView(R.layout.activity_mycar_business);
	}

	@Override
	protected void initViews() {
		super.initHead();
		super.initViewVisible(View.VISIBLE, View.GONE, View.GONE,
				View.VISIBLE, View.GONE, View.VISIBLE);
		txt_head_centre.setText("我的业务");
		Drawable wallet_drawable = getResources().getDrawable(
				R.drawable.remind);
		// setCompoundDrawables draws only within the drawable's bounds, so the bounds are first
		// set to its minimum size.
		wallet_drawable.setBounds(0, 0, wallet_drawable.getMinimumWidth(),
				wallet_drawable.getMinimumHeight());
		txt_head_right.setCompoundDrawables(wallet_drawable, null, null, null);
		txt_head_right.setTranslationX(getResources().getDimension(
				R.dimen.dimension_px_020));
	}

	@Override
	protected void initEvents() {
		txt_head_right.setOnClickListener(this);
		fl_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.txt_head_right:
			// Opens a dialog screen with a title and message and with the clear and ok flags set.
			Bundle bundle = new Bundle();
			bundle.putBoolean("clear", true);
			bundle.putBoolean("ok", true);
			bundle.putString("title", "提示");
			bundle.putString("message", "实际金豆以落单为准！");
			openActivity(DialogIncludeActivity.class, bundle);
			break;
		case R.id.fl_back:
			// The header back button goes through onBackPressed, so both ways back leave the
			// screen the same way.
			onBackPressed();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Runs ActivityUtil.removeKey first, then returns to the main activity and closes this
		// one.
		ActivityUtil.removeKey(MyNormalBusinessActivity.this);
		returnActivity(MainActivity.class);
		finish();
	}

	private void initDate() {
		// Checked before the listener is attached, so this first selection does not fire it. Page
		// 0 is already the pager's default.
		rgGroup.check(R.id.rb_chexian);
		mPagerList = new ArrayList<Fragment>();
		mPagerList.add(new CarNormalBusinessFragment());
		mPagerList.add(new CarBusinessAccidentInsuranceFragment());

		// The adapter serves the prebuilt fragments from mPagerList rather than creating new ones
		// per position.
		mViewPager.setAdapter(new FragmentPagerAdapter(
				getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return mPagerList.size();
			}

			@Override
			public Fragment getItem(int position) {
				return mPagerList.get(position);
			}
		});

		rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_chexian:
					// Passing false switches pages without the scroll animation.
					mViewPager.setCurrentItem(0, false);
					// Any exception from the cast or the dismiss calls is swallowed, so the page
					// switch still stands.
					try {
						CarBusinessAccidentInsuranceFragment carAccidentFragment = (CarBusinessAccidentInsuranceFragment) mPagerList
								.get(1);
						carAccidentFragment.dismissStatusPopupWindow();
						carAccidentFragment.dismisPopupWindow();
					} catch (Exception e) {
					}
					break;
				case R.id.rb_yiwaixian:
					mViewPager.setCurrentItem(1, false);
					try {
						CarNormalBusinessFragment carFragment = (CarNormalBusinessFragment) mPagerList
								.get(0);
						carFragment.dismissStatusPopupWindow();
						carFragment.dismisPopupWindow();
					} catch (Exception e) {
					}
					break;
				default:
					break;
				}
			}
		});
	}

}
