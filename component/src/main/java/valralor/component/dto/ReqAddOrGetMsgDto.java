/*
 * Carries one request that either stores or fetches a held message, chosen by the action string,
 * with Lombok-generated accessors and value equality.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@ApiModel(value = "暂存消息请求Dto")
@Data
public class ReqAddOrGetMsgDto implements Serializable{

    @ApiModelProperty(value = "处理动作，add新增/get获取")
    private String action;

    @ApiModelProperty(value = "消息发送方")
    private String fromId;

    @ApiModelProperty(value = "消息的接收方")
    private String toId;

    /**
     * Kept as a raw string; this class neither parses nor validates it.
     */
    @ApiModelProperty(value = "json串")
    private String jsonstr;

    @ApiModelProperty(value = "平台账号")
    private String account;
}
