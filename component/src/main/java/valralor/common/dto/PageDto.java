/*
 * Serializable page of results with Lombok getters and setters. PageUtils fills it from a
 * PageHelper query.
 */
package valralor.common.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 分页返回信息
 */
@Data
@ApiModel(value = "分页返回信息")
public class PageDto<T> implements Serializable {
    @ApiModelProperty(value = "页码")
    private Integer pageNum;
    @ApiModelProperty(value = "每页条数")
    private Integer pageSize;
    /**
     * The count of matching rows across all pages, not the size of data.
     */
    @ApiModelProperty(value = "总条数")
    private Long total;
    @ApiModelProperty(value = "当前页数据")
    private List<T> data;
}
