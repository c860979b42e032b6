/*
 * Shows the car insurance plans for an area as swipeable tabs, one SuperAwesomeCardFragment per
 * plan, and loads the list of insurance companies. initViews sends the plan request first. Its
 * success callback builds the pager adapter, picks the start page and then chains to the company
 * request, which builds a multi-select company popup. The plan response, the company response and
 * the page map are shared fields that the later methods read, so those methods assume both
 * requests have finished. Choices are kept in the "car" preferences, under keys such as "kind",
 * "position" and "providers".
 */
package com.nortalor.insbuykeep.activity.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.fragment.price.SuperAwesomeCardFragment;
import com.nortalor.insbuykeep.util.MdrUtil;
import com.nortalor.insbuykeep.util.SharedPrefsStrListUtil;
import com.nortalor.insbuykeep.view.PagerSlidingTabStrip;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.library.util.StringUtil;
import com.telnedex.mobile.basic.request.ReqKindProject;
import com.telnedex.mobile.basic.request.ReqPartner;
import com.telnedex.mobile.basic.response.Kind;
import com.telnedex.mobile.basic.response.Partner;
import com.telnedex.mobile.basic.response.ResKindProject;
import com.telnedex.mobile.basic.response.ResPartner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProgrammeActivity extends BaseInsbuyActivity {

	private PagerSlidingTabStrip psts_programme = null;
	
	/**
	 * Static, so it outlives the activity instance; onDestroy clears it only when the button still
	 * belongs to this activity, so a newer instance's button is not dropped.
	 */
	public static Button btn_layout_bottom_one = null;
	
	private HeadProgrammeAdaper headProgrammeAdaper = null;
	
	private ViewPager viewpager = null;

	private PopupWindow popupWindow = null;
	
	/**
	 * Set only by the plan request's success callback; setViewpager and the page listener
	 * dereference it, so they must run after plans have loaded.
	 */
	private ResKindProject kind = null;
	/**
	 * Set by the company request's success callback; showInsuranceCompanyDialog starts that
	 * request again while this is null.
	 */
	private ResPartner partner = null;
	/**
	 * Pages keyed by position, filled by HeadProgrammeAdaper.getItem and instantiateItem. Callers below reach the
	 * current page through this map, so they depend on the adapter having created that page.
	 */
	private Map<Integer, SuperAwesomeCardFragment> fragment = new LinkedHashMap<Integer, SuperAwesomeCardFragment>();
	/**
	 * Read from the "reprogramme" extra; when true, the stored "programCode" is not used to pick
	 * the start page, and back press first asks the current page to load its confirm URL.
	 */
	private boolean reProgramme = false;
	/**
	 * Read from the "areaCode" extra; when empty, both requests fall back to the "areacode"
	 * preference.
	 */
	private String areaCode = null;
	
	@Override
	protected void contentView() {
		
		setContentView(R.layout.layout_programme);
		new MdrUtil(this, "ReportStaytime", "buy_insurance", "方案").recordMdr();
	}

	@Override
	protected void initViews() {
		super.initHead();
		super.initViewVisible(View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
				View.VISIBLE, View.INVISIBLE, View.VISIBLE);
		super.initViewTitle(R.string.programme);
		txt_head_right.setText(R.string.new_car);
		txt_head_right.setTextColor(getResources().getColor(R.color.dbb_green));
		psts_programme=(PagerSlidingTabStrip) findViewById(R.id.psts_programme);
		btn_layout_bottom_one=(Button) findViewById(R.id.btn_layout_bottom_one);
		btn_layout_bottom_one.setText(getResources().getString(R.string.immediately));
		viewpager=(ViewPager) findViewById(R.id.viewpager);
		// Extras are checked first because getString on absent extras would throw; with no extras
		// both fields keep their defaults.
		if (getIntent() != null && getIntent().getExtras() != null) {
			reProgramme = getIntent().getBooleanExtra("reprogramme", false);
			areaCode = getIntent().getExtras().getString("areaCode", "");
		}
		// The "new car" header link is shown only when the stored area code starts with "11".
		if (PreferenceUtil.getInstance(this, "car").getPrefString("areacode", "").startsWith("11")) {
			txt_head_right.setVisibility(View.VISIBLE);
		} else {
			txt_head_right.setVisibility(View.GONE);
		}
		// The page listener set by getFragment is attached to the tab strip before the callback
		// calls setViewPager.
		getInsurancePrecept();
		getFragment();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, so the premium-trial selections are reset each
		// time this screen is shown.
		SharedPrefsStrListUtil.setSPBooleanArray(this, "SP_S_C", "SP_S_C_KEY", null); //保费试算保障特约选择
		SharedPrefsStrListUtil.removeStrList(this, "SP_TEYUE", "SP_TEYUE_KEY"); // 保费试算不计免赔特约险选择
		
	}
	
	@Override
	protected void onDestroy() {
		if (btn_layout_bottom_one != null && btn_layout_bottom_one.getContext() == this) {
			btn_layout_bottom_one = null;
		}
		super.onDestroy();
	}

	public static final int CAR = 300;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request that returns result code 300 refreshes the pager so its pages and titles are
		// rebuilt.
		if (resultCode==CAR) {
			headProgrammeAdaper.notifyDataSetChanged();
		}
	}

	/**
	 * Sends a GET "KindProject" request for risk code "0501" and the resolved area code; all
	 * follow-up work happens in the callback.
	 */
	private void getInsurancePrecept() {

		ReqKindProject kindProject = new ReqKindProject();
		kindProject.setCmd("KindProject");
		if (StringUtil.isEmpty(areaCode)) {
			kindProject.setAreaCode(PreferenceUtil.getInstance(ProgrammeActivity.this,"car").getPrefString("areacode", ""));
			Log.e("areaCode=====21=====;", PreferenceUtil.getInstance(ProgrammeActivity.this,"car").getPrefString("areacode", ""));

		} else {
			Log.e("areaCode=====22=====;", areaCode);
			kindProject.setAreaCode(areaCode);
		}
		kindProject.setRiskCode("0501");
		try {
			CustomHttp.getInstance(AppConfig.BASIC_URL, this, kindProject)
					.showMsg(true, "保险方案获取中...", false)
					.setInterf(new CustomHttp.Callback() {

						@Override
						public void onSuccess(String tag, Res res) {

							if (res.getResult() && res.getPayload() != null) {
								kind = JsonUtil.obj2entity(res.getPayload(),ResKindProject.class);

								JsonUtil.obj2Str(kind.getKindList());
								headProgrammeAdaper = new HeadProgrammeAdaper(getSupportFragmentManager(),kind.getKindList());
								
								Log.e("kind1:", JsonUtil.obj2Str(kind.getKindList()));
								// The raw plan list JSON is kept under "kind" for other screens
								// that read the "car" preferences.
								PreferenceUtil.getInstance(ProgrammeActivity.this, "car").setPrefString("kind",JsonUtil.obj2Str(kind.getKindList()));
								viewpager.setAdapter(headProgrammeAdaper);
								psts_programme.setViewPager(viewpager);
								// With an "expired" key present and no re-plan, the stored plan
								// code is matched against each plan's project code. For example,
								// codes [A, B, C] with programCode B store position 1. If nothing
								// matches, the earlier "position" stays.
								if (PreferenceUtil.getInstance(ProgrammeActivity.this,"car").hasKey("expired")&& !reProgramme) {
									String programCode=PreferenceUtil.getInstance(ProgrammeActivity.this,"car").getPrefString("programCode", "");
									Log.e("url_programCode", ""+programCode);
									int size=kind.getKindList().size();
									for (int i = 0; i < size; i++) {
										 if (programCode.equals(kind.getKindList().get(i).getProjectCode())) {
											 PreferenceUtil.getInstance(ProgrammeActivity.this,"car").setPrefInt("position", i);
											 break;
										 }
									 }
								}
								// Jumps to the stored page, page 0 by default; an out-of-range
								// value raises an exception that is ignored.
								try{
									viewpager.setCurrentItem(PreferenceUtil.getInstance(ProgrammeActivity.this, "car").getPrefInt("position", 0));
								}catch (Exception e) {
								}
								// isShow is false here, so the company popup is built but not
								// displayed.
								getInsuranceCompany(false);
							} else {
								Toast("" + res.getError());
							}
						}

						// A failed plan request shows nothing, and the pager stays empty.
						@Override
						public void onFailure(String tag, Object res,Throwable e) {
						}

					}).runGet();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
 
/**
 * 
 * getInsuranceCompany保险公司
 */
	private void getInsuranceCompany(final boolean isShow) {

		// Same area-code fallback as the plan request, but for the "Partner" command.
		ReqPartner reqPartner = new ReqPartner();
		reqPartner.setCmd("Partner");
		if (StringUtil.isEmpty(areaCode)) {
			reqPartner.setAreaCode(PreferenceUtil.getInstance(this,"car").getPrefString("areacode", ""));
			Log.e("areaCode===Program 1;", ""+PreferenceUtil.getInstance(this,"car").getPrefString("areacode", ""));
		} else {
			Log.e("areaCode===Program 2;", areaCode+"--");
			reqPartner.setAreaCode(areaCode);
		}
		reqPartner.setRiskCode("0501");
		try {
			CustomHttp.getInstance(AppConfig.BASIC_URL, this, reqPartner)
					.showMsg(true, "保险公司提供方信息读取中...", false)
					.setInterf(new CustomHttp.Callback() {

						@Override
						public void onSuccess(String tag, Res res) {

							if (res.getResult() && res.getPayload() != null) {

								partner = JsonUtil.obj2entity(res.getPayload(),ResPartner.class);
								// The popup is built before the partner list is saved under
								// "providers".
								showInsuranceCompanyDialog(ProgrammeActivity.this,isShow);
								PreferenceUtil.getInstance(ProgrammeActivity.this, "car").setPrefString("providers",JsonUtil.obj2Str(partner.getPartners()));

							} else {

								Toast("投保公司获取失败...");
							}
						}

						@Override
						public void onFailure(String tag, Object res,Throwable e) {
							Toast("投保公司获取失败...");
						}

					}).runGet();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	@Override
	protected void initEvents() {
		txt_head_right.setOnClickListener(this);
		btn_layout_bottom_one.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// The header back button is handled before super.onClick and returns early, so the switch
		// below never sees it.
		if (v.getId() == R.id.fl_back) {
			if (reProgramme) {
				onBackPressed();
				return;
			}	
			onBackPressed();
			return;
		}else
		super.onClick(v);
		switch (v.getId()) {
		case R.id.txt_head_right:
			openActivity(ProgrammeNewCarActivity.class);
			break;
		case R.id.btn_layout_bottom_one:
			// Clears only the "reqQuotation" field of the stored policy JSON and keeps the rest;
			// an empty preference is left untouched.
			String policyInformation=PreferenceUtil.getInstance(this, "car").getPrefString("policyinformation", "");
			if (!"".equals(policyInformation)) {
				com.alibaba.fastjson.JSONObject jsonObject=com.alibaba.fastjson.JSONObject.parseObject(policyInformation);
				jsonObject.put("reqQuotation", "");
				String jsonString= com.alibaba.fastjson.JSONObject.toJSONString(jsonObject);
				PreferenceUtil.getInstance(this, "car").setPrefString("policyinformation", jsonString);
			}
			
			btn_layout_bottom_one.setEnabled(false);
			try {
			   // Exceptions are ignored, including the case where the current page has no entry in
			   // the map yet.
			   fragment.get(viewpager.getCurrentItem()).loadConfirmUrl(reProgramme);
			} catch (Exception e) {
			}
			btn_layout_bottom_one.setEnabled(true);
			break;
		default:
			break;
		}
	}
	@Override
	public void onBackPressed() {
		// When re-planning, the current page first loads its confirm URL, then loadConfirmUrI runs
		// for the current page in every case before the activity closes.
		if (reProgramme && fragment.get(viewpager.getCurrentItem()) != null) {
			fragment.get(viewpager.getCurrentItem()).loadConfirmUrl(reProgramme);
		}
		try {
			fragment.get(viewpager.getCurrentItem()).loadConfirmUrI();
		} catch (Exception e) {
		}
		super.onBackPressed();
	}
	/**
	 * 
	 * showInsuranceCompanyDialog选择保险公司
	 */
	private void showInsuranceCompanyDialog(Activity mActivity,final boolean isShow) {

		// A null partner starts the request, whose success callback calls back here with the same
		// isShow.
		if (partner == null) {
			getInsuranceCompany(isShow);
			return;
		}
		
		LayoutInflater mLayoutInflater=mActivity.getLayoutInflater();
		View mView =mLayoutInflater.inflate(R.layout.popupwindow_programme, null);
		
		popupWindow = new PopupWindow(mView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		
		final ListView lv_insurance_company = (ListView) mView.findViewById(R.id.lv_insurance_company);
		// Multiple choice; each item click flips its checked state instead of only setting it.
		lv_insurance_company.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		
		if (partner.getPartners() != null && partner.getPartners().size() > 0) {
			lv_insurance_company.setAdapter(new InsuranceCompanyAdapter(mActivity, partner.getPartners()));
		}
		Button btnCancel = (Button) mView.findViewById(R.id.btn_cancel);
		Button btnConfirm = (Button) mView.findViewById(R.id.btn_confirm);
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				dismisPopupWindow();
			}
		});
		
		btnConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dismisPopupWindow();
			}
		});
		
		lv_insurance_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

				lv_insurance_company.setItemChecked(position, !lv_insurance_company.isItemChecked(position));

			}
		});
		// 要为popWindow设置一个背景才有效
		ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.color_layout_background));
		popupWindow.setBackgroundDrawable(drawable);
		 
		// Only a true isShow displays the popup, anchored below the head layout.
		if (isShow) {
			// 在标题栏下方弹出
			popupWindow.showAsDropDown(findViewById(R.id.include_head));
		}
		
	}
	
	/**
	 * Dropping the reference lets the null check skip later dismiss calls until a new popup is
	 * built.
	 */
	private void dismisPopupWindow(){
		
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
	/**
	 * Sends custom liabilities to the last plan page and switches to it first if needed. With 3
	 * plans on page 0, 0+1 != 3, so the pager moves to page 2 and that page's customData gets the
	 * liabilities.
	 */
	public void setViewpager(String liabilities){
		if (viewpager.getCurrentItem() + 1 != kind.getKindList().size()) {
			viewpager.setCurrentItem(kind.getKindList().size()-1,true);
			fragment.get(viewpager.getCurrentItem()).customData(liabilities);
		}else {
			fragment.get(viewpager.getCurrentItem()).customData(liabilities);
		}
	}
	
	/**
	 * 
	 * 
	 * 保险方案
	 *
	 */
	class HeadProgrammeAdaper extends FragmentPagerAdapter {

		/**
		 * Fragments are created per plan in this list, and page titles come from each plan's
		 * project name.
		 */
		private List<Kind> kinds = null;
		
		/**
		 * Fixed at construction and passed to every new fragment, while getCount reads the list
		 * size live.
		 */
		private int count = 0;

		public HeadProgrammeAdaper(FragmentManager fm, List<Kind> kinds) {
			super(fm);
			this.kinds = kinds;
			count = kinds.size();

		}

		@Override
		public CharSequence getPageTitle(int position) {
			return kinds.get(position).getProjectName();
		}
		
		@Override
		public Fragment getItem(int position) {
			Log.e("url_programCode", "000000000000000000");
			fragment.put(position,SuperAwesomeCardFragment.newInstance(position, kinds.get(position),count));
			return fragment.get(position);
			
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object item = super.instantiateItem(container, position);
			fragment.put(position, (SuperAwesomeCardFragment) item);
			return item;
		}

		@Override
		public int getCount() {
			return kinds.size();
		}
	}
	/**
	 * 保险公司
	 *
	 */
	class InsuranceCompanyAdapter extends BaseAdapter {

		private Activity mActivity = null;
		private LayoutInflater mInflater = null;
		private List<Partner> partners = null;

		/**
		 * One holder field is shared across rows and reassigned on every getView call.
		 */
		ViewHolder holder = null;
		
		public InsuranceCompanyAdapter(Activity mActivity, List<Partner> partners) {

			this.mActivity = mActivity;
			this.mInflater = LayoutInflater.from(this.mActivity);
			this.partners = partners;

		}

		@Override
		public int getCount() {
			return partners.size();
		}

		@Override
		public Object getItem(int position) {
			return partners.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.popupwindow_programme_item,null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.ctv_insurance_company.setText(partners.get(position).getPartnerName());
			// Clicking the row's text view toggles that view directly, on top of the ListView's
			// own checked state set in showInsuranceCompanyDialog.
			holder.ctv_insurance_company.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					((CheckedTextView) v).toggle();
				}
			});

			return convertView;
		}

		class ViewHolder {

			CheckedTextView ctv_insurance_company = null;

			public ViewHolder(View mView) {

				ctv_insurance_company = (CheckedTextView) mView.findViewById(R.id.ctv_insurance_company);
			}
		}

	}
	
	/**
	 * 切换页面时刷新当前页的方案数据
	 */
	public void getFragment(){
		// On page 0 the page is refreshed unless it is also the last page. On page 1 it is
		// refreshed only when it is the last page, for example with 2 plans, 1+1 == 2. Other pages
		// are not refreshed.
		psts_programme.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageSelected(int position) {
				 switch (position) {
			case 0:
				if (viewpager.getCurrentItem()+1 !=kind.getKindList().size()) {
					try {
						fragment.get(viewpager.getCurrentItem()).customData();
					} catch (Exception e) {
					}
				}
				break;
			case 1:
				if (viewpager.getCurrentItem()+1 ==kind.getKindList().size()) {
					try{
						fragment.get(viewpager.getCurrentItem()).customData();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			break;
			default:
				break;
			}
			}
		});
	}
}
