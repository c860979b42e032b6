/*
 * Reads a bank card from an image URL. It downloads the image bytes, posts them Base64-encoded as
 * the JSON field image to the configured OCR endpoint, and copies card number, bank name and card
 * type from the reply's result object into a map. Download and recognition problems both surface
 * as BusinessValidationException.
 */
package valralor.component.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import valralor.common.exception.BusinessValidationException;
import valralor.common.utils.HttpClientUtils;
import valralor.common.utils.HttpResponse;
import valralor.common.utils.HttpsUtils;
import valralor.common.utils.ValidationUtils;
import valralor.component.dto.ReqOcrRecognitionDto;
import valralor.component.dto.ResOcrRecognitionDto;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * ocr识别helper：下载图片，交给银行卡识别服务，返回卡号和银行名称
 */
@Component
public class OcrRecognitionHelper {
    private static final Logger log = LoggerFactory.getLogger(OcrRecognitionHelper.class);

    @Value("${ocr.url}")
    private String url;

    /**
     * Requires a non-blank imageUrl. Failure is judged by the absence of a result object, not by
     * HTTP status, and the message then carries error_msg, or the status code when the body parses
     * to null. Callers must read the map keys exactly as written below.
     */
    public ResOcrRecognitionDto ocrRecognition(ReqOcrRecognitionDto dto) {
        ValidationUtils.assertNotBlank(dto.getImageUrl(), "图片地址");
        byte[] image;
        try {
            image = HttpsUtils.doGet(dto.getImageUrl());
        } catch (IOException e) {
            throw new BusinessValidationException("图片下载失败：" + e.getMessage());
        }
        Map<String, String> params = new HashMap<>();
        // The whole image is held in memory and encoded in one piece, so the request is about four
        // thirds of the image size.
        params.put("image", Base64.getEncoder().encodeToString(image));
        HttpResponse httpResponse = HttpClientUtils.postJson(url, null, JSONObject.toJSONString(params));
        String body = httpResponse.getBodyAsString("UTF-8");
        log.info("ocr识别返回：" + httpResponse.getStatusCode() + " " + body);
        JSONObject json = JSON.parseObject(body);
        JSONObject result = json == null ? null : json.getJSONObject("result");
        if (result == null) {
            throw new BusinessValidationException("银行卡识别失败：" + (json == null ? httpResponse.getStatusCode() : json.getString("error_msg")));
        }
        Map<String, String> resMap = new HashMap<>();
        resMap.put("cardNumber", result.getString("bank_card_number"));
        resMap.put("banName", result.getString("bank_name"));
        resMap.put("cardType", result.getString("bank_card_type"));
        ResOcrRecognitionDto resOcrRecognitionDto = new ResOcrRecognitionDto();
        resOcrRecognitionDto.setResMap(resMap);
        return resOcrRecognitionDto;
    }
}
