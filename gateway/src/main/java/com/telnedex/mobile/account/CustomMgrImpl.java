/*
 * Handles the gateway's customer requests: each handler turns the request payload into a request
 * object with the inherited gson, calls the injected CustomMgrApi with the caller's account and
 * the payload fields, and wraps what comes back in a response object. The tag list is the
 * exception: it calls no API and reads six values from the class-wide properties loaded once when
 * the class is initialised. API errors are printed and sent through propagate, so an ApiException
 * reaches the caller unchanged and anything else becomes a RuntimeException.
 * procReqModifyCustomFlag alone reports failure inside its result map instead of throwing.
 */
package com.telnedex.mobile.account;

import com.telnedex.account.api.AlertInfo;
import com.telnedex.account.api.CustomDto;
import com.telnedex.account.api.CustomInfo;
import com.telnedex.account.api.CustomMainDto;
import com.telnedex.account.api.CustomMgrApi;
import com.telnedex.account.api.MyCustomInfo;
import com.telnedex.account.api.ReqGetCustomList;
import com.telnedex.common.ApiException;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.mobile.account.request.ReqAddAlert;
import com.telnedex.mobile.account.request.ReqAddTags;
import com.telnedex.mobile.account.request.ReqDelAlert;
import com.telnedex.mobile.account.request.ReqDelCustom;
import com.telnedex.mobile.account.request.ReqDelTags;
import com.telnedex.mobile.account.request.ReqListAlert;
import com.telnedex.mobile.account.request.ReqListCustom;
import com.telnedex.mobile.account.response.ResAddAlert;
import com.telnedex.mobile.account.response.ResAddTags;
import com.telnedex.mobile.account.response.ResDelAlert;
import com.telnedex.mobile.account.response.ResDelCustom;
import com.telnedex.mobile.account.response.ResDelTags;
import com.telnedex.mobile.account.response.ResGetCustomList;
import com.telnedex.mobile.account.response.ResGetSumCustom;
import com.telnedex.mobile.account.response.ResGetTags;
import com.telnedex.mobile.account.response.ResListAlert;
import com.telnedex.mobile.account.response.ResListCustom;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/customer")
public class CustomMgrImpl extends RequestProcBase implements CustomMgr {
	
	/**
	 * Loaded once for the class and shared by every instance; procReqGetTags reads the keys t1 to
	 * t6 from it.
	 */
	private static Properties parameter = new Util().getProperties("parameter.properties");
	
	
	/**
	 * Injected by Spring; every handler except procReqGetTags goes through this client.
	 */
	@Autowired()
	private CustomMgrApi customMgrApi;
	
	/**
	 * Throws an ApiException as it is, otherwise returns a RuntimeException wrapping the cause.
	 * Callers write "throw propagate(e)" so the compiler sees each catch block end, and error
	 * codes raised by the API keep their ApiException type.
	 */
	private static RuntimeException propagate(Exception e) throws ApiException {
		if (e instanceof ApiException) {
			throw (ApiException) e;
		}
		return new RuntimeException(e);
	}
	
	
	@Override
	public Object procReqGetSumCustom(Req req) throws ApiException {
		
		MyCustomInfo customInfo=null;
		try {
			// Only the request's account is used; the payload is not read.
			customInfo=customMgrApi.getSumCustom(req.getAccount());
		} catch (Exception e) {
			e.printStackTrace();
			throw propagate(e);
		}
		
		ResGetSumCustom dto = new ResGetSumCustom();
		dto.setMyCustomInfo(customInfo);
		return dto;
	}

	@Override
	public Object procReqListCustom(Req req) throws ApiException {
		
		// Parsed outside the try, so a malformed payload fails before the API call and is neither
		// printed nor passed through propagate.
		ReqListCustom dto = gson.fromJson(req.getPayload().toString(), ReqListCustom.class);
		List<CustomInfo> customInfos = new ArrayList<CustomInfo>();
		try {
			// The name-or-plate filter, the tags and the paging index and size come straight from
			// the payload; the account limits the search to the caller's records.
			customInfos=customMgrApi.listCustom(req.getAccount(), dto.getNameLicno(), dto.getTags(), dto.getIndex(), dto.getSize());
		} catch (Exception e) {
			e.printStackTrace();
			throw propagate(e);
		}
		ResListCustom resListCustom=new ResListCustom();
		resListCustom.setCustomInfos(customInfos);
		return resListCustom;
	}
	

