/*
 * Serializable DTO that returns one frequently asked question: its id, class, title, scene and hit
 * count, the IM account and platform it belongs to, the related product and shop, and the answer
 * text or URL.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@ApiModel("查询常见问题返回信息")
@Data
public class ResImQuestionsDto implements Serializable {

    @ApiModelProperty("问题id")
    private String questionId;

    @ApiModelProperty("问题分类")
    private String questionClass;

    @ApiModelProperty("问题标题")
    private String questionTitle;

    @ApiModelProperty("问题场景")
    private String questionScene;

    /**
     * This is an Integer rather than an int, so it can be null when no hit count is set.
     */
    @ApiModelProperty("问题使用频度、点击量")
    private Integer questionHits;

    @ApiModelProperty("环信账号")
    private String imAccount;

    @ApiModelProperty("平台id(doubaoba,jiubao)")
    private String appid;

    @ApiModelProperty("产品代码")
    private String productCode;

    @ApiModelProperty("产品名称")
    private String productName;

    @ApiModelProperty("店铺编码")
    private String shopCode;

    @ApiModelProperty("店铺名称")
    private String shopName;

    @ApiModelProperty("店铺类型")
    private String shopType;

    /**
     * Both answer and answerUrl can be filled independently, and nothing here requires either of
     * them.
     */
    @ApiModelProperty("问题答案")
    private String answer;

    @ApiModelProperty("问题答案url")
    private String answerUrl;
}
