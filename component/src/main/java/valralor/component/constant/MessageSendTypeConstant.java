/*
 * String codes naming the message send channels: SMS, WeChat official-account template messages,
 * and JPush push notifications.
 */
package valralor.component.constant;

public class MessageSendTypeConstant {
    /**
     * 短信
     */
    public final static String SMS_MESSAGE = "001";
    /**
     * 微信公众号模板消息
     */
    public final static String WX_MP_TEMPLATE_MESSAGE = "002";
    /**
     * 极光推送
     */
    public final static String JPUSH_MESSAGE = "003";
}
