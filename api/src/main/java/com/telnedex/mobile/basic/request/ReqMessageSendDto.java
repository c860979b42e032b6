/*
 * Holds one outgoing message request: a template key, a terminal code, a target mobile number, a
 * free-form value and two nested channel payloads. Unlike most sibling requests it implements only
 * Serializable and does not extend Parameter. Nothing here picks a channel or checks that fields
 * agree, and the setters store whatever reference they get.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class ReqMessageSendDto implements Serializable{
    private String messageKey;//消息模板key
    private String terminalSource;//接受消息终端代码
    private String mobile; //接收消息手机号
    /**
     * Free-form value with no check; any string, including null, is stored as given.
     */
    private String messageValue;
    /**
     * A non-null nested object here must itself be Serializable, or Java serialization of this
     * request fails.
     */
    private ReqMessageWechatDto wechatTemplateMessageDto; //微信
    private ReqMessageJpushDto jpushMessageDto; //j消息推送

    public String getMessageKey() {
        return messageKey;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public String getTerminalSource() {
        return terminalSource;
    }

    public void setTerminalSource(String terminalSource) {
        this.terminalSource = terminalSource;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMessageValue() {
        return messageValue;
    }

    public void setMessageValue(String messageValue) {
        this.messageValue = messageValue;
    }

    public ReqMessageWechatDto getWechatTemplateMessageDto() {
        return wechatTemplateMessageDto;
    }

    public void setWechatTemplateMessageDto(ReqMessageWechatDto wechatTemplateMessageDto) {
        this.wechatTemplateMessageDto = wechatTemplateMessageDto;
    }

    public ReqMessageJpushDto getJpushMessageDto() {
        return jpushMessageDto;
    }

    public void setJpushMessageDto(ReqMessageJpushDto jpushMessageDto) {
        this.jpushMessageDto = jpushMessageDto;
    }
}
