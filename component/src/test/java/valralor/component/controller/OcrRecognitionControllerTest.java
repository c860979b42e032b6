/*
 * Checks the recognition endpoint on images stored in the stub object store: digits are read into
 * a card number with the bank named, and too few digits make the call fail.
 */
package valralor.component.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import valralor.component.ComponentTestBase;

public class OcrRecognitionControllerTest extends ComponentTestBase {

    private String image(String name, String content) throws Exception {
        // ISO_8859_1 turns each character into one byte, so the stored file holds the text as
        // written.
        stub("PUT", "/oss/t_ocr/" + name, content.getBytes(StandardCharsets.ISO_8859_1), null);
        return stubUrl() + "/oss/t_ocr/" + name;
    }

    @Test
    public void recognitionReadsTheCardNumberAndBank() throws Exception {
        JsonNode res = post("/component/ocr/recognition", "{'imageUrl':'" + image("card.jpg", "JFIF..6222 0212 3456 7890 128 12/30") + "'}");
        assertEquals("6222021234567890128", res.at("/data/resMap/cardNumber").asText());
        assertEquals("中国工商银行", res.at("/data/resMap/banName").asText());
        res = post("/component/ocr/recognition", "{'imageUrl':'" + image("blur.jpg", "JFIF..1234 5678") + "'}");
        assertFalse(res.path("success").asBoolean());
    }
}
