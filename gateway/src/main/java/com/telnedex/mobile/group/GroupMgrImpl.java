/*
 * Serves the mobile gateway's group (partner) features: JSON payload handlers for renaming a
 * group, reading group info, listing groups and members, and performance statistics, plus Spring
 * MVC endpoints that render or return partner detail lists. Each payload handler parses the
 * request body with the inherited gson into a typed request, calls GroupMgrApi, and wraps the
 * result in a typed response. An account counts as VIP when its extended info has vipFlag "1".
 * Several handlers also need a non-empty vip_code, and some need the caller's vFlag "v"; those
 * handlers pass vip_code to the group service. The detail endpoints join each member with account,
 * group and wallet data into GroupMembersDetail rows.
 */
package com.telnedex.mobile.group;

import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.common.ApiException;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.common.gateway.Res;
import com.telnedex.group.api.GroupInfo;
import com.telnedex.group.api.GroupMemberInfo;
import com.telnedex.group.api.GroupMgrApi;
import com.telnedex.group.api.PerformanceStaInfo;
import com.telnedex.mdr.api.MdrApi;
import com.telnedex.mobile.group.request.ReqGetGroupInfo;
import com.telnedex.mobile.group.request.ReqGetGroupMembersDetail;
import com.telnedex.mobile.group.request.ReqGetListPerformanceStaInfos;
import com.telnedex.mobile.group.request.ReqListGroupInfo;
import com.telnedex.mobile.group.request.ReqListGroupMembers;
import com.telnedex.mobile.group.request.ReqUpdGroupName;
import com.telnedex.mobile.group.response.GroupMembersDetail;
import com.telnedex.mobile.group.response.ResGetGroupInfo;
import com.telnedex.mobile.group.response.ResGetGroupMembersDetail;
import com.telnedex.mobile.group.response.ResGetListPerformanceStaInfos;
import com.telnedex.mobile.group.response.ResListGroupInfo;
import com.telnedex.mobile.group.response.ResListGroupMembers;
import com.telnedex.mobile.group.response.ResUpdGroupName;
import com.telnedex.wallet.api.WalletMgrApi;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value="/group")
public class GroupMgrImpl extends RequestProcBase implements GroupMgr {

	/**
	 * Main data source: group info, member lists, searches and performance statistics all come
	 * from here.
	 */
	@Autowired
	private GroupMgrApi groupMgrApi;
	
	@Autowired
	private AccountMgrApi accountMgrApi;
	
	/**
	 * Source of AccountExtInfo (vipFlag, vip_code), which decides whether a call takes the VIP
	 * branch.
	 */
	@Autowired	
	private AccountWebMgr accountWebMgr;
	
	/**
	 * Supplies wallet rows as Object[] arrays; the code reads index 0 as an integer amount and
	 * index 1 as a type label.
	 */
	@Autowired
	private WalletMgrApi walletMgrApi;
	
	@Autowired
	private MdrApi mdr;
	
	/**
	 * Loaded once when the class is initialised and shared by all requests; only "image.url" is
	 * read, as a prefix for member image numbers.
	 */
	private static Properties setting = new Util().getProperties("setting.properties");
	/**
	 * Overrides the base-class hook with an empty body, so nothing runs at this point for group
	 * requests.
	 */
	@Override
	protected void procApiMonitor(Req req, Res res, String apiName) {

	}
	/**
	 * 修改用户伙伴昵称
	 */
	@Override
	public Object procReqUpdGroupName(Req req) throws ApiException {
		ReqUpdGroupName reqUpdGroupName = gson.fromJson(req.getPayload()
				.toString(), ReqUpdGroupName.class);

		String group_no = reqUpdGroupName.getGroup_no();
		String nickname = reqUpdGroupName.getNickname();
		String account = req.getAccount();

		// The owner account comes from the gateway request, not the payload, so a caller can only
		// rename within its own account; service failures propagate as ApiException.
		groupMgrApi.updGroupName(group_no, account, nickname);

		// The response carries no data; success is signalled only by the absence of an exception.
		ResUpdGroupName res = new ResUpdGroupName();
		return res;
	}

