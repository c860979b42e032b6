/*
 * Builds province, city and district picker data from the area JSON saved as "area" in the
 * "loading" preferences. setProvincesData keeps the entries whose province flag is "1" and stores
 * them in static fields of Utils. setCitysData reads Utils.provinces, so it must run after
 * setProvincesData. It then nests cities under provinces and districts under cities by matching
 * upper codes. The third level is saved to preferences as "districtlist", and the first two levels
 * go to Utils. Both methods show a toast when the stored area list is null or empty.
 */
package com.nortalor.insbuykeep.util;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.nortalor.insbuykeep.citypicker.Cityinfo;
import com.nortalor.insbuykeep.model.AreaModel;
import com.nortalor.insbuykeep.model.DistrictListModel;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.response.Area;
import com.telnedex.mobile.basic.response.ResArea;

import java.util.ArrayList;
import java.util.List;

public class AreaUtil {
	// 设置省份地区下拉列表数据
	public static void setProvincesData(Activity activity) {
		List<Area> provinces = new ArrayList<Area>();
		List<Cityinfo> cityinfoProvinces = new ArrayList<Cityinfo>();
		ResArea area = JsonUtil.json2entity(PreferenceUtil
				.getInstance(activity, "loading")
				.getPrefString("area", ""), ResArea.class);
		if (area != null && area.getAreas() != null && area.getAreas().size() > 0) {
			for (int i = 0; i < area.getAreas().size(); i++) {
				// Both lists are added to in the same branch, so cityinfoProvinces.get(i) and
				// provinces.get(i) always describe the same province.
				if ("1".equals(area.getAreas().get(i).getProvinceFlag())) {
					Cityinfo cityinfo = new Cityinfo();
					cityinfo.setCity_name(area.getAreas().get(i).getAreaCName());
					cityinfo.setId(area.getAreas().get(i).getAreaCode());
					cityinfoProvinces.add(cityinfo);
					provinces.add(area.getAreas().get(i));
				}
			}
			// Utils is updated only on success; after a failure it keeps whatever it held before.
			Utils.provinces = provinces;
			Utils.cityinfoProvinces = cityinfoProvinces;
		} else {
			Toast.makeText(activity, "获取地区信息失败，请重新登录！",
					Toast.LENGTH_SHORT).show();
		}
	}
	
	// 设置市区地区下拉列表数据
	public static void setCitysData(Activity activity) {
		ArrayList<AreaModel> options1Items = new ArrayList<AreaModel>();
		ArrayList<ArrayList<AreaModel>> options2Items = new ArrayList<ArrayList<AreaModel>>();
		ArrayList<ArrayList<ArrayList<AreaModel>>> options3Items = new ArrayList<ArrayList<ArrayList<AreaModel>>>();
		
		List<Area> areaList = new ArrayList<Area>();
		ResArea area = JsonUtil.json2entity(PreferenceUtil
				.getInstance(activity, "loading")
				.getPrefString("area", ""), ResArea.class);
		// The provinces come from Utils, not from this parse, so they reflect the last
		// setProvincesData call.
		areaList = Utils.provinces;
		if (area != null && area.getAreas() != null && area.getAreas().size() > 0) {
			for (int i = 0; i < areaList.size(); i++){//遍历省份
				AreaModel areaModel = new AreaModel();
				areaModel.setId(areaList.get(i).getAreaCode());
				areaModel.setName(areaList.get(i).getAreaCName());
				
				ArrayList<AreaModel> options2area = new ArrayList<AreaModel>();//该省的城市列表（第二级）
				ArrayList<ArrayList<AreaModel>> options3area = new ArrayList<ArrayList<AreaModel>>();//该省的所有地区列表（第三级）
				
				// The whole area list is scanned once per province and again once per city, so the
				// work grows with provinces times entries plus cities times entries.
				for (int j = 0; j < area.getAreas().size(); j++) {
					if (areaList.get(i).getAreaCode().equals(area.getAreas().get(j).getUpperCode())){//遍历该省对应的城市
						AreaModel cityModel = new AreaModel();
						cityModel.setName(area.getAreas().get(j).getAreaCName());
						cityModel.setId(area.getAreas().get(j).getAreaCode());
						options2area.add(cityModel);
						
						String cityCode = area.getAreas().get(j).getAreaCode();//该市的id
						
						ArrayList<AreaModel> options3cityAreaList = new ArrayList<AreaModel>();//该市的所有区（第三级）;
						
						// For a city with two districts the third-level list becomes [city,
						// district1, district2], so index 0 always lets the whole city be chosen.
						AreaModel districtModel = new AreaModel();//第一项为该市本身
						districtModel.setName(cityModel.getName());
						districtModel.setId(cityCode);
						options3cityAreaList.add(districtModel);
						
						for (int k = 0; k < area.getAreas().size(); k++) {
							if (cityCode.equals(area.getAreas().get(k).getUpperCode())){// 遍历该城市对应的地区
								AreaModel districtModelNext = new AreaModel();
								districtModelNext.setName(area.getAreas().get(k).getAreaCName());
								districtModelNext.setId(area.getAreas().get(k).getAreaCode());
								options3cityAreaList.add(districtModelNext);
							}
						}
						
						options3area.add(options3cityAreaList);
					}
				}
				
				// The three lists grow together, so the city at options2Items.get(i).get(j) owns
				// the district list at options3Items.get(i).get(j).
				options1Items.add(areaModel);//第一级：某省
				options2Items.add(options2area);//第二级：某省的城市
				options3Items.add(options3area);//第三级：某省的地区
			}
			
			DistrictListModel model = new DistrictListModel();
			// Only the third level is set on the model and persisted; the first two levels are
			// kept only in Utils.
			model.setOptions3Items(options3Items);
			
			PreferenceUtil.getInstance(activity, "loading")
				.setPrefString("districtlist",  JsonUtil.obj2Str(model));//地区联动数据存入本地配置
				Log.e("url_DISTRICTLIST", "DISTRICTLIST: " + options3Items.size());
			
			Utils.options1ItemsArea = options1Items;
			Utils.options2ItemsArea = options2Items;
		} else {
			Toast.makeText(activity, "获取地区信息失败，请重新登录！",
					Toast.LENGTH_SHORT).show();
		}
	}
}
