/*
 * Lets the user pick an insurance region through three linked views: a province list, a grid of
 * that province's cities and a grid of the chosen city's districts. initDataArea parses the area
 * list stored in preferences into provinces (with a made-up hot entry first), per-province cities
 * and per-city districts, then fills the views and caches what it built. onItemClick moves the
 * selection through the three views. A final pick either reports the area to the account service
 * (procPerson, when the "falog" extra is true) or asks the basic service for partners serving it
 * (getPatener), and either path can finish the activity with a result.
 */
package com.nortalor.insbuykeep.activity.general;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.adapter.RegionCityAdaper;
import com.nortalor.insbuykeep.adapter.RegionDistrictAdaper;
import com.nortalor.insbuykeep.adapter.RegionProvinceAdaper;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.model.RegionSelectionModel;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.account.request.ReqModiArea;
import com.telnedex.mobile.account.response.ResLoginByCellphone;
import com.telnedex.mobile.basic.request.ReqPartner;
import com.telnedex.mobile.basic.response.Area;
import com.telnedex.mobile.basic.response.ResArea;
import com.telnedex.mobile.basic.response.ResPartner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 投保地区的选择
 */
public class RegionSelectionActivity extends BaseInsbuyActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Parsed in getPatener from the stored login response; used there for the special-partner
	 * check.
	 */
	ResLoginByCellphone loginReturn;
	/**
	 * Partners returned in getPatener for the tapped area.
	 */
	ResPartner partner;
	private ListView lv_region_province = null;
	private GridView gv_region_city = null;
	private RegionProvinceAdaper regionProvinceAdapter = null;
	private RegionCityAdaper regionCityAdaper = null;
	private RegionDistrictAdaper regionDistrictAdaper = null;
	/**
	 * Maps a province area code to its cities, plus the key "hot" for every area flagged hot;
	 * insertion order is "hot" first, then the province list order.
	 */
	private Map<String, List<Area>> citys = new LinkedHashMap<String, List<Area>>();
	/**
	 * Maps a city area code to the areas whose upper code is that city; every city found gets an
	 * entry, empty when it has no districts.
	 */
	private Map<String, List<Area>> districts = new LinkedHashMap<String, List<Area>>();
	/**
	 * Index 0 holds the made-up hot entry and the rest hold the areas flagged as provinces, so an
	 * index here is also a row of the province list and, through its area code, the key into
	 * citys.
	 */
	private List<Area> provinces = new ArrayList<Area>();
	//所选城市的区
	private List<Area> districtlist = new ArrayList<Area>();
	//热门城市
	private List<Area> hot = new ArrayList<Area>();
	/**
	 * Intent extra key for the "province-city[-district]" text returned by procPerson.
	 */
	public static final String SIGN_PROVINCES = "sign_Provinces";
	private Thread thread;
	private ProgressDialog pDialog;
	private GridView gv_region_district;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        initDataArea();
	}

	@Override
	protected void contentView() {
		setContentView(R.layout.layout_region_selection);
	}

	@Override
	protected void initViews() {
		super.initHead();
		super.initViewVisible(View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
				View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		super.initViewTitle(R.string.select_region);
		super.initHeadEvents();
		this.lv_region_province = (ListView) findViewById(R.id.lv_region_province);
		this.gv_region_city = (GridView) findViewById(R.id.gv_region_city);
		gv_region_district = (GridView) findViewById(R.id.gv_region_district);
		// Sets the centre heading from the caller's "title" extra.
		txt_head_centre.setText(getIntent().getStringExtra("title"));
	}

	@Override
	protected void initEvents() {
		// One listener serves all three views; onItemClick tells them apart by view type and grid
		// tag.
		this.lv_region_province.setOnItemClickListener(this);
		this.gv_region_city.setOnItemClickListener(this);
		gv_region_district.setOnItemClickListener(this);
	}

	/**
	 * On a message with what 0, runs initDataArea on a new thread; thread is never reset, so at
	 * most one such thread is started.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				if (thread == null) {
					thread = new Thread(new Runnable() {

						@Override
						public void run() {
							initDataArea();
						}
					});
					thread.start();
				}
			}
		}
	};

	/**
	 * Builds the province, city and district collections from the area JSON stored under
	 * "loading"/"area", fills the three views and caches the result.
	 */
	private void initDataArea() {

		String areaValue = PreferenceUtil.getInstance(this,
				"loading").getPrefString(
				"area", "");

		final ResArea areas = JsonUtil.json2entity(areaValue, ResArea.class);

		// With no stored areas nothing is built: the user is told to log in again and the views
		// stay empty.
		if (areas == null || areas.getAreas() == null
				|| areas.getAreas().size() <= 0) {
			Toast("地区获取失败，请重新登录尝试...");
			return;
		}

			// Made-up first province with code "hot"; selecting row 0 shows the hot cities instead
			// of a real province's cities.
			Area hotArea = new Area();
			hotArea.setUpperCode("000000");
			hotArea.setAreaCName(getResources().getString(R.string.hot));
			hotArea.setAreaCode("hot");
			hotArea.setAreaEName(getResources().getString(R.string.hot));
			hotArea.setProvinceFlag("");
			hotArea.setHotFlag("1");
			hotArea.setLicensePrefix("");
			hotArea.setShortName(getResources().getString(R.string.hot));
			this.provinces.add(hotArea);
			this.citys.put("hot", new ArrayList<Area>());
			// Parsing runs in a Runnable posted 100 ms later, so the progress dialog shows first;
			// the Runnable dismisses it as its last step.
			pDialog = new ProgressDialog(this);
			pDialog.setMessage("数据处理中...");
			pDialog.show();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// 解析省市区数据
					for (int i = 0; i < areas.getAreas().size(); i++) {
						if ("1".equals(areas.getAreas().get(i).getHotFlag())) {
							citys.get("hot").add(areas.getAreas().get(i));
						}
						if ("1".equals(areas.getAreas().get(i).getProvinceFlag())) {
							provinces.add(areas.getAreas().get(i));
						}
					}
					List<Area> citylist = new ArrayList<Area>();
					// Starts at 1 to skip the hot entry. Each province gets every area whose upper
					// code equals its code, and those areas also go into citylist for the district
					// pass; e.g. a province with code P and two areas whose upper code is P gets a
					// two-city list. This costs provinces × areas comparisons.
					for (int i = 1; i < provinces.size(); i++) {
						if (!citys.containsKey(provinces.get(i).getAreaCode())) {
							citys.put(provinces.get(i).getAreaCode(),
									new ArrayList<Area>());
						}
						for (int j = 0; j < areas.getAreas().size(); j++) {
							if (provinces.get(i).getAreaCode()
									.equals(areas.getAreas().get(j).getUpperCode())) {
								citys.get(provinces.get(i).getAreaCode()).add(
										areas.getAreas().get(j));
								citylist.add(areas.getAreas().get(j));
							}
						}
					}

					// Same matching one level down: each city's districts are the areas whose
					// upper code is that city's code; the null check skips areas that have no
					// upper code.
					for (int i = 0; i < citylist.size(); i++) {
						Area area = citylist.get(i);
						if (!districts.containsKey(area.getAreaCode())) {
							districts.put(area.getAreaCode(), new ArrayList<Area>());
						}
						for (int j = 0; j < areas.getAreas().size(); j++) {
							if (areas.getAreas().get(j).getUpperCode() != null &&
									areas.getAreas().get(j).getUpperCode().equals(area.getAreaCode())) {
								districts.get(area.getAreaCode()).add(areas.getAreas().get(j));
							}
						}
					}

					regionProvinceAdapter = new RegionProvinceAdaper(provinces,
							RegionSelectionActivity.this);
					lv_region_province.setAdapter(regionProvinceAdapter);
					// hot is a separate copy of the hot cities, used to refill the city grid when
					// row 0 is tapped again.
					hot.addAll(citys.get("hot"));
					regionCityAdaper = new RegionCityAdaper(citys.get("hot"),
							RegionSelectionActivity.this);
					gv_region_city.setAdapter(regionCityAdaper);
					// At start the selected row is 0, so this takes the first hot city. With no
					// area flagged hot "1", no district grid is shown.
					List<Area> startCitys = citys.get(
							provinces.get(regionProvinceAdapter.getIsPosition())
									.getAreaCode());
					String areacode = startCitys.isEmpty() ? null : startCitys.get(0).getAreaCode();
					List<Area> districtstemp = districts.get(areacode);
					// The district grid lists the city itself first, then its districts, so that
					// position 0 stands for the whole city.
					if (districtstemp != null && districtstemp.size() > 0) {
						districtlist.clear();
						districtlist.add(citys.get(
								provinces.get(regionProvinceAdapter.getIsPosition())
										.getAreaCode()).get(0));
						for (int i = 0; i < districtstemp.size(); i++) {
							districtlist.add(districtstemp.get(i));

						}
						gv_region_district.setVisibility(View.VISIBLE);
						regionDistrictAdaper = new RegionDistrictAdaper(districtlist,
								RegionSelectionActivity.this);
						gv_region_district.setAdapter(regionDistrictAdaper);
					}
					// Caches the built collections together with the raw area count.
					saveCitysValue(areas.getAreas().size());
					pDialog.dismiss();
				}
			}, 100);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// Province row tapped: the district grid is emptied, the row becomes selected, and the
		// city grid switches to that province's cities (the hot copy for row 0) with no city
		// selected.
		if (parent instanceof ListView) {
			if (position == 0) {
				districtlist.clear();
				regionDistrictAdaper = new RegionDistrictAdaper(districtlist,
						RegionSelectionActivity.this);
				gv_region_district.setAdapter(regionDistrictAdaper);
				regionProvinceAdapter.setIsPosition(position);
				regionProvinceAdapter.notifyDataSetChanged();
				regionCityAdaper.refreshAdapter(hot);
				regionCityAdaper.setSelectionIndex(AdapterView.INVALID_POSITION);
			} else {
				districtlist.clear();
				regionDistrictAdaper = new RegionDistrictAdaper(districtlist,
						RegionSelectionActivity.this);
				gv_region_district.setAdapter(regionDistrictAdaper);
				regionProvinceAdapter.setIsPosition(position);
				regionProvinceAdapter.notifyDataSetChanged();
				Area areaobj = (Area) regionProvinceAdapter.getItem(position);
				regionCityAdaper.refreshAdapter(citys.get(areaobj.getAreaCode()));
				regionCityAdaper
						.setSelectionIndex(AdapterView.INVALID_POSITION);
			}
		} else if (parent instanceof GridView) {

			// The grid tagged "1" is the city grid; the city is looked up by the selected
			// province's code and the tapped position, which matches the list the city adapter was
			// given.
			if ("1".equals(parent.getTag().toString())) {
				regionCityAdaper.setSelectionIndex(position);
				regionCityAdaper.notifyDataSetChanged();
				String areaCode = citys.get(
						provinces.get(regionProvinceAdapter.getIsPosition()).getAreaCode())
						.get(position).getAreaCode();
				List<Area> districtstemp = districts.get(areaCode);
				// A city with districts opens the district grid with the city first; a city
				// without districts is picked at once.
				if (districtstemp != null && districtstemp.size() > 0) {
					districtlist.clear();
					districtlist.add(citys.get(provinces.get(regionProvinceAdapter.getIsPosition()).getAreaCode())
							.get(position));
					for (int i = 0; i < districtstemp.size(); i++) {
						districtlist.add(districtstemp.get(i));
					}
					gv_region_district.setVisibility(View.VISIBLE);
					regionDistrictAdaper = new RegionDistrictAdaper(districtlist
							, this);
					gv_region_district.setAdapter(regionDistrictAdaper);
				} else {
					// With the "falog" extra true the choice goes to the account service with no
					// district; otherwise the partner check runs for the city.
					if (getIntent().getBooleanExtra("falog", false)) {
						procPerson(this, citys.get(provinces.get(regionProvinceAdapter.getIsPosition()).getAreaCode())
								.get(position), provinces.get(regionProvinceAdapter.getIsPosition()), null);
					} else {
						Area cityobj = (Area) regionCityAdaper.getItem(regionCityAdaper.getSelectionIndex());
						getPatener(cityobj);
					}
				}

			} else if ("2".equals(parent.getTag().toString())) {
				// The grid tagged "2" is the district grid; its city comes from the city grid's
				// selection index.
				regionDistrictAdaper.setSelectionIndex(position);
				regionDistrictAdaper.notifyDataSetChanged();
				Area areaobj = citys.get(provinces.get(regionProvinceAdapter.getIsPosition()).getAreaCode())
						.get(regionCityAdaper.getSelectionIndex());
				if (getIntent().getBooleanExtra("falog", false)) {
					procPerson(this, areaobj, provinces.get(regionProvinceAdapter.getIsPosition()),
							districtlist.get(position));
				} else {
					Area cityobj = (Area) regionCityAdaper.getItem(regionCityAdaper.getSelectionIndex());
					Area area = districtlist.get(position);
					// isNotServer is false when the tapped entry has the city's own name, as the
					// city entry at position 0 does; the partner check then runs for the city,
					// otherwise for the tapped district.
					boolean isNotServer = !citys.get(provinces.get(regionProvinceAdapter.getIsPosition()).getAreaCode())
							.get(regionCityAdaper.getSelectionIndex()).getAreaCName()
							.equals(districtlist.get(position).getAreaCName());
					getPatener(isNotServer ? area : cityobj);

				}

			}
		}
	}

	/**
	 * Sends the chosen province, city and optional district to the account service as a ModiArea
	 * GET request; on success it stores the area in preferences and finishes with result code 0
	 * and the display text in SIGN_PROVINCES.
	 */
	private void procPerson(final Context context, final Area city, final Area province, final Area distri) {
		ReqModiArea req = new ReqModiArea();
		req.setAccount(Constants.ACCOUNT);
		req.setCmd("ModiArea");
		req.setCity_code(city.getAreaCode());
		req.setCity_name(city.getAreaCName());
		req.setProv_code(province.getAreaCode());
		req.setProv_name(province.getAreaCName());
		if (distri != null) {
			req.setArea_code(distri.getAreaCode());
			req.setArea_name(distri.getAreaCName());
		}
		try {
			CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, req)
					.showMsg(true, "正在修改地区...", false)
					.setInterf(new CustomHttp.Callback() {

						@Override
						public void onSuccess(String url, Res response) {
							if (response.getResult() && response.getPayload() != null) {
								Intent intent = new Intent();
								// Under "car", a given district replaces the city as the stored
								// area; the licence prefix is stored only when no district is
								// given.
								if (distri == null) {
									PreferenceUtil.getInstance(RegionSelectionActivity.this, "car").setPrefString("areacode", city.getAreaCode());
									PreferenceUtil.getInstance(RegionSelectionActivity.this, "car").setPrefString("areaname", city.getAreaCName());
									PreferenceUtil.getInstance(RegionSelectionActivity.this, "car").setPrefString("abbreviation", city.getLicensePrefix());
									PreferenceUtil.getInstance(RegionSelectionActivity.this, "car").setPrefString("areafee", "1");

								} else {
									PreferenceUtil.getInstance(RegionSelectionActivity.this, "car").setPrefString("areacode", distri.getAreaCode());
									PreferenceUtil.getInstance(RegionSelectionActivity.this, "car").setPrefString("areaname", distri.getAreaCName());
									PreferenceUtil.getInstance(RegionSelectionActivity.this, "car").setPrefString("areafee", "1");
								}
								// The stored province is the one whose code is the city's upper code
								// (or the city's own code), else the province argument, which the
								// province-name formatting below also uses.
								String accountProvince = province.getAreaCName();
								// The loop does not stop at a match, so the last matching province
								// wins.
								for (Area p : provinces) {
									if (p.getAreaCode().equals(city.getUpperCode()) || p.getAreaCode().equals(city.getAreaCode())) {
										accountProvince = p.getAreaCName();
									}
								}
								PreferenceUtil.getInstance(context, "account").setPrefString("province", accountProvince);
								PreferenceUtil.getInstance(context, "account").setPrefString("city", city.getAreaCName());
								// Display text joins names with "-": province P, city C and
								// district D give "P-C-D"; under the hot entry the province part
								// is dropped, giving "C-D"; a district named like its city gives
								// "P-C" and stores an empty district.
								String provincename = province.getAreaCName() + "-";
								if (province.getAreaCName().contains("热门")) {
									provincename = "";
								}
								if (distri != null) {
									if (city.getAreaCName().equals(distri.getAreaCName())) {
										PreferenceUtil.getInstance(context, "account").setPrefString("district", "");
										intent.putExtra(SIGN_PROVINCES, provincename + city.getAreaCName());
									} else {
										PreferenceUtil.getInstance(context, "account").setPrefString("district", distri.getAreaCName());
										intent.putExtra(SIGN_PROVINCES
												, provincename + city.getAreaCName() + "-" + distri.getAreaCName());
									}
									setResult(0, intent);
								} else {
									intent.putExtra(SIGN_PROVINCES
											, provincename + city.getAreaCName());
									setResult(0, intent);
								}
								RegionSelectionActivity.this.finish();
							} else {
								// A false result or missing payload only shows a failure toast and
								// leaves the activity open.
								Toast.makeText(context, "修改地区失败", Toast.LENGTH_SHORT).show();
							}

						}

						@Override
						public void onFailure(String url, Object errorVo,
											  Throwable e) {
							Toast.makeText(context, "修改地区失败", Toast.LENGTH_SHORT).show();

						}
					})
					.runGet();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

    /**
     * Asks the basic service for partners serving the area with risk code "0501"; finishes with
     * result code 200 and the Area in the "city" extra when at least one partner comes back and
     * the special-partner check passes.
     */
    public void getPatener(final Area city) {
		ReqPartner partnerreq = new ReqPartner();
		partnerreq.setCmd("Partner");
		partnerreq.setAreaCode(city.getAreaCode());
		partnerreq.setRiskCode("0501");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, partnerreq)
                    .showMsg(false, "", false)
                    .setInterf(new CustomHttp.Callback() {

                        @Override
                        public void onSuccess(String url, Res response) {
                            if (response.getResult() && response.getPayload() != null) {
								String prefString = PreferenceUtil.getInstance(RegionSelectionActivity.this, "user")
										.getPrefString("loginreturn", "");

								// The login response stored under "user"/"loginreturn" tells
								// whether the account is limited to special partners.
								loginReturn = JsonUtil.obj2entity(prefString, ResLoginByCellphone.class);
								partner = JsonUtil.obj2entity(response.getPayload(), ResPartner.class);
								Boolean isPartner = true;
								// For a special-partner account with partners returned, every
								// partner code must appear as a substring of special_partner_name;
								// e.g. the name "A,B" with partners A and C sets isPartner to
								// false because of C. Other accounts skip the check.
								if (loginReturn != null && loginReturn.getAccountInfo() != null && loginReturn.getAccountInfo().getExtInfo() != null &&
										loginReturn.getAccountInfo().getExtInfo().getSpecial_partner() && partner.getPartners() != null && partner.getPartners().size() > 0) {
									if (loginReturn.getAccountInfo().getExtInfo().getSpecial_partner()) {//专属地区

										String special_partner_name = loginReturn.getAccountInfo().getExtInfo().getSpecial_partner_name();
										for (int i = 0; i < partner.getPartners().size(); i++) {
											if (!special_partner_name.contains(partner.getPartners().get(i).getPartnerCode())) {
												isPartner = false;

											}
										}
									}
								}

                                // No partners, or a failed check, shows a dialog saying the region
                                // has no business and keeps the activity open.
                                if (partner.getPartners() != null && partner.getPartners().size() > 0 && isPartner) {
                                    Intent intent = new Intent();
                                    intent.putExtra("city", city);
                                    setResult(200, intent);
                                    RegionSelectionActivity.this.finish();
                                } else {
                                    DialogUtil.getInstance(RegionSelectionActivity.this, false)
                                            .showDialog("提示", "本专属地区没有开展业务！", "确定", new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    DialogUtil.getInstance(RegionSelectionActivity.this).dissMissDialog();
                                                }
                                            }, null, null)
                                            .show();
                                }

                            } else {
                                // A false result, a missing payload or a request failure all show
                                // the same toast and leave the activity open.
                                Toast("投保公司获取失败...");
                            }
                        }

                        @Override
                        public void onFailure(String url, Object errorVo,
                                              Throwable e) {
                            Toast("投保公司获取失败...");
                        }
                    })
                    .runGet();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

	/**
	 * Serialises the built collections and the raw area count into one JSON string under
	 * "loading"/"areavalue".
	 */
	private void saveCitysValue(int size) {
		Log.e("url_getSaveCitysValue", "setHot: ================5:" + hot.size() );
		RegionSelectionModel regionSelectionModel = new RegionSelectionModel();
		regionSelectionModel.setCountCity(size);
		regionSelectionModel.setCitys(citys);
		regionSelectionModel.setDistrictlist(districtlist);
		regionSelectionModel.setDistricts(districts);
		regionSelectionModel.setHot(hot);
		regionSelectionModel.setProvinces(provinces);

		String objstr = JsonUtil.obj2Str(regionSelectionModel);

		PreferenceUtil.getInstance(this,
				"loading").setPrefString(
				"areavalue",objstr);
	}

	/**
	 * Restores the collections cached by saveCitysValue. Returns true only when the cache exists,
	 * was built from exactly size raw areas with size above zero, and has non-empty provinces and
	 * districtlist. So a cache saved while the first hot city had no districts is never restored.
	 */
	private boolean getSaveCitysValue(int size) {
		String areaValue = PreferenceUtil.getInstance(this,
				"loading").getPrefString(
				"areavalue", "");

		RegionSelectionModel regionSelectionModel = JsonUtil.json2entity(areaValue, RegionSelectionModel.class);

		if (regionSelectionModel==null||regionSelectionModel.getCountCity()<=0
				|| regionSelectionModel.getCountCity()!=size) {
			return false;
		}else{
			if (regionSelectionModel.getProvinces().size()<=0||regionSelectionModel.getDistrictlist().size()<=0) {
				return false;
			}
		}

		// On success the fields are replaced by the cached collections, not merged with them.
		provinces = regionSelectionModel.getProvinces();
		districtlist = regionSelectionModel.getDistrictlist();
		hot = regionSelectionModel.getHot();
		citys=regionSelectionModel.getCitys();
		districts=regionSelectionModel.getDistricts();

		Log.e("url_getSaveCitysValue", "getSaveCitysValue: ================6");
		return true;
	}
}
