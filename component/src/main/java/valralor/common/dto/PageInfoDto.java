/*
 * Page request in which both fields are optional. PageUtils replaces a null or sub-1 value with
 * the default.
 */
package valralor.common.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 分页请求信息，页码从1开始
 */
@Data
public class PageInfoDto implements Serializable {
    @ApiModelProperty(value = "页码，默认1")
    private Integer pageNum;
    @ApiModelProperty(value = "每页条数，默认10")
    private Integer pageSize;
}
