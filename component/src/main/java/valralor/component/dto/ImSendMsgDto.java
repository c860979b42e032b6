/*
 * Holds one outgoing message request: a ReqImInfoDto body, a sender, a target kind and the
 * receivers, with Lombok-generated accessors.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * The snake_case name target_type yields accessors such as getTarget_type. The target array can
 * list several receivers, and nothing here checks target_type against the three listed values.
 */
@Data
@ApiModel("发送环信消息Dto")
public class ImSendMsgDto implements Serializable {

	/** 消息内容 */
	@ApiModelProperty("消息内容")
	private ReqImInfoDto msg;
	/** 消息的发送方 */
	@ApiModelProperty("消息的发送方")
	private String from;
	/** 发送的目标类型；users：给用户发消息，chatgroups：给群发消息，chatrooms：给聊天室发消息 */
	@ApiModelProperty("发送的目标类型；users：给用户发消息，chatgroups：给群发消息，chatrooms：给聊天室发消息")
	private String target_type;
	/** 消息的接收方 */
	@ApiModelProperty("消息的接收方")
	private String[] target;
}
