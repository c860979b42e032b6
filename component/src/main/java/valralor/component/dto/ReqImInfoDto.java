/*
 * Describes one message body from an instant messaging callback as one flat class whose fields
 * cover the listed message types, so the type value decides which fields are meaningful: a txt
 * body uses msg, while a loc body uses addr, lat and lng. Instances arrive as elements of the
 * bodies list in ReqImPayloadDto, and the size field nests a ReqImSizeDto.
 */
package valralor.component.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

@Data
@ApiModel("环信消息回调消息内容请求Dto")
public class ReqImInfoDto implements Serializable {
    /**
     * 消息类型
     */
    @ApiModelProperty("消息类型“txt”文本,“img”图片,“loc”位置,“audio”语音,“video”视频,“file”文件,“custom“自定义消息,“cmd“透传消息")
    private String type;
    /**
     * 消息内容
     */
    @ApiModelProperty("消息内容")
    private String msg;
    /**
     * 图片/语音/视频/文件附件大小（单位：字节）
     */
    @ApiModelProperty("图片/语音/视频/文件附件大小（单位：字节）")
    private Integer file_length;
    /**
     * 图片/语音/视频/文件名称，带格式，“image.jpg”“audio,amr”“video,mp4”“file.zip”
     */
    @ApiModelProperty("图片/语音/视频/文件名称，带格式，“image.jpg”“audio,amr”“video,mp4”“file.zip”")
    private String filename;
    /**
     * 在上传图片/语音/视频/文件后会返回字符串，只有含有secret才能够下载此文件
     */
    @ApiModelProperty("在上传图片/语音/视频/文件后会返回字符串，只有含有secret才能够下载此文件")
    private String secret;
    /**
     * 图片/视频尺寸
     */
    @ApiModelProperty("图片/视频尺寸")
    private ReqImSizeDto size;
    /**
     * 上传图片/语音/视频/文件消息地址
     */
    @ApiModelProperty("上传图片/语音/视频/文件消息地址")
    private String url;
    /**
     * “地址”要发送的地址文字内容描述
     */
    @ApiModelProperty("“地址”要发送的地址文字内容描述")
    private String addr;
    /**
     * 纬度
     */
    @ApiModelProperty("纬度")
    private BigDecimal lat;
    /**
     * 经度
     */
    @ApiModelProperty("经度")
    private BigDecimal lng;
    /**
     * 语音时间/视频播放长度（单位：秒）
     */
    @ApiModelProperty("语音时间/视频播放长度（单位：秒）")
    private Integer length;
    /**
     * 上传视频缩略图远程地址
     */
    @ApiModelProperty("上传视频缩略图远程地址")
    private String thumb;
    /**
     * 在上传视频缩略图后会返回字符串，只有含有secret才能够下载此视频缩略图
     */
    @ApiModelProperty("在上传视频缩略图后会返回字符串，只有含有secret才能够下载此视频缩略图")
    private String thumb_secret;
    /**
     * 透传信息传值
     */
    @ApiModelProperty("透传信息传值")
    private String action;
    /**
     * 用户自定义事件类型,welcome欢迎语、question常见问题、answer常见问题答案、product推荐商品
     */
    @ApiModelProperty("用户自定义事件类型,welcome欢迎语、question常见问题、answer常见问题答案、product推荐商品")
    private String customEvent;
    /**
     * 用户自定义的事件属性，类型必须是Map<String,String>，最多可以包含16个元素
     */
    @ApiModelProperty("用户自定义的事件属性，类型必须是Map<String,String>，最多可以包含16个元素")
    private Map<String, String> customExts;
    /**
     * 消息的扩展内容
     */
    @ApiModelProperty("消息的扩展内容")
    private String attr1;
}
