/*
 * Serializable DTO that describes one online customer-service account: system and IM account
 * names, display profile, platform and ops-console codes, user type and password, with Lombok
 * generating the accessors.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@ApiModel("在线客服信息")
@Data
public class ResImOnlineServiceDto implements Serializable {

    /**
     * A fixed version of 1L keeps serialized instances readable after the class is recompiled, as
     * long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("在线客服账号(系统定义)")
    private String account;

    @ApiModelProperty("环信账号")
    private String imAccount;

    @ApiModelProperty("昵称*")
    private String nickname;

    @ApiModelProperty("头像链接*")
    private String icon;

    @ApiModelProperty("appid")
    private String appid;

    @ApiModelProperty("运维管理平台账号")
    private String usercode;

    /**
     * This is a plain String, so any value is accepted; the listed online, shop and custom values
     * are not enforced.
     */
    @ApiModelProperty("人员类型，online在线客服，店主shop，客户custom")
    private String userType;

    @ApiModelProperty("密码")
    private String password;

}