	/**
	 * 获取指定用户的伙伴、VIP详情
	 */
	@Override
	public Object procReqGetGroupInfo(Req req) throws ApiException {
		ReqGetGroupInfo reqGetGroupInfo = gson.fromJson(req
				.getPayload().toString(), ReqGetGroupInfo.class);
		
		AccountExtInfo ae = accountWebMgr.findAccountExt(req.getAccount());
		GroupInfo gi = new GroupInfo();
		// The VIP lookup needs all of: ext info exists, vipFlag "1", non-empty vip_code, and the
		// client sent vFlag "v". A VIP who does not send "v" gets the ordinary lookup with a null
		// vip code.
		if(ae != null &&"1".equals(ae.getVipFlag()) && !Util.isEmpty(ae.getVip_code()) && "v".equals(reqGetGroupInfo.getvFlag())){
			 gi = groupMgrApi.getGroupInfo(reqGetGroupInfo.getGroup_no(),
					req.getAccount(), ae.getVip_code());
		}else{
			 // In the ordinary path the vip code is null, so the group service sees only group
			 // number and account.
			 gi = groupMgrApi.getGroupInfo(reqGetGroupInfo.getGroup_no(),
					req.getAccount(), null);
		}
		
	

		ResGetGroupInfo res = new ResGetGroupInfo();

		res.setGroupInfo(gi);

		return res;
	}

	/**
	 * 列出各个用户的伙伴数量
	 */

	@Override
	public Object procReqListGroupInfo(Req req) throws ApiException {
		ReqListGroupInfo reqListGroupInfo = gson.fromJson(req.getPayload()
				.toString(), ReqListGroupInfo.class);

		// Page number and size pass through unchecked; any defaults for null values are the
		// service's business.
		List<GroupInfo> list = groupMgrApi.listGroupInfo(
				reqListGroupInfo.getPageno(), reqListGroupInfo.getPagesize());
		ResListGroupInfo res = new ResListGroupInfo();

		res.setlInfos(list);
		return res;
	}
	/**
	 * 列出此用户下面的所有伙伴
	 */

