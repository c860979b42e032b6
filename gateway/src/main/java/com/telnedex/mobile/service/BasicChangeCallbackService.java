/*
 * Listens for text messages as a JMSClient with JMSMessage callbacks. Spring runs
 * afterPropertiesSet, which calls the local initMessageQueue. Each delivered message is printed to
 * standard output and split into newline-separated lines, then each line into comma-separated
 * fields.
 */
package com.telnedex.mobile.service;

import com.telnedex.common.JMSClient;
import com.telnedex.common.JMSMessage;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Service;

/**
 * 部级变更  
 */
@Service
public class BasicChangeCallbackService extends JMSClient implements InitializingBean, JMSMessage{
	
	/**
	 * Spring calls this once all fields are injected; the JMSClient constructor already
	 * connected the queue.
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
		System.out.println(message);
		
		// String.split drops trailing empty strings, so a final newline adds no empty line; an
		// empty message still yields one empty line.
		String[] linList = message.split("\n");
		for(String line : linList){
			String[] rowList = line.split(",");
		}
		
		
	}

	/**
	 * Runs the listener outside Spring by creating it with new and calling the init hook directly,
	 * then sleeps in one-second steps forever so main never returns.
	 */
	public static void main(String[] args){
		BasicChangeCallbackService client = new BasicChangeCallbackService();
		try {
			client.afterPropertiesSet();
		} catch (Exception e) {
			e.printStackTrace();
		}
		while(true){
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
