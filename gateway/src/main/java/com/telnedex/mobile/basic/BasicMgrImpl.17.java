package com.telnedex.mobile.basic;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMainInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.mobile.basic.response.Insured;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.wallet.api.WalletMgrApi;
import java.util.Date;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * Controller under /basic that turns a finished car insurance order into wallet credits for the
 * buyer, referrers and staff.
 */
@Controller
@RequestMapping(value="/basic")
public class BasicMgrImpl extends RequestProcBase implements BasicMgr{

	@Autowired
	private AccountMgrApi accountMgrApi;
	@Autowired
	private WalletMgrApi walletMgrApi;
	@Autowired
	private AccountWebMgr accountWebMgr;
	
	@Override
	public void savePayment(ResOrderItem response,String orderNo) throws Exception {
		Double bPrice=0d;//商业实付金额;
		Double cPrice=0d;//交强实付金额;
		//抽佣金额计算
		//商业保费(若选择不含车船税，则不抽佣车船税 保费，使用商业纯保费。)
		bPrice=("1".equals(response.getPremiumTaxFlag())&&response.getSumPurePremiumBI()!=null&&response.getSumPurePremiumBI().doubleValue()>0)?response.getSumPurePremiumBI():response.getSumPremiumBI();     
		//交强保费
		cPrice=("1".equals(response.getPremiumTaxFlag())&&response.getSumPurePremiumCI()!=null&&response.getSumPurePremiumCI().doubleValue()>0)?response.getSumPurePremiumCI():response.getSumPremiumCI(); 
		//自动出款标识
		String wxWithdraw = null;
		String insuredName = null;
		List<Insured>insuredList=response.getInsuredList();
		if(insuredList!=null&&insuredList.size()!=-1){
			for(Insured insured:insuredList){
				// When several insured entries carry this flag the last one wins. When none match,
				// insuredName stays null.
				if("0010000".equals(insured.getInsuredFlag())){
					insuredName=insured.getInsuredName();
				}
			}
		}
		//完成时间
		String finishDate=response.getFinishDate();
		
		Double bBasicRate = 0d;//商业基础返佣比例
		Double cBasicRate = 0d;//交强基础返佣比例
		Double bBasicRecommendRate = 0d;//商业基础推荐返佣比例
		Double cBasicRecommendRate = 0d;//交强基础推荐返佣比例
		Double bBasicUpperRecommendRate= 0d;//商业基础上层推荐返佣比例
		Double cBasicUpperRecommendRate= 0d;//交强基础上层推荐返佣比例
		Double bManageRate = 0d;//商业机构/大V返佣比例
		Double cManageRate = 0d;//交强机构/大V返佣比例
		Double carShipTaxFee = 0d;          //车船税费用
		Double bRuleMoney   = 0d ; //商业专员奖励比例
    	Double cRuleMoney = 0d ;   //交强专员奖励比例
		// Every rate stays 0 when the fee info is missing or a field is empty. A non-numeric field
		// makes Double.valueOf throw, which aborts the method before any credit is saved.
		if(response!=null&&response.getThirdFeeInfo()!=null){
			//获取其费用比例
			bBasicRate= Double.valueOf(Util.isEmpty(response.getThirdFeeInfo().getUserRateBI())?"0":response.getThirdFeeInfo().getUserRateBI());//商业基础
			cBasicRate = Double.valueOf(Util.isEmpty(response.getThirdFeeInfo().getUserRateCI())?"0":response.getThirdFeeInfo().getUserRateCI());//交强基础
			bBasicRecommendRate= Double.valueOf(Util.isEmpty(response.getThirdFeeInfo().getRecommendRateBI())?"0":response.getThirdFeeInfo().getRecommendRateBI());//商业推荐
			cBasicRecommendRate = Double.valueOf(Util.isEmpty(response.getThirdFeeInfo().getRecommendRateCI())?"0":response.getThirdFeeInfo().getRecommendRateCI());//交强推荐
			bBasicUpperRecommendRate= Double.valueOf(Util.isEmpty(response.getThirdFeeInfo().getRecommendUpperRateBI())?"0":response.getThirdFeeInfo().getRecommendUpperRateBI());//商业基础上层
			cBasicUpperRecommendRate = Double.valueOf(Util.isEmpty(response.getThirdFeeInfo().getRecommendUpperRateCI())?"0":response.getThirdFeeInfo().getRecommendUpperRateCI());//交强基础上层
			bManageRate= Double.valueOf(Util.isEmpty(response.getThirdFeeInfo().getManagerProportionBI())?"0":response.getThirdFeeInfo().getManagerProportionBI());//商业机构
			cManageRate = Double.valueOf(Util.isEmpty(response.getThirdFeeInfo().getManagerProportionCI())?"0":response.getThirdFeeInfo().getManagerProportionCI());//交强机构
			carShipTaxFee = Double.valueOf(Util.isEmpty(response.getThirdFeeInfo().getCarShipTaxRate())?"0":response.getThirdFeeInfo().getCarShipTaxRate());        //车船税
			//中石化专员奖励,该两项只针对中石化，其佣金规则不抽取
			bRuleMoney=Double.valueOf(Util.isEmpty(response.getThirdFeeInfo().getBiCommissionerRate())?"0":response.getThirdFeeInfo().getBiCommissionerRate());//商业
			cRuleMoney = Double.valueOf(Util.isEmpty(response.getThirdFeeInfo().getCiCommissionerRate())?"0":response.getThirdFeeInfo().getCiCommissionerRate());//交强
		}
		//查询用户信息 基础信息 晒单 抽佣使用
		AccountInfo accountInfo = accountMgrApi.getUserBasicInfo(response.getUserId());
		//H5_DBB_ZHONGSH,H5_DBB_CPICZKCM 渠道不计算上级分享佣金
		if ("H5_DBB_ZHONGSH,H5_DBB_CPICZKCM".contains(response.getSourceCode())) {
			//中石化，A权益类产品需进行规则佣金或专员奖励计算
			if ("H5_DBB_ZHONGSH".equals(response.getSourceCode())) {
				//业务员ID
				if (!Util.isEmpty(response.getInsuranceUserCode()) && (bRuleMoney + cRuleMoney) != 0) {
					saveCalculationPayment(accountMgrApi.findByLoginCode(response.getInsuranceUserCode()).getAccount(), bPrice==null?0d:bPrice, cPrice==null?0d:cPrice,
								orderNo, bRuleMoney,cRuleMoney,
								response.getPartnerCode(), null,response.getPartnerName(),insuredName,
								response.getCarInfo().getLicenseNo(),new Date(),"reward",
								accountInfo, ((bPrice==null?0d:bPrice)+(cPrice==null?0d:cPrice)), response.getCityCode(), "car",
								bManageRate, cManageRate,
								Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(response.getCommissionerExpenseBI())?"0":response.getCommissionerExpenseBI())),
								Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(response.getCommissionerExpenseCI())?"0":response.getCommissionerExpenseCI())),
								null,null,null,"中石化保险专员奖励",finishDate,null, response.getStaffCode());
				}
			} else {
				//用户基本佣金计算(自己)
				/**当购买保险用户使用自动出款接口*/
				if(this.createAutomaticWithdraw(response, (Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getBiRuleExpense())?"0":response.getBiRuleExpense())) + Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getCiRuleExpense())?"0":response.getCiRuleExpense())))+ Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getCarShipTaxExpense())?"0":response.getCarShipTaxExpense()))) ){
					wxWithdraw = "Y";
				}
				saveCalculationPayment(response.getUserId(), bPrice==null?0d:bPrice, cPrice==null?0d:cPrice,orderNo,  bBasicRate, cBasicRate,
						response.getPartnerCode(), null,response.getPartnerName(),insuredName,
						response.getCarInfo().getLicenseNo(),new Date(),"owner",
						accountInfo, ((bPrice==null?0d:bPrice)+(cPrice==null?0d:cPrice)), response.getCityCode(), "car",
						bManageRate, cManageRate, 
						Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(response.getBiRuleExpense())?"0":response.getBiRuleExpense())),
						Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(response.getCiRuleExpense())?"0":response.getCiRuleExpense())),
						Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(response.getCarShipTaxExpense())?"0":response.getCarShipTaxExpense())),
						carShipTaxFee,response.getCarShipTax(),"",finishDate,wxWithdraw,null);
			}
			/**当权益使用自动出款接口*/
			if(this.createAutomaticWithdraw(response, Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(response.getBiRecommendExpense())?"0":response.getBiRecommendExpense())) + Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getCiRecommendExpense())?"0":response.getCiRecommendExpense())))){
				// wxWithdraw is never reset to null, so a "Y" from the owner step above carries
				// into the vipOne credit even when this second check returns false.
				wxWithdraw = "Y";
			}
			//按渠道和业务员查询关联账号，不存在时使用下单用户账号
			AccountMainInfo mainInfo = accountMgrApi.findByWechat_openid(response.getSourceCode()+"_"+response.getStaffCode(), response.getSourceCode());
            saveCalculationPayment((mainInfo!=null&&!Util.isEmpty(mainInfo.getAccount()))?mainInfo.getAccount():response.getUserId(), (bPrice==null?0d:bPrice), (cPrice==null?0d:cPrice), orderNo, bBasicRecommendRate,
            		cBasicRecommendRate,response.getPartnerCode(), response.getUserId(),response.getPartnerName(),insuredName,
            		response.getCarInfo().getLicenseNo(),new Date(),"vipOne",
            		accountInfo, ((bPrice==null?0d:bPrice)+(cPrice==null?0d:cPrice)),response.getCityCode(), "car",
            		bManageRate, cManageRate,
            		Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getBiRecommendExpense())?"0":response.getBiRecommendExpense())), 
            		Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getCiRecommendExpense())?"0":response.getCiRecommendExpense())), 
            		null,null,null,null,finishDate,wxWithdraw, response.getStaffCode());
		} else {
			//用户基本佣金计算(自己)
			/**当购买保险用户使用自动出款接口*/
			if(this.createAutomaticWithdraw(response, (Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getBiRuleExpense())?"0":response.getBiRuleExpense())) + Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getCiRuleExpense())?"0":response.getCiRuleExpense())))+ Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getCarShipTaxExpense())?"0":response.getCarShipTaxExpense()))) ){
				wxWithdraw = "Y";
			}
			// In this branch the owner credit always comes first, so its auto-withdraw result is
			// already in wxWithdraw when the second-level credit below is saved.
			saveCalculationPayment(response.getUserId(), bPrice==null?0d:bPrice, cPrice==null?0d:cPrice,orderNo,  bBasicRate, cBasicRate,
					response.getPartnerCode(), null,response.getPartnerName(),insuredName,
					response.getCarInfo().getLicenseNo(),new Date(),"owner",
					accountInfo, ((bPrice==null?0d:bPrice)+(cPrice==null?0d:cPrice)), response.getCityCode(), "car",
					bManageRate, cManageRate, 
					Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(response.getBiRuleExpense())?"0":response.getBiRuleExpense())),
					Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(response.getCiRuleExpense())?"0":response.getCiRuleExpense())),
					Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(response.getCarShipTaxExpense())?"0":response.getCarShipTaxExpense())),
					carShipTaxFee,response.getCarShipTax(),"",finishDate,wxWithdraw,response.getStaffCode());
			//获取两级上级用户账号
            List<String> upAccounList = accountMgrApi.listUpAccount(response.getUserId(),2);
        	if(upAccounList!=null&&upAccounList.size()>0){
        		logger.info("账户一级分享计算金豆以及积分"+upAccounList.get(0)+"，订单号："+orderNo);
            	//一级大V，获取上级大V佣金
            	AccountExtInfo accountExtInfo1=accountWebMgr.findAccountExt(accountInfo.getAccount());
            	// The profit type defaults to the shared type and becomes the vip type only when
            	// the vip flag is "1" or "2".
            	String crProfitType="sharedOne";
        		if(accountExtInfo1!=null){
        			if("1".equals(accountExtInfo1.getVipFlag())||"2".equals(accountExtInfo1.getVipFlag())){
        				crProfitType="vipOne";
            		}
        		}
        		// The cellphone is looked up only when the order carries a staff code. Otherwise,
        		// or when the upline has no cellphone, an empty string is stored.
        		String staffCellphone = "";
        		if(!Util.isEmpty(response.getStaffCode())) {
        			AccountInfo accountInfo2 = accountMgrApi.findByAccount(upAccounList.get(0));
        			if(accountInfo2!=null && !Util.isEmpty(accountInfo2.getCellphone()))
        				staffCellphone = accountInfo2.getCellphone();
        		}
        		saveCalculationPayment(upAccounList.get(0), bPrice==null?0d:bPrice, cPrice==null?0d:cPrice,orderNo, bBasicRecommendRate, 
        				cBasicRecommendRate,response.getPartnerCode(), response.getUserId(),response.getPartnerName(),
        				insuredName,response.getCarInfo().getLicenseNo(),new Date(),crProfitType,
            		accountInfo, ((bPrice==null?0d:bPrice)+(cPrice==null?0d:cPrice)), response.getCityCode(), "car",bManageRate, cManageRate,
            		Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getBiRecommendExpense())?"0":response.getBiRecommendExpense())), 
            		Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getCiRecommendExpense())?"0":response.getCiRecommendExpense())), 
            		null,null,null,null,finishDate,null, staffCellphone);
        	}
        	//二级会员
        	if(upAccounList!=null&&upAccounList.size()>1){
        		logger.info("账户二级分享计算金豆以及积分"+upAccounList.get(1)+"，订单号："+orderNo);
        		AccountExtInfo accountExtInfo2 = accountWebMgr.findAccountExt(accountInfo.getAccount());
        		String crProfitType="sharedTwo";
        		if(accountExtInfo2!=null){
        			if("1".equals(accountExtInfo2.getVipFlag())||"2".equals(accountExtInfo2.getVipFlag())){
        				crProfitType="vipTwo";
            		}
        		}
        		String staffCellphone = "";
        		if(!Util.isEmpty(response.getStaffCode())) {
        			AccountInfo accountInfo2 = accountMgrApi.findByAccount(upAccounList.get(1));
        			if(accountInfo2!=null && !Util.isEmpty(accountInfo2.getCellphone()))
        				staffCellphone = accountInfo2.getCellphone();
        		}
            	// The second level receives wxWithdraw, while the first-level call above always
            	// passes null.
            	saveCalculationPayment(upAccounList.get(1), bPrice==null?0d:bPrice, cPrice==null?0d:cPrice,orderNo, bBasicUpperRecommendRate, cBasicUpperRecommendRate,
            				response.getPartnerCode(), response.getUserId(),response.getPartnerName(),insuredName,
            				response.getCarInfo().getLicenseNo(),new Date(),crProfitType,
            				accountInfo, ((bPrice==null?0d:bPrice)+(cPrice==null?0d:cPrice)), response.getCityCode(), "car", bManageRate,
            				cManageRate, Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getBiRecommendUpperExpense())?"0":response.getBiRecommendUpperExpense())), 
            				Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getCiRecommendUpperExpense())?"0":response.getCiRecommendUpperExpense())),
            				null,null,null,null,finishDate,wxWithdraw, staffCellphone);
        	}
		}  

	}

	/**提供计算接口抽取
	 * @param account 账号
	 * @param pricePI 商业保费
	 * @param priceCI 交强保费
	 * @param orderNo 订单号
	 * @param bRate 商业返佣比例
	 * @param cRate 交强返佣比例
	 * @param insuranceCode 保司代码
	 * @param giverAccount 赠送人
	 * @param insurerName 保司名称
	 * @param insuredName 被保人名字
	 * @param licenseNo 被保车牌号
	 * @param createTime 创建时间
	 * @param cRType 金豆种类
	 * @param accountInfo 成交用户信息
	 * @return 计算出的金豆数
	 * @throws Exception 
	 */
	public Integer saveCalculationPayment(String account,Double pricePI,Double priceCI,String orderNo,
			Double bRate,Double cRate,String insuranceCode,
			String giverAccount,String insurerName,String insuredName,
			String licenseNo,Date createTime,String cRType,AccountInfo accountInfo,
			Double requestPrice, String cityCode,String productType,
			Double bMRate,Double cMRate,Integer bRuleMoney,Integer cRuleMoney,Integer carShipTaxFee, Double carShipTaxRate,
			Double carShipTax, String description,String finishDate,String withdrawFlag,String staffCellphone)throws Exception{
		// Every credited amount is the precomputed fen total from bRuleMoney, cRuleMoney and
		// carShipTaxFee; the rates and premiums are only logged and passed to the wallet record.
		// The return value is that total, and it is 0 when nothing is stored.
		logger.info("账号："+account+"的佣金接口,商业保费："+pricePI+",交强保费"+priceCI+",订单号："+orderNo
				+"，商业比例："+bRate+"，交强比例"+cRate+",商业大V占比："+bMRate+",交强大V占比："+cMRate);
		// The fen values for business, compulsory and car ship tax are added together. For
		// example, 1250 + 300 + 0 gives 1550 credited.
		Integer calPrice = 0;
		//有商业或交强规则佣金时才计算入库
		if(bRuleMoney!=null||cRuleMoney!=null){
			//商业计算金豆返回
			if(bRuleMoney!=null){
				calPrice+=bRuleMoney;
			}
			//交强计算金豆返回
			if(cRate!=null){
				calPrice+=cRuleMoney;
			}
			if(carShipTaxFee != null){
				calPrice+=carShipTaxFee;
			}
			//根据账号查询扩展信息
			AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(account);
			String vipCode = null;
			if(accountExtInfo!=null){         //校验用户是否存在
				 vipCode = accountExtInfo.getVip_code();
			}
			// appID and the default account are optional and are passed on as null when the
			// account is not found.
			AccountInfo appInfo = accountMgrApi.findByAccount(account);
			//获取账号的appID
			String appID = (appInfo!=null)?appInfo.getAppID():null;
			//账号的默认账号
			String autoCreateUser =null;
			// A default account is sent only when it is non-empty, so an empty value reaches the
			// wallet as null.
			if(appInfo!=null&&!Util.isEmpty(appInfo.getDefaultAccount())){
				autoCreateUser = appInfo.getDefaultAccount();
			}
			logger.info("最终入库金豆："+calPrice);
			// A total of zero or less writes no wallet entry, so a recipient whose expenses are
			// all empty gets no record at all.
			if(calPrice!=null&&calPrice>0){			
				//金豆入库
				walletMgrApi.saveWalletDrawCar(account, calPrice, cRType, "0", orderNo,
				insuranceCode, description, giverAccount, insurerName, insuredName, licenseNo, createTime, 
				Util.currencyYuanToFen(pricePI),
				Util.currencyYuanToFen(priceCI),
				Util.currencyYuanToFen(requestPrice),
				bRate,cRate,vipCode,cityCode,productType,appID,bMRate,cMRate,carShipTaxFee,carShipTaxRate,carShipTax,finishDate,withdrawFlag,staffCellphone,autoCreateUser);
				String []signKeys = new String[1];
				signKeys[0] = account;
			}
		}
		return calPrice;
	}
	}
