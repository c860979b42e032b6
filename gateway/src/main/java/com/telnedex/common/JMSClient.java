/*
 * One embedded broker, held in a static field, serves every client in the process, and each
 * instance opens its own connection and session to it in-VM. Whether an instance consumes or
 * produces is fixed at connect time by whether it implements JMSMessage, so a listening client has
 * no producer and its sendMessage always throws.
 */
package com.telnedex.common;

import jakarta.jms.Connection;
import jakarta.jms.JMSException;
import jakarta.jms.MessageProducer;
import jakarta.jms.Session;
import jakarta.jms.TextMessage;

import java.util.Properties;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;

/**
 * 消息队列客户端基类。队列在网关内嵌的 ActiveMQ 消息服务上（setting.properties 的 jms.broker
 * 为对外地址，被占用时只在网关内可用；网关内经 vm://gateway 连接），每个客户端的队列以其类名命名。
 * 创建时即连上：实现 JMSMessage 的客户端收听自己的队列（文本消息交给 onMessage），
 * 其余客户端向自己的队列发送。连上后 connected 为 true；未连接时发送消息先重连，仍不成则抛出异常。
 */
public class JMSClient {

	private static BrokerService broker;

	protected volatile boolean connected = false;

	private Connection connection;

	private Session session;

	private MessageProducer producer;

	public JMSClient() {
		connect();
	}

	/** 内嵌消息服务，首次使用时启动 */
	public static synchronized BrokerService broker() throws Exception {
		if (broker == null) {
			Properties setting = new Util().getProperties("setting.properties");
			BrokerService b = new BrokerService();
			b.setBrokerName("gateway");
			// Non-persistent: queued messages live in memory only and are gone when the process
			// stops.
			b.setPersistent(false);
			b.setUseJmx(false);
			b.start();
			b.waitUntilStarted();
			// Stored before the external connector is added, so a failed connector still leaves
			// the broker usable in-process.
			broker = b;
			try {
				b.startTransportConnector(b.addConnector(setting.getProperty("jms.broker")));
			} catch (Exception e) {
				// 地址被占用时只在网关内可用
				System.err.println("message broker not served at " + setting.getProperty("jms.broker") + ": " + e);
			}
		}
		return broker;
	}

	/** 本客户端的队列名 */
	public String getQueueName() {
		// Clients whose classes share a simple name, even in different packages, share one queue.
		return getClass().getSimpleName();
	}

	protected synchronized void connect() {
		if (connected)
			return;
		try {
			broker();
			// create=false makes the connection use the broker started above rather than start a
			// new one.
			connection = new ActiveMQConnectionFactory("vm://gateway?create=false").createConnection();
			session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			if (this instanceof JMSMessage) {
				final JMSMessage listener = (JMSMessage) this;
				session.createConsumer(session.createQueue(getQueueName())).setMessageListener(m -> {
					try {
						// Non-text messages are dropped without a callback.
						if (m instanceof TextMessage)
							listener.onMessage(((TextMessage) m).getText());
					} catch (JMSException e) {
						listener.onErrorLog(e.toString());
					}
				});
			} else {
				producer = session.createProducer(session.createQueue(getQueueName()));
			}
			connection.start();
			// Set only after start succeeds; on any exception it stays false, and the next
			// sendMessage tries again.
			connected = true;
			if (this instanceof JMSMessage)
				((JMSMessage) this).onConnected();
		} catch (Exception e) {
			e.printStackTrace();
			if (this instanceof JMSMessage)
				((JMSMessage) this).onErrorLog(e.toString());
		}
	}

	public boolean isConnected() {
		return connected;
	}

	public synchronized void sendMessage(String message) throws Exception {
		if (!isConnected())
			connect();
		if (!isConnected() || producer == null)
			throw new IllegalStateException("message queue is not connected, message dropped: " + message);
		producer.send(session.createTextMessage(message));
	}
}
