/*
 * Response body that pairs one IM account's profile (avatar, nickname) with a page of its
 * messages; Lombok @Data supplies the accessors.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import valralor.common.dto.PageDto;

@ApiModel("查询对应接收人消息列表功能返回信息")
@Data
public class ResGetImAccountToInfos implements Serializable {
    @ApiModelProperty(value = "返回人员信息，头像昵称等")
    private ImAccountInfoDto imAccountInfoDto;
    /**
     * The messages are ImMessageInfoDto entries wrapped in PageDto paging.
     */
    @ApiModelProperty(value = "消息信息")
    private PageDto<ImMessageInfoDto> infoDtoPageDto;
}
