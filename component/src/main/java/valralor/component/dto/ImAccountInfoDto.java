/*
 * Carries one IM account's profile, shop link, online status and login times, with Lombok @Data
 * generating getters, setters, equals, hashCode and toString.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@ApiModel(value = "环信账号信息")
@Data
public class ImAccountInfoDto implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after unrelated recompiles.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "平台账号*")
    private String account;
    @ApiModelProperty(value = "环信账号")
    private String imAccount;
    @ApiModelProperty(value = "昵称*")
    private String nickname;
    @ApiModelProperty(value = "头像链接*")
    private String icon;
    /**
     * Stored as the string "1" or "0", not a boolean; autoFlag uses the same encoding.
     */
    @ApiModelProperty(value = "是否在线标志,1是0否")
    private String onlineFlag;
    @ApiModelProperty(value = "是否自动回复标志,1是0否")
    private String autoFlag;
    /**
     * Times are kept as text in yyyy-MM-dd HH:mm:ss, so this class does no date parsing.
     */
    @ApiModelProperty(value = "最后一次登录时间 yyyy-MM-dd HH:mm:ss")
    private String loginTime;
    @ApiModelProperty(value = "下线时间 yyyy-MM-dd HH:mm:ss")
    private String offlineTime;
    @ApiModelProperty(value = "appid*")
    private String appid;
    @ApiModelProperty(value = "店铺编码")
    private String shopCode;
    @ApiModelProperty(value = "店铺名称")
    private String shopName;
    @ApiModelProperty(value = "店铺类型")
    private String shopType;
    @ApiModelProperty(value = "人员类型，online在线客服，店主shop，客户custom")
    private String userType;
    @ApiModelProperty(value = "密码")
    private String password;

}
