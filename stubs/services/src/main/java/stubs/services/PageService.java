// Stand-in: the outside web pages (H5 insure, order, shop, exam, activity and real-name pages) the gateway's settings link to, and the account's share page.
package stubs.services;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for the outside web pages the gateway hands out as links, GET /h5/{page}: one plain page
 * that shows the page asked for and the parameters it was given, so no link of the settings is dead.
 * The real-name page (state realName) is the identity check of the certification page.
 */
final class PageService extends StubService {

    private final CertService certification = new CertService();

    @Override
    protected void serve(HttpExchange exchange, String method, String path) throws IOException {
        Map<String, String> q = query(exchange);
        if ("realName".equals(q.get("state"))) {
            certification.serve(exchange, method, "");
            return;
        }
        StringBuilder body = new StringBuilder("<p>页面 ").append(html(path)).append("</p><ul>");
        for (Map.Entry<String, String> e : q.entrySet()) {
            body.append("<li>").append(html(e.getKey())).append(" = ").append(html(e.getValue())).append("</li>");
        }
        page(exchange, "外部页面", body.append("</ul><p>本页为替身页面，只显示收到的参数。</p>").toString());
    }
}
