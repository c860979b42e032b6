/*
 * Holds the pixel dimensions of an image, or of a video's thumbnail, inside a message callback
 * payload.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ApiModel(value = "环信消息回调消息尺寸Dto")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class ReqImSizeDto implements Serializable {

    /**
     * The boxed Integer leaves a missing dimension null rather than zero.
     */
    @ApiModelProperty(value = "图片长/视频缩略图长尺寸")
    private Integer height;

    @ApiModelProperty(value = "图片宽/视频缩略图宽尺寸")
    private Integer width;

}
