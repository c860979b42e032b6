/*
 * Runs the car insurance customer list screen: view setup starts a chain of CustomHttp requests
 * whose callbacks start the next one. The summary request runs first; whether it succeeds or
 * fails, the list request follows. A list reply then asks for tags and, unless cached, for the
 * area table; a list failure asks only for the area table. Alert counts, two count views and the
 * adapter are static, so the static getAdapter can refresh the screen without an instance. Swiping
 * a row's right-hand button deletes that customer on the server, then removes it from the list.
 */
package com.nortalor.insbuykeep.activity.car;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.adapter.MyCarBusinesAdapter2;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.view.SwipeListView;
import com.telnedex.account.api.CustomInfo;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.account.request.ReqDelCustom;
import com.telnedex.mobile.account.request.ReqGetSumCustom;
import com.telnedex.mobile.account.request.ReqGetTags;
import com.telnedex.mobile.account.request.ReqListCustom;
import com.telnedex.mobile.account.response.ResGetSumCustom;
import com.telnedex.mobile.account.response.ResGetTags;
import com.telnedex.mobile.account.response.ResListCustom;
import com.telnedex.mobile.basic.request.ReqArea;

import java.util.ArrayList;
import java.util.List;

/**
 * 车险客户列表界面
 */
public class CarBusinesActivity extends BaseInsbuyActivity implements MyCarBusinesAdapter2.onRightItemClickListener{

	private SwipeListView list_busines;
	/**
	 * Static so getAdapter can redraw rows; onDestroy sets it to null again.
	 */
	private static MyCarBusinesAdapter2 adapter;
	private List<CustomInfo> list = new ArrayList<CustomInfo>();
	private List<String> listTags = new ArrayList<String>();
	/**
	 * Static so getAdapter can rewrite the weekly and monthly alert counts; the two are set and
	 * cleared together.
	 */
	private static TextView txt_car_weektx, txt_car_mothtx;
	private TextView txt_car_sum, txt_car_weekadd, txt_car_mothadd;
	private String phone;
	/**
	 * getAdapter calls setTags on this before any null check, so it must be non-null whenever
	 * getAdapter is called.
	 */
	public static CustomInfo listCustomInfo;
	/**
	 * Filled from the summary reply; the two alert counts are also passed to each new adapter, and
	 * stay null until a summary reply succeeds.
	 */
	public static Long weekCount, monthCount, weekAlertCount, monthAlertCount;

	@Override
	protected void onDestroy() {
		// The context check clears the statics only when they belong to this instance, so
		// destroying an older screen leaves those of a newer live one intact.
		if (txt_car_weektx != null && txt_car_weektx.getContext() == this) {
			txt_car_weektx = null;
			txt_car_mothtx = null;
			adapter = null;
		}
		super.onDestroy();
	}

	@Override
	protected void contentView() {
		setContentView(R.layout.layout_car_busines);
	}

