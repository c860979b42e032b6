package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class AreaWeb implements Serializable {
    private String areaCode;  //区域代码
    private String areaCName;  //区域中文名称
    private String areaEName;  //区域英文名称
    private String shortName;  //区域简称
    private String provinceFlag;  //上级区域标志
    private String upperCode;  //上级地区代码
    private String hotFlag;  //热门城市
    private String licensePrefix;  //号牌种类前缀
    private String feeChangeFlag;  //费率改革标志

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaCName() {
        return areaCName;
    }

    public void setAreaCName(String areaCName) {
        this.areaCName = areaCName;
    }

    public String getAreaEName() {
        return areaEName;
    }

    public void setAreaEName(String areaEName) {
        this.areaEName = areaEName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getProvinceFlag() {
        return provinceFlag;
    }

    public void setProvinceFlag(String provinceFlag) {
        this.provinceFlag = provinceFlag;
    }

    public String getUpperCode() {
        return upperCode;
    }

    public void setUpperCode(String upperCode) {
        this.upperCode = upperCode;
    }

    public String getHotFlag() {
        return hotFlag;
    }

    public void setHotFlag(String hotFlag) {
        this.hotFlag = hotFlag;
    }

    public String getLicensePrefix() {
        return licensePrefix;
    }

    public void setLicensePrefix(String licensePrefix) {
        this.licensePrefix = licensePrefix;
    }

    public String getFeeChangeFlag() {
        return feeChangeFlag;
    }

    public void setFeeChangeFlag(String feeChangeFlag) {
        this.feeChangeFlag = feeChangeFlag;
    }
}
