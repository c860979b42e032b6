/*
 * Holds push details for one device: its registrationId, a package name, a title and a redirect
 * link, with Lombok-generated accessors.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * The documented rule that androidPackage must be filled for push types is not checked in this
 * class.
 */
@Data
@ApiModel("极光推送相关信息")
public class JpushMessageDto implements Serializable {

	/** registrationId */
	@ApiModelProperty("registrationId")
	private String registrationId;
	/** 极光推送包名 类型有极光推送时不能为空 */
	@ApiModelProperty("极光推送包名 类型有极光推送时不能为空")
	private String androidPackage;
	/** 极光推送标题 */
	@ApiModelProperty("极光推送标题")
	private String title;
	/** 跳转链接 */
	@ApiModelProperty("跳转链接")
	private String redirectUrl;

}
