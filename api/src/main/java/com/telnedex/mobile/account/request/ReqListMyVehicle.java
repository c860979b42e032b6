/*
 * Gateway request for listing vehicles that carries a flag, a licno, a MyVehicleStatus value and a
 * query time string. Only the status is typed; flag and userdate are free strings whose formats
 * are not checked here.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.account.api.MyVehicleStatus;
import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqListMyVehicle extends Parameter implements Serializable {
    private String flag;
    private String licno;
    /**
     * Null until set, and the getter returns it exactly as stored.
     */
    private MyVehicleStatus status;
    private String userdate; //查询时间

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getLicno() {
        return licno;
    }

    public void setLicno(String licno) {
        this.licno = licno;
    }

    public MyVehicleStatus getStatus() {
        return status;
    }

    public void setStatus(MyVehicleStatus status) {
        this.status = status;
    }

	public String getUserdate() {
		return userdate;
	}

	public void setUserdate(String userdate) {
		this.userdate = userdate;
	}
}
