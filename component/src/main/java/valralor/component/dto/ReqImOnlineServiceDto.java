/*
 * Request for the online customer service entry, where the source value decides whether appid must
 * be sent, since appid is required only for APP and H5.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("在线客服请求信息")
public class ReqImOnlineServiceDto implements Serializable {
    /**
     *平台id
     */
    @ApiModelProperty("appid,服务端来源为APP和H5时必传")
    private String appid;
    /**
     * 运维管理平台账号 ,运维管理平台[平台服务]菜单获取
     */
    @ApiModelProperty("运维管理平台账号,运维管理平台[平台服务]菜单获取必传")
    private String usercode;
    /**
     * 服务端来源，APP,PC,H5
     */
    @ApiModelProperty("服务端来源，APP,PC,H5")
    private String source;
}
