/*
 * Handles order callback messages. Each JSON message is parsed into an OrderStatus and dropped if
 * the wallet already holds deposit records for its order number. When the order status is "5" and
 * the payment record reads "noPay", the payment is saved as "Finsh" before
 * BasicMgr.landCalculation runs, and is set back to "noPay" if that call fails. Every Exception is
 * printed inside onMessage, so none reaches its caller.
 */
package com.telnedex.mobile.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telnedex.common.JMSClient;
import com.telnedex.common.JMSMessage;
import com.telnedex.mobile.basic.BasicMgr;
import com.telnedex.payment.api.PaymentMgrApi;
import com.telnedex.payment.api.PaymentStatusInfo;
import com.telnedex.wallet.api.DepoistInfo;
import com.telnedex.wallet.api.WalletMgrApi;

import java.util.List;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 订单回调
 */
@Service
public class OrderCallbackService extends JMSClient implements InitializingBean, JMSMessage {

	/**
	 * Shared by all instances; the pattern governs how date fields in incoming JSON are parsed.
	 */
	protected static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().create();
	
	@Autowired
	private BasicMgr basicMgr;
	@Autowired
	private PaymentMgrApi paymentMgrApi;
	@Autowired
	private WalletMgrApi walletMgrApi;

	@Override
	public void afterPropertiesSet() throws Exception {
		this.initMessageQueue();
	}

	@Override
	public void onErrorLog(String errLog) {

	}

	@Override
	public void onDisconnect() {

	}

	@Override
	public void onConnected() {

	}

	@Override
	public void onMessage(String message) { 
		OrderStatus tempOrderStatus = new OrderStatus();
		System.out.println("JMS订单回调####################");
		try {
			// Malformed JSON makes Gson throw JsonSyntaxException, which the outer catch prints.
			tempOrderStatus = gson.fromJson(message,OrderStatus.class);		
			System.out.println("JMS订单回调号###############"+tempOrderStatus.getOrderNo()); 
			System.out.println("JMS订单回调状态############"+tempOrderStatus.getOrderStatus());
			//检验该订单是否生成过金豆记录
			List<DepoistInfo> list  = walletMgrApi.findByOrderno(null,tempOrderStatus.getOrderNo(), null, null, null);
			// Any record found for the order number ends handling here, so a repeated message for
			// the same order never reaches the payment update.
			if(list != null && list.size() > 0){
				System.out.println("该订单已生成金豆记录##############："+tempOrderStatus.getOrderNo());
				return;
			}//若金豆生成过记录，直接退出运行				
			if("5".equals(tempOrderStatus.getOrderStatus())){
				PaymentStatusInfo statusInfo = paymentMgrApi.findPaymentStatus(tempOrderStatus.getOrderNo());				
				System.out.println("JMS订单回调转态##############开始落地!本系统订单状态：" + (statusInfo != null ? statusInfo.getStatus() : null));							
				if (statusInfo!=null&&"noPay".equals(statusInfo.getStatus())){ 
					// The status is saved before the calculation, so a later message for this
					// order that reads it finds a status other than "noPay" and takes the else
					// branch.
					statusInfo.setStatus("Finsh");
					paymentMgrApi.updateStatus(statusInfo);
					try {
						basicMgr.landCalculation(tempOrderStatus.getOrderNo(),tempOrderStatus.getOrderStatus(),null);
					} catch (Exception e) {
						// Restores "noPay" so a later message can run the calculation again, then
						// rethrows to the outer catch, which only prints the exception.
						statusInfo.setStatus("noPay");
						paymentMgrApi.updateStatus(statusInfo);
						throw e;
					}
					System.out.println("JMS订单回调转态##############落地结束");

				}else{
					System.out.println("此单号" + tempOrderStatus.getOrderNo() + "无数据");
				}
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}	
	/**
	 * Starts the service outside Spring and keeps main alive by sleeping in one-second steps;
	 * interruptions are printed and the loop goes on.
	 */
	public static void main(String[] args) {
		OrderCallbackService client = new OrderCallbackService();
		try {
			client.afterPropertiesSet();
		} catch (Exception e) {
			e.printStackTrace();
		}
		while (true) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	private void initMessageQueue() {
	}

}
