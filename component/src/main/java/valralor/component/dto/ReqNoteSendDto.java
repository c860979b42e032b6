/*
 * Request body for sending an SMS; both fields are required.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@ApiModel(value = "短信发送请求信息")
@Data
public class ReqNoteSendDto implements Serializable {
    @ApiModelProperty(value = "手机号*，多个以英文逗号分隔")
    private String phone;
    @ApiModelProperty(value = "短信内容*")
    private String content;
}
