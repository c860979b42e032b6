/*
 * Holds the body of one message in table im_message_info, matched to its ImMessageEntity row by
 * msgId. All message types share one flat row. The type value decides which field groups apply:
 * file fields for files, lat and lng for locations, length and thumb for audio and video, action
 * and custom fields for server events. Fields for other types stay null.
 */
package valralor.component.entity;

import java.math.BigDecimal;

import javax.persistence.Table;

import lombok.Data;
import valralor.common.entity.BaseEntity;

/**
 * @desp :  环信消息内容
 */

@Data
@Table(name = "im_message_info")
public class ImMessageInfoEntity extends BaseEntity {
    /**
     * Lat and lng use BigDecimal, so coordinates are kept exactly as given, not rounded to a
     * binary double.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 消息ID
     */
    private String msgId;

    /**
     * 类型，TXT-文本消息，IMAGE-图片消息，VOICE-语音消息，AUDIO-音频消息，VIDEO-视频消息，LOCATION-地理位置消息，EVENT-服务器事件推送消息，FILE-附件消息
     */
    private String type;

    /**
     * 不同类型的消息，消息内容不同
     */
    private String msg;

    /**
     * 文件消息，文件大小（byte数）
     */
    private Integer fileLength;

    /**
     * 文件消息，文件名称
     */
    private String filename;

    /**
     * 	文件消息，文件的密钥
     */
    private String secret;

    /**
     * 文件消息，图片高度（视频消息参数）
     */
    private Integer height;

    /**
     * 文件消息，图片宽度（视频消息参数）
     */
    private Integer width;

    /**
     * 文件消息，文件的URL路径
     */
    private String url;

    /**
     * 地理位置消息，具体地址
     */
    private String addr;

    /**
     * 地理位置消息，纬度
     */
    private BigDecimal lat;

    /**
     * 地理位置消息，经度
     */
    private BigDecimal lng;

    /**
     * 音频/视频消息，时长（单位：秒）
     */
    private Integer length;

    /**
     * 视频消息，视频预览图的 URL
     */
    private String thumb;

    /**
     * 视频消息，视频预览图密钥
     */
    private String thumbSecret;

    /**
     * 服务器消息，文件消息类型，DELETE-删除
     */
    private String action;

    /**
     * 服务器消息，自定义事件类型
     */
    private String customEvent;

    /**
     * 服务器消息，自定义扩展参数
     */
    private String customExts;

    /**
     * 预留
     */
    private String attr1;

}
