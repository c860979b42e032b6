/*
 * Exercises the gateway's message paths. JMS text messages go to the ActiveMQ broker already
 * running in the VM under the name gateway, and their consumption is seen through the broker's
 * dequeue counters. The MNS landing queue is drained, refilled and read through
 * PaymentMgrImpl.receivemq. Because listeners run asynchronously, await polls a condition for
 * about ten seconds before asserting it. The last test calls each scheduled task once and passes
 * when none of them throws.
 */
package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aliyun.mns.client.CloudAccount;
import com.aliyun.mns.client.CloudQueue;
import com.aliyun.mns.client.MNSClient;
import com.aliyun.mns.model.Message;
import com.telnedex.common.JMSClient;
import com.telnedex.common.Util;
import com.telnedex.mobile.basic.BasicApiMgrImpl;
import com.telnedex.mobile.payment.PaymentMgrImpl;
import com.telnedex.mobile.service.PaymentServiceImpl;
import com.telnedex.mobile.service.SinSoftNotify;
import com.telnedex.wallet.api.WalletMgrApi;

import jakarta.jms.Connection;
import jakarta.jms.Session;
import jakarta.jms.TextMessage;

import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQQueue;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** The message queues (JMS broker of the gateway, the MNS landing queue) and the scheduled tasks. */
public class QueueWebTest extends OrderWebTest {

	@Autowired
	private SinSoftNotify sinSoft;
	@Autowired
	private PaymentMgrImpl paymentMgr;
	@Autowired
	private PaymentServiceImpl paymentService;
	@Autowired
	private BasicApiMgrImpl basicApiMgr;
	@Autowired
	private WalletMgrApi wallets;

