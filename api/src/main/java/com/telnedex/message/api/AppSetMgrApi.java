package com.telnedex.message.api;

import com.telnedex.common.Page;

/**
 * Write and lookup calls declare no checked exception, so any failure reaches callers only as an
 * unchecked exception.
 */
public interface AppSetMgrApi {

	/**
	 * AppSetReq extends Page, so the request carries both the appid and typeinfo filters and the
	 * paging state.
	 */
	public Page<AppSetInfo> listAppSetPage(AppSetReq req);

	/**
	 * 新建系统信息配置
	 * 
	 * @param ass
	 *            系统信息配置实体
	 */
	public void saveAppSet(AppSetInfo ass);

	/**
	 * 修改系统信息配置
	 * 
	 * @param ass
	 *            系统信息配置实体
	 */
	public void updateAppSet(AppSetInfo ass);

	/**
	 * 删除系统信息配置
	 * 
	 * @param req
	 *            系统信息配置查询条件
	 */
	public void deleteAppSet(AppSetReq req);

	/**
	 * @Description 通过typeinfo,appid属性查询系统信息
	 * @return
	 */
	public AppSetInfo findAppSet(AppSetReq req);
}
