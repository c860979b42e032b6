/*
 * Posts one SMS to a gateway as JSON. The request carries the configured account, password and
 * phone, and the text is prefixed with the configured signature in 【】 brackets. The outcome is
 * reported through ResponseVo rather than thrown, and MessageHelper.sendSms turns a failure into
 * an exception.
 */
package valralor.component.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import valralor.common.utils.HttpClientUtils;
import valralor.common.utils.HttpResponse;
import valralor.common.vo.ResponseVo;
import valralor.component.dto.ReqNoteSendDto;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 短信发送helper：调用短信网关，网关返回 code 为 "0" 时发送成功
 */
@Component
public class NoteSendSmsHelper {
    private static final Logger log = LoggerFactory.getLogger(NoteSendSmsHelper.class);

    @Value("${sms.url}")
    private String url;
    @Value("${sms.account}")
    private String account;
    @Value("${sms.password}")
    private String password;
    @Value("${sms.sign}")
    private String sign;

    /**
     * 发送短信，失败时返回 success=false 及原因
     */
    public ResponseVo<Void> noteSendSms(ReqNoteSendDto dto) {
        // Nothing here ever sets success to true, so a successful send returns the object in
        // whatever state its constructor leaves it.
        ResponseVo<Void> responseVo = new ResponseVo<Void>();
        // A blank phone or blank content returns a failure without calling the gateway.
        if (StringUtils.isBlank(dto.getPhone()) || StringUtils.isBlank(dto.getContent())) {
            responseVo.setSuccess(false);
            responseVo.setErrorMessage("手机号和短信内容不能为空");
            return responseVo;
        }
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        params.put("phone", dto.getPhone());
        // With sign "ABC" and content "验证码1234", msg becomes "【ABC】验证码1234".
        params.put("msg", "【" + sign + "】" + dto.getContent());
        HttpResponse httpResponse = HttpClientUtils.postJson(url, null, JSONObject.toJSONString(params));
        String body = httpResponse.getBodyAsString("UTF-8");
        log.info("短信网关返回：" + httpResponse.getStatusCode() + " " + body);
        // The body is parsed only for HTTP 200 with a non-blank body. Otherwise json stays null
        // and the error carries the status code, as in "短信发送失败：500". A parsed body with any code
        // other than the string "0" fails with the gateway's errorMsg.
        JSONObject json = httpResponse.getStatusCode() == 200 && StringUtils.isNotBlank(body) ? JSON.parseObject(body) : null;
        if (json == null || !"0".equals(json.getString("code"))) {
            responseVo.setSuccess(false);
            responseVo.setErrorMessage("短信发送失败：" + (json == null ? httpResponse.getStatusCode() : json.getString("errorMsg")));
        }
        return responseVo;
    }
}
