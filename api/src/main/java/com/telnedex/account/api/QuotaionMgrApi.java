/*
 * Declares the vehicle and quotation service. It saves, finds, lists, updates and deletes a user's
 * vehicles, and it saves and reads quotation headers and their per-partner items. Vehicles are
 * looked up by account with plate, frame and engine numbers, phone and owner. Quotation items are
 * looked up by quotation number, response number or vehicle identifiers. All methods but
 * saveQuotation declare ApiException.
 */
package com.telnedex.account.api;

import com.telnedex.common.ApiException;

import java.util.Date;
import java.util.List;

public interface QuotaionMgrApi {
	public void delVehicle(String accountStr, String licnoStr,
			String frameno, String enginerno,String cellNo,String carowner) throws ApiException;
	/**
	 * The start dates arrive here as Date, while CustomInfo keeps them as strings.
	 */
	public void saveVehicle(String accountStr, String licnoStr,String carowner, String frameno,
			String enginerno, Date ciStartdate, Date biStartdate,
			String cellphone, String id_card, String model_name,
			String customType, String quotano, String shopCode, String companyFlag) throws ApiException;
	public MyVehicleInfo myVehicle(String accountStr, String licnoStr, String frameno, 
			String enginerno,String cellNo,String carowner) throws ApiException;
	/**
	 * The status filter takes a MyVehicleStatus value (Paid, Quotation or Nobid), alongside a
	 * query string, a date, and the page and count used for paging.
	 */
	public List<MyVehicleInfo> listMyVehicle(String accountStr,String queryStr,Date date,MyVehicleStatus Stauts, Integer page, Integer num) throws ApiException;  
	public List<MyQuotationInfo>  listMyQuotaion(String accountStr,String queryCondition, Integer page, Integer num) throws ApiException;
	public MyQuotationInfo findMyQuotationByquotation_no(String quotationNo)throws ApiException;
	public void saveQuotation(String account,String quotationNo,Date quotation_date,Integer parter_num, String carowner,String licno, Date ci_startdate, String cellphone,String model_name);
	public void saveQuotaionItem(String quotationNo,String partner_no,String partner_name,String areaCode,Integer credit,Integer gen_ticket,Integer valid_ticket,Integer parter_num,Integer days,Date quotation_date,String insuranceFlag,Double basePrice,String quotation_res_no)throws ApiException;
	public void updQuotaionNum(String quotation_no, Integer quotationNum)throws ApiException;
	public List<MyQuotationItemInfo> listQuotationItem(String code)throws  ApiException;
	public MyQuotationItemInfo getQuotationItem(String quotation_res_no)throws ApiException;
	public List<MyQuotationItemInfo> listLatestQuotationItem(String licno,String frameno,String enginerno)throws ApiException;
	public void updateMyVehicle(MyVehicleInfo myVehicleInfo)throws ApiException;
	

}
