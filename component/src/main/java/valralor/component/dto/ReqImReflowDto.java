/*
 * Receives a message callback pushed by the IM service. It holds the message's routing data, its
 * content in a nested ReqImPayloadDto, and a signature built over the call id and timestamp.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ApiModel(value = "环信消息回调请求Dto")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class ReqImReflowDto implements Serializable {

    @ApiModelProperty(value = "消息回调ID")
    private String callId;

    /**
     * Snake_case names such as msg_id, group_id and chat_type let the callback's JSON keys bind
     * directly through the generated accessors.
     */
    @ApiModelProperty(value = "消息ID")
    private String msg_id;

    @ApiModelProperty(value = "消息的发送方")
    private String from;

    @ApiModelProperty(value = "消息的接收方")
    private String to;

    @ApiModelProperty(value = "群组ID")
    private String group_id;

    @ApiModelProperty(value = "聊天类型:“chat”单聊回调、“groupchat”群聊")
    private String chat_type;

    @ApiModelProperty(value = "环信接收到此消息的时间戳")
    private String timestamp;

    @ApiModelProperty(value = "消息类型:“chat“上行消息、“chat_offline”离线消息")
    private String eventType;

    @ApiModelProperty(value = "消息内容Dto")
    private ReqImPayloadDto payload;

    @ApiModelProperty(value = "安全校验版本")
    private String securityVersion;

    /**
     * The signature hashes callId, the key and the timestamp joined as text, which is why
     * timestamp stays a String as received.
     */
    @ApiModelProperty(value = "签名。格式如下: MD5（callId+密钥+timestamp）")
    private String security;

}
