package com.nortalor.insbuykeep.citypicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.response.Area;
import com.telnedex.mobile.basic.response.ResArea;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市两列选择器，数据取登录时缓存的地区列表（loading/area）：省为 provinceFlag 为 1 的地区，市为上级代码是该省的地区
 */
public class CityPicker2 extends LinearLayout {

    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final List<Area> provinces = new ArrayList<Area>();
    private final List<Area> areas = new ArrayList<Area>();
    private List<Area> cities = new ArrayList<Area>();

    public CityPicker2(Context context, AttributeSet attrs) {
        super(context, attrs);
        provincePicker = new NumberPicker(context);
        cityPicker = new NumberPicker(context);
        addView(provincePicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(cityPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ResArea resArea = JsonUtil.json2entity(PreferenceUtil.getInstance(context, "loading").getPrefString("area", ""), ResArea.class);
        if (resArea != null && resArea.getAreas() != null) {
            areas.addAll(resArea.getAreas());
        }
        for (Area area : areas) {
            if ("1".equals(area.getProvinceFlag())) {
                provinces.add(area);
            }
        }
        fill(provincePicker, provinces);
        showCities(0);
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> showCities(newVal));
    }

    private void showCities(int province) {
        cities = new ArrayList<Area>();
        for (Area area : areas) {
            if (province < provinces.size() && provinces.get(province).getAreaCode().equals(area.getUpperCode())) {
                cities.add(area);
            }
        }
        fill(cityPicker, cities);
    }

    private static void fill(NumberPicker picker, List<Area> list) {
        String[] names = new String[Math.max(1, list.size())];
        names[0] = "";
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getAreaCName();
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }

    public String getProvince() {
        return provinces.isEmpty() ? "" : provinces.get(provincePicker.getValue()).getAreaCName();
    }

    public String getCity() {
        return cities.isEmpty() ? "" : cities.get(cityPicker.getValue()).getAreaCName();
    }
}
