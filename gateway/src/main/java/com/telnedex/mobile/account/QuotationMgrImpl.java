/*
 * Handles the gateway's vehicle and quotation requests: each handler parses the payload with the
 * inherited gson, calls QuotaionMgrApi with the request's account and payload fields, and returns
 * a response object. Saving a vehicle also writes a customer record through CustomMgrApi after the
 * vehicle is stored, and a failure in that second write is only printed. Error handling differs by
 * method. Some handlers rethrow ApiException and wrap everything else in RuntimeException, and the
 * vehicle save turns a ParseException into IllegalArgumentException. The handlers without a try
 * let whatever the API throws reach the caller directly.
 */
package com.telnedex.mobile.account;

import com.telnedex.account.api.CustomInfo;
import com.telnedex.account.api.CustomMgrApi;
import com.telnedex.account.api.MyQuotationInfo;
import com.telnedex.account.api.MyQuotationItemInfo;
import com.telnedex.account.api.MyVehicleInfo;
import com.telnedex.account.api.QuotaionMgrApi;
import com.telnedex.common.ApiException;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.mobile.account.request.ReqDelVehicle;
import com.telnedex.mobile.account.request.ReqListLatestQuotationItem;
import com.telnedex.mobile.account.request.ReqListMyQuotaion;
import com.telnedex.mobile.account.request.ReqListMyVehicle;
import com.telnedex.mobile.account.request.ReqListQuotationItem;
import com.telnedex.mobile.account.request.ReqSaveQuotaionItem;
import com.telnedex.mobile.account.request.ReqSaveVehicle;
import com.telnedex.mobile.account.request.ReqUpdQuotaionNum;
import com.telnedex.mobile.account.response.ResDelVehicle;
import com.telnedex.mobile.account.response.ResListLatestQuotationItem;
import com.telnedex.mobile.account.response.ResListMyQuotaion;
import com.telnedex.mobile.account.response.ResListMyVehicle;
import com.telnedex.mobile.account.response.ResListQuotationItem;
import com.telnedex.mobile.account.response.ResSaveQuotaionItem;
import com.telnedex.mobile.account.response.ResSaveVehicle;
import com.telnedex.mobile.account.response.ResUpdQuotaionNum;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/quotation")
public class QuotationMgrImpl extends RequestProcBase implements QuotationMgr {
	
	/**
	 * Used only by procReqSaveVehicle, to record the vehicle's owner as a customer.
	 */
	@Autowired
	private CustomMgrApi customMgrApi;
	
	@Autowired
	private QuotaionMgrApi quotaionMgrApi;
	
	
	

	@Override
	public Object procReqListMyVehicle(Req req) throws ApiException {
		
		ReqListMyVehicle dto = gson.fromJson(req.getPayload().toString(), ReqListMyVehicle.class);
		List<MyVehicleInfo> myvehicles=null;
		try {
			// The user date is converted inside the try, so a conversion failure is wrapped in
			// RuntimeException like any other non-API error. The flag, status and paging values
			// come straight from the payload.
			myvehicles=quotaionMgrApi.listMyVehicle(req.getAccount(), dto.getFlag(),
					DateFormat.convent_yyyyMMdd(dto.getUserdate()), dto.getStatus(), dto.getIndex(), dto.getSize());
		} catch (Exception e) {
			if (e instanceof ApiException) throw (ApiException) e;
			throw new RuntimeException(e);
		}
		ResListMyVehicle resListMyVehicle=new ResListMyVehicle();
		resListMyVehicle.setMyvehicles(myvehicles);
		return resListMyVehicle;
	}

	@Override
	public Object procReqListLatestQuotationItem(Req req) throws ApiException {
		
		ReqListLatestQuotationItem dto = gson.fromJson(req.getPayload().toString(), ReqListLatestQuotationItem.class);
		// There is no try here, so anything the API throws reaches the caller unwrapped. The
		// lookup uses the plate and owner within the caller's account.
		List<MyQuotationItemInfo> myQuotationItemInfos = quotaionMgrApi.listLatestQuotationItem(req.getAccount(), dto.getLicno(), dto.getCarowner());

		ResListLatestQuotationItem resListQuotation = new ResListLatestQuotationItem();
		resListQuotation.setListItemInfos(myQuotationItemInfos);		
		return resListQuotation;
	}
	

	@Override
	public Object procReqListMyQuotaion(Req req) throws ApiException {
		
		ResListMyQuotaion res = null;
		try {
			// Parsing sits inside the try, so a malformed payload is wrapped in RuntimeException
			// here, unlike in procReqListLatestQuotationItem. Only the plate and the paging values
			// are passed along with the account.
			ReqListMyQuotaion dto = gson.fromJson(req.getPayload().toString(), ReqListMyQuotaion.class);
			List<MyQuotationInfo> myQuotationInfos=quotaionMgrApi.listMyQuotaion(req.getAccount(), dto.getLicno(), dto.getIndex(), dto.getSize());
			
			res = new ResListMyQuotaion();
			res.setQuotationInfos(myQuotationInfos);
		} catch (Exception e) {
			if (e instanceof ApiException) throw (ApiException) e;
			throw new RuntimeException(e);
		}
		
		return res;
	}


