/*
 * Declares the contract for invitation-code and shop management: checking, listing by date,
 * saving, deleting and paging invitation codes, and saving, fetching, updating and deleting shop
 * base records and their images. Every method declares throws Exception, so callers must handle or
 * propagate checked failures from any implementation.
 */
package com.telnedex.account.api;

import com.telnedex.common.Page;

import java.util.Date;
import java.util.List;

public interface ShopMgrApi {

	/**
	 * 邀请码是否存在
	 * @param invitaCode
	 * @return
	 * @throws Exception
	 */
	Boolean checkInvitaCode(String invitaCode) throws Exception;

	/**
	 * 删除邀请码
	 * @param invitaCode
	 */
	public void deleteInvitation(String invitaCode) throws Exception;

	/**
	 * 按日期查询邀请码
	 * @param date
	 * @return
	 */
	public List<InvitationInfo> listInvitation(Date date) throws Exception;

	/**
	 * 保存邀请码
	 * @param invitation
	 * @return
	 */
	public InvitationInfo saveInvitation(InvitationInfo invitation) throws Exception;

	/**
	 * 查询邀请码分页
	 * @param invitation
	 * @return
	 * @throws Exception
	 */
	public Page<InvitationInfo> invitationReq(InvitationInfo invitation) throws Exception;

	public ShopBaseInfo saveShopBase(ShopBaseInfo req) throws Exception;

	/**
	 * A shop record is looked up by three arguments, shopCode, uId and actCode; which of them may
	 * be null is left to the implementation.
	 */
	public ShopBaseInfo getShopBaseInfo(String shopCode, String uId, String actCode) throws Exception;

	public ShopBaseInfo updateShopBase(ShopBaseInfo shopBase) throws Exception;

	public List<ShopImageInfo> listShopImage(String shopCode) throws Exception;
	
	public void deleteShopBase(String shopCode) throws Exception;

	/**
	 * Takes the shop code and the whole image list in one call and returns nothing, so
	 * listShopImage is this interface's way to read the stored images back.
	 */
	public void uplodShopImage(String shopCode, List<ShopImageInfo> shopImageList) throws Exception;
}
