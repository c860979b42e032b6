/*
 * Carries the filter criteria for a query of frequently asked questions, bound from a request and
 * paged through the inherited PageInfoDto. Each field is an optional String filter.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import valralor.common.dto.PageInfoDto;

@ApiModel(value = "查询常见问题请求信息")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class ReqImQuestionsDto extends PageInfoDto implements Serializable {

    @ApiModelProperty(value = "模糊搜索关键字")
    private String words;

    @ApiModelProperty(value = "环信账号")
    private String imAccount;

    @ApiModelProperty(value = "问题id")
    private String questionId;

    @ApiModelProperty(value = "问题分类（buyProduct产品购买、afterSale售后服务、claim理赔、activity活动、ePolicy电子保单等）")
    private String questionClass;

    @ApiModelProperty(value = "问题场景（cToShop客户->店主，shopToPlat店主->官方客服，cToPlat客户->官方客服）")
    private String questionScene;

    @ApiModelProperty(value = "平台id(doubaoba,jiubao)")
    private String appid;

    @ApiModelProperty(value = "产品代码")
    private String productCode;

    @ApiModelProperty(value = "店铺编码")
    private String shopCode;

    /**
     * Shop type codes are kept as the strings "1" to "4", not as numbers.
     */
    @ApiModelProperty(value = "店铺类型（1:示例自营网店/2:保险公司直营店/3:保险经代公司旗舰店/4:独立代理人工作室）")
    private String shopType;

}
