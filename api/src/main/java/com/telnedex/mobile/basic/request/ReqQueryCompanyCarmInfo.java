/*
 * Request that extends Parameter with a single area code field; its accessor names keep the
 * underscore, as in getArea_Code and setArea_Code.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqQueryCompanyCarmInfo extends Parameter implements Serializable{
    private String area_Code; //所属地区代码

    public String getArea_Code() {
        return area_Code;
    }

    public void setArea_Code(String area_Code) {
        this.area_Code = area_Code;
    }
}