	/**
	 * Polls up to 100 times at 100 ms intervals, about ten seconds, then asserts once more, so a
	 * condition that never holds fails the test.
	 */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(100);
		assertTrue(condition.getAsBoolean());
	}

	private static void sendJms(String queue, String text) throws Exception {
		// create=false joins the broker that is already running instead of starting a new one; if
		// none runs, createConnection fails.
		Connection c = new ActiveMQConnectionFactory("vm://gateway?create=false").createConnection();
		try {
			Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
			s.createProducer(s.createQueue(queue)).send(s.createTextMessage(text));
		} finally {
			c.close();
		}
	}

	/**
	 * Reads the cumulative dequeue count of the broker's queue; tests compare it with a value
	 * taken before sending, since earlier tests may have consumed from the same queue.
	 */
	private static long dequeued(String queue) throws Exception {
		return JMSClient.broker().getDestination(new ActiveMQQueue(queue)).getDestinationStatistics().getDequeues()
				.getCount();
	}

	@Test
	public void onlyASettledOrderStatusMessageLandsTheOrder() throws Exception {
		String a = register("13900000711", "pw", null);
		String orderNo = order(a, "Alipay");
		// The count is taken before sending, so the wait below ends once the listener has taken
		// this message.
		long before = dequeued("OrderCallbackService");
		sendJms("OrderCallbackService", "{'orderNo':'" + orderNo + "','orderStatus':'3'}");
		await(() -> dequeuedOf("OrderCallbackService") > before);
		// Status 3 must leave the payment at noPay; only the status 5 message that follows settles
		// it to Finsh.
		assertEquals("noPay", payments.findPaymentStatus(orderNo).getStatus());
		sendJms("OrderCallbackService", "{'orderNo':'" + orderNo + "','orderStatus':'5'}");
		await(() -> "Finsh".equals(payments.findPaymentStatus(orderNo).getStatus()));
	}

	/**
	 * Wraps the checked exception so the lambda given to await can call it.
	 */
	private int deposits(String orderNo) {
		try {
			return wallets.findByOrderno(null, orderNo, null, null, null).size();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Unchecked form of dequeued for use inside the BooleanSupplier lambdas.
	 */
	private static long dequeuedOf(String queue) {
		try {
			return dequeued(queue);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void theCoreIsNotifiedAndItsChangeMessagesAreRead() throws Exception {
		Connection c = new ActiveMQConnectionFactory("vm://gateway?create=false").createConnection();
		try {
			// The connection must be started before receive, or the consumer gets no messages.
			c.start();
			Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
			var consumer = s.createConsumer(s.createQueue("SinSoftNotifyImpl"));
			sinSoft.notifySinSoft("A", "7");
			// receive waits up to five seconds; if nothing arrives it returns null and the test
			// fails on getText.
			assertTrue(((TextMessage) consumer.receive(5000)).getText().startsWith("7,A"));
		} finally {
			c.close();
		}
		// Both baselines are read before sending, so the wait needs exactly one more dequeue on
		// each queue.
		long batch = dequeued("BatchOrderCallbackService"), change = dequeued("BasicChangeCallbackService");
		// The two lines travel in one text message, which counts as a single dequeue.
		sendJms("BatchOrderCallbackService", "O1,京A12345,E1\nO2,京A54321,E2");
		sendJms("BasicChangeCallbackService", "O1,1");
		await(() -> dequeuedOf("BatchOrderCallbackService") == batch + 1
				&& dequeuedOf("BasicChangeCallbackService") == change + 1);
	}

	@Test
	public void theLandingQueueIsReadEveryRound() throws Exception {
		String a = register("13900000712", "pw", null);
		String orderNo = order(a, "Alipay"), nocar = core("nocarCreateOrder", "{'riskCode':'YAC','cityCode':'110100','userId':'"
				+ a + "','insuredList':[{'insuredName':'张三','identifyNumber':'110101199001011234'}]}").get("orderNo").getAsString();
		core("nocarInsure", "{'orderNo':'" + nocar + "'}");
		// The MNS credentials, endpoint and queue name are read from setting.properties, so this
		// test reaches the configured MNS service.
		Properties setting = new Util().getProperties("setting.properties");
		MNSClient client = new CloudAccount(setting.getProperty("accessid"), setting.getProperty("accesskey"),
				setting.getProperty("mnsendpoint")).getMNSClient();
		try {
			CloudQueue queue = client.getQueueRef(setting.getProperty("insure_queue"));
			// Draining first makes the final empty check depend only on what this test puts on the
			// queue.
			while (queue.popMessage() != null)
				; // the landing messages of orders issued earlier
			core("insureConfirm", "{'orderNo':'" + orderNo + "'}");
			core("nocarUnder", "{'orderNo':'" + nocar + "'}");
			// A message with no orderNo is added as well, after the two core calls.
			queue.putMessage(new Message("{'orderStatus':'5'}"));
			// Three rounds of receivemq must leave the queue empty, so the message without an
			// order number is consumed along with the rest.
			paymentMgr.receivemq();
			paymentMgr.receivemq();
			paymentMgr.receivemq();
			assertNull(queue.popMessage());
		} finally {
			client.close();
		}
		// The deposits of both orders are awaited rather than checked at once, since they appear
		// only after the messages are handled.
		await(() -> deposits(orderNo) > 0 && deposits(nocar) > 0);
		// The balance of the first AccidentList order must equal the core's ruleExpense for the
		// non-car order, within 0.001.
		assertEquals(core("nocarQueryOrderInfo", "{'orderNo':'" + nocar + "'}").get("ruleExpense").getAsDouble(),
				ok("/basic", a, "AccidentList", "{'cusotmId':'" + a + "','pageNo':1,'pageSize':10}").getAsJsonObject()
						.getAsJsonArray("orders").get(0).getAsJsonObject().get("balance").getAsDouble(), 0.001);
	}

	@Test
	public void theNightlyTasksRun() throws Exception {
		paymentService.updateMaPremiumSum();
		paymentService.vipAmountByDay();
		paymentService.sumVipAmount();
		paymentService.withdrawCheck();
		paymentService.automaticWithdraw();
		paymentService.updateNewSumBusiness();
		basicApiMgr.taskReflow();
	}
}
