/*
 * Top-level payload of an instant messaging callback, holding the message bodies together with the
 * sender, the receiver and a free-form ext map.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Data
@ApiModel("环信消息回调消息内容Dto")
public class ReqImPayloadDto implements Serializable {
    /**
     * 消息body
     */
    @ApiModelProperty("消息body")
    private List<ReqImInfoDto> bodies;
    /**
     * 消息附加内容
     */
    @ApiModelProperty("消息附加内容")
    private Map<String, Object> ext;
    /**
     * 消息的发送方
     */
    @ApiModelProperty("消息的发送方")
    private String from;
    /**
     * 消息的接收方
     */
    @ApiModelProperty("消息的接收方")
    private String to;
}
