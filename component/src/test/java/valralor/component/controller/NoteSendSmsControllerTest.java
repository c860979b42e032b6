/*
 * Checks that a note reaches each comma-separated number with the signature prefix, and that a
 * malformed number fails the whole request.
 */
package valralor.component.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

import valralor.component.ComponentTestBase;

public class NoteSendSmsControllerTest extends ComponentTestBase {

    @Test
    public void noteSendSendsToEveryNumberWithTheSignature() throws Exception {
        assertTrue(post("/component/sms/noteSend", "{'phone':'13500000001,13500000002','content':'保单已生效'}").path("success").asBoolean());
        JsonNode log = stubJson("GET", "/sms/msg/log?phone=13500000002", null, null);
        // The logged text is the content with the signature put in front.
        assertEquals("【保险代理】保单已生效", log.at("/0/msg").asText());
        // Ten digits, one short, so the send fails and the error quotes the number.
        JsonNode res = post("/component/sms/noteSend", "{'phone':'1350000000','content':'保单已生效'}");
        assertFalse(res.path("success").asBoolean());
        assertEquals("短信发送失败：手机号码格式错误：1350000000", res.path("errorMessage").asText());
    }
}
