/*
 * Recognition result kept as a map rather than typed fields, so readers must use the exact key
 * spellings, including banName.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

@ApiModel(value = "ocr识别返回信息")
@Data
public class ResOcrRecognitionDto implements Serializable {
    @ApiModelProperty(value = "识别结果：cardNumber卡号，banName银行名称，cardType卡类型")
    private Map<String, String> resMap;
}
