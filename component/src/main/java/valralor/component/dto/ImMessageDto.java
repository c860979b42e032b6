/*
 * Holds one conversation message's routing, timing, and read and delete flags for transfer, with
 * Lombok @Data accessors.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@ApiModel(value = "会话消息信息表")
public class ImMessageDto implements Serializable {

    @ApiModelProperty(value = "消息ID")
    private String msgId;

    @ApiModelProperty(value = "消息的发送方")
    private String fromId;

    @ApiModelProperty(value = "消息的接收方")
    private String toId;

    @ApiModelProperty(value = "群聊时才有此参数，回调消息所在的群组")
    private String groupId;

    @ApiModelProperty(value = "“chat”单聊回调、“groupchat”群聊回调包含了群组和聊天室的消息回调，默认全选")
    private String chatType;

    /**
     * Kept as a String, so callers must convert it before comparing times numerically.
     */
    @ApiModelProperty(value = "环信接收到此消息的时间戳")
    private String timestamp;

    @ApiModelProperty(value = "“chat“上行消息、“chat_offline”离线消息")
    private String eventType;

    /**
     * Boxed Integer: null when unset, otherwise 1 for read and 0 for unread; isDel likewise uses 1
     * for deleted and 0 for normal.
     */
    @ApiModelProperty(value = "消息状态：1表示已读，0表示未读")
    private Integer isRead;

    @ApiModelProperty(value = "消息状态：1表示删除，0表示正常")
    private Integer isDel;

}
