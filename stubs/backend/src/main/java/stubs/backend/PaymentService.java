package stubs.backend;

import com.telnedex.payment.api.PayTradingInfo;
import com.telnedex.payment.api.PaymentInfo;
import com.telnedex.payment.api.PaymentStatusInfo;
import com.telnedex.payment.api.PaymentType;
import com.telnedex.payment.api.QuotationPaymentInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Date;
import java.util.List;
import javax.imageio.ImageIO;
import java.util.Objects;

/**
 * Stand-in for the remote payment service (PaymentMgrApi). It reaches no payment provider: a pay
 * order's pay address opens the core system stand-in's cashier page of the order (which takes no
 * payment), and the order stays unpaid ("noPay") until a callback
 * path of the gateway marks it paid through updateStatus. Payment orders, trading records and
 * payment statuses are kept in memory; transfers to WeChat are recorded, not made.
 */
public class PaymentService {

	private final List<QuotationPaymentInfo> payments = new ArrayList<>();
	private final List<PayTradingInfo> tradings = new ArrayList<>();
	private final List<PaymentStatusInfo> statuses = new ArrayList<>();
	private final List<String[]> transfers = new ArrayList<>();
	private long seq;
	/** The core system stand-in's cashier page, by pay number (PAY and the order number). */
	private static final String CASHIER = "http://localhost:" + Integer.getInteger("stubs.port", 8090) + "/core/pay/cashier?payNo=PAY";

	/**
	 * Opens a pay order for the order: amount, order, pay type, merchant, pay code and name, six
	 * provider fields, area, partner, account, SMS pay address, kind ("2" non-motor), upload address.
	 */
	public QuotationPaymentInfo createQrCode(Double amount, String orderNo, PaymentType type, String merchantId,
			String payCode, String payName, String f1, String f2, String f3, String f4, String f5, String f6,
			String areaCode, String partnerCode, String account, String smsAddress, String flag, String uploadUrl) {
		QuotationPaymentInfo p = new QuotationPaymentInfo();
		p.setId(++seq);
		p.setEorder(orderNo);
		p.setType(type);
		String url = !Beans.empty(smsAddress) ? smsAddress : CASHIER + orderNo;
		p.setOrigal_pay_url(url);
		p.setBankurl(url);
		p.setAppInfoUploadUrl(uploadUrl);
		payments.add(p);
		PayTradingInfo t = new PayTradingInfo();
		t.setPay_app_no(orderNo);
		t.setType("2".equals(flag) ? "nocar" : "car");
		t.setPayType(String.valueOf(type));
		t.setAmount(String.valueOf(amount));
		t.setStatus("noPay");
		t.setRemark(account);
		tradings.add(t);
		if (findPaymentStatus(orderNo).getStatus() == null) {
			PaymentStatusInfo s = new PaymentStatusInfo();
			s.setOrderno(orderNo);
			s.setStatus("noPay");
			statuses.add(s);
		}
		return p;
	}

	public PaymentInfo getquoPayment(Long id) {
		QuotationPaymentInfo p = Beans.first(payments, x -> Objects.equals(id, x.getId()));
		if (p == null) {
			return null;
		}
		PaymentInfo i = new PaymentInfo();
		i.setEorder(p.getEorder());
		i.setType(p.getType());
		i.setOrigal_pay_url(p.getOrigal_pay_url());
		return i;
	}

	/** The latest trading record of the order (or of that bank serial). */
	public PayTradingInfo getTradingbank(String orderNo) {
		PayTradingInfo last = null;
		for (PayTradingInfo t : tradings) {
			if (Objects.equals(orderNo, t.getPay_app_no()) || Objects.equals(orderNo, t.getBk_serial())) {
				last = t;
			}
		}
		return last;
	}

	public void updatePayTrading(PayTradingInfo info) {
		PayTradingInfo t = getTradingbank(info.getPay_app_no());
		if (t != null && t != info) {
			tradings.set(tradings.indexOf(t), info);
		}
	}

	/** Trading records booked by the bank between the two times. */
	public List<PayTradingInfo> getTradingInfos(Date start, Date end) {
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String from = f.format(start);
		String to = f.format(end);
		return Beans.filter(tradings, t -> t.getBank_acct_date() != null && t.getBank_acct_date().compareTo(from) >= 0
				&& t.getBank_acct_date().compareTo(to) <= 0);
	}

	/** A QR code image of the link, as a PNG data address under "image_url" (the link under "url"). */
	public Map<String, Object> createQRCodeByUrl(String url) throws Exception {
		BitMatrix bits = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 240, 240);
		BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
		for (int x = 0; x < bits.getWidth(); x++) {
			for (int y = 0; y < bits.getHeight(); y++) {
				img.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		Map<String, Object> m = new HashMap<>();
		m.put("url", url);
		m.put("image_url", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
		return m;
	}

	/** The order's payment status; a status-less record when the order has none. */
	public PaymentStatusInfo findPaymentStatus(String orderNo) {
		PaymentStatusInfo s = Beans.first(statuses, x -> Objects.equals(orderNo, x.getOrderno()));
		if (s == null) {
			s = new PaymentStatusInfo();
			s.setOrderno(orderNo);
		}
		return s;
	}

	public void saveStatus(PaymentStatusInfo info) {
		statuses.removeIf(x -> Objects.equals(info.getOrderno(), x.getOrderno()));
		statuses.add(info);
	}

	public void updateStatus(PaymentStatusInfo info) {
		saveStatus(info);
		PayTradingInfo t = getTradingbank(info.getOrderno());
		if (t != null) {
			t.setStatus(info.getStatus());
		}
	}

	/** True while the order is neither paid ("Pay") nor landed ("Finsh"), so a callback still has work to do. */
	public Boolean isCalledForFinished(String orderNo) {
		String status = findPaymentStatus(orderNo).getStatus();
		return !"Pay".equals(status) && !"Finsh".equals(status);
	}

	/** Records a transfer to a WeChat user; returns its number. */
	public String weChatWithdrawals(String openId, Integer amount, String name) {
		String no = "T" + (++seq);
		transfers.add(new String[] { no, openId, String.valueOf(amount), name });
		return no;
	}
}
