package com.telnedex.mobile.service;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.common.ApiException;
import com.telnedex.common.DateFormat;
import com.telnedex.common.OpenID;
import com.telnedex.common.Util;
import com.telnedex.mobile.basic.SinoSoftMgr;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.response.ResBrokerageRegulation;
import com.telnedex.mobile.basic.response.ResIntegralRegulation;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.basic.response.UserIntegral;
import com.telnedex.wallet.api.CreditInfo;
import com.telnedex.wallet.api.DepoistInfo;
import com.telnedex.wallet.api.ReconciliationInfo;
import com.telnedex.wallet.api.WalletInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import com.telnedex.wallet.api.WithdrawInfo;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in one Spring transaction. Both methods catch Exception and only print
 * it, so a failure inside them never propagates and never triggers a rollback of rows already
 * saved.
 */
@Service
@Transactional
public class PaymentServiceImpl implements PaymentService {

    protected static final Logger logger = LoggerFactory.getLogger(PaymentServiceImpl.class);
    @Autowired
    private AccountMgrApi accountMgrApi;
    @Autowired
    private SinoSoftMgr sinoSoftMgr;
    @Autowired
    private WalletMgrApi walletMgrApi;

    /**
     * Field initializers run once when the bean is created, so later changes to these settings are
     * not seen by this instance.
     */
    private String url = setting.getProperty("businessURL");

    String expenseType = parameter.getProperty("expenseType");
    String triggerLink = parameter.getProperty("triggerLink");
    String riskCodeBI = parameter.getProperty("riskCodeBI");
    String riskCodeCI = parameter.getProperty("riskCodeCI");

