/*
 * Declares the customer-management service. It counts and lists customers, reads and updates a
 * single CustomInfo, adds and removes tags, and deletes customers. It also manages alerts and
 * queries customer and visitor lists through ReqGetCustomList. Only the contract is here, and
 * every method declares throws Exception, so callers must catch or propagate a checked Exception.
 */
package com.telnedex.account.api;

import java.util.Date;
import java.util.List;

public interface CustomMgrApi {
	
	public MyCustomInfo getSumCustom(String account) throws Exception;
	
	public List<CustomInfo> listCustom(String account, String shopCode,String keyStr,Integer page, Integer num)throws Exception;
	public CustomInfo selectCusInfo(String customsID) throws Exception;
	/**
	 * This overload takes each field as a separate argument plus a CustomInfo and returns a
	 * String. The later overload takes just a CustomInfo and returns nothing, so callers pick
	 * between them by the argument list.
	 */
	public String updateCustom(String account, String customsID, String customName,
			String licno, String frameno, String enginerno,
			String carowner,String cellphone,String id_card, String customType, Integer biRangeDays, Integer ciRangeDays, 
			String customSource, String customFalg, String shopCode, String flag, CustomInfo customPool)throws Exception;
	void addTags(String shopCode, String customNO, String tags) throws Exception;
	void delTags(String shopCode, String customNO, String tags) throws Exception;
	void delCustom(String account, String accountNameforIscFlag, String iscFlag, String customFlag, String customsID) throws Exception;
	List<AlertInfo> listAlert(String account, Date date, Integer pageNo, Integer pageSize) throws Exception;
	AlertInfo addAlert(String account, String carowner, Date alertDt, String alertTx, String alertName, Long id,String customsID) throws Exception;
	void delAlert(String id) throws Exception;
	public void modifyCustomFlag(CustomMainDto CustomMainDto) throws Exception;
	public CustomInfo findCusInfo(String customsID) throws Exception;
	public void updateCustom(CustomInfo custom) throws Exception;
	List<CustomDto> getCustomNos(ReqGetCustomList getCustomNo) throws Exception;
	List<CustomDto> getVisitors(ReqGetCustomList req) throws Exception;
	Long getSumCustomNo(ReqGetCustomList params) throws Exception;
	Long getSumVisitor(ReqGetCustomList params) throws Exception;
}
