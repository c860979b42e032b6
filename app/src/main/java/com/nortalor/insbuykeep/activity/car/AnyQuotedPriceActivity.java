/*
 * Shows a list of quotation items passed in as JSON through the launching intent, and lets the
 * user start a new price query for the same car. initViews sets up the header, finds the list view
 * and calls initData. initData reads the plate and owner strings and the "payLoad" JSON, then
 * binds the parsed items to a LastQuotedPriceAdapter. initEvents attaches the row click handler,
 * which opens QueryPriceCarActivity.
 */
package com.nortalor.insbuykeep.activity.car;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.adapter.LastQuotedPriceAdapter;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.account.api.MyQuotationItemInfo;
import com.telnedex.account.api.MyVehicleInfo;
import com.telnedex.library.util.DateUtil;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.mobile.account.response.ResListLatestQuotationItem;
import com.telnedex.mobile.account.response.ResListQuotationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: AnyQuotedPriceActivity
 * @Description: 任一最新有效报价
 * 
 */
public class AnyQuotedPriceActivity extends BaseInsbuyActivity implements AdapterView.OnItemClickListener {

	private ListView lv_any_quoted_price = null;

	/**
	 * Backs the list on screen; initData builds the adapter over this same list.
	 */
	List<MyQuotationItemInfo> myQuoList = null;
	private LastQuotedPriceAdapter adapter = null;

	private String licno = "", carowner = "";

	private ResListLatestQuotationItem resListLatestQuotationItem = null;

	@Override
	protected void contentView() {
		setContentView(R.layout.layout_any_lastquoted_list);
	}

	@Override
	protected void initViews() {
		super.initHead();
		super.initViewVisible(View.VISIBLE, View.GONE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
		super.initViewTitle(R.string.quoted);

		lv_any_quoted_price = (ListView) findViewById(R.id.lv_any_quoted_price);
		initData();

	}

	@SuppressWarnings({ "rawtypes" })
	private void initData() {
		if (getIntent() != null) {
			// getStringExtra returns null for an absent key, so a missing extra replaces the ""
			// default with null.
			licno = getIntent().getStringExtra("licno");
			carowner = getIntent().getStringExtra("carowner");

			// "payLoad" should hold a ResListQuotationItem JSON; when it is missing or unparsable
			// the list is left empty.
			String payload = getIntent().getStringExtra("payLoad");
			ResListQuotationItem payload1 = JsonUtil.json2entity(payload, ResListQuotationItem.class);
			myQuoList = payload1 != null ? payload1.getLiQuotationItemInfos() : new ArrayList<MyQuotationItemInfo>();

			String resLastQuoted = getIntent().getStringExtra("resLastQuoted");
			resListLatestQuotationItem = JsonUtil.json2entity(resLastQuoted, ResListLatestQuotationItem.class);

			adapter = new LastQuotedPriceAdapter(this, myQuoList);
			lv_any_quoted_price.setAdapter(adapter);
		}
	}

	@Override
	protected void initEvents() {
		lv_any_quoted_price.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DateUtil.string2Date(DateUtil.getCurrDate("yyyy-MM-dd"), "yyyy-MM-dd");
		Bundle bundle = new Bundle();
		// The clicked position is not read, so every row starts the same query: a new
		// MyVehicleInfo holding only the plate and owner passed in, sent under "myVehicleInfo".
		MyVehicleInfo myVehicleInfo = new MyVehicleInfo();
		myVehicleInfo.setLicno(licno);
		myVehicleInfo.setCarowner(carowner);
		bundle.putSerializable("myVehicleInfo", myVehicleInfo);
		
		openActivity(QueryPriceCarActivity.class, bundle);
	}
}