	/**
	 * 添加用户标签
	 */
	@Override
	public Object procReqAddTags(Req req) throws ApiException {
		
		ReqAddTags dto = gson.fromJson(req.getPayload().toString(), ReqAddTags.class);
		try {
			customMgrApi.addTags(dto.getCustomID(), dto.getTag(), req.getAccount());
		} catch (Exception e) {
			e.printStackTrace();
			throw propagate(e);
		}
		
		// The response carries no data; reaching this line means addTags threw nothing.
		ResAddTags resAddTags=new ResAddTags();
		return resAddTags;
	}

	/**
	 * 删除车主标签
	 */
	@Override
	public Object procReqDelTags(Req req) throws ApiException {
		
		ReqDelTags dto = gson.fromJson(req.getPayload().toString(), ReqDelTags.class);
		try {
			customMgrApi.delTags(dto.getCustomID(), dto.getTag(), req.getAccount());
		} catch (Exception e) {
			e.printStackTrace();
			throw propagate(e);
		}
	
		ResDelTags resDelTags=new ResDelTags();
		return resDelTags;
	}

	
	@Override
	public Object procReqAddAlert(Req req) throws ApiException {
		
		ReqAddAlert dto = gson.fromJson(req.getPayload().toString(), ReqAddAlert.class);
		AlertInfo alertInfo = null;
		try {
			// The timer string is converted inside the try, so a conversion failure is handled
			// like an API error. The Android and iOS strings are passed through unchanged.
			alertInfo = customMgrApi.addAlert(req.getAccount(),dto.getCustomID(), DateFormat.convent_yyyyMMddHHmmss(dto.getTimer()),
					dto.getMessage(), dto.getAlerttype(), dto.getAndriod_str(), dto.getIos_str());
		} catch (Exception e) {
			e.printStackTrace();
			throw propagate(e);
		}
		ResAddAlert resAddAlert=new ResAddAlert();
		resAddAlert.setAlertInfo(alertInfo);
		return resAddAlert;
	}

	@Override
	public Object procReqDelAlert(Req req) throws ApiException {
		
		ReqDelAlert dto = gson.fromJson(req.getPayload().toString(), ReqDelAlert.class);
		try {
			// Lists all alerts of the account, with null for the other three arguments, and
			// refuses the delete with error 1212 when none has the requested ID. This check
			// matters because delAlert receives only the ID. The ApiException thrown here is
			// caught below and rethrown unchanged by propagate.
			if (customMgrApi.listAlert(req.getAccount(), null, null, null).stream()
					.noneMatch(alert -> alert.getAlertID().equals(dto.getAlertID())))
				throw new ApiException("1212");
			customMgrApi.delAlert(dto.getAlertID());
		} catch (Exception e) {
			e.printStackTrace();
			throw propagate(e);
		}
		ResDelAlert resDelAlert=new ResDelAlert();
		return resDelAlert;
	}

