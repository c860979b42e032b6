/*
 * Requests answers to one common question, naming the question, the platform and both chat
 * parties, with paging fields inherited from PageInfoDto.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import valralor.common.dto.PageInfoDto;

/**
 * @ Description: 查询常见问题答案请求信息
 **/
@ApiModel(value="查询常见问题答案请求信息")
@Data
public class ReqImAnswerDto extends PageInfoDto implements Serializable{
    @ApiModelProperty(value = "问题id")
    private String questionId;

    /**
     * A plain string; no check here limits it to the platform values the annotation lists.
     */
    @ApiModelProperty(value = "平台id(doubaoba,jiubao)")
    private String appid;

    @ApiModelProperty(value = "消息发送方")
    private String fromId;

    @ApiModelProperty(value = "消息的接收方")
    private String toId;
}
