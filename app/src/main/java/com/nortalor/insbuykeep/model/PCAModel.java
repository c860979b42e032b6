/*
 * Holds a province, city and district, each as a code plus a display name, all strings set and
 * read through plain accessors with no link enforced between a code and its name.
 */
package com.nortalor.insbuykeep.model;

/**
 * 按 IP 查到的省市：编码和名称
 */
public class PCAModel {

    /**
     * Codes are strings, so leading zeros survive and comparisons must use equals rather than
     * numeric checks.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    /**
     * District fields stay null when only province and city were filled, since nothing here
     * supplies defaults.
     */
    private String districtCode;
    private String districtName;

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
