/*
 * Holds region data for address selection: a province list, a hot list, a district list, two maps
 * from string keys to lists of Area, and an int count. Every collection is created empty with the
 * instance, so getters return non-null values unless a setter stores null. Getters hand out the
 * live collections, so anything a caller adds changes this model's state directly.
 */
package com.nortalor.insbuykeep.model;

import com.telnedex.mobile.basic.response.Area;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 地址选择model类
 * </p>
 */
public class RegionSelectionModel implements Serializable {

    /**
     * A fixed value, so serialized instances still match the class after compatible changes.
     */
    private static final long serialVersionUID = -6539686258765388363L;
    private int countCity = 0;
    /**
     * LinkedHashMap keeps insertion order, so iterating citys or districts returns keys in the
     * order they were put.
     */
    private Map<String, List<Area>> citys = new LinkedHashMap<String, List<Area>>();
    private Map<String, List<Area>> districts = new LinkedHashMap<String, List<Area>>();
    private List<Area> provinces = new ArrayList<Area>();
    /**
     * 区
     */
    private List<Area> districtlist = new ArrayList<Area>();

    private List<Area> hot = new ArrayList<Area>();


    public int getCountCity() {
        return countCity;
    }

    public void setCountCity(int countCity) {
        this.countCity = countCity;
    }

    public Map<String, List<Area>> getCitys() {
        return citys;
    }

    public void setCitys(Map<String, List<Area>> citys) {
        this.citys = citys;
    }

    public Map<String, List<Area>> getDistricts() {
        return districts;
    }

    public void setDistricts(Map<String, List<Area>> districts) {
        this.districts = districts;
    }

    public List<Area> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<Area> provinces) {
        this.provinces = provinces;
    }


    public List<Area> getDistrictlist() {
        return districtlist;
    }

    public void setDistrictlist(List<Area> districtlist) {
        this.districtlist = districtlist;
    }

    public List<Area> getHot() {
        return hot;
    }

    public void setHot(List<Area> hot) {
        this.hot = hot;
    }

}
