/*
 * Maps the im_online_service table: an account with its IM account, display name, icon, appid and
 * password.
 */
package valralor.component.entity;

import javax.persistence.Table;

import lombok.Data;
import valralor.common.entity.BaseEntity;

/**
 * 小程序客服
 */
@Data
@Table(name ="im_online_service")
public class ImOnlineServiceEntity extends BaseEntity{

	/**
	 * Changing this value breaks deserializing copies serialized with the old one.
	 */
	private static final long serialVersionUID = 1L;
	//账号ID
	private String account;
	//环信ID
	private String imAccount;
	//名称
	private String nickname;
	//图标
	private String icon;
	//APPID
	private String appid;
	//密码
	private String  password;
}
