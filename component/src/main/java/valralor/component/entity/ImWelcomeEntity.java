/*
 * Maps the im_welcome table: a welcome text with the chat account, appid, shop type and chat scene
 * it applies to.
 */
package valralor.component.entity;

import javax.persistence.Table;

import lombok.Data;
import valralor.common.entity.BaseEntity;

@Data
@Table(name ="im_welcome")
public class ImWelcomeEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 聊天账号
	 */
	private String imAccount;
	
	/**
	 * 配置小程序机构标识
	 */
	private String appid;
	
	/**
	 * 商家类型
	 */
	private String shopType;
	
	/**
	 * 欢迎语
	 */
	private String welcome;
	
	/**
	 * 聊天场景
	 */
	private String chatScene;

}
