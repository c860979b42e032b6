/*
 * Lombok's @Data generates the accessors, equals, hashCode and toString for an instant-messaging
 * login mapped to table im_account, with its id, password, nickname and icon tied to an account
 * and its shop. Online and auto-login states are held as the strings "0" and "1" rather than
 * booleans, so a null or any other value is neither state.
 */
package valralor.component.entity;

import java.util.Date;

import javax.persistence.Table;

import lombok.Data;
import valralor.common.entity.BaseEntity;

/**
 * @desp :  环信账号数据
 */

@Data
@Table(name = "im_account")
public class ImAccountEntity extends BaseEntity {
    /**
     * Kept at 1L so that instances serialized earlier can still be read back after fields change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 关联药房账户
     */
    private String account;
    /**
     * 环信id
     */
    private String imAccount;
    /**
     * 环信密码
     */
    private String password;
    /**
     * 环信昵称
     */
    private String nickname;
    /**
     * 环信图像，关联药房账号图像
     */
    private String icon;

    /**
     * 是否在线,0-不在线，1-在线
     */
    private String onlineFlag;

    /**
     *  自动登录标识，0-否，1-是
     */
    private String autoFlag;

    /**
     * Nothing here ties loginTime and offlineTime to onlineFlag, so whatever updates one must keep
     * the others consistent.
     */
    private Date loginTime;

    private Date offlineTime;

    private String appid;

    /**
     * 商户CODE
     */
    private String shopCode;
    /**
     * 商户名称
     */
    private String shopName;
    /**
     * 商户类型，0-直营店1-服务点
     */
    private String shopType;
    /**
     * 用户类型,1-管理后台账号，2-店员账号
     */
    private String userType;

}
