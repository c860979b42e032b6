/*
 * Stored message for an account, with sender, receiver and the message itself kept as a JSON
 * string.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@ApiModel(value = "暂存消息返回Dto")
@Data
public class ResAddOrGetMsgDto implements Serializable {
    @ApiModelProperty(value = "平台账号")
    private String account;
    @ApiModelProperty(value = "消息发送方")
    private String fromId;
    @ApiModelProperty(value = "消息的接收方")
    private String toId;
    @ApiModelProperty(value = "json串")
    private String jsonstr;
}
