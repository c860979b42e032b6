package com.telnedex.message.api;

import com.telnedex.common.ApiException;
import com.telnedex.common.Page;

import java.util.List;

/**
 * The add, update, delete and list calls declare ApiException. findServiceSet and
 * findClaimsSetInfo declare none, so their failures can only be unchecked exceptions.
 */
public interface ServiceSetMgrApi {
	/**
	 * @Description 添加服务热线及指标信息
	 */
	public void addServiceSet(ServiceSetInfo ssi) throws ApiException;

	/**
	 * @Description 修改服务热线及指标信息
	 */
	public void updateServiceSet(ServiceSetInfo ssi) throws ApiException;

	/**
	 * @Description 删除服务热线及指标信息
	 * @param ServiceSetNo
	 */
	public void delServiceSet(String ServiceSetNo) throws ApiException;

	/**
	 * @Description 查询全部服务热线及指标信息
	 * @return Page 返回分页结果
	 */
	public Page<ServiceSetReq> listServiceSet(ServiceSetReq ssiR)
			throws ApiException;

	/**
	 * @Description 根据服务热线及指标ID查询指标信息
	 */

	public ServiceSetInfo findServiceSet(String AppId);

	/**
	 * @Description app获取热线数据
	 */
	public List<ServiceSetInfo> findClaimsSetInfo(String type, String typeinfo,
			String appid, String status);
}
