/*
 * Holds one app's push settings as plain strings with Lombok accessors: version, Android package,
 * iOS bundle id, app name, appkey and masterkey.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * The generated toString prints every field value, appkey and masterkey included, and no field is
 * validated here.
 */
@Data
@ApiModel("极光推送信息")
public class JpushcodeDto implements Serializable {
	/** 版本 */
	@ApiModelProperty("版本")
	private String version;
	/** 包名称 */
	@ApiModelProperty("包名称")
	private String androidPackage;
	/** appkey */
	@ApiModelProperty("appkey")
	private String appkey;
	/** app名称 */
	@ApiModelProperty("app名称")
	private String appname;
	/** iosBundleId */
	@ApiModelProperty("iosBundleId")
	private String iosBundleId;
	/** masterkey */
	@ApiModelProperty("masterkey")
	private String masterkey;

}
