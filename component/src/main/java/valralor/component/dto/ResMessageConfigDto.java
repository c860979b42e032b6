/*
 * Message configuration found by messageKey: its template text, its send channels and the delay
 * before sending.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@ApiModel(value = "消息配置返回信息")
@Data
public class ResMessageConfigDto implements Serializable {
    @ApiModelProperty(value = "消息键值")
    private String messageKey;
    @ApiModelProperty(value = "消息内容")
    private String messageValue;
    /**
     * Combined codes list channels, for example 001,003 means SMS and push.
     */
    @ApiModelProperty(value = "推送类型 001短信 002公众号模板消息 003极光推送，多个以英文逗号分隔")
    private String sendType;
    @ApiModelProperty(value = "终端来源")
    private String terminalSource;
    @ApiModelProperty(value = "终端公众号id")
    private String terminalWechatId;
    /**
     * For example, 60000 triggers sending one minute later.
     */
    @ApiModelProperty(value = "多长时间后触发 单位:毫秒")
    private Integer delayTime;
    @ApiModelProperty(value = "描述")
    private String description;
}
