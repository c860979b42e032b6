/*
 * Reply to an instant messaging message callback, carrying the callback's id.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@ApiModel(value = "环信消息回调返回Dto")
@Data
public class ResImReflowDto implements Serializable {
    @ApiModelProperty(value = "消息回调ID")
    private String callId;
}
