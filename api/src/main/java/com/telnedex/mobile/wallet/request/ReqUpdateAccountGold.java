package com.telnedex.mobile.wallet.request;

import java.io.Serializable;

/**
 * Amounts, rates and flags are all strings, so readers must parse them. shared_account and
 * updateFlag take "0" or "1". Unlike the request types above, this does not extend Parameter.
 */
public class ReqUpdateAccountGold implements Serializable{

	private String appID;     	//APP标识 必传
	private String orderid;		//应付款单号，唯一
	private String partnerName; //渠道名称
	private String parter_no;	//渠道经营码
	private String accidenType; //保单险种
	private String licenseNo; 	//车牌号码
	private String cityCode; 	//城市名称
	private String carOwner; 	//车主姓名
	
	private String carShipTax; 	//船（车）税
	
	private String carShipTaxExpense;
	
	private String sumPremium; 	//合计
	
	private String sumPremiumCI;

	private String channelRateCI; //渠道商业险佣金比例
	
	private String ciProportion;
	
	private String finish_date; //交易完成时间


	private String biProportion;
	
	private String channelRateBI; //渠道交强险佣金比例
	
	private String carShipTaxRate; //车船税佣金比例
	
	private String shared_account; //是否共账户 0否 1是
	
	private String updateFlag; //是否保存 0不保存 1保存
	
	private String adjustList; //调整比例保存
	
	
	private String sumPremiumBI;
	
	private String memo; //备注
	
	private String vip_cod; //vip经营码

}
