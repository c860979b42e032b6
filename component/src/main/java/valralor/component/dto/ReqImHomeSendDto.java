/*
 * Request for automatically sending a welcome message and common questions, carrying the platform
 * id, the sender and receiver ids and the chat scene as plain strings.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("自动发送欢迎语、常见问题请求信息")
public class ReqImHomeSendDto implements Serializable {
    /**
     *平台id
     */
    @ApiModelProperty("平台id(doubaoba,jiubao)")
    private String appid;
    /**
     * 消息发送方
     */
    @ApiModelProperty("消息发送方")
    private String fromId;
    /**
     * 消息的接收方
     */
    @ApiModelProperty("消息的接收方")
    private String toId;
    /**
     * 聊天场景（cToShop客户->店主，shopToPlat店主->官方客服，cToPlat客户->官方客服）
     */
    @ApiModelProperty("聊天场景（cToShop客户->店主，shopToPlat店主->官方客服，cToPlat客户->官方客服）")
    private String chatScene;
}
