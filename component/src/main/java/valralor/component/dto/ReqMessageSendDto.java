/*
 * Request to send a configured message. Which recipient fields are needed depends on the send
 * types in the configuration found by messageKey.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

/**
 * 按 messageKey 的消息配置发送：短信发往 phone，公众号模板消息发往 openId，极光推送发往 jpushMessageDto
 */
@ApiModel(value = "发送消息请求信息")
@Data
public class ReqMessageSendDto implements Serializable {
    @ApiModelProperty(value = "消息键值*")
    private String messageKey;
    @ApiModelProperty(value = "消息内容，发送方式包含短信或极光推送时必传")
    private String messageValue;
    @ApiModelProperty(value = "手机号，多个以英文逗号分隔，发送方式包含短信时必传")
    private String phone;
    @ApiModelProperty(value = "微信openid，发送方式包含公众号模板消息时必传")
    private String openId;
    /**
     * Each key is a template keyword and its value is the text filled in for it.
     */
    @ApiModelProperty(value = "公众号模板消息数据，模板关键字->内容")
    private Map<String, String> templateData;
    @ApiModelProperty(value = "极光推送相关信息，发送方式包含极光推送时必传")
    private JpushMessageDto jpushMessageDto;
}
