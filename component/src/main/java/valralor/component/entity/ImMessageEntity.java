/*
 * Maps one message event to table im_message: who sent it, the target and the event type, with
 * read and deleted flags. The content lives in ImMessageInfoEntity, which carries the same msgId,
 * so the two rows are matched on that value.
 */
package valralor.component.entity;

import java.util.Date;

import javax.persistence.Table;

import lombok.Data;
import valralor.common.entity.BaseEntity;

/**
 * @desp :  环信会话信息
 */

@Data
@Table(name = "im_message")
public class ImMessageEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;

    /**
     * 消息ID
     */
    private String msgId;

    /**
     * 单聊时，表示发送者im 账号，群聊时表示群消息的发送者（此字段不是groupId）
     */
    private String fromId;

    /**
     * 单聊时此字段表示接收消息的目标 im 账号，群聊时表示群 ID（可以是公开群或私有群）（这个字段就是群组的Id）
     */
    private String toId;

    /**
     * This is a separate field from toId, which already holds the group id for groupchat.
     */
    private String groupId;

    /**
     * 类型，单聊-chat，群聊-groupchat
     */
    private String chatType;

    /**
     * Lombok's accessors hand back this same mutable Date instance.
     */
    private Date timestamp;

    /**
     * 消息事件，MSG-聊天消息，AT-@消息，PUSH-离线消息，REVOKE-撤销消息
     */
    private String eventType;

    /**
     * 是否已读 0-未读，1-已读
     */
    private Integer isRead;

    /**
     * 是否已删除 0-否，1-是
     */
    private Integer isDel;

}
