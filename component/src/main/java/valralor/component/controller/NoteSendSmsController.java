/*
 * A single SMS-sending POST endpoint under /component/sms forwards its request DTO to
 * NoteSendSmsHelper and allows cross-origin calls with a one-hour preflight cache.
 */
package valralor.component.controller;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import valralor.common.vo.ResponseVo;
import valralor.component.dto.ReqNoteSendDto;
import valralor.component.helper.NoteSendSmsHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/component/sms")
public class NoteSendSmsController {
    private final static Logger log = LoggerFactory.getLogger(NoteSendSmsController.class);
    @Autowired
    private NoteSendSmsHelper noteSendSmsHelper;

    @ApiOperation("短信发送调用接口")
    @CrossOrigin(maxAge = 3600)
    @RequestMapping(method = RequestMethod.POST,value = "/noteSend")
    public ResponseVo<Void> noteSendSms(@ApiParam("上传的文本或者对象") @RequestBody ReqNoteSendDto reqNoteSendDto){

        // Unlike the other controllers, this one lets the helper build the ResponseVo itself, so
        // whatever envelope the helper produces reaches the client without being re-wrapped.
        return noteSendSmsHelper.noteSendSms(reqNoteSendDto);
    }
}
