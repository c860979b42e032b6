/*
 * Lists the latest quotations, passed in as JSON in the itemInfo extra, and lets the user open the
 * quotation history for the plate or quote again. Re-quoting comes from the scheme button for the
 * first item or from a tapped row, and it first compares today with that item's quotation date.
 * Depending on the result, it either opens the vehicle price query screen with only plate and
 * owner, or fetches the stored quotation from the server. In the second case, againQuotation saves
 * the quotation as the working order before opening that same screen. carowner, licno and areaCode
 * come from the launching intent and are reused in every request and bundle.
 */
package com.nortalor.insbuykeep.activity.car;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.adapter.LastQuotedPriceAdapter;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.telnedex.account.api.MyQuotationItemInfo;
import com.telnedex.account.api.MyVehicleInfo;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.DateUtil;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.account.request.ReqListMyQuotaion;
import com.telnedex.mobile.account.response.ResListLatestQuotationItem;
import com.telnedex.mobile.basic.request.ReqQuotationItem;
import com.telnedex.mobile.basic.response.ResArea;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.basic.response.ResQuotationItem;

import java.util.Date;
import java.util.List;

/**
 * @description 最半留价信息列表页面
 */
public class LastQuotedPriceActivity extends BaseInsbuyActivity implements
		AdapterView.OnItemClickListener {
	private ListView lv_quoted_price = null;
	/**
	 * Holds the rows shown by the adapter, in order. Index 0 is what the scheme button acts on,
	 * and a tapped row's position indexes into it directly.
	 */
	List<MyQuotationItemInfo> myQuoList = null;
	private LastQuotedPriceAdapter adapter = null;
	private String carowner;
	private String licno;
	/**
	 * Area code from the intent extras, or null when it is absent. It becomes the city code of a
	 * re-quoted order.
	 */
	private String areaCode = null;
	private ResListLatestQuotationItem res = null;

	@Override
	protected void contentView() {
		setContentView(R.layout.layout_lastquoted_list);
	}

	@Override
	protected void initViews() {
		super.initHead();
		super.initViewVisible(View.VISIBLE, View.GONE, View.INVISIBLE,
				View.VISIBLE, View.INVISIBLE, View.VISIBLE);
		super.initViewTitle(R.string.quoted);
		lv_quoted_price = (ListView) findViewById(R.id.lv_quoted_price);

		initData();
	}

	private void initData() {
		carowner = getIntent().getStringExtra("carowner");
		licno = getIntent().getStringExtra("licno");
		String result = getIntent().getStringExtra("itemInfo");
		// getExtras() and the JSON parse below both expect the launching intent to carry these
		// extras.
		areaCode = getIntent().getExtras().getString("areaCode", null);
		res = JsonUtil.json2entity(result, ResListLatestQuotationItem.class);
		myQuoList = res.getListItemInfos();
		adapter = new LastQuotedPriceAdapter(this, myQuoList);
		lv_quoted_price.setAdapter(adapter);
		// Clears any saved policyinformation in the car preferences each time the list is built.
		PreferenceUtil.getInstance(LastQuotedPriceActivity.this, "car").removeKey("policyinformation");
	}

	@Override
	protected void initEvents() {
		lv_quoted_price.setOnItemClickListener(this);
		findViewById(R.id.tv_history).setOnClickListener(this);
		findViewById(R.id.tv_scheme).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_history:
			// 查询历史报价单
			ReqListMyQuotaion reqListMyQuotaion = new ReqListMyQuotaion();
			// The history lookup is keyed only by account and plate.
			reqListMyQuotaion.setAccount(Constants.ACCOUNT);
			reqListMyQuotaion.setLicno(licno);
			reqListMyQuotaion.setCmd("ListMyQuotaion");
			try {
				CustomHttp
						.getInstance(AppConfig.QUOTATION_URL, this,
								reqListMyQuotaion)
						.showMsg(true,
								getResources().getString(R.string.geting), false)
						.setInterf(new CustomHttp.Callback() {
							@Override
							public void onSuccess(String content, Res res) {
								// Moves on only when the call reports success and carries a
								// payload. The raw payload and the original itemInfo JSON are both
								// passed to the history screen.
								if (res.getResult() && res.getPayload() != null) {
									Bundle bundle = new Bundle();
									bundle.putString("carowner", carowner);
									bundle.putString("licno", licno);
									bundle.putString("payLoad", res.getPayload().toString());
									bundle.putString("resLastQuoted", getIntent().getStringExtra("itemInfo"));
									openActivity(HistoryQuotedActivity.class, bundle);
								} else {
									Toast(res.getError());
								}
							}

							@Override
							public void onFailure(String error, Object tag,
									Throwable e) {
							}
						}).runGet();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			break;
		case R.id.tv_scheme:
			// 重新报价
			Date nowTime = DateUtil.string2Date(
					DateUtil.getCurrDate("yyyy-MM-dd"), "yyyy-MM-dd");
			// Returns without doing anything when there is no quotation to re-quote.
			if (myQuoList == null || myQuoList.size() < 1)
				return;
			// Today is rebuilt from its yyyy-MM-dd text, so it has no time of day and is compared
			// with the quotation date in whole days. A negative DateUtil.dayDiff result skips the
			// server and starts a fresh price query with just plate and owner.
			if (DateUtil.dayDiff(nowTime, DateUtil.string2Date(myQuoList.get(0).getQuotation_date(),"yyyy-MM-dd")) < 0) {
				Bundle bundle = new Bundle();
				MyVehicleInfo vehicleInfo = new MyVehicleInfo();
				vehicleInfo.setLicno(licno);
				vehicleInfo.setCarowner(carowner);
				bundle.putSerializable("myVehicleInfo", vehicleInfo);
				openActivity(QueryPriceCarActivity.class, bundle);
			} else {
				// Otherwise the first item's result number is fetched as a full quotation from the
				// basic service.
				ReqQuotationItem reqQuotationItem = new ReqQuotationItem();
				reqQuotationItem.setAccount(Constants.ACCOUNT);
				reqQuotationItem.setQuoteNo(myQuoList.get(0).getQuotation_res_no());
				reqQuotationItem.setCmd("QuotationItem");
				try {
					CustomHttp
							.getInstance(AppConfig.BASIC_URL, this,
									reqQuotationItem)
							.showMsg(
									true,
									getResources().getString(R.string.geting),
									false)
							.setInterf(new CustomHttp.Callback() {
								@Override
								public void onSuccess(String content, Res res) {
								    // Runs before the result check, so it happens whether or not
								    // the fetch succeeded.
								    ActivityUtil.removeKey(LastQuotedPriceActivity.this);
									if (res.getResult() && res.getPayload() != null) {
										ResQuotationItem resQuotationItem = JsonUtil.json2entity(res.getPayload().toString(),
										       ResQuotationItem.class);
										againQuotation(resQuotationItem);
									} else {
										Toast(res.getError());
									}
								}

								@Override
								public void onFailure(String error, Object tag,
										Throwable e) {
								}
							}).runGet();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Same flow as the scheme button, but driven by the tapped row. Unlike there, a failed
		// fetch falls back to a fresh price query instead of showing the error.
		Date nowTime = DateUtil.string2Date(
				DateUtil.getCurrDate("yyyy-MM-dd"), "yyyy-MM-dd");
		// The date check and the quotation that is fetched both use the tapped item at
		// position.
		if (DateUtil.dayDiff(nowTime, DateUtil.string2Date(myQuoList.get(position).getQuotation_date(),
				"yyyy-MM-dd")) < 0) {
			Bundle bundle = new Bundle();
			MyVehicleInfo vehicleInfo = new MyVehicleInfo();
			vehicleInfo.setLicno(licno);
			vehicleInfo.setCarowner(carowner);
			bundle.putSerializable("myVehicleInfo", vehicleInfo);
			openActivity(QueryPriceCarActivity.class, bundle);
		} else {
			ReqQuotationItem reqQuotationItem = new ReqQuotationItem();
			reqQuotationItem.setAccount(Constants.ACCOUNT);
			reqQuotationItem
					.setQuoteNo(myQuoList.get(position).getQuotation_res_no());
			reqQuotationItem.setCmd("QuotationItem");
			try {
				CustomHttp
						.getInstance(AppConfig.BASIC_URL, this,
								reqQuotationItem)
						.showMsg(true,
								getResources().getString(R.string.geting), false)
						.setInterf(new CustomHttp.Callback() {
							@Override
							public void onSuccess(String content, Res res) {
							    // As with the scheme button, this runs before the result is
							    // checked.
							    ActivityUtil.removeKey(LastQuotedPriceActivity.this);
								if (res.getResult() && res.getPayload() != null) {
									ResQuotationItem resQuotationItem = JsonUtil.json2entity(res.getPayload().toString(),
										    ResQuotationItem.class);
									againQuotation(resQuotationItem);
								} else {
									Bundle bundle = new Bundle();
									MyVehicleInfo vehicleInfo = new MyVehicleInfo();
									vehicleInfo.setLicno(licno);
									vehicleInfo.setCarowner(carowner);
									bundle.putSerializable("myVehicleInfo", vehicleInfo);
									openActivity(QueryPriceCarActivity.class, bundle);
								}
							}

							@Override
							public void onFailure(String error, Object tag,
									Throwable e) {
							}
						}).runGet();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/*得到一次报价信息重新报价
	 * */
	private void againQuotation(ResQuotationItem resQuotationItem) {
		// Reads the cached area JSON from the loading preferences, or empty text when it was never
		// stored. It is applied together with this screen's areaCode through ActivityUtil.setArea.
		String res = PreferenceUtil.getInstance(this, "loading").getPrefString("area", "");
		ResArea resArea = JsonUtil.json2entity(res, ResArea.class);
		ActivityUtil.setArea(resArea, areaCode, this);
		// Copies the quotation's car, tax, partner, start dates and hours, policy numbers,
		// instant-effect flags, coverage kinds and premiums into a new order. The city code comes
		// from areaCode, not from the quotation.
		ResOrderItem resOrderItem = new ResOrderItem();
		resOrderItem.setCarInfo(resQuotationItem.getCarInfo());
		resOrderItem.setCarShipTax(resQuotationItem.getCarShipTax());
		resOrderItem.setCityCode(areaCode);
		resOrderItem.setPartnerCode(resQuotationItem.getPartnerCode());
		resOrderItem.setPartnerName(resQuotationItem.getPartnerName());
		resOrderItem.setStartDateBI(resQuotationItem.getStartDateBI());
		resOrderItem.setStartHourBI(resQuotationItem.getStartHourBI());
		resOrderItem.setStartDateCI(resQuotationItem.getStartDateCI());
		resOrderItem.setStartHourCI(resQuotationItem.getStartHourCI());
		resOrderItem.setPolicyNoBI(resQuotationItem.getPolicyNoBI());
		resOrderItem.setPolicyNOCI(resQuotationItem.getPolicyNOCI());
		resOrderItem.setInstantInureFlagBI(resQuotationItem.getInstantInureFlagBI());
		resOrderItem.setInstantInureFlagCI(resQuotationItem.getInstantInureFlagCI());
		resOrderItem.setKindList(resQuotationItem.getKindList());
		resOrderItem.setSumPremiumBI(resQuotationItem.getSumPremiumBI());
		resOrderItem.setSumPremiumCI(resQuotationItem.getSumPremiumCI());
		resOrderItem.setSumPremium(resQuotationItem.getSumPremium());
		String flag = "1";
		// The order is stored through saveExpired with flag "1", and programCode is saved below.
		// This saved state is what sets this path apart from the fresh-query path, which opens the
		// same screen with the same bundle.
		ActivityUtil.saveExpired(this, resOrderItem, flag);
		// 保存当前报价使用的方案id
		PreferenceUtil.getInstance(this, "car").setPrefString("programCode", resQuotationItem.getPackageId());
		Bundle bundle = new Bundle();
		MyVehicleInfo vehicleInfo = new MyVehicleInfo();
		vehicleInfo.setLicno(licno);
		vehicleInfo.setCarowner(carowner);
		bundle.putSerializable("myVehicleInfo", vehicleInfo);
		openActivity(QueryPriceCarActivity.class, bundle);
	}
}
