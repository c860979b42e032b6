/*
 * Carries the profile of one chat account, covering its platform account, display details, shop
 * and user type, as plain serializable fields with Lombok-generated accessors.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description:环信账号请求信息
 */
@ApiModel(value = "环信账号请求信息")
@Data
public class ReqImAccountInfoDto implements Serializable {

    /**
     * Pins the serialization version explicitly instead of letting the JVM compute one from the
     * shape of the class.
     */
    private static final long serialVersionUID = 1L;
    @ApiModelProperty(value = "平台账号")
    private String account;
    @ApiModelProperty(value = "昵称")
    private String nickname;
    @ApiModelProperty(value = "头像链接")
    private String icon;
    @ApiModelProperty(value = "appid")
    private String appid;
    @ApiModelProperty(value = "店铺编码")
    private String shopCode;
    @ApiModelProperty(value = "店铺名称")
    private String shopName;
    @ApiModelProperty(value = "店铺类型")
    private String shopType;
    /**
     * A free string; nothing here limits it to the values the annotation lists.
     */
    @ApiModelProperty(value = "人员类型，online在线客服，店主shop，客户custom")
    private String userType;
}
