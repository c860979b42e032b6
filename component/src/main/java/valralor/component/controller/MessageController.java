/*
 * Message-configuration and sending endpoints under /component/message, each delegating to
 * MessageHelper. Configuration is looked up by message keys, and messages are sent from a
 * ReqMessageSendDto. A separate GET call asks the helper to refresh the Redis copy of the
 * configuration; per its description, that call must follow any database edit of message settings.
 */
package valralor.component.controller;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import valralor.common.vo.ResponseVo;
import valralor.component.dto.ReqMessageSendDto;
import valralor.component.dto.ResMessageConfigDto;
import valralor.component.helper.MessageHelper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(path = "/component/message")
public class MessageController {
    @Autowired
    private MessageHelper messageHelper;

    @ApiOperation(value = "获取短信配置接口",notes = "消息messagekey整合地址 https://203.0.113.10/svn/ValraLor/ProcessAssets/产品管理/01.需求管理/04.PRD/消息发送组件/即时通讯环节最新版.xlsx\n获取相应的配置参数需填写相应的messageKey 如 [\"BrowsTheStore\",\"BrowseProducts\"] 可获取客户浏览网店、客户浏览产品消息配置")
    @RequestMapping(method = RequestMethod.POST,path = "/getMessageConfig")
    public ResponseVo<List<ResMessageConfigDto>> getMessageConfig(@RequestBody List<String> messageKeys){
        // The body is a JSON array of message keys, for example
        // ["BrowsTheStore","BrowseProducts"], and the helper's list of matching configurations is
        // wrapped and returned.
        return new ResponseVo<List<ResMessageConfigDto>>(messageHelper.getMessageConfig(messageKeys));
    }

    @ApiOperation(value = "发送消息接口",notes = "消息key为必传，发送方式包含短信或极光推送时 messageValue消息内容必传")
    @RequestMapping(method = RequestMethod.POST,path = "/sendMessage")
    public ResponseVo<Void> sendMessage(@RequestBody ReqMessageSendDto reqMessageSendDto){
        // The response is an empty ResponseVo, so success shows only in the helper returning
        // without throwing. Per the notes, the message key is required, and message content is
        // required when the send channels include SMS or JPush.
        messageHelper.sendMessage(reqMessageSendDto);
        return new ResponseVo<Void>();
    }

    @ApiOperation("更新redis配置接口 修改数据库消息配置后需调用此接口更新redis数据")
    @RequestMapping(method = RequestMethod.GET,path = "/redisConfigUpdate")
    public ResponseVo<Void> redisConfigUpdate(){
        // Although it is a GET, this call triggers a side effect.
        messageHelper.redisConfigUpdate();
        return new ResponseVo<Void>();
    }
}