	@Override
	public Object procReqSaveVehicle(Req req) throws ApiException {

		ReqSaveVehicle dto = gson.fromJson(req.getPayload().toString(), ReqSaveVehicle.class);
		// A missing plate is replaced with the literal "新车" before both writes, so the vehicle and
		// the customer record carry the same plate value.
		if(Util.isEmpty(dto.getLicno())) {
			dto.setLicno("新车");
		}
		try {
			// The enroll date is parsed here, and the current time goes in as the argument after
			// it. The vehicle kind is the literal "car".
			quotaionMgrApi.saveVehicle(req.getAccount(), dto.getLicno(), dto.getCarowner(), dto.getFrameno(),
					dto.getEngineno(), DateFormat.convent_yyyyMMdd(dto.getEnrolldate()), new Date(), dto.getModel_name(),
					dto.getAreaCode(),null,null,"car",null,null);
		} catch (ParseException e) {
			// Only a ParseException from date conversion is caught here, and it leaves as
			// IllegalArgumentException before any customer record is written.
			throw new IllegalArgumentException(e);
		}
		try {
			// Reached only after saveVehicle returns. The shop code comes from the request, and
			// the customer is flagged carOwner.
			CustomInfo info = new CustomInfo();
			info.setShopCode(req.getShopCode());
			info.setCustomFlag("carOwner");
			// Receives the raw enroll date string, not the parsed Date that was passed to
			// saveVehicle.
			customMgrApi.updateCustom(dto.getCarowner(), dto.getFrameno(), dto.getEngineno(), null, null, dto.getIdentifyNo(), dto.getMobile(), dto.getLicno(), dto.getAreaCode(), req.getAccount(), null,null,"car",null,dto.getEnrolldate(),dto.getModel_name(),info);
		} catch (Exception e1) {
			// A failure is only printed: the vehicle stays saved and the client still gets an
			// empty success response.
			e1.printStackTrace();
		}
		ResSaveVehicle resSaveVehicle=new ResSaveVehicle();
		return resSaveVehicle;
	}

	@Override
	public Object procReqUpdQuotaionNum(Req req) throws ApiException {
		
		ReqUpdQuotaionNum dto = gson.fromJson(req.getPayload().toString(), ReqUpdQuotaionNum.class);
		// Updates by quotation number, using the partner number from the payload. There is no try,
		// so API errors reach the caller as thrown.
		quotaionMgrApi.updQuotaionNum(dto.getQuotation_no(), dto.getParter_num());
		ResUpdQuotaionNum resUpdQuotaionNum=new ResUpdQuotaionNum();
		return resUpdQuotaionNum;
	}
	
	@Override
	public Object procReqSaveQuotaionItem(Req req) throws ApiException {
		
		ReqSaveQuotaionItem dto = gson.fromJson(req.getPayload().toString(), ReqSaveQuotaionItem.class);
		try {
			// The quotation date is converted inside the try: a ParseException from it becomes a
			// RuntimeException, while an ApiException passes through unchanged.
			quotaionMgrApi.saveQuotaionItem(dto.getQuotation_no(), dto.getQuotation_id(), dto.getParter_no(), dto.getParter_name(), dto.getIns_fee(), 
					 dto.getPayment(), dto.getValid_ticket(), dto.getGen_ticket(), dto.getCredit(), DateFormat.convent_yyyyMMdd(dto.getQuotation_date()),dto.getAreaCode(),dto.getBasePrice(),null);
		} catch (Exception e) {
			if (e instanceof ApiException) throw (ApiException) e;
			throw new RuntimeException(e);
		}
		ResSaveQuotaionItem resSaveQuotaion=new ResSaveQuotaionItem();
		return resSaveQuotaion;
	}
	

	@Override
	public Object procReqDelVehicle(Req req) throws ApiException {
		ReqDelVehicle dto = gson.fromJson(req.getPayload().toString(), ReqDelVehicle.class);
		// The order number joins the plate, owner, frame and engine numbers to identify the
		// vehicle to delete. There is no try, so errors pass straight to the caller.
		quotaionMgrApi.delVehicle(req.getAccount(), dto.getLicno(), dto.getCarOwner(),
				dto.getFrameno(), dto.getEnginerno(), dto.getOrderno());
		
		ResDelVehicle resDelVehicle = new ResDelVehicle();
		return resDelVehicle;
	}

	@Override
	public Object procReqListQuotationItem(Req req) throws ApiException {
		ReqListQuotationItem dto = gson.fromJson(req.getPayload().toString(), ReqListQuotationItem.class);
		// Items are fetched by quotation number alone, unlike procReqListLatestQuotationItem,
		// which searches by plate and owner within the account.
		List<MyQuotationItemInfo> myQuotationItemInfos = quotaionMgrApi.listQuotationItem(dto.getQuotaion_no());

		ResListQuotationItem resListQuotation = new ResListQuotationItem();
		resListQuotation.setLiQuotationItemInfos(myQuotationItemInfos);		
		return resListQuotation;
	}

}
