// Stand-in: the certification web page the gateway's CertJumpUrl links to, and the face check (real-person verification) service the app calls from it.
package stubs.services;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the outside certification page and face check, under /cert/:
 * <ul>
 * <li>GET /cert/?account=...: a plain page asking for the name and the ID number; its button hands
 * them to the app's JS bridge (android.execute("aliyunIdentityVerify", {idNo, userName, ACCESS_TOKEN,
 * APPLYID}, key)) and shows what the app calls back with (callbackJs(key, result)).</li>
 * <li>GET /cert/verify?idNo=&amp;userName=&amp;accessToken=&amp;applyId=: the face check. It takes no
 * photo: a non-empty name with a well-formed 18-digit ID number (date of birth, check digit) passes,
 * anything else fails. Answers {FLAG, MESSAGE, certifyId, orderNo}.</li>
 * </ul>
 */
final class CertService extends StubService {

    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK = "10X98765432";

    @Override
    protected void serve(HttpExchange exchange, String method, String path) throws IOException {
        Map<String, String> q = query(exchange);
        if (path.isEmpty()) {
            String account = q.getOrDefault("account", "");
            page(exchange, "资格认证", "<p>账号 " + html(account) + "</p>"
                    + "<p>姓名 <input id=\"userName\"></p><p>身份证号 <input id=\"idNo\"></p>"
                    + "<button onclick=\"verify()\">开始认证</button><p id=\"result\"></p>"
                    + "<script>function verify(){android.execute('aliyunIdentityVerify',JSON.stringify({"
                    + "idNo:document.getElementById('idNo').value,userName:document.getElementById('userName').value,"
                    + "ACCESS_TOKEN:'" + issueToken(account, 1800) + "',APPLYID:'" + html(account) + "-" + System.currentTimeMillis()
                    + "'}),'cert');}function callbackJs(key,result){var r=JSON.parse(result);"
                    + "document.getElementById('result').innerText=r.message;}</script>");
        } else if ("verify".equals(path)) {
            String idNo = q.getOrDefault("idNo", "").trim();
            String name = q.getOrDefault("userName", "").trim();
            boolean pass = !name.isEmpty() && wellFormed(idNo);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("FLAG", pass);
            result.put("MESSAGE", pass ? "核验通过" : name.isEmpty() ? "姓名不能为空" : "身份证号不正确");
            result.put("certifyId", pass ? "CF" + Integer.toString((idNo + name).hashCode() & 0x7fffffff, 36) : "");
            result.put("orderNo", q.getOrDefault("applyId", ""));
            reply(exchange, 200, result);
        } else {
            reply(exchange, 404, error("no such page: " + path));
        }
    }

    private static boolean wellFormed(String idNo) {
        if (!idNo.matches("\\d{6}(19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * WEIGHT[i];
        }
        return Character.toUpperCase(idNo.charAt(17)) == CHECK.charAt(sum % 11);
    }
}
