/*
 * Implements MdrApi as a Dubbo service and a Spring bean, and the class-level @Transactional runs
 * each public method in a transaction. Each proc method creates one log model, fills its device,
 * app, account and address fields through the private makeMdrPublic, sets its own fields, and
 * inserts it with the matching Log DAO. procReqApi also records the timing and response size of an
 * API call. Unlike the controller's helper, makeMdrPublic here always stamps the server's current
 * time and copies account and bundle_id unchecked.
 */
package com.telnedex.mdr.impl;

import com.alibaba.dubbo.config.annotation.Service;
import com.google.gson.Gson;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.Res;
import com.telnedex.mdr.api.MdrApi;
import com.telnedex.mdr.api.OsType;
import com.telnedex.mdr.impl.dao.LogApiMonitorDao;
import com.telnedex.mdr.impl.dao.LogErrorDao;
import com.telnedex.mdr.impl.dao.LogEventDao;
import com.telnedex.mdr.impl.dao.LogInvokeDao;
import com.telnedex.mdr.impl.dao.LogKeepAliveDao;
import com.telnedex.mdr.impl.dao.LogRuntimeDao;
import com.telnedex.mdr.impl.dao.LogStartupDao;
import com.telnedex.mdr.impl.dao.LogStaytimeDao;
import com.telnedex.mdr.impl.dao.LogUserLocationDao;
import com.telnedex.mdr.impl.dao.StaInvokeDao;
import com.telnedex.mdr.impl.dao.StaRuntimeDao;
import com.telnedex.mdr.impl.dao.StaStartupDao;
import com.telnedex.mdr.impl.dao.StaStaytimeDao;
import com.telnedex.mdr.model.LogApiMonitor;
import com.telnedex.mdr.model.LogEvent;
import com.telnedex.mdr.model.LogInvoke;
import com.telnedex.mdr.model.LogKeepAlive;
import com.telnedex.mdr.model.LogRuntime;
import com.telnedex.mdr.model.LogStartup;
import com.telnedex.mdr.model.LogStaytime;
import com.telnedex.mdr.model.LogUserLocation;
import com.telnedex.mdr.model.MdrPublic;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@Service(version = "1.0.0")
@org.springframework.stereotype.Service
@Transactional
public class MdrApiImpl implements MdrApi {

	/**
	 * One static Gson is shared by all calls; Gson instances are thread-safe, so concurrent
	 * requests can use it.
	 */
	private static Gson gson = new Gson();
	
	@Autowired
	private LogErrorDao errordao;

	@Autowired
	private LogEventDao eventdao;

	@Autowired
	private LogInvokeDao invokedao;

	@Autowired
	private LogKeepAliveDao keepalivedao;

	@Autowired
	private LogApiMonitorDao monitordao;

	@Autowired
	private LogRuntimeDao runtimedao;

	@Autowired
	private StaInvokeDao sinvokedao;

	@Autowired
	private StaRuntimeDao sruntimedao;

	@Autowired
	private StaStartupDao sstartdao;

	@Autowired
	private StaStaytimeDao sstaytimedao;

	@Autowired
	private LogStartupDao startupdao;

	@Autowired
	private LogStaytimeDao staytimedao;
	
	@Autowired
	private LogUserLocationDao userdao;
	
	
	public MdrApiImpl() {

	}

	@Override
	public void procRuntime(Req req, Integer duration, String remote_addr) throws Exception {
		LogRuntime pp = new LogRuntime();
		makeMdrPublic(pp, req, remote_addr);
		// The duration is stored as given, so 0 from an absent payload key, or null, reaches the
		// record unchanged.
		pp.setRuntime(duration);
		runtimedao.createObject(pp);
	}

	@Override
	public void procStartup(Req req, String remote_addr) throws Exception {
		LogStartup pp = new LogStartup();
		makeMdrPublic(pp, req, remote_addr);

		startupdao.createObject(pp);
	}

	@Override
	public void procStaytime(Req req, String page_name, String page_type, Integer duration, String remote_addr)
			throws Exception {
		LogStaytime pp = new LogStaytime();
		makeMdrPublic(pp, req, remote_addr);

		pp.setPage_name(page_name);
		// The page type goes into the model's type field.
		pp.setType(page_type);
		pp.setRuntime(duration);
		staytimedao.createObject(pp);
	}

	public void procLocation(Req req , String remote_addr, Double lat,Double lon) throws Exception {
		LogUserLocation pp = new LogUserLocation();
		makeMdrPublic(pp, req, remote_addr);
		// Latitude and longitude are stored as given, with no range check, so null values reach
		// the record too.
		pp.setLat(lat);
		pp.setLon(lon);				
		
	 
		userdao.createObject(pp);
	}
	
	
	@Override
	public void procKeepalive(Req req, String remote_addr) throws Exception {
		LogKeepAlive pp = new LogKeepAlive();
		makeMdrPublic(pp, req, remote_addr);
		
		
		keepalivedao.createObject(pp);
	}

	@Override
	public void procInvoke(Req req, String remote_addr) throws Exception {
		LogInvoke pp = new LogInvoke();
		makeMdrPublic(pp, req, remote_addr);
		invokedao.createObject(pp);

	} 

	public void procEvent(Req req, String remote_addr) throws Exception {
		LogEvent pp = new LogEvent();
		makeMdrPublic(pp, req, remote_addr);
		eventdao.createObject(pp);

	}

	/**
	 * Joins the request's t1 with the response's t2 and t3 and derives the processing time and
	 * payload size before inserting one monitor record.
	 */
	public void procReqApi(Req req, Res res, String remote_addr) {
		LogApiMonitor log = new LogApiMonitor();
		makeMdrPublic(log, req, remote_addr);

		log.setT1(req.getT1());
		log.setT2(res.getT2());
		log.setT3(res.getT3());
		log.setApi_name(res.getCmd());
		log.setResult(res.getResult());
		// Processing time is t3 minus t2, for example t2 = 1000 and t3 = 1250 gives 250; t1 is
		// stored but not part of this difference.
		log.setProcess(res.getT3() - res.getT2());
		// rsize counts the characters of the payload's JSON text, not bytes; a payload serializing
		// to {"a":1} gives 7, and a null payload serializes to "null", giving 4.
		log.setRsize((long) gson.toJson(res.getPayload()).length());
		monitordao.createObject(log);

	}
	
	/**
	 * Fills the fields every log model shares from the Req envelope, taking the address from the
	 * caller and the date from the server clock.
	 */
	private void makeMdrPublic(MdrPublic pp, Req req, String remoteHost) {
		pp.setOsmodel(req.getOsmodel());
		// An unknown or missing ostype is printed and keeps the model's default ostype (unknow)
		// instead of failing the report.
		try {
			// Catching Exception rather than only IllegalArgumentException matters because
			// valueOf(null) throws NullPointerException when the client sends no ostype.
			pp.setOstype(OsType.valueOf(req.getOstype()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		pp.setOsversion(req.getOsversion());
		pp.setVersion_no(req.getAppversion());
		pp.setUdid(req.getUdid());

	
		pp.setIpaddress(remoteHost); 
		pp.setBundle_id(req.getBundle_id());
		// The date is always the server's current time, whatever time the client reported.
		pp.setDate(new Date());
		
		pp.setIpaddress(remoteHost);
		// Every record written here starts with ipaddr_parsed set to false.
		pp.setIpaddr_parsed(false);
		// Account and bundle_id are copied as sent, null or empty included, overwriting any value
		// the model had.
		pp.setAccount(req.getAccount());

	}

}
