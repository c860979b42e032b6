/*
 * Spring service that joins a JMSClient to the JMSMessage callbacks; afterPropertiesSet runs after
 * injection but does nothing, and the connect, message, error-log and disconnect overrides take no
 * action.
 */
package com.telnedex.mobile.jms;

import com.telnedex.common.JMSClient;
import com.telnedex.common.JMSMessage;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Service;

@Service
public class BasicMessageQueue extends JMSClient implements InitializingBean, JMSMessage {

	@Override
	public void afterPropertiesSet() throws Exception {
	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onErrorLog(String log) {
	}

	@Override
	public void onMessage(String message) {
	}

	@Override
	public void onDisconnect() {
	}

}
