/*
 * Carries the details of one session message as a plain Lombok data object. It adds a type code
 * and fields for text, attachments, image size, location and media to the fields inherited from
 * ImMessageDto. No logic runs here: callers set and read values through the generated accessors,
 * and Swagger reads the annotations to document the model.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Because callSuper is false, the generated equals and hashCode compare only the fields declared
 * here, so two instances that differ only in inherited fields count as equal. Nothing ties the
 * filled fields to type. The lat and lng fields are BigDecimal, so coordinates keep their decimal
 * digits without binary rounding. The field thumb_secret gets the accessors getThumb_secret and
 * setThumb_secret.
 */
@Data
@EqualsAndHashCode(callSuper=false)
@ApiModel("会话消息详情信息表")
public class ImMessageInfoDto extends ImMessageDto implements Serializable{

	/** 消息ID */
	@ApiModelProperty("消息ID")
	private String msgId;
	/** "txt"文本,"img"图片,"loc"位置,"audio"语音,"video"视频,"file"文件 */
	@ApiModelProperty("“txt”文本,“img”图片,“loc”位置,“audio”语音,“video”视频,“file”文件")
	private String type;
	/** 消息内容 */
	@ApiModelProperty("消息内容")
	private String msg;
	/** 图片/语音/视频/文件附件大小（单位：字节） */
	@ApiModelProperty("图片/语音/视频/文件附件大小（单位：字节）")
	private Integer fileLength;
	/** 图片/语音/视频/文件名称，带格式，“image.jpg”“audio,amr”“video,mp4”“file.zip” */
	@ApiModelProperty("图片/语音/视频/文件名称，带格式，“image.jpg”“audio,amr”“video,mp4”“file.zip”")
	private String filename;
	/** 在上传图片/语音/视频/文件后会返回字符串，只有含有secret才能够下载此文件 */
	@ApiModelProperty("在上传图片/语音/视频/文件后会返回字符串，只有含有secret才能够下载此文件")
	private String secret;
	/** 图片长/视频缩略图长尺寸 */
	@ApiModelProperty("图片长/视频缩略图长尺寸")
	private Integer height;
	/** 图片宽/视频缩略图宽尺寸 */
	@ApiModelProperty("图片宽/视频缩略图宽尺寸")
	private Integer width;
	/** 上传图片/语音/视频/文件消息地址，在上传成功后会返回UUID */
	@ApiModelProperty("上传图片/语音/视频/文件消息地址，在上传成功后会返回UUID")
	private String url;
	/** “地址”要发送的地址文字内容描述 */
	@ApiModelProperty("“地址”要发送的地址文字内容描述")
	private String addr;
	/** 纬度 */
	@ApiModelProperty("纬度")
	private BigDecimal lat;
	/** 经度 */
	@ApiModelProperty("经度")
	private BigDecimal lng;
	/** 语音时间/视频播放长度（单位：秒） */
	@ApiModelProperty("语音时间/视频播放长度（单位：秒）")
	private Integer length;
	/** 上传视频缩略图远程地址，在上传视频缩略图后会返回UUID */
	@ApiModelProperty("上传视频缩略图远程地址，在上传视频缩略图后会返回UUID")
	private String thumb;
	/** 在上传视频缩略图后会返回字符串，只有含有secret才能够下载此视频缩略图 */
	@ApiModelProperty("在上传视频缩略图后会返回字符串，只有含有secret才能够下载此视频缩略图")
	private String thumb_secret;
}
