/*
 * Declares operations on wallet funds: looking up a wallet by mobile number, recording withdrawal
 * results and payment callbacks, querying deposit, withdrawal, surrender, gold-handle and summary
 * records, and importing or inserting summary rows. Paged queries take a request object and return
 * a Page, while export-style queries return a plain List. The two *Selected variants take a list
 * of requests instead of one. The three MaPremiumSum methods declare the checked Exception, so
 * their callers must catch or rethrow it. The interface itself imposes no order of calls.
 */
package com.telnedex.wallet.api;

import com.telnedex.common.ApiException;
import com.telnedex.common.Page;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Several parameters are wrapper types (Long bal_withdraw, Integer businessType, Integer
 * incomeExpensesType), so the signatures allow null arguments, and implementations must decide
 * what null means.
 */
public interface WalletWebMgr {
	/**
	 * 方法作用描述：获取资金信息
	 * 输入参数描述：moblie
	 * 
	 * */
	public WalletInfo getWallet(String moblie);

	/**
	 * 方法作用描述：保存提现信息
	 * 
	 * */
	public void updateWithdraw(Long bal_withdraw, String cardno, String status,
			String account, String pay_no, String fail_memo);

	/**
	 * 方法作用描述：保存提现信息
	 * 输入参数描述：WalletInfo实体信息
	 * 
	 * */
	void updateWallet(WalletInfo walletInfo) throws ApiException;

	/*
	 * 查询未提现的总金额
	 */
	public NoWithdraw getNoWithdraw();

	/*
	 * 查询未提现的总金额
	 */
	public List<SumBalanceInfo> listSumBalanceInfos(SumBalanceReq req);

	/*
	 * 查询未提现的总金额
	 */
	public List<SumBalanceInfo> listSumBalanceInfosSelected(
			List<SumBalanceReq> reqs);

	/*
	 * 查询 返款记录
	 */
	public Page<ReconciliationReq> lisReconcilias(ReconciliationReq req);

	/*
	 * 查询 提现信息 分页
	 */
	public Page<WithdrawExportInfo2> listWithdraw2(WithdrawReq req);

	/*
	 * 查询提现明细
	 */
	public List<WithdrawExportInfo2> listWithdraw(WithdrawReq req);
	
	
	/**
	 * 明细数据跟新
	 * @param info
	 */
	public void listWithdrawSave(WithdrawExportInfo2 info);

	/*
	 * 未打款的提现记录
	 */
	public List<WithdrawExportInfo2> listWithdraw3(String stauts);

	/*
	 * 查询 充值信息 分页
	 */
	public Page<DepositExtInfo> listDeposit(DepoistReq depoistReq);

	/*
	 * 更新退保信息
	 */
	public SurrenderInfo updateSurrenderInfo(SurrenderInfo info);

	/*
	 * 查询 退保信息 分页
	 */
	public Page<SurrenderInfo> listSurrenderInfo(SurrenderReq surrenderReq);

	/*
	 * 查询 退保信息
	 */
	public SurrenderInfo getSurrenderInfo(String billNo);

	/*
	 * 金管家账户
	 */
	public List<OrderReportInfo> listReport(String date);

	/*
	 * 相关品牌商累计针对个人联名会员侧产生奖金/补贴
	 */
	public SumBalanceInfo findSumBalance(SumBalanceReq req);
	
	/*
	 * 相关品牌商累计针对个人联名会员侧产生奖金/补贴
	 */
	public SumBalanceExtInfo findSumBalanceExt(SumBalanceReq req);

	/*
	 * 相关品牌商累计针对个人联名会员侧产生奖金/补贴
	 */
	public SumBusinessExtInfo getForSumBusiness(String date);

	/*
	 * 更新根据时间区间 如品牌商ID与品牌商产品汇总表
	 */
	void insertDateToSumbusiness(SumBusinessExtInfo sumBusinessInfo);

	// 对商户金额产量表
	public NewSumBusinessInfo getForNewSumBusiness(String date);

	/*
	 * 更新根据时间区间 如品牌商ID与品牌商产品汇总表
	 */
	void insertDateToNewSumbusiness(NewSumBusinessExtInfo sumBusinessInfo);

