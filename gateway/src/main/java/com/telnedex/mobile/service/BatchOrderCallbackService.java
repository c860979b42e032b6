/*
 * Receives batch text messages as a JMSClient callback: onMessage reads each newline-separated
 * line as a comma-separated record whose first three fields are order number, licno and engineno;
 * the connect, disconnect and error callbacks are empty.
 */
package com.telnedex.mobile.service;

import com.telnedex.common.JMSClient;
import com.telnedex.common.JMSMessage;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Service;

/**
 * 批改回调  
 */
@Service
public class BatchOrderCallbackService extends JMSClient implements InitializingBean, JMSMessage{
	
	/**
	 * Spring calls this once, after injection; the JMSClient constructor already connected the queue.
	 */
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
		
		// A line with fewer than three fields, such as "O1,ABC" or "O1,ABC," (split drops the
		// trailing empty field), throws ArrayIndexOutOfBoundsException out of onMessage and skips
		// the remaining lines.
		String[] linList = message.split("\n");
		for(String line : linList){
			String[] rowList = line.split(",");
			String orderNo = rowList[0];
			String licno = rowList[1];
			String engineno = rowList[2];
		}
		
	}

	private void initMessageQueue() {
	}
	
}
