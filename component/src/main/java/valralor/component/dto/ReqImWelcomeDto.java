/*
 * Carries what is needed to pick a welcome message: the IM account, the platform, the shop type
 * and the chat scene.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ApiModel(value = "欢迎语请求信息")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class ReqImWelcomeDto implements Serializable {

    @ApiModelProperty(value = "环信账号")
    private String imAccount;

    @ApiModelProperty(value = "平台id(doubaoba,jiubao)")
    private String appid;

    @ApiModelProperty(value = "店铺类型（1:示例自营网店/2:保险公司直营店/3:保险经代公司旗舰店/4:独立代理人工作室）")
    private String shopType;

    /**
     * Uses the same scene codes as questionScene in ReqImQuestionsDto, such as cToShop for a
     * customer writing to a shop owner.
     */
    @ApiModelProperty(value = "聊天场景*（cToShop客户->店主，shopToPlat店主->官方客服，cToPlat客户->官方客服）")
    private String chatScene;

}