	@Override
	public Object procReqListGroupMembers(Req req) throws ApiException {
		ReqListGroupMembers reqListGroupMembers = gson.fromJson(req
				.getPayload().toString(), ReqListGroupMembers.class);
		List<GroupMemberInfo> list = new ArrayList<GroupMemberInfo>();
		
		AccountExtInfo ae = accountWebMgr.findAccountExt(req.getAccount());
		// Unlike group info, this check ignores vFlag: any VIP with a non-empty vip_code lists by
		// vip code and a null group number, so the payload's group_no is dropped.
		if(ae != null &&!Util.isEmpty(ae.getVip_code()) && "1".equals(ae.getVipFlag())){
			 list = groupMgrApi.listGroupMembers(null,
					req.getAccount(),ae.getVip_code(),reqListGroupMembers.getPageno(),reqListGroupMembers.getPagesize());
		}else{
			 // Non-VIP callers list by the payload's group number with a null vip code.
			 list = groupMgrApi.listGroupMembers(
						reqListGroupMembers.getGroup_no(), req.getAccount(),null,reqListGroupMembers.getPageno(),reqListGroupMembers.getPagesize());
		}
		
		ResListGroupMembers res = new ResListGroupMembers();
		res.setList(list);
		return res;
	}
	/**
	 * 查询各个用户的业绩详情
	 */
	@Override
	public Object procReqGetListPerformanceStaInfos(Req req)
			throws ApiException {
		ReqGetListPerformanceStaInfos reqGetListPerformanceStaInfos = gson
				.fromJson(req.getPayload().toString(),
						ReqGetListPerformanceStaInfos.class);

		List<PerformanceStaInfo> list = new ArrayList<PerformanceStaInfo>();
		
		AccountExtInfo ae = accountWebMgr.findAccountExt(req.getAccount());
		// Same VIP rule as group info (vFlag "v" required). The VIP branch queries by vip code
		// with a null group number; the other branch does the reverse.
		if(ae != null && !Util.isEmpty(ae.getVip_code()) && "1".equals(ae.getVipFlag()) && "v".equals(reqGetListPerformanceStaInfos.getvFlag())){
			 list = groupMgrApi.getListPerformanceStaInfos(null,
					reqGetListPerformanceStaInfos.getTime(),
					reqGetListPerformanceStaInfos.getType(),ae.getVip_code(),reqGetListPerformanceStaInfos.getIndex(),reqGetListPerformanceStaInfos.getSize());
		}else{
			 list = groupMgrApi.getListPerformanceStaInfos(reqGetListPerformanceStaInfos.getGroup_no(),
						reqGetListPerformanceStaInfos.getTime(),
						reqGetListPerformanceStaInfos.getType(),null,reqGetListPerformanceStaInfos.getIndex(),reqGetListPerformanceStaInfos.getSize());
		}

		DecimalFormat df = new DecimalFormat("0.00");

		List<PerformanceStaInfo> listinfo = new ArrayList<PerformanceStaInfo>();

		
		// Each statistics row is enriched from the account service; rows are changed in place and
		// copied to listinfo only when account info exists.
		for (PerformanceStaInfo dataInfo : list) {
			AccountInfo accountInfo = accountMgrApi.getUserBasicInfo(dataInfo
					.getAccount());

			if (accountInfo != null) {
				// Display name falls back in order: real name, then nickname, then cellphone, then
				// id card, using the first that Util.isEmpty rejects as empty.
				if (!Util.isEmpty(accountInfo.getName())) {
					dataInfo.setNickname(accountInfo.getName());
				} else if (!Util.isEmpty(accountInfo.getNickname())) {
					dataInfo.setNickname(accountInfo.getNickname());
				} else if (!Util.isEmpty(accountInfo.getCellphone())) {
					dataInfo.setNickname(accountInfo.getCellphone());
				} else {
					dataInfo.setNickname(accountInfo.getId_card());
				}
				// Without an if-block, only the vipFlag copy is guarded; the imgno line below
				// always runs for found accounts.
				if(accountInfo.getExtInfo() != null)
				dataInfo.setVipFlag(accountInfo.getExtInfo().getVipFlag());
				dataInfo.setImgno(accountInfo.getImgno());
				
				Double insurance_fee = dataInfo.getInsurance_fee();

				// Rounds to two decimals by formatting and re-parsing, e.g. 12.3456 becomes
				// "12.35" and then 12.35 (DecimalFormat's default rounding is half-even).
				dataInfo.setInsurance_fee(Double.parseDouble(df.format(insurance_fee)));
				listinfo.add(dataInfo);
			} else {
				// Rows whose account has no basic info are left out of the response, so the result
				// can be shorter than the page requested.
				continue;
			}

		}

		ResGetListPerformanceStaInfos res = new ResGetListPerformanceStaInfos();

		res.setListinfoInfos(listinfo);
		return res;
	}

	/**
	 * Returns no member data itself, only a relative link to the "groupmember" endpoint below. The
	 * link carries the caller's account, app id, and the payload's showCount and vFlag as query
	 * parameters, concatenated as-is.
	 */
	@Override
	public Object procReqGetGroupMembersDetail(Req req) throws ApiException {
		ReqGetGroupMembersDetail reqGetGroupMembersDetail = gson.fromJson(req
				.getPayload().toString(), ReqGetGroupMembersDetail.class);

		ResGetGroupMembersDetail res = new ResGetGroupMembersDetail();
		// A null showCount or vFlag is appended as the text "null", which showGroupmember then
		// receives as that string.
		res.setGroupurl("groupmember?account=" + req.getAccount()
				+ "&appId=" + req.getAppid() + "&showCount="
				+ reqGetGroupMembersDetail.getShowCount()+"&vFlag="+reqGetGroupMembersDetail.getvFlag());
		return res;
	}

/**
 * 返回伙伴明细页面的视图名
 * @param map
 * @param account
 * @param appId
 * @param showCount
 * @param vFlag
 * @param request
 * @param response
 * @return
 * @throws Exception
 */
	@RequestMapping(method = { RequestMethod.GET, RequestMethod.POST }, value = "/groupmember")
	public String showGroupmember(Map<String, Object> map, String account,String appId,String showCount,
			String vFlag,HttpServletRequest request, HttpServletResponse response) throws Exception {

		// The map is the view model; the three values are exposed to either template.
		AccountExtInfo ae = accountWebMgr.findAccountExt(account);
		map.put("account", account);
		map.put("appId", appId);
		map.put("showCount", showCount);
		// The VIP view needs both vipFlag "1" and vFlag "v"; the vip_code is not checked here,
		// unlike the list handlers.
		if(ae != null && "1".equals(ae.getVipFlag()) && "v".equals(vFlag))  //如果是大V身份，并且从大V平台进入跳到大V伙伴界面
			return "bigVgroupmembers";
		return "groupmembers";
	}
	
