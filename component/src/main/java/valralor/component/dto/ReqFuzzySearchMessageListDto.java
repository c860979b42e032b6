/*
 * Carries fuzzy message-search criteria and inherits the paging fields from PageInfoDto.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import valralor.common.dto.PageInfoDto;

/**
 * 模糊搜索消息列表功能请求信息
 */
@ApiModel(value = "模糊搜索消息列表功能请求信息")
@Data
public class ReqFuzzySearchMessageListDto extends PageInfoDto implements Serializable {

    @ApiModelProperty(value = "搜索请求关键字")
    private String words;

    @ApiModelProperty(value = "环信账号")
    private String imAccount;

    @ApiModelProperty(value = "消息的接收方，查询对应接收方的消息列表时传入接收人的id")
    private String toId;

}