    /**
     * 核对金豆数据(内部)
     *
     * @param beginDate 开始时间
     * @param endDate   结束时间
     * @throws ApiException
     */
    @Override
    public void checkGoldAll( String beginDate, String endDate) throws ApiException {
        logger.info("#################核对金豆数据公共接口###############");
        List<DepoistInfo> list = this.walletMgrApi.orderIds(null, beginDate, endDate); // 获取系统中所有订单
        logger.info("获取系统中所有订单："+list.size());
        // 获取某一订单信息,先创建一个请求对象
        ReqOrderItem req;
        ResBrokerageRegulation regulationBI;// 核对佣金返回对象
        ResBrokerageRegulation regulationCI;// 核对佣金返回对象
        ResIntegralRegulation integralBI;// 核对积分返回对象
        ResIntegralRegulation integralCI;// 核对积分返回对象
        List<DepoistInfo> selfList;// 订单的交易记录
        Double sumPremiumBI = 0.0;// 保费
        Double sumPremiumCI = 0.0;// 保费
        Double purchasePrice = null;// 新车购置价格
        // "0" marks a run with neither date given, and "1" marks a ranged run. The flag is copied
        // into every reconciliation row.
        String differenceAmount = Util.isEmpty(beginDate) && Util.isEmpty(endDate) ? "0" : "1";
        String orderFlagBI = "O";
        String orderFlagCI = "O";
        try {
            for (DepoistInfo depoistInfo : list) {
                req = new ReqOrderItem();
                req.setOrderNo(depoistInfo.getOrderid());
                ResOrderItem resOrderItem = this.sinoSoftMgr.reqOrderItem(req, this.url, null);
                if (resOrderItem != null) {
                    // Null premiums become 0 so the multiplications in getReconcili cannot unbox
                    // null. The rule lookups below still receive the raw getters.
                    sumPremiumBI = resOrderItem.getSumPremiumBI() == null ? 0 : resOrderItem.getSumPremiumBI();
                    sumPremiumCI = resOrderItem.getSumPremiumCI() == null ? 0 : resOrderItem.getSumPremiumCI();
                    // The price fed to the rules depends on the partner code. CAIC uses the
                    // purchase price and CPIC uses the car fair value.
                    if ("CAIC".equals(resOrderItem.getPartnerCode())) {
                        purchasePrice = resOrderItem.getCarInfo().getPurchasePrice();
                    }
                    if ("CPIC".equals(resOrderItem.getPartnerCode())) {
                        purchasePrice = resOrderItem.getCarInfo().getCarFairValue();// 获取购置价格
                    }
                    if (!Util.isEmpty(resOrderItem.getInsuranceFlagBI())) {
                        orderFlagBI = resOrderItem.getInsuranceFlagBI();
                    }
                    if (!Util.isEmpty(resOrderItem.getInsuranceFlagCI())) {
                        orderFlagCI = resOrderItem.getInsuranceFlagCI();
                    }
                }
                String payDate = "";
                // The finish date is preferred and the order date is the fallback. If both are
                // null or empty, the rules get an empty string.
                if (resOrderItem.getFinishDate() != null && !"".equals(resOrderItem.getFinishDate())) {
                    payDate = resOrderItem.getFinishDate();
                } else if (resOrderItem.getOrderDate() != null && !"".equals(resOrderItem.getOrderDate())) {
                    payDate = resOrderItem.getOrderDate();
                }
                //查看佣金规则
                regulationBI = regulationCommission(depoistInfo.getAccount(), this.expenseType, this.triggerLink, this.riskCodeBI, resOrderItem.getPartnerCode(),
                        resOrderItem.getCityCode(), null, resOrderItem.getSumPremiumBI(), purchasePrice, orderFlagBI, resOrderItem.getNewVehicleClass(),
                        null, null, null, resOrderItem.getVehicleClaimTypeBI(),
                        resOrderItem.getSysInsuranceFlag(), resOrderItem.getCarInfo().getUseNatureCode(), resOrderItem.getEcompensationRateBI(),
                        resOrderItem.getAgencyCode(), payDate);
                // The CI lookup takes the same inputs as BI except the risk code, premium,
                // insurance flag, claim type and compensation rate.
                regulationCI = regulationCommission(depoistInfo.getAccount(), this.expenseType, this.triggerLink, this.riskCodeCI, resOrderItem.getPartnerCode(),
                        resOrderItem.getCityCode(), null, resOrderItem.getSumPremiumCI(), purchasePrice, orderFlagCI, resOrderItem.getNewVehicleClass(),
                        null, null, null, resOrderItem.getVehicleClaimTypeCI(),
                        resOrderItem.getSysInsuranceFlag(), resOrderItem.getCarInfo().getUseNatureCode(), resOrderItem.getEcompensationRateCI(),
                        resOrderItem.getAgencyCode(), payDate);
                //查看积分规则
                integralBI = regulationPoints(this.triggerLink, this.riskCodeBI, resOrderItem.getPartnerCode(),
                        resOrderItem.getCityCode(), resOrderItem.getSumPremiumBI(), purchasePrice, orderFlagBI);
                integralCI = regulationPoints(this.triggerLink, this.riskCodeCI, resOrderItem.getPartnerCode(),
                        resOrderItem.getCityCode(), resOrderItem.getSumPremiumCI(), purchasePrice, orderFlagCI);
                //根据订单号查询交易记录表中的佣金指派
                selfList = this.walletMgrApi.findByOrderno(null, depoistInfo.getOrderid(), null, null, null);
                // For gold, an existing reconciliation row for the order and category only gets
                // its recon date refreshed. A new row with computed amounts is written only when
                // none exists.
                for (DepoistInfo depoistInfo1 : selfList) {
                    Double commissionRate = 0.0;
                    Double secondRate = 0.0;
                    // The owner passes 0.0 rates. With no proportion on the record, the owner's
                    // expected gold for that insurance part is therefore 0.
                    if ("owner".equals(depoistInfo1.getType())) {// 如果是自己
                        ReconciliationInfo recondata = this.walletMgrApi.findRecon(null, depoistInfo1.getOrderid(), "ownerGold");
                        if (recondata != null) {
                            recondata.setReconDate(DateFormat.convent_yyyyMMddHHmmss(new Date()));
                            this.walletMgrApi.updateReconcil(recondata);
                        } else {
                            getReconcili(depoistInfo1.getAccount(), Util.currencyYuanToFen(depoistInfo1.getAmount()), depoistInfo1.getBiProportion(), depoistInfo1.getCiProportion(), sumPremiumBI, sumPremiumCI, commissionRate, secondRate, "gold", "ownerGold", depoistInfo1.getOrderid(), differenceAmount);
                        }
                    }
                    // sharedOne and vipOne share the sharedOneGold category and the recommend
                    // rate. sharedTwo and vipTwo below use sharedTwoGold and the recommend upper
                    // rate.
                    if ("sharedOne".equals(depoistInfo1.getType()) || "vipOne".equals(depoistInfo1.getType())) {// 直属上级
                        ReconciliationInfo recondata = this.walletMgrApi.findRecon(null, depoistInfo1.getOrderid(), "sharedOneGold");
                        if (recondata != null) {
                            recondata.setReconDate(DateFormat.convent_yyyyMMddHHmmss(new Date()));
                            this.walletMgrApi.updateReconcil(recondata);
                        } else {
                            getReconcili(depoistInfo1.getAccount(), Util.currencyYuanToFen(depoistInfo1.getAmount()), depoistInfo1.getBiProportion(), depoistInfo1.getCiProportion(), sumPremiumBI, sumPremiumCI, regulationBI.getRecommendRate(), regulationCI.getRecommendRate(), "gold", "sharedOneGold", depoistInfo1.getOrderid(), differenceAmount);
                        }
                    }
                    if ("sharedTwo".equals(depoistInfo1.getType()) || "vipTwo".equals(depoistInfo1.getType())) {
                        ReconciliationInfo recondata = this.walletMgrApi.findRecon(null, depoistInfo1.getOrderid(), "sharedTwoGold");
                        if (recondata != null) {
                            recondata.setReconDate(DateFormat.convent_yyyyMMddHHmmss(new Date()));
                            this.walletMgrApi.updateReconcil(recondata);
                        } else {
                            getReconcili(depoistInfo1.getAccount(), Util.currencyYuanToFen(depoistInfo1.getAmount()), depoistInfo1.getBiProportion(), depoistInfo1.getCiProportion(), sumPremiumBI, sumPremiumCI, regulationBI.getRecommendUpperRate(), regulationCI.getRecommendUpperRate(), "gold", "sharedTwoGold", depoistInfo1.getOrderid(), differenceAmount);
                        }
                    }
                }
                //根据订单号查询用户积分指派
                List<CreditInfo> creditList = this.walletMgrApi.listCredit(null, depoistInfo.getOrderid(), null, null);
                // Unlike gold, credit rows are never looked up first, so every run writes new
                // reconciliation rows for the same order. Rates come from the first UserIntegral
                // entry only, and an empty list throws.
                for (CreditInfo creditInfo : creditList) {
                    if ("owner".equals(creditInfo.getType())) {// 如果是自己
                        getReconcili(creditInfo.getAccount(), Util.currencyYuanToFen(creditInfo.getAmount()), creditInfo.getBiProportion(), creditInfo.getCiProportion(), sumPremiumBI, sumPremiumCI, ((UserIntegral) integralBI.getUserIntegrals().get(0)).getUserRate(), ((UserIntegral) integralCI.getUserIntegrals().get(0)).getUserRate(), "integral", "ownerCredit", creditInfo.getOrderid(), differenceAmount);
                    }
                    if ("sharedOne".equals(creditInfo.getType())) {// 直属上级
                        getReconcili(creditInfo.getAccount(), Util.currencyYuanToFen(creditInfo.getAmount()), creditInfo.getBiProportion(), creditInfo.getCiProportion(), sumPremiumBI, sumPremiumCI, ((UserIntegral) integralBI.getUserIntegrals().get(0)).getRecommendRate(), ((UserIntegral) integralCI.getUserIntegrals().get(0)).getRecommendRate(), "integral", "sharedOneCredit", creditInfo.getOrderid(), differenceAmount);
                    }
                    if ("sharedTwo".equals(creditInfo.getType())) {
                        getReconcili(creditInfo.getAccount(), Util.currencyYuanToFen(creditInfo.getAmount()), creditInfo.getBiProportion(), creditInfo.getCiProportion(), sumPremiumBI, sumPremiumCI, ((UserIntegral) integralBI.getUserIntegrals().get(0)).getRecommendUpperRate(), ((UserIntegral) integralCI.getUserIntegrals().get(0)).getRecommendUpperRate(), "integral", "sharedTwoCredit", creditInfo.getOrderid(), differenceAmount);
                    }
                }
            }
            // Reverse check. Every order in the view that has no local transaction record gets a
            // record noting that the order does not exist locally. Amounts are zero, and the range
            // flag follows differenceAmount.
            List<VipData> lists = getSumViewData(null,null,"5",endDate,beginDate,"order");
            System.out.println("LAKERS:获取中科软视图中的所有成功落地的订单数："+lists.size());
            for (VipData vipData : lists) {
                List<DepoistInfo> depList = this.walletMgrApi.findByOrderno(null,vipData.getOrderNo(),null,null,null);
                if (depList == null || depList.size() < 1) {
                    saveReconWallet(OpenID.generateOpenId(), vipData.getUserId(), DateFormat.convent_yyyyMMddHHmmss(new Date()), "order", "orderdatil", "0".equals(differenceAmount)?"0":"1", 0, 0, 0, false, vipData.getOrderNo(), false, "该订单本地不存在");
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes the expected amount from both insurance parts and saves expected, recorded and
     * expected minus recorded. A proportion stored on the record overrides the rule rate for that
     * part. For example, a BI proportion of 10 on a premium of 1000 gives 10 * 1000 / 100 = 100
     * yuan before conversion, and this is added to the CI part. A null rate combined with a null
     * proportion throws on unboxing; the exception is caught here, so only that row is lost.
     */
    private void getReconcili(String account, Integer tranAmount, Double biproportion, Double ciProportion, Double sumPremiumBI, Double sumPremiumCI,
                              Double commissionRateBI, Double commissionRateCI, String type, String category, String relativeId, String difference) throws ApiException {
        Integer commisionAmount = 0;
        // Any value other than "0" is stored as "1".
        String differenceAmount = "0".equals(difference)?"0":"1";
        try {
            if (biproportion == null) {
                Integer biAmount = Util.currencyYuanToFen(commissionRateBI * sumPremiumBI / 100);
                commisionAmount += biAmount;
            } else {
                commisionAmount += Util.currencyYuanToFen(biproportion * sumPremiumBI / 100);
            }
            if (ciProportion == null) {
                Integer ciAmount = Util.currencyYuanToFen(commissionRateCI * sumPremiumCI / 100);
                commisionAmount += ciAmount;
            } else {
                commisionAmount += Util.currencyYuanToFen(ciProportion * sumPremiumCI / 100);
            }
            // 保存数据到表里去
            saveReconcilition(OpenID.generateOpenId(), account, DateFormat.convent_yyyyMMddHHmmss(new Date()), type, category, differenceAmount, tranAmount, commisionAmount, commisionAmount - tranAmount, false, relativeId, false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 核对钱包数据
     *
     * @throws ApiException
     */
    public void checkWallet() throws ApiException {
        // For every account, six wallet balances are compared with the sums of its deposit or
        // withdraw records, and a row is always saved for each. The three checks at the end save a
        // row only on a mismatch.
        List<AccountInfo> list = accountMgrApi.listAccount(null,null); // 获取系统中所有用户
        logger.info("###############获取系统中所有用户："+list.size());
        Integer selfbalance;
        Integer sharedbalance;
        Integer rewardbalance;
        Integer vipbalance;
        Integer correctbalance;
        Integer withdrawbalance;
        try {
            for (AccountInfo accountInfo : list) {
                logger.info("对账钱包定时器，当前用户的12位账号为："+accountInfo.getAccount());
                //通过account去钱包里查询，获取到当前用户的钱包信息
                WalletInfo walletInfo = this.walletMgrApi.getWallet(accountInfo.getAccount());
                // 获取当前用户的各项指标分值
                //个人金豆
                selfbalance = Util.currencyYuanToFen(walletInfo.getBal_self());
                //总分享金豆
                sharedbalance = Util.currencyYuanToFen(walletInfo.getBal_shared());
                //奖励金豆
                rewardbalance = Util.currencyYuanToFen(walletInfo.getBal_reward());
                //总V豆
                vipbalance = Util.currencyYuanToFen(walletInfo.getBal_vip());
                //总批改金豆
                correctbalance = Util.currencyYuanToFen(walletInfo.getBal_correct());
                //总提现金豆
                withdrawbalance = Util.currencyYuanToFen(walletInfo.getBal_withdraw());

                // A null type sums all withdrawals, while "vip" limits the sum to V-bean
                // withdrawals.
                WithdrawInfo withdrawInfo = this.walletMgrApi.sumwWithdrawInfo(accountInfo.getAccount(),null);//总提现金豆
                WithdrawInfo withdrawInfo_vip = this.walletMgrApi.sumwWithdrawInfo(accountInfo.getAccount(),"vip");//总提现V豆
                // A null type sums every deposit and is used by the total and balance checks
                // below.
                DepoistInfo depoistInfo = this.walletMgrApi.sumDepoistInfo(accountInfo.getAccount(),null);//总金额，类型这里不传值
                DepoistInfo depoistInfo_self = this.walletMgrApi.sumDepoistInfo(accountInfo.getAccount(),"owner");//个人金豆，类型传owner
                DepoistInfo depoistInfo_shared = this.walletMgrApi.sumDepoistInfo(accountInfo.getAccount(),"shared");//总分享金豆，类型传shared
                DepoistInfo depoistInfo_reward = this.walletMgrApi.sumDepoistInfo(accountInfo.getAccount(),"reward");//总奖励金豆，类型传reward
                DepoistInfo depoistInfo_correct = this.walletMgrApi.sumDepoistInfo(accountInfo.getAccount(),"correct");//总批改金豆，类型传correct
                DepoistInfo depoistInfo_vip = this.walletMgrApi.sumDepoistInfo(accountInfo.getAccount(),"vip");//总V豆，类型传vip
		        // 存数据到表里
                logger.info("当前用户的钱包信息如下："+"总金额："+depoistInfo.getAmount()+"，个人金豆："+depoistInfo_self.getAmount()+"，总分享金豆："+depoistInfo_shared.getAmount()+""
                +"，总奖励金豆："+depoistInfo_reward.getAmount()+"，总V豆："+depoistInfo_vip.getAmount()
                +"总批改金豆："+depoistInfo_correct.getAmount()+"，总提现金豆："+withdrawInfo.getAmount()+"，总提现V豆："+withdrawInfo_vip.getAmount());
                    //总金额对账
                    //个人金豆
                    saveReconcilition(OpenID.generateOpenId(),accountInfo.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),
                            "wallet","self","0",selfbalance,Util.currencyYuanToFen(depoistInfo_self.getAmount()),
                            Util.currencyYuanToFen(depoistInfo_self.getAmount())-selfbalance,false,null,false,null);
                    //总分享金豆
                    saveReconcilition(OpenID.generateOpenId(),accountInfo.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),
                            "wallet","shared","0",sharedbalance,Util.currencyYuanToFen(depoistInfo_shared.getAmount()),
                            Util.currencyYuanToFen(depoistInfo_shared.getAmount())-sharedbalance,false,null,false,null);
                    //总奖励金豆
                    saveReconcilition(OpenID.generateOpenId(),accountInfo.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),
                            "wallet","reward","0",rewardbalance,Util.currencyYuanToFen(depoistInfo_reward.getAmount()),
                            Util.currencyYuanToFen(depoistInfo_reward.getAmount())-rewardbalance,false,null,false,null);
                    //总V豆
                    saveReconcilition(OpenID.generateOpenId(),accountInfo.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),
                            "wallet","vip","0",vipbalance,Util.currencyYuanToFen(depoistInfo_vip.getAmount()),
                            Util.currencyYuanToFen(depoistInfo_vip.getAmount())-vipbalance,false,null,false,null);
                    //总批改金豆
                    saveReconcilition(OpenID.generateOpenId(),accountInfo.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),
                            "wallet","correct","0",correctbalance,Util.currencyYuanToFen(depoistInfo_correct.getAmount()),
                            Util.currencyYuanToFen(depoistInfo_correct.getAmount())-correctbalance,false,null,false,null);
                    //总提现金豆
                    saveReconcilition(OpenID.generateOpenId(),accountInfo.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),
                            "wallet","withdraw","0",withdrawbalance,withdrawInfo.getAmount(),
                            withdrawbalance-withdrawInfo.getAmount(),false,null,false,null);

                // 核对总V豆
                if(!(walletInfo.getBal_vip().equals(walletInfo.getBal_vip_pay()+walletInfo.getBal_vip_surplus()))){
                    // Saved only when the V balance differs from the paid part plus the surplus.
                    // The difference is deposited V minus withdrawn V.
                    saveReconWallet(OpenID.generateOpenId(), accountInfo.getAccount(), DateFormat.convent_yyyyMMddHHmmss(new Date()), "wallet", "vip_surplus_pay", "0", withdrawInfo_vip.getAmount(), Util.currencyYuanToFen(depoistInfo_vip.getAmount()), Util.currencyYuanToFen(depoistInfo_vip.getAmount()) - withdrawInfo_vip.getAmount(), false, null, false, null);
                }
                //总金额核对
                if(!(walletInfo.getBal_total().equals(walletInfo.getBal_self()+walletInfo.getBal_shared()+walletInfo.getBal_reward()+
                   walletInfo.getBal_vip()+walletInfo.getBal_correct()))){
                    // The total must equal self + shared + reward + vip + correct. The difference
                    // saved is deposits minus the wallet total.
                    saveReconWallet(OpenID.generateOpenId(), accountInfo.getAccount(), DateFormat.convent_yyyyMMddHHmmss(new Date()), "wallet", "total_self", "0", Util.currencyYuanToFen(walletInfo.getBal_total()), Util.currencyYuanToFen(depoistInfo.getAmount()), (Util.currencyYuanToFen(depoistInfo.getAmount()) - Util.currencyYuanToFen(walletInfo.getBal_total())), false, null, false, null);
                }
                //余额对账
                if(!(walletInfo.getBal_total().equals(walletInfo.getBalance()+walletInfo.getBal_withdraw()+walletInfo.getBal_reward()+
                   walletInfo.getBal_vip()))) {
                    // The total must also equal balance + withdraw + reward + vip. The expected
                    // balance is total deposits minus withdraw, reward and vip, converted after
                    // the subtraction.
                    saveReconcilition(OpenID.generateOpenId(), accountInfo.getAccount(), DateFormat.convent_yyyyMMddHHmmss(new Date()), "wallet", "total_balance", "0", Util.currencyYuanToFen(walletInfo.getBalance()), Util.currencyYuanToFen(depoistInfo.getAmount() - walletInfo.getBal_withdraw() - walletInfo.getBal_reward() - walletInfo.getBal_vip()), Util.currencyYuanToFen(depoistInfo.getAmount() - walletInfo.getBal_withdraw() - walletInfo.getBal_reward() - walletInfo.getBal_vip()) - Util.currencyYuanToFen(walletInfo.getBalance()), false, null, false, null);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
