/*
 * Maps the im_tmp_msg table: a held message's chat account, sender and receiver IDs, content
 * string and extension field.
 */
package valralor.component.entity;

import javax.persistence.Table;

import lombok.Data;
import valralor.common.entity.BaseEntity;

/**
 * 暂存消息。
 **/
@Data
@Table(name ="im_tmp_msg")
public class ImTmpMsgEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;

	//聊天账号
	private String account;
	//发送方
	private String fromId;
	//接收方
	private String toId;
	//消息内容
	private String jsonstr;
	//扩展
	private String ext;

}
