/*
 * Asks for bank card recognition on an image already uploaded, given by its URL.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@ApiModel(value = "ocr识别请求信息")
@Data
public class ReqOcrRecognitionDto implements Serializable {
    @ApiModelProperty(value = "已上传的银行卡图片地址*")
    private String imageUrl;
}