	/**获取api或者app伙伴的详情
	 * 
	 * @param map
	 * @param account
	 * @param pageno
	 * @param pagesize
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(method = { RequestMethod.GET, RequestMethod.POST }, value = "/showGroupmember")
	@ResponseBody
	public List<GroupMembersDetail> showGroupmembers(Map<String, Object> map,String account,Integer pageno,Integer pagesize,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		System.out.println("进去伙伴明细界面，当前账户为："+account);
		// Null if the property is missing, in which case image URLs start with "null".
		String image=setting.getProperty("image.url");
		
		//列出此用户下面的所有伙伴
		List<GroupMemberInfo> listGroupmember = groupMgrApi.getGroupMembersDetail(account,null,pageno,pagesize);  //使用查看app伙伴明细api
		// Both the null check and the member count are written to stdout; a null list ends the
		// request with a null body.
		if(listGroupmember != null)
			System.out.println("伙伴明细界面获得集合个数:"+listGroupmember.size());
		if(listGroupmember == null)
			return null;
		List<GroupMembersDetail> list = new ArrayList<GroupMembersDetail>();
		//伙伴进行遍历，单个伙伴出错时跳过该伙伴
		for(GroupMemberInfo groupmember:listGroupmember){
			// Each member has its own try block, so a failure on one member is printed and that
			// member is skipped while the rest still return.
			try{
					//查询伙伴个人的详情
				AccountInfo accountDetail = accountMgrApi.getUserBasicInfo(groupmember.getAccount());
				
				GroupMembersDetail gmd = new GroupMembersDetail();
				GroupInfo groupInfo = null;
				if(accountDetail != null){
					// Group totals are looked up by the member's own account, with no group number
					// and no vip code.
					groupInfo = groupMgrApi.getGroupInfo(null, accountDetail.getAccount(),null);
					gmd.setImageurl(image+accountDetail.getImgno());
					System.out.println(accountDetail.getAccount()+"进入判断等级:"+gmd.getImageurl());
					// Separate if statements, not else-if: at most one matches. A level outside
					// Level0–Level9 leaves the level field unset.
					if(accountDetail.getLevel().toString().equals("Level0"))
					gmd.setLevel("小叫花儿");
					if(accountDetail.getLevel().toString().equals("Level1"))
					gmd.setLevel("一袋长老");
					if(accountDetail.getLevel().toString().equals("Level2"))
					gmd.setLevel("二袋长老");
					if(accountDetail.getLevel().toString().equals("Level3"))
					gmd.setLevel("三袋长老");
					if(accountDetail.getLevel().toString().equals("Level4"))
					gmd.setLevel("四袋长老");
					if(accountDetail.getLevel().toString().equals("Level5"))
					gmd.setLevel("五袋长老");
					if(accountDetail.getLevel().toString().equals("Level6"))
					gmd.setLevel("六袋长老");
					if(accountDetail.getLevel().toString().equals("Level7"))
					gmd.setLevel("七袋长老");
					if(accountDetail.getLevel().toString().equals("Level8"))
					gmd.setLevel("八袋长老");
					if(accountDetail.getLevel().toString().equals("Level9"))
					gmd.setLevel("九袋长老");
					
					// Same name fallback as the performance handler: name, nickname, cellphone,
					// then id card.
					if(!Util.isEmpty(accountDetail.getName()))
						gmd.setName(accountDetail.getName());		
					else if(!Util.isEmpty(accountDetail.getNickname()))
						gmd.setName( accountDetail.getNickname() );
					else if(!Util.isEmpty(accountDetail.getCellphone()))
						gmd.setName(accountDetail.getCellphone() );
					else{												
						gmd.setName( accountDetail.getId_card() );
					}
					if(accountDetail.getExtInfo() != null){
						System.out.println("获得大V类型："+accountDetail.getExtInfo().getVip_code());
						gmd.setVipFlag(accountDetail.getExtInfo().getVipFlag());
					}
					
				}
				DecimalFormat df = new DecimalFormat("0.00");
				
				// The fee totals are divided by 10000 and formatted to two decimals, e.g. 123456
				// becomes "12.35". Counts and amounts are copied unchanged.
				if(groupInfo != null){
					gmd.setMembers(groupInfo.getMembers());
					gmd.setOwner_amt(groupInfo.getOwner_amt());
					gmd.setOwner_fee(df.format(groupInfo.getOwner_fee().doubleValue()/10000));
					
					gmd.setInsurance_amt(groupInfo.getInsurance_amt());
					gmd.setInsurance_fee(df.format(groupInfo.getInsurance_fee().doubleValue()/10000));
				}
				
				//如果是本账号的情况
				if(account.equals(accountDetail.getAccount())){
					//这些列表代表钱包对象列表
					List<Object[]> walletlist = walletMgrApi.getOwnerBlance(account, null);
					// For the caller's own row, each wallet row goes to balance when index 1 is
					// "sharedOne", otherwise to reward. With several rows of one kind, the last
					// one wins.
					for(Object[] i : walletlist){
						if("sharedOne".equals(i[1].toString()))
							gmd.setBalence(Util.currencyFenToYuan(Integer.valueOf(i[0].toString())));  //伙伴钱包金额
						else
							gmd.setReward(Util.currencyFenToYuan(Integer.valueOf(i[0].toString())));	//伙伴奖励金额
					}
				}else{
					// For another member, balance comes from the wallet rows between the caller
					// and that member. Each row overwrites the previous, so only the last row
					// counts.
					List<Object[]> walletlist = walletMgrApi.getOwnerBlance(account, groupmember.getAccount());
					for(Object[] i : walletlist){
					gmd.setBalence(Util.currencyFenToYuan(Integer.valueOf(i[0].toString())));
					}
				//获取我从此朋友这里获取的奖励	
					List<GroupMemberInfo> listgroupmember = groupMgrApi.getGroupMembersDetail(groupmember.getAccount(),null,null,null);
					// Reward sums the caller's wallet rows against each of the member's own
					// members, skipping the member itself. E.g. if member B lists B, C and D, C
					// has one row of 500 and D has rows 200 and 300, rev is the converted sum of
					// 500, 200 and 300.
					Double rev=0d;
					for(GroupMemberInfo gp:listgroupmember){
						if(!groupmember.getAccount().equals(gp.getAccount())){
							List<Object[]> walletlist1 = walletMgrApi.getOwnerBlance(account, gp.getAccount());
							for(Object[] i : walletlist1){
								rev += Util.currencyFenToYuan(Integer.valueOf(i[0].toString()));
							}
						}
									
					}
					
					
					gmd.setReward(rev);
				}
				
				

				list.add(gmd);
				
			}catch (Exception e) {
				// The exception is only printed, and the partly built row is never added.
				e.printStackTrace();
			}
		}
		
		// An empty result gives a null body rather than an empty list, including when every member
		// failed.
		if(list.size()>0){
			System.out.println("返回app伙伴个数：size:"+list.size());
		return list;
		}
		return null;
	}
	
	/**获取vip伙伴的详情
	 * 
	 * @param map
	 * @param account
	 * @param pageno
	 * @param pagesize
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(method = { RequestMethod.GET, RequestMethod.POST }, value = "/showVipGroupmember")
	@ResponseBody
	public List<GroupMembersDetail> showVipGroupmembers(Map<String, Object> map,String account,Integer pageno,Integer pagesize,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		System.out.println("进入大V伙伴明细界面##########");
		String image=setting.getProperty("image.url");
		//先获得大V信息
		AccountExtInfo accountExt = accountWebMgr.findAccountExt(account);
		
		if(accountExt != null)
			System.out.println("明细界面当前大v的信息："+accountExt.getVip_code()+","+accountExt.getVipFlag());
		
		List<GroupMemberInfo> groupMemberList = new ArrayList<GroupMemberInfo>();
		
		// Only accounts with vipFlag "1" get members; everyone else falls through with the empty
		// list and receives an empty array.
		if(accountExt != null&& "1".equals(accountExt.getVipFlag())){
		
		//列出此用户下面的所有伙伴
		 groupMemberList= groupMgrApi.getGroupMembersDetail(account,accountExt.getVip_code(),pageno,pagesize);
		 // A null service result becomes an empty list, so the loop and the size log are safe.
		 if(groupMemberList == null)
			 groupMemberList = new ArrayList<GroupMemberInfo>();
			System.out.println("llllllllllllllbbbbbbbbb集合个数："+groupMemberList.size());
		}
		
	
		
		List<GroupMembersDetail> newList = new ArrayList<GroupMembersDetail>();
		
		// One try around the whole loop: the first failing member aborts the request and the
		// exception is rethrown, unlike showGroupmembers, which skips bad members.
		try{
			
			for(GroupMemberInfo groupmember:groupMemberList){
					//查询伙伴个人的详情
				AccountInfo accountDetail = accountMgrApi.getUserBasicInfo(groupmember.getAccount());
				
				GroupMembersDetail gmd = new GroupMembersDetail();
				GroupInfo groupInfo = null;
				if(accountDetail != null){
					groupInfo = groupMgrApi.getGroupInfo(null, accountDetail.getAccount(),null);
					gmd.setImageurl(image+accountDetail.getImgno());
					// VIP detail rows also expose the member's cellphone, which the ordinary list
					// does not set.
					gmd.setCellphone(accountDetail.getCellphone());
					System.out.println(accountDetail.getAccount()+"进入判断等级:"+gmd.getImageurl());
					if(accountDetail.getLevel().toString().equals("Level0"))
					gmd.setLevel("小叫花儿");
					if(accountDetail.getLevel().toString().equals("Level1"))
					gmd.setLevel("一袋长老");
					if(accountDetail.getLevel().toString().equals("Level2"))
					gmd.setLevel("二袋长老");
					if(accountDetail.getLevel().toString().equals("Level3"))
					gmd.setLevel("三袋长老");
					if(accountDetail.getLevel().toString().equals("Level4"))
					gmd.setLevel("四袋长老");
					if(accountDetail.getLevel().toString().equals("Level5"))
					gmd.setLevel("五袋长老");
					if(accountDetail.getLevel().toString().equals("Level6"))
					gmd.setLevel("六袋长老");
					if(accountDetail.getLevel().toString().equals("Level7"))
					gmd.setLevel("七袋长老");
					if(accountDetail.getLevel().toString().equals("Level8"))
					gmd.setLevel("八袋长老");
					if(accountDetail.getLevel().toString().equals("Level9"))
					gmd.setLevel("九袋长老");
					
					if(!Util.isEmpty(accountDetail.getName()))
						gmd.setName(accountDetail.getName());		
					else if(!Util.isEmpty(accountDetail.getNickname()))
						gmd.setName( accountDetail.getNickname() );
					else if(!Util.isEmpty(accountDetail.getCellphone()))
						gmd.setName(accountDetail.getCellphone() );
					else{												
						gmd.setName( accountDetail.getId_card() );
					}
					if(accountDetail.getExtInfo() != null){
						System.out.println("获得大V类型："+accountDetail.getExtInfo().getVipFlag());
						gmd.setVipFlag(accountDetail.getExtInfo().getVipFlag());
					}
					
				}
				DecimalFormat df = new DecimalFormat("0.00");
				
				// VIP rows carry only the owner totals, fee scaled as elsewhere (divide by 10000,
				// two decimals); no member counts, insurance totals or wallet data.
				if(groupInfo != null){
					gmd.setOwner_amt(groupInfo.getOwner_amt());
					gmd.setOwner_fee(df.format(groupInfo.getOwner_fee().doubleValue()/10000));
								
				}
				
			
				
				

				newList.add(gmd);
				
			}
		}catch (Exception e) {
			e.printStackTrace();
			// Rethrown after printing, so the caller sees the failure rather than a partial list.
			throw e;
		}
		
			return newList;
	}
	
	/**伙伴明细模糊查询接口
	 * 
	 * @param map
	 * @param account
	 * @param keyword
	 * @param type
	 * @param pageno
	 * @param pagesize
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(method = { RequestMethod.GET, RequestMethod.POST }, value = "/searchGroupmember")
	@ResponseBody
	public List<GroupMembersDetail> searchGroupmember(Map<String, Object> map,String account,String keyword,String type,Integer pageno,Integer pagesize,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		System.out.println("进入伙伴明细模糊查询接口##################"+account+",,"+keyword+" ,"+type);
		String image=setting.getProperty("image.url");
		
		List<GroupMembersDetail> list = new ArrayList<GroupMembersDetail>();	
		
		try{
			
			// Type "1" searches ordinary partners with a null vip code. Any other type searches by
			// the caller's vip code, but only when vipFlag is "1"; otherwise the list stays empty.
			List<GroupMemberInfo> groupMemberList = new ArrayList<GroupMemberInfo>();  //模糊查询的集合结果
			
			//类型为1的是普通伙伴的查询，其余为大V伙伴的查询
			if("1".equals(type)){
				System.out.println("进入普通伙伴明细模糊查询接口##################");
				// Unlike showVipGroupmembers, a null search result is not replaced, so the size
				// log would throw and the outer catch rethrows it.
				groupMemberList= groupMgrApi.searchGroupMember(account,null, keyword, pageno, pagesize);
				System.out.println("普通伙伴明细模糊查询界面结果集："+groupMemberList.size());
			}else{
				AccountExtInfo accountExt = accountWebMgr.findAccountExt(account);
				if(accountExt != null&& "1".equals(accountExt.getVipFlag())){  //大V的身份
					System.out.println("进入大V伙伴明细模糊查询接口##################");
					groupMemberList= groupMgrApi.searchGroupMember(account,accountExt.getVip_code(), keyword, pageno, pagesize);
					System.out.println("大V伙伴明细模糊查询界面结果集："+groupMemberList.size());
				}
			}
			
			// Rows are built as in the other detail endpoints: image, cellphone, level title,
			// fallback name, VIP flag, then group totals.
			for(GroupMemberInfo groupmember:groupMemberList){
				//查询伙伴个人的详情
				AccountInfo accountDetail = accountMgrApi.getUserBasicInfo(groupmember.getAccount());
				
				GroupMembersDetail gmd = new GroupMembersDetail();
				GroupInfo groupInfo = null;
				if(accountDetail != null){
					groupInfo = groupMgrApi.getGroupInfo(null, accountDetail.getAccount(),null);
					gmd.setImageurl(image+accountDetail.getImgno());
					gmd.setCellphone(accountDetail.getCellphone());
					System.out.println(accountDetail.getAccount()+"进入判断等级:"+gmd.getImageurl());
					if(accountDetail.getLevel().toString().equals("Level0"))
					gmd.setLevel("小叫花儿");
					if(accountDetail.getLevel().toString().equals("Level1"))
					gmd.setLevel("一袋长老");
					if(accountDetail.getLevel().toString().equals("Level2"))
					gmd.setLevel("二袋长老");
					if(accountDetail.getLevel().toString().equals("Level3"))
					gmd.setLevel("三袋长老");
					if(accountDetail.getLevel().toString().equals("Level4"))
					gmd.setLevel("四袋长老");
					if(accountDetail.getLevel().toString().equals("Level5"))
					gmd.setLevel("五袋长老");
					if(accountDetail.getLevel().toString().equals("Level6"))
					gmd.setLevel("六袋长老");
					if(accountDetail.getLevel().toString().equals("Level7"))
					gmd.setLevel("七袋长老");
					if(accountDetail.getLevel().toString().equals("Level8"))
					gmd.setLevel("八袋长老");
					if(accountDetail.getLevel().toString().equals("Level9"))
					gmd.setLevel("九袋长老");
					
					if(!Util.isEmpty(accountDetail.getName()))
						gmd.setName(accountDetail.getName());		
					else if(!Util.isEmpty(accountDetail.getNickname()))
						gmd.setName( accountDetail.getNickname() );
					else if(!Util.isEmpty(accountDetail.getCellphone()))
						gmd.setName(accountDetail.getCellphone() );
					else{												
						gmd.setName( accountDetail.getId_card() );
					}
					if(accountDetail.getExtInfo() != null){
						System.out.println("获得大V类型："+accountDetail.getExtInfo().getVip_code());
						gmd.setVipFlag(accountDetail.getExtInfo().getVipFlag());
					}
					
				}
				DecimalFormat df = new DecimalFormat("0.00");
				
				// Search rows carry the full set of group totals: owner and insurance amounts,
				// both fees scaled and formatted, and member count.
				if(groupInfo != null){
					gmd.setOwner_amt(groupInfo.getOwner_amt());
					gmd.setOwner_fee(df.format(groupInfo.getOwner_fee().doubleValue()/10000));
					gmd.setMembers(groupInfo.getMembers());
					gmd.setInsurance_amt(groupInfo.getInsurance_amt());
					gmd.setInsurance_fee(df.format(groupInfo.getInsurance_fee().doubleValue()/10000));
				}
				
				//如果是普通伙伴，下面的需要进行处理
				if("1".equals(type)){
					//如果是本账号的情况
					if(accountDetail != null && account.equals(accountDetail.getAccount())){
						//这些列表代表钱包对象列表
						List<Object[]> walletlist = walletMgrApi.getOwnerBlance(accountDetail.getAccount(), null);
						// Wallet enrichment happens only for type "1" searches. The self row
						// splits wallet rows into balance and reward by the "sharedOne" label; VIP
						// search rows have no wallet fields.
						for(Object[] i : walletlist){
							if("sharedOne".equals(i[1].toString()))
								gmd.setBalence(Util.currencyFenToYuan(Integer.valueOf(i[0].toString())));  //伙伴钱包金额
							else
								gmd.setReward(Util.currencyFenToYuan(Integer.valueOf(i[0].toString())));	//伙伴奖励金额
						}
					}else{
						// Same as in showGroupmembers: the last wallet row between the caller and
						// the member sets the balance.
						List<Object[]> walletlist = walletMgrApi.getOwnerBlance(account, groupmember.getAccount());
						for(Object[] i : walletlist){
						gmd.setBalence(Util.currencyFenToYuan(Integer.valueOf(i[0].toString())));
						}
					//获取我从此朋友这里获取的奖励	
						List<GroupMemberInfo> listgroupmember = groupMgrApi.getGroupMembersDetail(groupmember.getAccount(),null,null,null);
						// Reward sums the caller's wallet rows against each of the member's own
						// members, skipping the member itself, as in showGroupmembers.
						Double rev=0d;
						for(GroupMemberInfo gp:listgroupmember){
							if(!groupmember.getAccount().equals(gp.getAccount())){
								List<Object[]> walletlist1 = walletMgrApi.getOwnerBlance(account, gp.getAccount());
								for(Object[] i : walletlist1){
									rev += Util.currencyFenToYuan(Integer.valueOf(i[0].toString()));
								}
							}
										
						}
						
						
						gmd.setReward(rev);
					}
				}
				
				
				

				list.add(gmd);
				
			}
					
		
		
		
		} catch (Exception e) {
			// A failure on any row aborts the whole search and is rethrown after printing.
			e.printStackTrace();
			throw e;
		}
		// Returns an empty list, not null, when nothing matched or the VIP check failed.
		return list;
			
	}

}
