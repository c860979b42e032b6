package com.telnedex.SsoMgrApi;

/**
 * 单点登录服务
 */
public interface SsoMgrApi {

	/**
	 * 按票据取票据信息，不认识的票据返回 null
	 */
	TicketInfo gettTicketInfo(String ticket);

}
