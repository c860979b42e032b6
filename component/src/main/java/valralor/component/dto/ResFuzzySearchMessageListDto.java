/*
 * Fuzzy message search result, split into contacts whose nickname matched and contacts whose chat
 * records matched, with the count for each.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * @Description: 模糊搜索消息列表功能返回信息
 */
@ApiModel(value = "模糊搜索消息列表功能返回信息")
@Data
public class ResFuzzySearchMessageListDto implements Serializable {
    @ApiModelProperty(value = "昵称匹配的联系人")
    private List<ImAccountInfoDto> imAccountInfoDtos;
    @ApiModelProperty(value = "聊天记录匹配的联系人及条数")
    private List<ImAccountChatRecordsDto> imAccountChatRecordsDtos;
}