	/**
	 * 标签列表
	 * @param req
	 */
	@Override
	public Object procReqGetTags(Req req) throws ApiException {
		// The six tag names come from the properties file, not from stored data, and the list
		// always has six entries in key order t1 to t6.
		String t1 = null,
		 	   t2 = null,
		       t3 = null,
		       t4 = null,
		       t5 = null,
		       t6 = null;
		try {
	        // Each value's characters are turned back into ISO-8859-1 bytes and decoded as UTF-8.
	        // This recovers UTF-8 text from a file that was read as Latin-1, which is how
	        // java.util.Properties reads a byte stream.
	        t1 = new String(parameter.getProperty("t1").getBytes("ISO-8859-1"),"UTF-8");
	        t2 = new String(parameter.getProperty("t2").getBytes("ISO-8859-1"),"UTF-8");
	        t3 = new String(parameter.getProperty("t3").getBytes("ISO-8859-1"),"UTF-8");
	        t4 = new String(parameter.getProperty("t4").getBytes("ISO-8859-1"),"UTF-8");
	        t5 = new String(parameter.getProperty("t5").getBytes("ISO-8859-1"),"UTF-8");
	        t6 = new String(parameter.getProperty("t6").getBytes("ISO-8859-1"),"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		System.out.println("标志列表："+t1+t2+t3+t4+t5+t6);
		List<String> Tags=new ArrayList<>();
		Tags.add(t1);
		Tags.add(t2);
		Tags.add(t3);
		Tags.add(t4);
		Tags.add(t5);
		Tags.add(t6);
		ResGetTags resTags=new ResGetTags();
		resTags.setTags(Tags);
		return resTags;
	}

	@Override
	public Object procReqListAlert(Req req) throws ApiException {
		
		ReqListAlert dto = gson.fromJson(req.getPayload().toString(), ReqListAlert.class);
		List<AlertInfo> alertInfos=new ArrayList<AlertInfo>();
		try {
			// Unlike the ownership check in procReqDelAlert, this call passes the paging index and
			// size from the payload.
			alertInfos=customMgrApi.listAlert(req.getAccount(), null, dto.getIndex(), dto.getSize());
		} catch (Exception e) {
			e.printStackTrace();
			throw propagate(e);
		}
		ResListAlert resListAlert=new ResListAlert();
		resListAlert.setAlertInfos(alertInfos);
		return resListAlert;
	}

	/**
	 * 删除车主
	 */
	@Override
	public Object procReqDelCustom(Req req) throws ApiException {
		
		ReqDelCustom dto = gson.fromJson(req.getPayload().toString(), ReqDelCustom.class);
		try {
			// The car is identified by plate, owner, frame number and engine number, together with
			// the caller's account.
			customMgrApi.delCustom(req.getAccount(), dto.getLicno(), dto.getCarowner(), dto.getFrameno(), dto.getEnginerno());
		} catch (Exception e) {
			e.printStackTrace();
			throw propagate(e);
		}
	
		ResDelCustom resDelCustom=new ResDelCustom();
		
		return resDelCustom;
	}

	@Override
	public Object procReqGetCustomList(Req req) throws ApiException {
		ResGetCustomList res = new ResGetCustomList();
		ReqGetCustomList dto = gson.fromJson(req.getPayload().toString(), ReqGetCustomList.class);
		List<CustomDto> customList = new ArrayList<CustomDto>();
		Long total = 0L;		
		try {
			// A visitor flag of "1" selects the visitor queries; any other value, including none,
			// selects the customer-number queries.
			if(!Util.isEmpty(dto.getVisitorFlag()) && "1".equals(dto.getVisitorFlag())) {
				customList = customMgrApi.getVisitors(dto);
				// The list and the total are both fetched while the source filter is still set, so
				// both reflect it; the filter is cleared only afterwards.
				total = customMgrApi.getSumVisitor(dto);
				if(!Util.isEmpty(dto.getCustomSource())) {
					// 去掉来源条件后取总数，计算占比
					dto.setCustomSource(null);
					Long sumVisitor = customMgrApi.getSumVisitor(dto);
					// The proportion is the filtered total as a percentage of the unfiltered
					// count; for example, 30 of 120 gives 25.0. When the unfiltered count is zero,
					// the proportion is left unset instead of being divided by zero.
					if(sumVisitor > 0L) {						
						res.setProportion(total*100.0/sumVisitor);
					}
				}
			} else {
				customList = customMgrApi.getCustomNos(dto);
				total = customMgrApi.getSumCustomNo(dto);
				// The same proportion step as the visitor branch, using the unfiltered
				// customer-number count.
				if(!Util.isEmpty(dto.getCustomSource())) {
					dto.setCustomSource(null);
					Long sumCustom = customMgrApi.getSumCustomNo(dto);
					if(sumCustom > 0L) {						
						res.setProportion(total*100.0/sumCustom);
					}
				}
			}
			res.setCustomList(customList);
			// The total is the count returned by the query, not customList.size().
			res.setTotalCount(total);
		} catch (Exception e) {
			e.printStackTrace();
			throw propagate(e);
		}
		return res;
	}

	@Override
	public Object procReqModifyCustomFlag(Req req) throws ApiException {
		
		CustomMainDto dto = gson.fromJson(req.getPayload().toString(), CustomMainDto.class);
		Map<String, Object> resultMap = new HashMap<String,Object>();
		// A missing account stops the update with error 1212 before anything is sent to the API.
		if(Util.isEmpty(req.getAccount())) {
			ApiException apiException = new ApiException("1212");
			apiException.setDescription("更新客户信息时账号信息必传！");
			throw apiException;
		}
		// The account from the request overwrites any account given in the payload.
		dto.setAccount(req.getAccount());
		
		// Any failure here, an ApiException included, is printed and becomes result false instead
		// of being thrown, so the client must check the map's result entry.
		try {
			customMgrApi.modifyCustomFlag(dto);
			
			resultMap.put("result", true);
		} catch (Exception e) {
			resultMap.put("result", false);
			e.printStackTrace();
		}
		
		return resultMap;
	}

}
