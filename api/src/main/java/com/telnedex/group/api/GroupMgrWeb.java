/*
 * Declares web-side group calls: reading a group's A3 data, storing ranking positions, and reading
 * a rank for a date.
 */
package com.telnedex.group.api;

import java.util.Date;
import java.util.List;

public interface GroupMgrWeb {

	/**
	 * a3页面展示
	 * @return
	 */
	public GroupA3Info getGroupA3Info(String group_no);



	/**
	 * 风云榜设置排行榜名次
	 */
	public void setPerformanceSta(String group_no,String type,String load_data_date , String path,String data_admin,List<Integer> seq);


	/**
	 * 风云榜查询排行榜名次
	 */
	public Integer getOrder(String group_no,Date date);


}
