// Stand-in: the UnionPay front transaction page that the gateway's /urlpay/init form posts to.
package stubs.services;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for UnionPay's front transaction address, POST /unionpay/frontTransReq.do: answers the
 * posted form with a plain page showing the merchant, the order and the amount (txnAmt, in fen). It
 * takes no payment and sends no notification, so the order stays unpaid.
 */
final class UnionPayService extends StubService {

    @Override
    protected void serve(HttpExchange exchange, String method, String path) throws IOException {
        if (!"frontTransReq.do".equals(path) || !"POST".equals(method)) {
            reply(exchange, 404, error("no such page: " + path));
            return;
        }
        Map<String, String> form = form(new String(body(exchange), StandardCharsets.UTF_8));
        String amount = form.getOrDefault("txnAmt", "").matches("\\d+")
                ? new BigDecimal(form.get("txnAmt")).movePointLeft(2).toPlainString() : html(form.get("txnAmt"));
        page(exchange, "银联支付", "<p>商户号 " + html(form.get("merId")) + "</p><p>订单号 " + html(form.get("orderId"))
                + "</p><p>支付金额 " + amount + " 元</p><p>本页为替身页面：不收款，不报告任何支付结果。</p>");
    }
}
