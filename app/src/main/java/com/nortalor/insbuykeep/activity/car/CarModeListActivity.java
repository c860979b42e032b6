/*
 * Shows the vehicle models returned by a VehicleModel query and lets the user narrow them by model
 * year, displacement and gearbox type through three drop-down popups, or search again by name.
 * initViews builds the query from vehicle data kept in the "car" preferences and calls initData.
 * The callback of initData fills the list and the option lists for the popups. Tapping a row runs
 * a second query that stores the chosen model as car_mode and loads a local confirm page.
 * CarModeWebClient feeds stored data into that page through javascript: calls, and on the page's
 * confirm callback it saves the result and opens ProgrammeActivity. The visible texts of the three
 * header labels hold the active filter values, and every filter method reads them.
 */
package com.nortalor.insbuykeep.activity.car;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.adapter.CarModeAdaper;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.model.AllCapTransformationMethods;
import com.nortalor.insbuykeep.util.CommonUtils;
import com.nortalor.insbuykeep.util.UrlUtils;
import com.nortalor.insbuykeep.util.Utils;
import com.nortalor.insbuykeep.view.SearchView;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.request.ReqPartnerDifference;
import com.telnedex.mobile.basic.request.ReqVehicleModel;
import com.telnedex.mobile.basic.response.Area;
import com.telnedex.mobile.basic.response.Model;
import com.telnedex.mobile.basic.response.ModelExhS;
import com.telnedex.mobile.basic.response.ModelYear;
import com.telnedex.mobile.basic.response.ResPartnerDifference;
import com.telnedex.mobile.basic.response.ResVehicleInfo;
import com.telnedex.mobile.basic.response.ResVehicleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Row taps are handled by onItemClick and touches on the search box by onTouch. Button clicks
 * arrive through onClick, which also passes them to the base class handler.
 */
