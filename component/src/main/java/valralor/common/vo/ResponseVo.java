/*
 * Generic response envelope. success starts as true, so only failures need to set it.
 */
package valralor.common.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 接口统一返回：success 为 false 时 errorMessage 说明原因
 */
@Data
@ApiModel(value = "接口返回信息")
public class ResponseVo<T> implements Serializable {
    @ApiModelProperty(value = "是否成功")
    private boolean success = true;
    @ApiModelProperty(value = "错误信息")
    private String errorMessage;
    @ApiModelProperty(value = "返回数据")
    private T data;

    public ResponseVo() {
    }

    /**
     * Wraps data in a successful response with no error message.
     */
    public ResponseVo(T data) {
        this.data = data;
    }
}
