/*
 * One row of message_config. MessageHelper caches only rows whose validStatus is "1", keyed by
 * messageKey. It removes whitespace from sendType and splits it on commas to choose channels, and
 * it defers the whole send by delayTime milliseconds when that value is positive.
 */
package valralor.component.entity;

import javax.persistence.Table;

import lombok.Data;
import valralor.common.entity.BaseEntity;

/**
 * @desp :  消息配置
 */
@Data
@Table(name = "message_config")
public class MessageConfigEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    /**
     * 消息键值
     */
    private String messageKey;
    /**
     * 消息内容
     */
    private String messageValue;
    /**
     * 推送类型，001-短信，002-公众号模板消息，003-极光推送，多个以英文逗号分隔
     */
    private String sendType;
    /**
     * 终端来源
     */
    private String terminalSource;
    /**
     * 终端公众号id，对应 wechat_template_info.appid
     */
    private String terminalWechatId;
    /**
     * 多长时间后触发，单位：毫秒
     */
    private Integer delayTime;
    /**
     * 是否有效，0-无效，1-有效
     */
    private String validStatus;
    /**
     * 描述
     */
    private String description;
}
