/*
 * Holds one message configuration as plain fields; Lombok's @Data generates its accessors, equals,
 * hashCode and toString, and the Swagger annotations describe each field for the API
 * documentation.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@ApiModel(value = "消息配置")
@Data
public class MessageConfigDto implements Serializable{

    @ApiModelProperty(value = "消息键值")
    private String messageKey;

    @ApiModelProperty(value = "消息内容")
    private String messageValue;

    @ApiModelProperty(value = "推送类型")
    private String sendType;

    @ApiModelProperty(value = "终端来源")
    private String terminalSource;

    @ApiModelProperty(value = "终端公众号id")
    private String terminalWechatId;

    /**
     * A boxed Integer, so an unset delay stays null rather than defaulting to zero; the annotation
     * gives milliseconds as its unit.
     */
    @ApiModelProperty(value = "多长时间后触发 单位:毫秒")
    private Integer delayTime;

    @ApiModelProperty(value = "是否有效 0-无效 1-有效")
    private String validStatus;

    @ApiModelProperty(value = "描述")
    private String description;

}