public class CarModeListActivity extends BaseInsbuyActivity implements AdapterView.OnItemClickListener,
		View.OnTouchListener {

	/**
	 * Header labels for gearbox type, displacement and model year. Their text is the current
	 * filter value. A text equal to the placeholder 变速箱类别, 排量 or 年款 means that dimension is not
	 * filtered.
	 */
	private CheckedTextView ctv_my_insurance_type = null;
	private CheckedTextView ctv_my_displacement = null;
	private CheckedTextView ctv_my_yearfund = null;
	private TableRow tbr_title;
	/**
	 * Each popup field is non-null only while its popup exists. The dismiss methods set it back to
	 * null, and the header click handlers treat null as meaning the popup is closed.
	 */
	private PopupWindow statusPopupWindow = null;
	private PopupWindow insurancePopupWindow = null;
	private PopupWindow datePopupWindow = null;
	private String useCompanyName = "";

	 /**
	  * Hosts the local confirm page. It is loaded only after the second query for a tapped row
	  * succeeds.
	  */
	 private WebView wv_car_mode_confirm;

	private ListView lv_car_model = null;
	private SearchView edit_car_mode = null;
	private CarModeAdaper carModeAdaper = null;
	/**
	 * The response of the latest name query. onItemClick reads rows from it, and onPageFinished
	 * sends it to the page as JSON.
	 */
	private ResVehicleModel vechicleModel;
	private Button btn_cancel = null;
	/**
	 * Built once in initViews. Each later name search reuses it and changes only the model name.
	 */
	private ReqVehicleModel reqVehicleModel = null;
	/**
	 * Replaced in initViews by the vehicle JSON stored in the car preferences.
	 */
	private ResVehicleInfo vehicleInfo = new ResVehicleInfo();

	/**
	 * The full model list from the latest name query. All three filter methods start from it.
	 */
	private List<Model> modelList = new ArrayList<>();
	/**
	 * Option lists for the year and displacement popups. Each is rebuilt with a placeholder entry
	 * first, and choosing that entry clears the filter.
	 */
	private List<ModelYear> modelYearList = new ArrayList<>();
	private List<ModelExhS> modelExhSList = new ArrayList<>();

	/**
	 * Scratch lists shared by the three filter methods. Each call clears them and fills them stage
	 * by stage, and the last filled stage is what the list shows.
	 */
	private List<Model> modelYear = new ArrayList<>();
	private List<Model> modelExhS = new ArrayList<>();
	private List<Model> modelType = new ArrayList<>();
	/**
	 * Read from the intent and handed to the confirm page at the end of onPageFinished.
	 */
	private String examine_closing_day = ""; //下次审车日期
	/**
	 * Read from the intent and sent as the start date in both vehicle model queries.
	 */
	private String setStartDate = ""; //起保时间

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void contentView() {
		setContentView(R.layout.layout_car_mode_list);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Sets up the header, list, WebView, filter labels and search box. Then it reads intent extras
	 * and stored vehicle data, builds the name query and runs it once with the stored model name.
	 */
	@Override
	protected void initViews() {
		super.initHead();
		super.initViewVisible(View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
				View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		super.initViewTitle(R.string.car_mode_list);

		lv_car_model = (ListView) findViewById(R.id.lv_car_mode);
		// Starts empty. The callback in initData fills it.
		carModeAdaper = new CarModeAdaper(new ArrayList<Model>(), this);
		lv_car_model.setAdapter(carModeAdaper);

		wv_car_mode_confirm = (WebView)findViewById(R.id.wv_car_mode_confirm);
		WebSettings webSettings =  wv_car_mode_confirm.getSettings();
		// JavaScript must be enabled because onPageFinished drives the confirm page entirely
		// through javascript: URLs.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("GBK");
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		tbr_title = (TableRow) findViewById(R.id.tbr_title);
		ctv_my_insurance_type = (CheckedTextView) findViewById(R.id.ctv_my_insurance_type);
		ctv_my_displacement = (CheckedTextView) findViewById(R.id.ctv_my_displacement);
		ctv_my_yearfund = (CheckedTextView) findViewById(R.id.ctv_my_yearfund);

		edit_car_mode = (SearchView) findViewById(R.id.edit_car_mode);// 搜索框
		edit_car_mode.setTransformationMethod(new AllCapTransformationMethods());
		btn_cancel = (Button) findViewById(R.id.btn_cancel);// 取消按钮

		// Reads the prefilled model name, closing day and start date from the intent. A missing
		// extra yields null rather than the empty initial value.
		if (getIntent() != null) {
			edit_car_mode.setText(getIntent().getStringExtra("modelname"));
			examine_closing_day = getIntent().getStringExtra("examine_closing_day");
			setStartDate = getIntent().getStringExtra("setstartdate");
			if (!TextUtils.isEmpty(getIntent().getStringExtra("modelname"))) {
				// Moves the cursor to the end of the prefilled name. Any exception here is
				// ignored.
				try {
					edit_car_mode.setSelection(edit_car_mode.getText().toString()
							.length());
				} catch (Exception e) {

				}
			}
		}

		// Vehicle data stored as JSON in the car preferences. Its owner, plate, engine, frame and
		// enrollment fields are copied into both kinds of query.
		vehicleInfo = JsonUtil.json2entity(
				PreferenceUtil.getInstance(this, "car").getPrefString(
						"vehicleInfo", ""), ResVehicleInfo.class);
		String check_no = PreferenceUtil.getInstance(this, "car").getPrefString("jscheckno", "");

		// 车辆型号查询
		reqVehicleModel = new ReqVehicleModel();
		reqVehicleModel.setCmd("VehicleModel");
		reqVehicleModel.setCheckNo(check_no);
		// Concatenating with an empty string turns the owner into a String for the request.
		reqVehicleModel.setCarOwner(vehicleInfo.getCarOwner() + "");
		reqVehicleModel.setLicenseNo(vehicleInfo.getLicenseNo());
		reqVehicleModel.setEngineNo(vehicleInfo.getEngineNo());
		reqVehicleModel.setFrameNo(vehicleInfo.getFrameNo());
		reqVehicleModel.setEnrollDate(vehicleInfo.getEnrollDate());
		reqVehicleModel.setStartDate(setStartDate);
		// Every name query uses start hour 00 and the stored area code. These fields are not
		// changed again.
		reqVehicleModel.setStartHour("00");
		reqVehicleModel.setCityCode(PreferenceUtil.getInstance(this,"car").getPrefString("areacode", ""));
		// The first query uses the model name stored with the vehicle, not the text in the search
		// box.
		initData(vehicleInfo.getModelName());
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void initEvents() {
		// Each header click follows the same pattern. It toggles its own header, closes either of
		// the other popups that is showing, and then opens its popup only if the header became
		// checked and the window is null. Otherwise it dismisses the popup, which also unchecks
		// the header.
		ctv_my_insurance_type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyborad();
				ctv_my_insurance_type.toggle();
				if (ctv_my_displacement.isChecked()
						&& statusPopupWindow != null
						&& statusPopupWindow.isShowing()) {// 弹出框隐藏
					dismissStatusPopupWindow();
				}
				if (ctv_my_yearfund.isChecked() && datePopupWindow != null
						&& datePopupWindow.isShowing()) {// 弹出框隐藏
					dismissDatePopupWindow();
				}

				if (ctv_my_insurance_type.isChecked()
						&& insurancePopupWindow == null) {
					// 显示弹出框
					showInsuranceCompanyDialog(CarModeListActivity.this);
				} else {
					// 隐藏弹出框
					dismisPopupWindow();
				}
			}
		});

		// Same pattern for displacement, opening the popup built from modelExhSList.
		ctv_my_displacement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyborad();
				ctv_my_displacement.toggle();
				if (ctv_my_insurance_type.isChecked()
						&& insurancePopupWindow != null
						&& insurancePopupWindow.isShowing()) {// 弹出框隐藏
					dismisPopupWindow();
				}
				if (ctv_my_yearfund.isChecked() && datePopupWindow != null
						&& datePopupWindow.isShowing()) {// 弹出框隐藏
					dismissDatePopupWindow();
				}
				if (ctv_my_displacement.isChecked()
						&& statusPopupWindow == null) {
					// 显示弹出框
					showStatusPopupWindow(CarModeListActivity.this);
				} else {
					// 隐藏弹出框
					dismissStatusPopupWindow();
				}

			}
		});

		// Same pattern for model year, opening the popup built from modelYearList.
		ctv_my_yearfund.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyborad();
				ctv_my_yearfund.toggle();
				if (ctv_my_displacement.isChecked()
						&& statusPopupWindow != null
						&& statusPopupWindow.isShowing()) {// 弹出框隐藏
					dismissStatusPopupWindow();
				}
				if (ctv_my_insurance_type.isChecked()
						&& insurancePopupWindow != null
						&& insurancePopupWindow.isShowing()) {// 弹出框隐藏
					dismisPopupWindow();
				}

				if (ctv_my_yearfund.isChecked() && datePopupWindow == null) {
					// 显示弹出框
					showDatePopupWindow(CarModeListActivity.this);
				} else {
					// 隐藏弹出框
					dismissDatePopupWindow();
				}

			}
		});

		// 搜索框的touch事件监听
		edit_car_mode.setOnTouchListener(this);
		edit_car_mode.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				// Only the search action is consumed. Returning false for other actions leaves
				// them to the default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 点击了搜索按钮
					// Input that is blank after trimming shows a toast and is consumed without
					// running a query.
					if (TextUtils.isEmpty(edit_car_mode.getText().toString()
							.trim())) {// 输入框为空
						Toast("请输入搜索车型");
						return true;
					}
					// 先移除所有数据
					if (carModeAdaper != null) {
						carModeAdaper.clearAll();
					}

					if (modelYearList != null) {
						modelYearList.clear();
					}

					if (modelExhSList != null) {
						modelExhSList.clear();
					}

					// The text is upper-cased and trimmed before sending. For example, " ab12 " is
					// sent as AB12.
					initData(edit_car_mode.getText().toString().toUpperCase()
							.trim());// 设置数据
					hideKeyborad();
					return true;
				}

				return false;
			}
		});

		// Cancel clicks go to onClick in this activity.
		btn_cancel.setOnClickListener(this);
		// 车辆信息查询
		lv_car_model.setOnItemClickListener(this);
	}

	// 车辆型号查询
	private void initData(String str) {
		// Stores str as the vehicle's model name, which getVehicleModel later sends. It then
		// clears the popup option lists and sends reqVehicleModel by GET. On success the adapter
		// and modelList are replaced by the returned list. On an unsuccessful result the error is
		// shown. onFailure does nothing, and exceptions are only printed.
		vehicleInfo.setModelName(str);

		modelYearList.clear();

		modelExhSList.clear();

		reqVehicleModel.setModelName(str);//车型名称
		try {
			CustomHttp
					.getInstance(AppConfig.BASIC_URL, this, reqVehicleModel)
					.showMsg(true, "车辆信息查询中，请等待...", false)
					.setInterf(new CustomHttp.Callback() {

						@Override
						public void onSuccess(String url, Res res) {
							if (res.getResult() && res.getPayload() != null) {
								vechicleModel = JsonUtil.obj2entity(
										res.getPayload(),
										ResVehicleModel.class);
								// When the payload has no model list, nothing is refilled, so the
								// option lists stay empty.
								if (vechicleModel != null
										&& vechicleModel.getModelList() != null) {
									carModeAdaper.clearAll();
									carModeAdaper.addAll(vechicleModel
											.getModelList());
									modelList = vechicleModel.getModelList();
									// The placeholder entries go first. Choosing 年款 or 排量 in a
									// popup therefore makes the filter methods skip that
									// dimension.
									ModelYear all = new ModelYear();
									ModelExhS allexhs = new ModelExhS();
									all.setModelYear("年款");
									modelYearList.add(all);
									modelYearList.addAll(vechicleModel.getModelYearList());

									modelList = vechicleModel.getModelList();
									allexhs.setModelExhS("排量");
									modelExhSList.add(allexhs);
									modelExhSList.addAll(vechicleModel.getModelExhSList());
								}

							} else {
								Utils.noticeMessage(CarModeListActivity.this, ""
										+ res.getError());
							}

						}

						@Override
						public void onFailure(String url, Object res,
								Throwable e) {
						}
					}).runGet();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取车辆型号
	 */
	private void getVehicleModel(final String code, String industryModelCode,
								 final String purchasePrice, final String carType2,
								 final String carType3, final Double seatCount,
								 final String vehicleClassCode, final String businessNo) {
		// Runs a second VehicleModel query for a tapped row and records which returned model
		// becomes car_mode. It then updates the purchase price in the stored policy and loads the
		// confirm page. Failed results show the error, onFailure does nothing, and exceptions are
		// printed and logged.
		String check_no = PreferenceUtil.getInstance(this, "car").getPrefString(
				"jscheckno", "");

		Log.e("check_no", check_no);
		// 车辆型号查询
		ReqVehicleModel reqVehicleModel = new ReqVehicleModel();
		reqVehicleModel.setCheckNo(check_no);
		reqVehicleModel.setCmd("VehicleModel");
		reqVehicleModel.setCarOwner(vehicleInfo.getCarOwner());
		reqVehicleModel.setIndustryModelCode(industryModelCode);
		reqVehicleModel.setLicenseNo(vehicleInfo.getLicenseNo());
		reqVehicleModel.setEngineNo(vehicleInfo.getEngineNo());
		reqVehicleModel.setFrameNo(vehicleInfo.getFrameNo());
		reqVehicleModel.setReplacement(purchasePrice);
		reqVehicleModel.setEnrollDate(vehicleInfo.getEnrollDate());
		reqVehicleModel.setStartDate(setStartDate);
		reqVehicleModel.setCarType2(carType2);
		reqVehicleModel.setCarType3(carType3);
		reqVehicleModel.setStartHour("00");
		reqVehicleModel.setSeatCount(seatCount);
		reqVehicleModel.setVehicleClassCode(vehicleClassCode);
		reqVehicleModel.setBusinessNo(businessNo);
		reqVehicleModel.setCityCode(PreferenceUtil.getInstance(this,"car").getPrefString("areacode", ""));
		// The model name comes from vehicleInfo, which is the last name searched.
		reqVehicleModel.setModelName(vehicleInfo.getModelName());

		try {
			CustomHttp
					.getInstance(AppConfig.BASIC_URL, this, reqVehicleModel)
					.showMsg(true, "车辆信息查询中，请等待...", false)
					.setInterf(new CustomHttp.Callback() {
						@Override
						public void onSuccess(String url, Res res) {
							if (res.getResult() && res.getPayload() != null) {
								ResVehicleModel model = JsonUtil.obj2entity(
										res.getPayload(),
										ResVehicleModel.class);
								if (model != null && model.getModelList() != null) {
									// Counts the returned rows whose model code equals code. Each
									// match overwrites car_mode, so the last match wins. Example:
									// with returned codes X, Y, Y and code Y, the third row is
									// stored. With code Z nothing matches, and the first row is
									// stored instead.
									int isIn = 0;
									for (int i = 0; i < model.getModelList()
											.size(); i++) {
										if (code.equals(model.getModelList()
												.get(i).getModelCode())) {
											PreferenceUtil.getInstance(CarModeListActivity.this,
													"car").setPrefString(
													"car_mode",
													JsonUtil.obj2Str(model
															.getModelList()
															.get(i)));
											isIn++;
										}
									}

									if (isIn == 0) {
										PreferenceUtil.getInstance(CarModeListActivity.this, "car").setPrefString("car_mode", JsonUtil.obj2Str(model.getModelList().get(0)));
									}

									// When policy JSON is stored, the purchasePrice of its bo
									// object is set from the stored car_mode, so the policy
									// carries the price of the chosen model.
									String JSON_POLICY = PreferenceUtil.getInstance(
											CarModeListActivity.this, "car").getPrefString(
											"policyinformation", "");
									if (!"".equals(JSON_POLICY)) {
										String car_mode = PreferenceUtil.getInstance(
												CarModeListActivity.this, "car").getPrefString(
												"car_mode", "");
										Model carModel = JsonUtil.json2entity(car_mode,
												Model.class);
										JSONObject json = JSONObject.parseObject(JSON_POLICY);
										JSONObject jsonObject = (JSONObject) json.get("bo");
										jsonObject.put("purchasePrice",
												carModel.getPurchasePrice());
										JSON_POLICY = JSONObject.toJSONString(json);
										PreferenceUtil.getInstance(CarModeListActivity.this,
												"car").setPrefString("policyinformation",
												JSON_POLICY);
									}
									// The page is loaded only after car_mode is stored, because
									// onPageFinished passes car_mode to initPage.
									getWebView();
								}

							} else {
								Utils.noticeMessage(CarModeListActivity.this, ""
										+ res.getError());
							}

						}

						@Override
						public void onFailure(String url, Object res,
								Throwable e) {
						}
					}).runGet();
		} catch (Exception e) {
			e.printStackTrace();
			TLog.e("", e.getMessage());
		}
	}

	/**
	 * Does nothing when Utils.isClickMore() returns true. Otherwise it removes the hfname
	 * preference and runs getVehicleModel with the fields of the row at position in the list of
	 * vechicleModel, together with its business number.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!Utils.isClickMore()) {
			PreferenceUtil.getInstance(this, "car").removeKey("hfname");
			getVehicleModel(vechicleModel.getModelList().get(position)
					.getModelCode(), vechicleModel.getModelList().get(position)
					.getIndustryModelCode(), vechicleModel.getModelList()
					.get(position).getPurchasePrice(), vechicleModel
					.getModelList().get(position).getCarType2(), vechicleModel
					.getModelList().get(position).getCarType3(), vechicleModel
					.getModelList().get(position).getSeatCount(), vechicleModel
					.getModelList().get(position).getVehicleClassCode(),
					vechicleModel.getBusinessNo());
		}
	}

	/**
	 * On finger-up in the search box, closes all popups. If the cancel button is hidden, it fades
	 * the button in over 800 ms, requests focus and shows the keyboard. Returning false leaves the
	 * touch to the box's own handling.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (MotionEvent.ACTION_UP == event.getAction()) {
			// 隐藏下拉列表
			dissAllPopupWindow();
			// 显示取消按钮
			if (btn_cancel.getVisibility() == View.GONE) {
				// 设置淡入动画
				AlphaAnimation animation = new AlphaAnimation(0f, 1f);
				animation.setDuration(800);
				btn_cancel.startAnimation(animation);

				btn_cancel.setVisibility(View.VISIBLE);

				edit_car_mode.requestFocus(edit_car_mode.getText().toString()
						.length());
				showKeyborad(edit_car_mode);
			}
			return false;
		}
		return false;
	}

	/**
	 * Cancel fades out over 500 ms, hides the button and hides the keyboard. The search text and
	 * the list are left unchanged.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_cancel: {
			// 设置淡出动画
			AlphaAnimation animation = new AlphaAnimation(1f, 0f);
			animation.setDuration(500);
			btn_cancel.startAnimation(animation);
			btn_cancel.setVisibility(View.GONE);
			hideKeyborad();
			break;
		}
		default:
			break;
		}

	}

	/**
	 * 年款
	 */
	private void showDatePopupWindow(Activity c) {
		// Fills a full-screen popup with modelYearList and shows it as a drop-down below the
		// header row tbr_title. The window stays in datePopupWindow until dismissDatePopupWindow
		// runs.
		View mView = c.getLayoutInflater().inflate(
				R.layout.popupwindow_status, null);
		datePopupWindow = new PopupWindow(mView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		ListView lv = (ListView) mView.findViewById(R.id.lv_status);
		lv.setAdapter(new StatusYearListAdapter(c,modelYearList));
		ColorDrawable cd = new ColorDrawable(getResources().getColor(
				R.color.color_layout_background));
		datePopupWindow.setBackgroundDrawable(cd);
		CommonUtils.showAsDropDown(datePopupWindow, tbr_title, 0, 0);
	}

	/**
	 * 排量
	 */
	private void showStatusPopupWindow(Activity c) {
		// Same popup layout, filled with modelExhSList and kept in statusPopupWindow.
		View mView = c.getLayoutInflater().inflate(
				R.layout.popupwindow_status, null);
		statusPopupWindow = new PopupWindow(mView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		ListView lv = (ListView) mView.findViewById(R.id.lv_status);
		lv.setAdapter(new StatusAdapter(c,modelExhSList));
		ColorDrawable cd = new ColorDrawable(getResources().getColor(
				R.color.color_layout_background));
		statusPopupWindow.setBackgroundDrawable(cd);
		CommonUtils.showAsDropDown(statusPopupWindow, tbr_title, 0, 0);
	}

	/**
	 * 显示变速箱弹出框
	 */
	private void showInsuranceCompanyDialog(Activity c) {
		// Same popup layout, filled with the fixed gearbox options and kept in
		// insurancePopupWindow.
		View mView = c.getLayoutInflater().inflate(
				R.layout.popupwindow_status, null);
		insurancePopupWindow = new PopupWindow(mView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		ListView lv = (ListView) mView.findViewById(R.id.lv_status);
		// 设置适配器
		lv.setAdapter(new InsuranceCompanyAdapter(c));
		ColorDrawable cd = new ColorDrawable(getResources().getColor(
				R.color.color_layout_background));
		insurancePopupWindow.setBackgroundDrawable(cd);
		CommonUtils.showAsDropDown(insurancePopupWindow, tbr_title, 0, 0);

	}

	/**
	 * 移除弹出框
	 */
	private void dissAllPopupWindow() {
		// Closing all three popups also unchecks all three headers.
		dismisPopupWindow();
		dismissStatusPopupWindow();
		dismissDatePopupWindow();
	}

	/**
	 * 移除变速箱弹出框
	 */
	private void dismisPopupWindow() {
		if (insurancePopupWindow != null) {
			insurancePopupWindow.dismiss();
			insurancePopupWindow = null;
		}

		// The header is unchecked even when no window existed, which keeps header state and popup
		// state in step.
		ctv_my_insurance_type.setChecked(false);
	}

	/**
	 * 移除排量弹出框
	 */
	private void dismissStatusPopupWindow() {
		if (statusPopupWindow != null) {
			statusPopupWindow.dismiss();
			statusPopupWindow = null;
		}

		ctv_my_displacement.setChecked(false);
	}

	/**
	 * 移除年款弹出框
	 */
	private void dismissDatePopupWindow() {
		if (datePopupWindow != null) {
			datePopupWindow.dismiss();
			datePopupWindow = null;
		}

		ctv_my_yearfund.setChecked(false);
	}

	/**
	 * 根据年款过滤数据
	 */
	private void ChangeTime(String str) {

		// Filters modelList for the chosen model year str and shows the result. The year is
		// applied first as a prefix of the market year. Displacement follows if its header is not
		// 排量, then gearbox as an exact match if its header is not 变速箱类别. If str is the placeholder
		// 年款, the year step is skipped. Example: str 2015, displacement 1.6 and gearbox 变速箱类别 keep
		// the rows whose market year starts with 2015 and whose exhaust scale lies from 1100 up
		// to, but not including, 2100.
		modelYear.clear();
		modelExhS.clear();
		modelType.clear();

		if (!"年款".equals(str)) {
			for (int i = 0; i < modelList.size(); i++) {
				// This is a prefix match, so a year label matches any market year string that
				// begins with it.
				if (modelList.get(i).getMarketYear().startsWith(str)) {
					modelYear.add(modelList.get(i));
				}
			}
			if (!"排量".equals(ctv_my_displacement.getText().toString())) {
				for (int k = 0; k < modelYear.size(); k++) {
					// The displacement header value times 1000 is compared with the row's exhaust
					// scale, in a window of 500 either side. Header 1.6 gives eng 1600, so values
					// from 1100 up to, but not including, 2100 pass. The exhaust scale is
					// converted to text and parsed, so both texts must parse as numbers.
					Double car_exhaust = Double
							.parseDouble(modelYear.get(k).getExhaustScale() + "");
					Double eng = Double.parseDouble(ctv_my_displacement
							.getText().toString()) * 1000;
					if (eng - 500 <= car_exhaust && car_exhaust < eng + 500) {
						modelExhS.add(modelYear.get(k));
					}
				}
				if (!"变速箱类别".equals(ctv_my_insurance_type.getText().toString())) {
					for (int h = 0; h < modelExhS.size(); h++) {
						// Here the gearbox must equal the header text exactly.
						if (modelExhS.get(h).getDerailleurType().equals(ctv_my_insurance_type.getText().toString()))
							modelType.add(modelExhS.get(h));
					}
					// Every branch clears the adapter before adding, so the list shows exactly the
					// last filtered set.
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelType);
				} else {
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelExhS);
				}
			} else {
				if (!"变速箱类别".equals(ctv_my_insurance_type.getText().toString())) {
					for (int h = 0; h < modelYear.size(); h++) {
						if (modelYear.get(h).getDerailleurType().equals(ctv_my_insurance_type.getText().toString()))
							modelType.add(modelYear.get(h));
					}
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelType);
				} else {
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelYear);
				}
			}
		} else {
			// With the year placeholder, only displacement and gearbox apply, and filtering starts
			// from the full modelList.
			if (!"排量".equals(ctv_my_displacement.getText().toString())) {
				for (int k = 0; k < modelList.size(); k++) {
					Double car_exhaust = Double
							.parseDouble(modelList.get(k).getExhaustScale() + "");
					Double eng = Double.parseDouble(ctv_my_displacement
							.getText().toString()) * 1000;
					if (eng - 500 <= car_exhaust && car_exhaust < eng + 500) {
						modelExhS.add(modelList.get(k));
					}
				}
				if (!"变速箱类别".equals(ctv_my_insurance_type.getText().toString())) {
					for (int h = 0; h < modelExhS.size(); h++) {
						if (modelExhS.get(h).getDerailleurType().equals(ctv_my_insurance_type.getText().toString()))
							modelType.add(modelExhS.get(h));
					}
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelType);
				} else {
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelExhS);
				}
			} else {
				if (!"变速箱类别".equals(ctv_my_insurance_type.getText().toString())) {
					for (int h = 0; h < modelList.size(); h++) {
						if (modelList.get(h).getDerailleurType().equals(ctv_my_insurance_type.getText().toString()))
							modelType.add(modelList.get(h));
					}
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelType);
				} else {
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelList);
				}
			}

		}

	}

	/**
	 * 根据排量过滤数据
	 */
	private void getMyBusinessByStatus(String str) {

		// Same scheme for a chosen displacement. The displacement range comes first, then the year
		// as a prefix, then the gearbox as an exact match. If str is the placeholder 排量, the range
		// step is skipped.
		modelYear.clear();
		modelExhS.clear();
		modelType.clear();
		// 过滤现有数据（同步服务器数据显示）
		if (!"排量".equals(str)) {
			for (int i = 0; i < modelList.size(); i++) {
				Double car_exhaust = Double.parseDouble(modelList.get(i)
						.getExhaustScale() + "");
				// eng is computed from the header text, not from str. The adapter sets the header
				// to the chosen value before calling this method.
				Double eng = Double.parseDouble(ctv_my_displacement.getText()
						.toString()) * 1000;
				if (eng - 500 <= car_exhaust && car_exhaust < eng + 500) {
					modelYear.add(modelList.get(i));
				}
			}
			if (!"年款".equals(ctv_my_yearfund.getText().toString())) {
				for (int k = 0; k < modelYear.size(); k++) {
					if (modelYear.get(k).getMarketYear().startsWith(ctv_my_yearfund.getText().toString())) {
						modelExhS.add(modelYear.get(k));
					}
				}
				if (!"变速箱类别".equals(ctv_my_insurance_type.getText().toString())) {
					for (int h = 0; h < modelExhS.size(); h++) {
						if (modelExhS.get(h).getDerailleurType().equals(ctv_my_insurance_type.getText().toString()))
							modelType.add(modelExhS.get(h));
					}
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelType);
				} else {
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelExhS);
				}
			} else {
				if (!"变速箱类别".equals(ctv_my_insurance_type.getText().toString())) {
					for (int h = 0; h < modelYear.size(); h++) {
						if (modelYear.get(h).getDerailleurType().equals(ctv_my_insurance_type.getText().toString()))
							modelType.add(modelYear.get(h));
					}
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelType);
				} else {
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelYear);
				}
			}
		} else {
			// With the displacement placeholder, filtering starts from the full modelList with the
			// year, then the gearbox.
			if (!"年款".equals(ctv_my_yearfund.getText().toString())) {
				for (int k = 0; k < modelList.size(); k++) {
					if (modelList.get(k).getMarketYear().startsWith(ctv_my_yearfund.getText().toString())) {
						modelExhS.add(modelList.get(k));
					}
				}
				if (!"变速箱类别".equals(ctv_my_insurance_type.getText().toString())) {
					for (int h = 0; h < modelExhS.size(); h++) {
						if (modelExhS.get(h).getDerailleurType().equals(ctv_my_insurance_type.getText().toString()))
							modelType.add(modelExhS.get(h));
					}
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelType);
				} else {
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelExhS);
				}
			} else {
				if (!"变速箱类别".equals(ctv_my_insurance_type.getText().toString())) {
					for (int h = 0; h < modelList.size(); h++) {
						if (modelList.get(h).getDerailleurType().equals(ctv_my_insurance_type.getText().toString()))
							modelType.add(modelList.get(h));
					}
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelType);
				} else {
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelList);
				}
			}


		}
	}

	/**
	 * 根据变速箱过滤数据
	 */
	public void getMyBusinessByCompany(String str) {

		// Same scheme for a chosen gearbox. The gearbox comes first, then the displacement range,
		// then the year as a prefix. If str is the placeholder 变速箱类别, the gearbox step is skipped.
		modelYear.clear();
		modelExhS.clear();
		modelType.clear();

		if (!"变速箱类别".equals(str)) {
			for (int i = 0; i < modelList.size(); i++) {
				// The chosen gearbox is matched here as a prefix of the row's gearbox type, while
				// the other two filters compare gearbox for equality. A type that only begins with
				// the chosen text therefore passes in this method only.
				if (modelList.get(i).getDerailleurType().startsWith(str)) {
					modelYear.add(modelList.get(i));
				}
			}
			if (!"排量".equals(ctv_my_displacement.getText().toString())) {
				for (int k = 0; k < modelYear.size(); k++) {
					Double car_exhaust = Double
							.parseDouble(modelYear.get(k).getExhaustScale() + "");
					Double eng = Double.parseDouble(ctv_my_displacement
							.getText().toString()) * 1000;
					if (eng - 500 <= car_exhaust && car_exhaust < eng + 500) {
						modelExhS.add(modelYear.get(k));
					}
				}
				if (!"年款".equals(ctv_my_yearfund.getText().toString())) {
					for (int h = 0; h < modelExhS.size(); h++) {
						if (modelExhS.get(h).getMarketYear().startsWith(ctv_my_yearfund.getText().toString()))
							modelType.add(modelExhS.get(h));
					}
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelType);
				} else {
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelExhS);
				}
			} else {
				if (!"年款".equals(ctv_my_yearfund.getText().toString())) {
					for (int h = 0; h < modelYear.size(); h++) {
						if (modelYear.get(h).getMarketYear().startsWith(ctv_my_yearfund.getText().toString()))
							modelType.add(modelYear.get(h));
					}
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelType);
				} else {
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelYear);
				}
			}
		} else {
			// With the gearbox placeholder, filtering starts from the full modelList with
			// displacement, then year.
			if (!"排量".equals(ctv_my_displacement.getText().toString())) {
				for (int k = 0; k < modelList.size(); k++) {
					Double car_exhaust = Double
							.parseDouble(modelList.get(k).getExhaustScale() + "");
					Double eng = Double.parseDouble(ctv_my_displacement
							.getText().toString()) * 1000;
					if (eng - 500 <= car_exhaust && car_exhaust < eng + 500) {
						modelExhS.add(modelList.get(k));
					}
				}

				if (!"年款".equals(ctv_my_yearfund.getText().toString())) {
					for (int h = 0; h < modelExhS.size(); h++) {
						if (modelExhS.get(h).getMarketYear().startsWith(ctv_my_yearfund.getText().toString())) {
							modelType.add(modelExhS.get(h));
						}
					}
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelType);

				} else {
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelExhS);
				}
			} else {
				if (!"年款".equals(ctv_my_yearfund.getText().toString())) {
					for (int h = 0; h < modelList.size(); h++) {
						if (modelList.get(h).getMarketYear().startsWith(ctv_my_yearfund.getText().toString())) {
							modelType.add(modelList.get(h));
						}
					}
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelType);
				} else {
					carModeAdaper.clearAll();
					carModeAdaper.addAll(modelList);
				}
			}
		}
	}

	/**
	 * 根据排量过滤数据适配器
	 */
	class StatusAdapter extends BaseAdapter {
		/**
		 * Options for the displacement popup. It keeps a reference to the list it is given, which
		 * is modelExhSList.
		 */
		private List<ModelExhS> list;

		public StatusAdapter(Activity activity ,List<ModelExhS> list) {
			super();
			this.list = list;
		}

		class ViewHoler {
			CheckedTextView ctv_status = null;

			public ViewHoler(View convertView) {
				ctv_status = (CheckedTextView) convertView
						.findViewById(R.id.ctv_status);
			}
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Standard holder reuse: a new row is inflated only when no view is recycled, and a
			// recycled row brings its holder through its tag.
			ViewHoler viewHoler = null;
			if (convertView == null) {
				// 根据自定义的Item布局加载布局
				convertView = getLayoutInflater().inflate(
						R.layout.popupwindow_status_item, null);
				viewHoler = new ViewHoler(convertView);
				convertView.setTag(viewHoler);
			} else {
				viewHoler = (ViewHoler) convertView.getTag();
			}

			// Marks the entry equal to the current header text, so the active displacement shows
			// as checked.
			if (ctv_my_displacement.getText().toString()
					.equals(list.get(position).getModelExhS())) {
				viewHoler.ctv_status.setChecked(true);
			} else {
				viewHoler.ctv_status.setChecked(false);
			}


			// The listener reads the chosen value from the text of the clicked view, so a recycled
			// row reports its current entry.
			viewHoler.ctv_status.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CheckedTextView ctv = (CheckedTextView) v;
					ctv.toggle();

					// Dismissing first unchecks the header. Then the header text becomes the
					// chosen value and the filter runs with it. Choosing 排量 clears the
					// displacement filter.
					dismissStatusPopupWindow();
					ctv_my_displacement.setText(ctv.getText().toString());
					getMyBusinessByStatus(ctv_my_displacement.getText()
							.toString());
				}
			});

			viewHoler.ctv_status.setText(list.get(position).getModelExhS());
			return convertView;
		}
	}


	/**
	 * 根据年款过滤数据适配器
	 */
	class StatusYearListAdapter extends BaseAdapter {
		/**
		 * Options for the year popup, taken from modelYearList. It follows the same check, click
		 * and filter steps as the displacement adapter.
		 */
		private List<ModelYear> list;

		public StatusYearListAdapter(Activity a,List<ModelYear> list) {
			super();
			this.list = list;
		}

		class ViewHoler {
			CheckedTextView ctv_status = null;

			public ViewHoler(View convertView) {
				ctv_status = (CheckedTextView) convertView
						.findViewById(R.id.ctv_status);
			}
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHoler viewHoler = null;
			if (convertView == null) {
				// 根据自定义的Item布局加载布局
				convertView = getLayoutInflater().inflate(
						R.layout.popupwindow_status_item, null);
				viewHoler = new ViewHoler(convertView);
				convertView.setTag(viewHoler);
			} else {
				viewHoler = (ViewHoler) convertView.getTag();
			}

			// Marks the entry equal to the current year header text.
			if (ctv_my_yearfund.getText().toString()
					.equals(list.get(position).getModelYear())) {
				viewHoler.ctv_status.setChecked(true);
			} else {
				viewHoler.ctv_status.setChecked(false);
			}

			viewHoler.ctv_status.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CheckedTextView ctv = (CheckedTextView) v;
					ctv.toggle();

					// Dismisses the popup, sets the year header to the chosen entry and runs
					// ChangeTime with it. Choosing 年款 clears the year filter.
					dismissDatePopupWindow();
					ctv_my_yearfund.setText(ctv.getText().toString());
					ChangeTime(ctv_my_yearfund.getText().toString());
				}
			});

			viewHoler.ctv_status.setText(list.get(position).getModelYear());
			return convertView;
		}
	}

	/**
	 * 根据变速箱过滤数据适配器
	 */
	class InsuranceCompanyAdapter extends BaseAdapter {
		private LayoutInflater mInflater = null;

		/**
		 * Fixed gearbox options. The first entry is the placeholder that clears the gearbox
		 * filter. The constructor ignores its activity argument.
		 */
		private final String[] InsuranceCompany = { "变速箱类别","AMT","CVT","半自动", "手自一体",
				"手动档", "自动档", "双离合变速器",};
		public InsuranceCompanyAdapter(Activity activity) {
		}

		class ViewHoler {
			CheckedTextView ctv_status = null;

			public ViewHoler(View convertView) {
				ctv_status = (CheckedTextView) convertView
						.findViewById(R.id.ctv_status);
			}
		}

		@Override
		public int getCount() {
			return InsuranceCompany.length;
		}

		@Override
		public Object getItem(int position) {
			return InsuranceCompany[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHoler viewHoler = null;
			if (convertView == null) {
				// 根据自定义的Item布局加载布局
				convertView = getLayoutInflater().inflate(
						R.layout.popupwindow_status_item, null);
				viewHoler = new ViewHoler(convertView);
				convertView.setTag(viewHoler);
			} else {
				viewHoler = (ViewHoler) convertView.getTag();
			}

			// Checked when the entry equals the current gearbox header text.
			if (InsuranceCompany[position]
					.equals(ctv_my_insurance_type.getText().toString())) {
				viewHoler.ctv_status.setChecked(true);
			} else {
				viewHoler.ctv_status.setChecked(false);
			}

            viewHoler.ctv_status.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CheckedTextView ctv = (CheckedTextView) v;
                    ctv.toggle();

                    // Same steps as the other adapters: dismiss the popup (which unchecks the
                    // header), set the header to the chosen type, then filter by it.
                    dismisPopupWindow();
                    ctv_my_insurance_type.setText(ctv.getText().toString());
                    getMyBusinessByCompany(ctv_my_insurance_type.getText().toString());
                }
            });
			viewHoler.ctv_status.setText(InsuranceCompany[position]);
			return convertView;
		}
	}

	private String toJsString(String value) {
		String literal = new Gson().toJson(String.valueOf(value));
		return literal.replace("%", "\\u0025");
	}

	/**
	 * Loads the bundled confirm page and installs CarModeWebClient, whose onPageFinished fills the
	 * page. It runs after each successful second query, so the page reloads for every choice.
	 */
	private void getWebView() {
		wv_car_mode_confirm.loadUrl("file:///android_asset/ConfirmCarModel.html");
		wv_car_mode_confirm.setWebViewClient(new CarModeWebClient());
	}

	/**
	 * Queries partner-specific options for the stored area code, using fixed partner, fuel-type
	 * and risk codes and no progress message. On success, the option list of the first returned
	 * element is stored as JSON under taxflag. An empty element list stores nothing, and failures
	 * only print the exception.
	 */
	private void getPartnerDifference() {
		ReqPartnerDifference reqPartnerDifference = new ReqPartnerDifference();
		reqPartnerDifference.setPartnerCode("CAIC");
		reqPartnerDifference.setFuelType("taxFlag");
		reqPartnerDifference.setRiskCode("0501");
		reqPartnerDifference.setAreaCode(PreferenceUtil.getInstance(this, "car").getPrefString("areacode", ""));
		reqPartnerDifference.setCmd("PartnerDifference");

		try {
			CustomHttp
					.getInstance(AppConfig.BASIC_URL, this, reqPartnerDifference)
					.showMsg(false, "", false)
					.setInterf(new CustomHttp.Callback() {

						@Override
						public void onSuccess(String url, Res res) {
							if (res.getResult() && res.getPayload() != null) {
								ResPartnerDifference partnerDifference = JsonUtil.obj2entity(
										res.getPayload(),
										ResPartnerDifference.class);
								if (partnerDifference.getElementList() != null && partnerDifference.getElementList().size() > 0) {
									PreferenceUtil.getInstance(CarModeListActivity.this, "car").setPrefString("taxflag", JsonUtil.obj2Str(partnerDifference.getElementList().get(0).getOptionList()));
								}

							}
						}

						@Override
						public void onFailure(String url, Object res,
								Throwable e) {

						}
					}).runGet();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Links the confirm page to the activity. Every navigation the page starts is intercepted, and
	 * once the page finishes loading the stored data is pushed into it.
	 */
	class CarModeWebClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			super.shouldOverrideUrlLoading(view, url);
			// Only the confirm callback prefix is acted on. True is returned for every URL, so the
			// WebView itself never navigates to any of them. The param value returned by
			// UrlUtils.parseUrl is stored as carinfo.
			if (url.startsWith("kitapps://carModel/carModel/confirm?param=")) {
				// 页面确认车型后回传的参数
				PreferenceUtil.getInstance(CarModeListActivity.this, "car").setPrefString("carinfo",UrlUtils.parseUrl(url).get("param"));
				UrlUtils.parseUrl(url).get("param");
                Log.e("tag",UrlUtils.parseUrl(url).get("param"));
				// Clears newcar and then, as after the second query, copies the purchase price of
				// car_mode into the bo object of the stored policy.
				PreferenceUtil.getInstance(CarModeListActivity.this, "car").setPrefString("newcar", "");
				String JSON_POLICY = PreferenceUtil.getInstance(
						CarModeListActivity.this, "car").getPrefString(
						"policyinformation", "");
				if (!"".equals(JSON_POLICY)) {
					String car_mode = PreferenceUtil.getInstance(
							CarModeListActivity.this, "car").getPrefString("car_mode",
							"");
					Model carModel = JsonUtil.json2entity(car_mode, Model.class);
					JSONObject json = JSONObject.parseObject(JSON_POLICY);
					JSONObject jsonObject = (JSONObject) json.get("bo");
					jsonObject.put("purchasePrice", carModel.getPurchasePrice());

					JSON_POLICY = JSONObject.toJSONString(json);
					PreferenceUtil.getInstance(CarModeListActivity.this,
							"car").setPrefString("policyinformation", JSON_POLICY);
				}
				// ProgrammeActivity is started before the partner query is sent. That query writes
				// taxflag whenever its response arrives.
				openActivity(ProgrammeActivity.class);
				getPartnerDifference();
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Each loadUrl call runs one page function with one argument built by toJsString. The
			// stored partner data goes first, then the latest name-query response, the saved jscar
			// data, an Area, the vehicle info, car_mode for initPage, three stored dates and the
			// closing day.
			super.onPageFinished(view, url);

			view.loadUrl(String.format("javascript:saveElements(%s)",
					toJsString(PreferenceUtil.getInstance(CarModeListActivity.this, "car")
							.getPrefString("partnerDifference", ""))));

			// The Area is assembled from four separate preference entries: name, code, licence
			// prefix and fee flag.
			Area area = new Area();
			area.setAreaCName(PreferenceUtil.getInstance(CarModeListActivity.this, "car").getPrefString("areaname",""));
			area.setAreaCode(PreferenceUtil.getInstance(CarModeListActivity.this, "car").getPrefString("areacode", ""));
			area.setLicensePrefix(PreferenceUtil.getInstance(CarModeListActivity.this, "car").getPrefString("abbreviation", ""));
			area.setFeeChangeFlag(PreferenceUtil.getInstance(CarModeListActivity.this, "car").getPrefString("areafee", ""));
			// vechicleModel is the response to the name query, not the second response for the
			// tapped row.
			view.loadUrl(String.format("javascript:saveResVehicleModel(%s)", toJsString(new Gson().toJson(vechicleModel))));
			view.loadUrl(String.format("javascript:saveBeforeQurey(%s)",
					toJsString(PreferenceUtil.getInstance(CarModeListActivity.this, "car").getPrefString("jscar", ""))));

			view.loadUrl(String.format("javascript:saveArea(%s)", toJsString(JsonUtil.obj2Str(area))));
			view.loadUrl(String.format("javascript:saveResVehicleInfo(%s)", toJsString(PreferenceUtil.getInstance(CarModeListActivity.this, "car").getPrefString("vehicleInfo", ""))));
			view.loadUrl(String.format("javascript:initPage(%s)", toJsString(PreferenceUtil.getInstance(CarModeListActivity.this, "car").getPrefString("car_mode", ""))));

			view.loadUrl(String.format("javascript:saveSyStartDate(%s)", toJsString(PreferenceUtil.getInstance(CarModeListActivity.this, "car").getPrefString("sydate", ""))));
			view.loadUrl(String.format("javascript:saveJqStartDate(%s)", toJsString(PreferenceUtil.getInstance(CarModeListActivity.this, "car").getPrefString("jqdate", ""))));
			view.loadUrl(String.format("javascript:saveTransferDateInModel(%s)", toJsString(PreferenceUtil.getInstance(CarModeListActivity.this, "car").getPrefString("ghdate", ""))));
			view.loadUrl(String.format("javascript:saveVehicleExamineClosingDay(%s)", toJsString(examine_closing_day)));

			// Runs after every value has been handed to the page, with no argument.
			wv_car_mode_confirm.loadUrl("javascript:getCarModel()");
			Log.e("tag","=6=================6:");
		}
	}
}
