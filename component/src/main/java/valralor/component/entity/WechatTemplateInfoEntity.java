/*
 * One row of wechat_template_info. MessageHelper selects it by appid and messageKey, fetches an
 * access token with appid and secret, and sends templateId with the message.
 */
package valralor.component.entity;

import javax.persistence.Table;

import lombok.Data;
import valralor.common.entity.BaseEntity;

/**
 * @desp :  公众号模板消息配置，按公众号和消息键值区分
 */
@Data
@Table(name = "wechat_template_info")
public class WechatTemplateInfoEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    /**
     * 公众号appid
     */
    private String appid;
    /**
     * 公众号密钥
     */
    private String secret;
    /**
     * 消息键值
     */
    private String messageKey;
    /**
     * 模板id
     */
    private String templateId;
}