	/**
	 * 品牌商保费收入
	 * 
	 * @param req
	 * @return
	 */
	@SuppressWarnings("unchecked")
	Page<SumBusinessInfo> listSumBusinessPage(SumBusinessReq req);
	/**
	 * 变动表
	 */
	void insertDepoist(DepoistInfo depoist);
	/**
	 * 实体查询
	 */
	@SuppressWarnings("unchecked")
	List<DepoistInfo> getLastDepoistInfoByTime(String date);
	/**
	 * 品牌商保费收入
	 * 
	 * @param req
	 * @return
	 */
	@SuppressWarnings("unchecked")
	Page<SumBusinessInfo> listSumBusinessPageFormTerm(SumBusinessReq req);

	/**
	 * @param req
	 * @return
	 */
	@SuppressWarnings("unchecked")
	Page<GoldHandleInfo> listGoldHandlePage(GoldHandleReq req);

	/**
	 * @param req
	 * @param businessType
	 * @return
	 */
	@SuppressWarnings("unchecked")
	List<GoldHandleInfo> listGoldHandleInfo(GoldHandleReq req,
			Integer businessType);
	/**
	 * @param reqs
	 * @param businessType
	 * @return
	 */
	@SuppressWarnings("unchecked")
	List<GoldHandleInfo> listGoldHandleInfosSelected(List<GoldHandleReq> reqs,
			Integer businessType);

	/**
	 * @param info
	 */
	@SuppressWarnings("unchecked")
	void updateGoldHandle(GoldHandleInfo info);

	// 查询充值信息
	@SuppressWarnings("unchecked")
	List<DepositExtInfo> listDeposit2(String date);

	// 查询充值信息
	@SuppressWarnings("unchecked")
	HashMap<String, Double> getNodocumentGoldOfDepoist(String accountno);

	/**
	 * The three listNewSumBusinessfor methods share one signature: they take a NewSumBusinessReq
	 * and return a List, not a Page. A caller therefore gets no total count back, and only the
	 * implementation distinguishes the three.
	 */
	@SuppressWarnings("unchecked")
	public List<NewSumBusinessInfo> listNewSumBusinessfor1(
			NewSumBusinessReq req);

	@SuppressWarnings("unchecked")
	public List<NewSumBusinessInfo> listNewSumBusinessfor2(
			NewSumBusinessReq req);

	@SuppressWarnings("unchecked")
	public List<NewSumBusinessInfo> listNewSumBusinessfor3(
			NewSumBusinessReq req);

	/**
	 * Returns a String for the submitted record. Most of the other insert and save methods here
	 * return void, so this is the one write whose caller receives a value to act on.
	 */
	@SuppressWarnings("unchecked")
	public String submitBackPaymentRecord(
			BackPaymentRecordInfo backPaymentRecordInfo);

	/**
	 * 导入数据
	 * 
	 * @param listSumBalanceImport
	 */
	void importData(List<SumBalanceImport> listSumBalanceImport);

	/**
	 * 导入数据
	 * 
	 * @param listGoldHandle
	 */
	void importGoldHandle(List<GoldHandleInfo> listGoldHandle);

	/**
	 * Returns an untyped Map<String, Object>, so callers must know the keys and cast the values
	 * themselves. Both type filters are boxed Integers and may be passed as null.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> listMaPremiumSums(MaPreMiumSumReq req,
			Integer incomeExpensesType, Integer businessType)
			throws Exception;

	/**
	 * Looks up by five separate String keys passed in a fixed order. Because they are all Strings,
	 * swapping two arguments still compiles, so call sites must keep the order exactly.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> getMaPremiumSumFromOrder(String contractno,
			String mobile, String accountno, String productcode,
			String extColonal01) throws Exception;

	/**
	 * Declares Exception rather than ApiException, so a failed insert reaches the caller as a
	 * checked exception it must handle.
	 */
	@SuppressWarnings("unchecked")
	public void insertDateToMaPremiumSum(MaPremiumSumInfo maPremiumSumInfo)
			throws Exception;

	/*********************************** 账户信息===查看提现 ******************************/
	/**
	 * 根据时间获取账户资金变动信息
	 */
	@SuppressWarnings("unchecked")
	public List<WalletSumInfo> listWalletSumInfo(Date startTime, Date endTime, String supcate, String enableStatus, String sort, String account);

	/**
	 * 提现宝付支付回调修改提现状态
	 */
	public void changeWithdrawStatus(String withdrawNo, String supcate, String status, String payNo);
}
