/*
 * Decides whether a ticket is logged in by checking the Redis cache first, then SsoMgrApi, then
 * the base class. A ticket counts as logged in when its expired_time is later than now.
 */
package com.telnedex.mobile.sso;

import com.google.gson.Gson;
import com.telnedex.SsoMgrApi.SsoMgrApi;
import com.telnedex.SsoMgrApi.TicketInfo;
import com.telnedex.common.BaseSessionMgr;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

import redis.clients.jedis.JedisCluster;

public class SsoSession extends BaseSessionMgr {
	@Autowired
	private JedisCluster pool;
	@Autowired
	private SsoMgrApi api;
	@Override
	public boolean isLogin(String ticket) {
		try {
			if(pool!=null){
				// Missing or expired cache entries fall through to the api lookup.
				String ticketJson=pool.get(ticket);
				TicketInfo info=new Gson().fromJson(ticketJson, TicketInfo.class);
				if (info != null && info.getExpired_time().after(new Date())) {
		
					return true;
	
				}
			}
			TicketInfo info= api.gettTicketInfo(ticket);
			if (info==null){
				return false;
			}
			if (info.getExpired_time().after(new Date())){
				return true;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		// Reached when the api ticket has expired or an exception was printed.
		return super.isLogin(ticket);
	}
}
