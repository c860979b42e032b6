/*
 * Receives mobile report requests at /mdr and /mdr/mobile, by GET or POST, and passes the raw body
 * to the inherited Main. The proc handlers parse the request payload with the inherited gson, read
 * the client address from the servlet request, and return an empty string. The runtime, startup,
 * staytime, keepalive and invoke handlers pass the Req envelope and the parsed fields to MdrApi,
 * which builds and stores the record. procDownload instead fills a LogRuntime through
 * makeMdrPublic and writes it with MdrDao.
 */
package com.telnedex.mdr.gateway;

import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.mdr.api.MdrApi;
import com.telnedex.mdr.api.OsType;
import com.telnedex.mdr.gateway.request.ReqMdr;
import com.telnedex.mdr.gateway.request.ReqRuntime;
import com.telnedex.mdr.gateway.request.ReqStaytime;
import com.telnedex.mdr.impl.dao.MdrDao;
import com.telnedex.mdr.model.LogRuntime;
import com.telnedex.mdr.model.MdrPublic;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = { "/mdr" })
public class MdrController extends RequestProcBase implements InitializingBean {

	// Used only by procDownload, which writes its record here directly instead of through mgrapi.
	@Autowired
	private MdrDao mdao;

	// Builds and stores the records for the runtime, startup, staytime, keepalive and invoke
	// reports.
	@Autowired
	private MdrApi mgrapi;
	
	public MdrController() {
	}

	@Override
	@RequestMapping(value = { "", "/mobile" }, method = { RequestMethod.POST, RequestMethod.GET })
	@ResponseBody
	public Object mobile(String body, HttpServletRequest req, HttpServletResponse resp) {
		return Main(body, req, resp, false);
	}

 

	public Object procRuntime(Req req, HttpServletRequest hreq) throws Exception {

		// getRemoteHost can give a host name rather than a numeric address if the container
		// resolves names, and that string is stored as the record's address.
		String ipaddress = hreq.getRemoteHost();

		// The payload is turned back into JSON text with toString and then parsed, so an absent
		// runtime key leaves the field at 0, and that 0 is passed on as the duration.
		ReqRuntime rp = gson.fromJson(req.getPayload().toString(), ReqRuntime.class);
		mgrapi.procRuntime(req, rp.getRuntime(), ipaddress);

		return "";
	}

	public Object procStartup(Req req, HttpServletRequest hreq) throws Exception {

		String ipaddress = hreq.getRemoteHost();

		ReqMdr rp = gson.fromJson(req.getPayload().toString(), ReqMdr.class);
		mgrapi.procStartup(req, ipaddress);

		return "";
	}

	public Object procStaytime(Req req, HttpServletRequest hreq) throws Exception {

		String ipaddress = hreq.getRemoteHost();

		ReqStaytime rp = gson.fromJson(req.getPayload().toString(), ReqStaytime.class);
		// A page name or type missing from the payload reaches MdrApi as null; nothing here checks
		// them.
		mgrapi.procStaytime(req, rp.getPage_name(), rp.getPage_type(), rp.getRuntime(), ipaddress);

		return "";
	}

	public Object procKeepalive(Req req, HttpServletRequest hreq) throws Exception {

		ReqMdr rp = gson.fromJson(req.getPayload().toString(), ReqMdr.class);

		String ipaddress = hreq.getRemoteHost();

		mgrapi.procKeepalive(req, ipaddress);

		return "";

	}

	public Object procInvoke(Req req, HttpServletRequest hreq) throws Exception {

		ReqMdr rp = gson.fromJson(req.getPayload().toString(), ReqMdr.class);

		String ipaddress = hreq.getRemoteHost();

		mgrapi.procInvoke(req, ipaddress);
		return "";
	}

	public Object procEvent(Req req, HttpServletRequest hreq) throws Exception {

		ReqMdr rp = gson.fromJson(req.getPayload().toString(), ReqMdr.class);

		String ipaddress = hreq.getRemoteHost();

		return "";
	}

	public Object procDownload(Req req, HttpServletRequest hreq) throws Exception {

		ReqMdr rp = gson.fromJson(req.getPayload().toString(), ReqMdr.class);

		String ipaddress = hreq.getRemoteHost();
		// Only the shared fields set by makeMdrPublic are filled before the record is written.
		LogRuntime pp = new LogRuntime();
		makeMdrPublic(pp, req, rp, ipaddress);
		

		mdao.reportMdrPublic(pp);

		return "";
	}

	// Copies the device and app fields from the Req envelope and the timestamps from the parsed
	// payload rp. Unlike MdrApiImpl's version, it uses the client's datetime rather than the
	// arrival time, and it sets account and bundle_id only when they hold a value.
	public void makeMdrPublic(MdrPublic pp, Req req, ReqMdr rp, String ipaddress) {
		pp.setOsmodel(req.getOsmodel());
		// A null or unrecognized ostype is skipped, so the model keeps its default ostype.
		if (req.getOstype() != null) {
			try {
				pp.setOstype(OsType.valueOf(req.getOstype()));
			} catch (IllegalArgumentException e) {
				// keep the model's default ostype
			}
		}
		pp.setOsversion(req.getOsversion());
		pp.setVersion_no(req.getAppversion());
		pp.setUdid(req.getUdid());
		pp.setIpaddress(ipaddress);
		try {
			// Account and bundle_id are copied only when Util.isEmpty reports a value, so
			// otherwise the model keeps its own; an exception here is printed and the timestamp
			// steps still run.
			if (!Util.isEmpty(req.getAccount()))
				pp.setAccount(req.getAccount());
			if (!Util.isEmpty(req.getBundle_id()))
				pp.setBundle_id(req.getBundle_id());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Both timestamps come from the payload's datetime, so the record carries the client's
		// time rather than the server's.
		pp.setCreate_datetime(rp.getDatetime());
		pp.setDate(rp.getDatetime());

		// fall back to the current time when the client sent no datetime
		if (pp.getCreate_datetime() == null)
			pp.setCreate_datetime(new Date());

		if (pp.getDate() == null)
			pp.setDate(new Date());

	}

	public void afterPropertiesSet() throws Exception {
		
	} 

}
