/*
 * Two NumberPicker wheels, side by side, for province and city, filled from the area list cached
 * under loading/area. The list is read once in the constructor, and the provinces are collected
 * then. The city wheel is rebuilt from the same list each time the province wheel changes. The
 * getters return display names only, and an empty string when a wheel has no entries.
 */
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
 * 省市两级滚轮：数据取登录时缓存的地区列表（loading/area），省份为 provinceFlag 为 "1" 的地区，
 * 城市为上级代码等于该省代码的地区
 */
public class CityPicker2 extends LinearLayout {

    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final List<Cityinfo> provinces = new ArrayList<Cityinfo>();
    private final List<Cityinfo> citys = new ArrayList<Cityinfo>();
    /**
     * Starts empty, so a null result or a null area list leaves each wheel with a single blank
     * entry.
     */
    private List<Area> areas = new ArrayList<Area>();

    public CityPicker2(Context context) {
        this(context, null);
    }

    public CityPicker2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        provincePicker = new NumberPicker(context);
        cityPicker = new NumberPicker(context);
        // Keeps each wheel's inner text field from taking focus, so the wheels are scrolled rather
        // than typed into.
        provincePicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        cityPicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Zero width with weight 1 each splits the row evenly between the two wheels.
        addView(provincePicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(cityPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        ResArea resArea = JsonUtil.json2entity(PreferenceUtil.getInstance(context, "loading").getPrefString("area", ""), ResArea.class);
        if (resArea != null && resArea.getAreas() != null) {
            areas = resArea.getAreas();
        }
        for (Area area : areas) {
            if ("1".equals(area.getProvinceFlag())) {
                provinces.add(cityinfo(area));
            }
        }
        show(provincePicker, provinces);
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> setCitys(newVal));
        // Fills the cities for the first province at start, because the listener fires only on
        // changes.
        setCitys(0);
    }

    private static Cityinfo cityinfo(Area area) {
        Cityinfo cityinfo = new Cityinfo();
        cityinfo.setId(area.getAreaCode());
        cityinfo.setCity_name(area.getAreaCName());
        return cityinfo;
    }

    private void setCitys(int province) {
        citys.clear();
        // The bound check leaves the city wheel blank when there are no provinces.
        if (province < provinces.size()) {
            for (Area area : areas) {
                if (provinces.get(province).getId().equals(area.getUpperCode())) {
                    citys.add(cityinfo(area));
                }
            }
        }
        show(cityPicker, citys);
    }

    private static void show(NumberPicker picker, List<Cityinfo> items) {
        // There is always at least one slot. With no items the wheel shows one blank entry at
        // value 0. With three items, names[0] is overwritten and the range runs from 0 to 2.
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getCity_name();
        }
        // The displayed values are cleared before the range changes, so the old array never has to
        // cover a larger new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // Resets to the first entry after each rebuild.
        picker.setValue(0);
    }

    public String getProvince() {
        return provinces.isEmpty() ? "" : provinces.get(provincePicker.getValue()).getCity_name();
    }

    public String getCity() {
        // An empty city list returns "", even though the wheel shows a blank entry.
        return citys.isEmpty() ? "" : citys.get(cityPicker.getValue()).getCity_name();
    }
}
