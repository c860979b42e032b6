/*
 * Pairs one contact's ImAccountInfoDto with a chat total; Lombok @Data supplies the accessors.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 模糊搜索消息列表功能返回信息
 */
@Data
@ApiModel(value = "模糊搜索消息列表功能返回信息")
public class ImAccountChatRecordsDto implements Serializable {

    @ApiModelProperty(value = "联系人信息")
    private ImAccountInfoDto imAccountInfoDto;

    /**
     * Primitive long, so an unset total reads as 0 rather than null.
     */
    @ApiModelProperty(value = "聊天总数")
    private long total;

}
