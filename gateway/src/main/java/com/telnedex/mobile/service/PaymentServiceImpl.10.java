package com.telnedex.mobile.service;
import com.telnedex.wallet.api.WalletInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import com.telnedex.wallet.api.WithdrawCheckDepoistInfo;
import com.telnedex.wallet.api.WithdrawCheckInfo;
import com.telnedex.wallet.api.WithdrawCheckMessageInfo;
import com.telnedex.wallet.api.WithdrawCheckMessageReq;
import com.telnedex.wallet.api.WithdrawUniqueCheckInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class PaymentServiceImpl implements PaymentService{

	protected static final Logger logger = LoggerFactory.getLogger(PaymentServiceImpl.class);

	@Autowired
	private WalletMgrApi walletMgrApi;

	/**
	 * 提现数据校验的方式
	 * Compares order uniqueness, withdrawal records and wallet balances against
	 * the deposit records, saves and returns every mismatch found.
	 */
	@Override
	public List<WithdrawCheckMessageInfo> checkWithdrawMessage(WithdrawCheckMessageReq req) {
		// Collects the findings of all three phases; it is returned even when some phases fail, so
		// callers may get a partial or empty list.
		List<WithdrawCheckMessageInfo> list = new ArrayList<>();
		// Each phase has its own try, so an exception in one phase drops only that phase's
		// remaining findings and the later phases still run.
		try {
			logger.info("###########校验订单金豆唯一性###############");
			List<WithdrawUniqueCheckInfo> withDrawUniqueCheckInfos = walletMgrApi.getWithDrawUniqueCheckInfos(req);
			int i=0;
			// Every returned row becomes a finding; no count threshold is applied here. These
			// findings get no check date.
			for (WithdrawUniqueCheckInfo entity:withDrawUniqueCheckInfos) {
				System.out.println("总计："+withDrawUniqueCheckInfos.size()+",当前："+(++i));
				WithdrawCheckMessageInfo checkEntity = new WithdrawCheckMessageInfo();
				checkEntity.setAccount(entity.getAccount());
				checkEntity.setOrderid(entity.getOrderid());
				checkEntity.setCheckType("订单金豆生成唯一性");
				checkEntity.setType(entity.getType());
				checkEntity.setReason("订单"+checkEntity.getOrderid()+"类型："+ checkEntity.getType()+"有"+entity.getCount()+"条记录");
				list.add(checkEntity);
			}

		}catch (Exception e){
			e.printStackTrace();
		}

		try{
			logger.info("###########提现数据校验###############");
			List<WithdrawCheckInfo> withdrawCheckInfo = walletMgrApi.getWithdrawCheckInfo(req);
			int k=0;
			for (WithdrawCheckInfo entity:withdrawCheckInfo) {
				System.out.println("总计："+withdrawCheckInfo.size()+",当前："+(++k));
				// A record is flagged unless the deposit amount is fully covered by withdrawal,
				// balance and both surpluses, e.g. 100 - 30 - 50 - 10 - 10 = 0 passes, but with a
				// balance of 45 the remainder is 5 and the record is flagged.
				if((entity.getDepamount()- entity.getWithdrawamount()- entity.getBalance()- entity.getBal_reward_surplus()- entity.getBal_vip_surplus())!=0){
					WithdrawCheckMessageInfo checkEntity = new WithdrawCheckMessageInfo();
					checkEntity.setAccount(entity.getAccount());
					checkEntity.setCheckDate(new Date());
					checkEntity.setCheckType("提现数据校验");
					checkEntity.setType("");
					checkEntity.setReason("");
					logger.info(checkEntity.toString());
					list.add(checkEntity);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			logger.info("###########校验每一类的清单和汇总值的对应关系###############");
			// This phase passes only the request's date range, not the whole request.
			List<WithdrawCheckDepoistInfo> depoistInfos = walletMgrApi.listWithdrawCheckDepoistInfos(req.getCheckDateSta(), req.getCheckDateEnd());
			int z = 0;
			for (WithdrawCheckDepoistInfo depoistInfo :depoistInfos) {
				System.out.println("总计："+depoistInfos.size()+",当前："+(++z));
				WalletInfo wallet = walletMgrApi.getWallet(depoistInfo.getAccount());
				if(!depoistInfo.getBal_selfCheck().equals(wallet.getBal_self())){
					WithdrawCheckMessageInfo checkEntity = new WithdrawCheckMessageInfo();
					checkEntity.setAccount(wallet.getAccount());
					checkEntity.setType("bal_self");
					checkEntity.setCheckType("佣金-钱包表数据核对");
					checkEntity.setCheckDate(new Date());
					checkEntity.setReason("depoist:"+ depoistInfo.getBal_selfCheck()+",wallet:"+wallet.getBal_self());
					list.add(checkEntity);
				}
				if(!depoistInfo.getBal_sharedCheck().equals(wallet.getBal_shared())){
					WithdrawCheckMessageInfo checkEntity = new WithdrawCheckMessageInfo();
					checkEntity.setAccount(wallet.getAccount());
					checkEntity.setType("bal_shared");
					checkEntity.setCheckType("佣金-钱包表数据核对");
					checkEntity.setCheckDate(new Date());
					checkEntity.setReason("depoist:"+ depoistInfo.getBal_sharedCheck()+",wallet:"+wallet.getBal_shared());
					list.add(checkEntity);
				}
				if(!depoistInfo.getBal_vipCheck().equals(wallet.getBal_vip())){
					WithdrawCheckMessageInfo checkEntity = new WithdrawCheckMessageInfo();
					checkEntity.setAccount(wallet.getAccount());
					checkEntity.setType("bal_vip");
					checkEntity.setCheckType("佣金-钱包表数据核对");
					checkEntity.setCheckDate(new Date());
					checkEntity.setReason("depoist:"+ depoistInfo.getBal_vipCheck()+",wallet:"+wallet.getBal_vip());
					list.add(checkEntity);
				}
				if(!depoistInfo.getBal_rewardCheck().equals(wallet.getBal_reward())){
					WithdrawCheckMessageInfo checkEntity = new WithdrawCheckMessageInfo();
					checkEntity.setAccount(wallet.getAccount());
					checkEntity.setType("bal_reward");
					checkEntity.setCheckType("佣金-钱包表数据核对");
					checkEntity.setCheckDate(new Date());
					checkEntity.setReason("depoist:"+ depoistInfo.getBal_rewardCheck()+",wallet:"+wallet.getBal_reward());
					list.add(checkEntity);
				}
				// A negative balance is reported only while bal_correct is positive.
				if(wallet.getBalance()<0 && wallet.getBal_correct()>0){
					WithdrawCheckMessageInfo checkEntity = new WithdrawCheckMessageInfo();
					checkEntity.setAccount(wallet.getAccount());
					checkEntity.setCheckType("提现总金额大于钱包总金额");
					checkEntity.setType("");
					checkEntity.setCheckDate(new Date());
					checkEntity.setReason("");
					logger.info(checkEntity.toString());
					list.add(checkEntity);
				}
			}
			// Saves the findings from all three phases together, but only when this phase
			// finishes; a failure earlier in this block skips the save while the list is still
			// returned.
			walletMgrApi.saveWithdrawCheckInfo(list);
		}catch (Exception e){
			e.printStackTrace();
		}
		return list;
	}

}
