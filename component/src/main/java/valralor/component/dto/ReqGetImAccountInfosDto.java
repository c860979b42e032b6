/*
 * Wraps a list of account identifiers so that one request can name many accounts; the class itself
 * does not reject a null or empty list.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * @Description: 根据环信账号获取昵称和头像等信息的请求信息
 */
@ApiModel(value = "根据环信账号获取昵称和头像等信息的请求信息")
@Data
public class ReqGetImAccountInfosDto implements Serializable {

    @ApiModelProperty(value = "环信账号集合信息")
    private List<String> imAccounts;

}