	/**
	 * The summary views, including the static ones, are bound before the request chain starts,
	 * because its callbacks write into them.
	 */
	@Override
	protected void initViews() {
		super.initHead();
		
		super.initViewVisible(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
		txt_head_centre.setText("我的客户");

		list_busines = (SwipeListView) findViewById(R.id.id_listview);
		txt_car_sum = (TextView) findViewById(R.id.txt_car_sum);
		txt_car_weekadd = (TextView) findViewById(R.id.txt_car_weekadd);
		txt_car_mothadd = (TextView) findViewById(R.id.txt_car_mothadd);
		txt_car_weektx = (TextView) findViewById(R.id.txt_car_weektx);
		txt_car_mothtx = (TextView) findViewById(R.id.txt_car_mothtx);
		
		// 刷新
		getReqGetSumCustom();
	}

	@Override
	protected void initEvents() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		}
	}

	// 获取车险客户汇总信息
	private void getReqGetSumCustom() {
		// The summary reply fills the static counts that the list step then hands to the adapter,
		// so this request must come first.
		ReqGetSumCustom req = new ReqGetSumCustom();
		req.setAccount(Constants.ACCOUNT);
		req.setCmd("GetSumCustom");
		req.setSize(1000);
		try {

			CustomHttp.getInstance(AppConfig.BUSINES_URL, this, req)
					.showMsg(true, "正在获取数据...", false)
					.setInterf(new CustomHttp.Callback() {

						@Override
						public void onSuccess(String url, Res result) {
							JsonUtil.obj2Str(result);
							if (result.getResult()
									&& result.getPayload() != null) {
								ResGetSumCustom rgs = JsonUtil.json2entity(
										result.getPayload().toString(),
										ResGetSumCustom.class);

								weekCount = rgs.getMyCustomInfo()
										.getWeekCount();
								monthCount = rgs.getMyCustomInfo()
										.getMonthCount();
								weekAlertCount = rgs.getMyCustomInfo()
										.getWeekAlertCount();
								monthAlertCount = rgs.getMyCustomInfo()
										.getMonthAlertCount();

								// Concatenation with an empty string turns each Long into text; a
								// null count is shown as "null".
								txt_car_sum.setText("" + rgs.getMyCustomInfo()
										.getTotalCount());
								txt_car_weekadd.setText(""
										+ rgs.getMyCustomInfo().getWeekCount());
								txt_car_mothadd.setText(""
										+ rgs.getMyCustomInfo()
												.getMonthCount());

								txt_car_weektx.setText(""
										+ rgs.getMyCustomInfo()
												.getWeekAlertCount());
								txt_car_mothtx.setText(""
										+ rgs.getMyCustomInfo()
												.getMonthAlertCount());
							} else {
								// On an unsuccessful result the counts keep their earlier values,
								// and the list request below still runs.
								Toast("" + result.getError());
							}

							// The list is requested only after the summary response, whatever its
							// result, so the adapter below receives the alert counts set here. A
							// failed summary call still loads the list.
							getReqListCustom();
						}

						@Override
						public void onFailure(String url, Object context,
								Throwable err) {
							getReqListCustom();
						}
					}).runGet();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取车险客户列表
	private void getReqListCustom() {
		ReqListCustom req = new ReqListCustom();
		req.setAccount(Constants.ACCOUNT);
		req.setCmd("ListCustom");
		req.setSize(1000);
		try {

			CustomHttp.getInstance(AppConfig.BUSINES_URL, this, req)
					.showMsg(true, "正在获取数据...", false)
					.setInterf(new CustomHttp.Callback() {

						@Override
						public void onSuccess(String url, Res result) {
							JsonUtil.obj2Str(result);
							if (result.getResult()
									&& result.getPayload() != null) {
								ResListCustom rlc = JsonUtil.json2entity(
										result.getPayload().toString(),
										ResListCustom.class);

								// The field is replaced even with a null or empty list; an adapter
								// is then not created, and any earlier adapter stays on the view.
								list = rlc.getCustomInfos();
								if (list != null && list.size() > 0) {
									// The alert counts given here are those set by the preceding
									// summary reply, or older values if that reply failed.
									adapter = new MyCarBusinesAdapter2(
											CarBusinesActivity.this, list, weekAlertCount, monthAlertCount);
									list_busines.setAdapter(adapter);
									adapter.setOnRightItemClickListener(CarBusinesActivity.this);
								}
							} else {
								Toast("" + result.getError());
							}
							// Tags are requested only after a list reply arrives. The area table
							// is fetched only while the "loading" preferences lack the "area" key,
							// which getArea writes on success.
							getGetTags();
							if (!PreferenceUtil.getInstance(CarBusinesActivity.this, "loading").hasKey("area")) {
								getArea();
							}
						}

						@Override
						public void onFailure(String url, Object context,
								Throwable err) {
							if (!PreferenceUtil.getInstance(CarBusinesActivity.this, "loading").hasKey("area")) {
								getArea();
							}
						}
					}).runGet();

		} catch (Exception e) {
			// Even when starting the list request throws, the area table is still fetched if not
			// yet cached.
			if (!PreferenceUtil.getInstance(this, "loading").hasKey("area")) {
				getArea();
			}
			e.printStackTrace();
		}
	}

	// 客户标签
	private void getGetTags() {
		ReqGetTags req = new ReqGetTags();
		req.setAccount(Constants.ACCOUNT);
		req.setCmd("GetTags");
		try {

			CustomHttp.getInstance(AppConfig.BUSINES_URL, this, req)
					.showMsg(true, "正在获取数据...", false)
					.setInterf(new CustomHttp.Callback() {

						@Override
						public void onSuccess(String url, Res result) {
							if (result.getResult()
									&& result.getPayload() != null) {

								ResGetTags rgt = JsonUtil.json2entity(result
										.getPayload().toString(),
										ResGetTags.class);

								// Replaces the tag list with the server's tags; an unsuccessful
								// result leaves the previous tags.
								listTags = rgt.getTags();

							} else {
								Toast("" + result.getError());
							}
						}

						@Override
						public void onFailure(String url, Object context,
								Throwable err) {
						}
					}).runGet();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void getArea() {

		ReqArea req = new ReqArea();
		req.setCmd("Area");
		req.setRiskCode("0501");
		try {

			CustomHttp.getInstance(AppConfig.BASIC_URL, this, req)
					.showMsg(true, "正在获取地区信息...", false)
					.setInterf(new CustomHttp.Callback() {

						@Override
						public void onSuccess(String url, Res result) {
							TLog.e("area", JsonUtil.obj2Str(result.getPayload()));
							if (result.getResult()
									&& result.getPayload() != null) {
								// Saves the payload as a JSON string under "area", so later list
								// steps skip this request.
								PreferenceUtil.getInstance(CarBusinesActivity.this, "loading").setPrefString("area",JsonUtil.obj2Str(result.getPayload()));
							}
						}

						@Override
						public void onFailure(String url, Object context,
								Throwable err) {
						}
					}).runGet();

		} catch (Exception e) {
			e.printStackTrace();
		}

	
	}

	@SuppressLint("InflateParams")
	public static void getAdapter(List<String> listTag, Long weekAlertCount, Long monthAlertCount) {

		listCustomInfo.setTags(listTag);
		if (txt_car_weektx == null || adapter == null) {
			return;
		}
		txt_car_weektx.setText(""+weekAlertCount);
		txt_car_mothtx.setText(""+monthAlertCount);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 删除车险客户
	 */
	
	@Override
	public void onRightItemClick(View v, int position) {
		// The row's right-hand panel is closed at once, before the server answers the delete.
		delete(position);
		list_busines.hiddenRight((View)v.getParent(), true);
    }
	
	public void delete(final int position){
		ReqDelCustom req = null;
		
		try {
			req = new ReqDelCustom();
			req.setCmd("DelCustom");
			// The server identifies the customer by owner, engine number, frame number and licence
			// number. An invalid position makes list.get throw; the catch below then only prints
			// it and sends nothing.
			final CustomInfo deleted = list.get(position);
			req.setCarowner(list.get(position).getCarowner());
			req.setEnginerno(list.get(position).getEnginerno());
			req.setFrameno(list.get(position).getFrameno());
			req.setLicno(list.get(position).getLicno());
			CustomHttp.getInstance(AppConfig.BUSINES_URL, this, req).showMsg(true, getResources().getString(R.string.geting), false)
			.setInterf(new CustomHttp.Callback() {

				@Override
				public void onSuccess(String url, Res result) {
					if (result.getResult() && result.getPayload() != null) {
							// The entry captured when delete was called is removed only after
							// the server confirms.
							list.remove(deleted);
							// Only a confirmed delete refreshes the rows; on failure the list is
							// unchanged and only the error is shown.
							adapter.notifyDataSetChanged();
					}
					else{
						Toast(""+result.getError());
					}
				}

				@Override
				public void onFailure(String url, Object context, Throwable err) {
				}
			}).runGet();

		} catch (Exception e) {
			// Any exception while building or starting the request is printed; the customer stays
			// on the list.
			e.printStackTrace();
		}
	}
}
