/*
 * Sends one text line per call through the inherited JMSClient after checking the connection; send
 * failures are only printed.
 */
package com.telnedex.mobile.service;

import com.telnedex.common.DateFormat;
import com.telnedex.common.JMSClient;

import java.util.Date;

import org.springframework.stereotype.Service;

@Service
public class SinSoftNotifyImpl extends JMSClient implements SinSoftNotify{

	@Override
	public void notifySinSoft(String name, String id) {
			// initMessageQueue() is empty; sendMessage reconnects when the client is not connected.
			if(!this.isConnected()){
				this.initMessageQueue();
			}
			// No separator falls between name and date: id "7" and name "Li" give "7,Li", then the
			// formatted current date and a newline.
			String message = id+","+name+DateFormat.convent_yyyyMMdd(new Date())+"\n";
			try {
				sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		
	}
	
	private void initMessageQueue() { 
	}
	
}
