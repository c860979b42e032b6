package com.telnedex.mobile.service;

import com.telnedex.common.ApiException;
import com.telnedex.mobile.basic.response.KindList;
import com.telnedex.wallet.api.WithdrawCheckMessageInfo;
import com.telnedex.wallet.api.WithdrawCheckMessageReq;

import java.util.List;

/**
 * Payment, summary, wallet and member operations. Every method declares a checked exception, so
 * callers must handle failure.
 */
public interface PaymentService {
	
	public Integer accidentPayment(String orderNo) throws Exception;

	/**
	 * 更新汇总表信息
	 * 
	 * @throws Exception
	 */
	public void updateSumBusiness() throws Exception;

	/**
	 * 获取汇总表视图
	 * 
	 * @param sumDate
	 * @return
	 * @throws Exception
	 */
	public List<SumBusiness> getSumBusinessFromView(String sumDate) throws Exception;

	/**
	 * 更新结单佣金
	 * 
	 * @throws Exception
	 */
	public void updateMaPremiumSum() throws Exception;

	/**
	 * wallet生成金豆记录
	 */
	public void checkGoldAll(String userId, String status) throws ApiException;

	public void checkGroup() throws ApiException;

	public void checkGold() throws ApiException;

	/**
	 * 检核佣金是否超出额度
	 */
	public void rewardAccAmount() throws ApiException;
	
	/**
	 * 修改对账数据
	 * @param account
	 * @param accountType
	 * @param detail
	 * @throws ApiException
	 */
	public void modifyData(String account, String accountType, String detail,Integer amount,Integer vipPay,Integer draw,String reconNo) throws ApiException;

	/**
	 * 更新新车险汇总表
	 * @throws Exception 
	 */
	public void updateNewSumBusiness() throws Exception;

	/**
	 * 查询新车险汇总视图接口
	 * @param sumDate
	 * @return
	 * @throws Exception
	 */
	public List<NewSumBusiness> getNewSumBusinessFromView(String sumDate) throws Exception;

	/**
	 *<p>Title: 会员险升级接口</p>
	 * @param userId
	 * @throws Exception
	 */
	public void updateTicketByRecommand(String userId) throws Exception;

	/**
	 *<p>Title: 会员注册送会员券更新</p>
	 * @param userId
	 * @throws Exception
	 */
	public void updateTicketByRegister(String userId) throws Exception;

	/**
	 * @param orderNo
	 * @param textBonus
	 * @throws Exception
	 */
	public void updatePayment(String orderNo ,Integer textBonus) throws Exception;

	/**
	 * 队长升级任务
	 */
	public void accountLevel(String userId) throws Exception;
	
	/**
	 * Returns VipData rows. The time range is passed as strings, not Date.
	 */
	public List<VipData> getSumViewData(String channelCode,String vip_code,String orderStatus,String endDate,String startDate,String groupType) throws Exception;

	/**
	 * Returns the check messages for one withdrawal request.
	 */
	public List<WithdrawCheckMessageInfo> checkWithdrawMessage(WithdrawCheckMessageReq req) throws Exception;
	
	/**
	 * Takes the commercial and compulsory premiums together with the chosen kinds, and returns a list of
	 * strings. The ApiException is the same imported type, written in full.
	 */
	public List<String> getInsureFalg(Double commPremium, Double compPremium,List<KindList> kindList) throws com.telnedex.common.ApiException;
}
