/*
 * Instant-messaging HTTP endpoints under /component/hxIm form a thin layer over HxImHelper. Each
 * handler passes its deserialized request straight to one helper method and wraps the returned
 * value in a ResponseVo, adding no validation or state of its own. Per their Swagger descriptions,
 * the handlers relay a message callback, welcome and FAQ sending, account and message queries,
 * online-status updates, message staging and online-service lookup. Every endpoint allows
 * cross-origin calls with a one-hour preflight cache. All but one take a JSON body over POST;
 * getImMessageInfosByMsgId reads a query parameter over GET.
 */
package valralor.component.controller;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import valralor.common.dto.PageDto;
import valralor.common.vo.ResponseVo;
import valralor.component.dto.ImAccountInfoDto;
import valralor.component.dto.ImMessageInfoDto;
import valralor.component.dto.ReqAddOrGetMsgDto;
import valralor.component.dto.ReqFuzzySearchMessageListDto;
import valralor.component.dto.ReqGetImAccountInfosDto;
import valralor.component.dto.ReqImAccountInfoDto;
import valralor.component.dto.ReqImAnswerDto;
import valralor.component.dto.ReqImHomeSendDto;
import valralor.component.dto.ReqImOnlineServiceDto;
import valralor.component.dto.ReqImQuestionsDto;
import valralor.component.dto.ReqImReflowDto;
import valralor.component.dto.ResAddOrGetMsgDto;
import valralor.component.dto.ResFuzzySearchMessageListDto;
import valralor.component.dto.ResGetImAccountToInfos;
import valralor.component.dto.ResImOnlineServiceDto;
import valralor.component.dto.ResImQuestionsDto;
import valralor.component.dto.ResImReflowDto;
import valralor.component.helper.HxImHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/component/hxIm")
public class HxImController {
    private final static Logger log = LoggerFactory.getLogger(HxImController.class);
    /**
     * Every handler delegates to this injected helper; the controller keeps no other state between
     * requests, so concurrent calls interact only through whatever the helper does.
     */
    @Autowired
    private HxImHelper hxImHelper;

    /**
     * Real-time callback for incoming messages. It declares throws Exception for the helper's
     * IOException. GlobalExceptionHandler still turns a BusinessValidationException into a failed
     * ResponseVo; anything else reaches Spring's error handling.
     * maxAge = 3600 lets browsers cache the CORS preflight answer for one hour.
     */
    @ApiOperation("环信消息实时回调接口")
    @CrossOrigin(maxAge = 3600)
    @RequestMapping(method = RequestMethod.POST,path = "/imReflow")
    public ResponseVo<ResImReflowDto> imReflow(@RequestBody ReqImReflowDto reqImReflowDto) throws Exception {
        ResImReflowDto resImReflowDto = hxImHelper.imReflow(reqImReflowDto);
        return new ResponseVo<ResImReflowDto>(resImReflowDto);
    }

    /**
     * The helper's Boolean becomes the payload unchecked, so a false or null result is still
     * wrapped and returned as a normal ResponseVo.
     */
    @ApiOperation("自动发送欢迎语、常见问题接口")
    @CrossOrigin(maxAge = 3600)
    @RequestMapping(method = RequestMethod.POST,path = "/imHomeSend")
    public ResponseVo<Boolean> imHomeSend(@RequestBody ReqImHomeSendDto reqImHomeSendDto){
        Boolean res = hxImHelper.imHomeSend(reqImHomeSendDto);
        return new ResponseVo<Boolean>(res);
    }

    /**
     * The helper builds the PageDto page of questions from the request DTO, and the controller
     * returns that page unchanged inside the envelope.
     */
    @ApiOperation("获取常见问题列表")
    @CrossOrigin(maxAge = 3600)
    @RequestMapping(method = RequestMethod.POST,path = "/imQuestions")
    public ResponseVo<PageDto<ResImQuestionsDto>> imQuestions(@RequestBody ReqImQuestionsDto reqImQuestionsDto){
        PageDto<ResImQuestionsDto> resImQuestionsDtoPageDto = hxImHelper.imQuestions(reqImQuestionsDto);
        return new ResponseVo<PageDto<ResImQuestionsDto>>(resImQuestionsDtoPageDto);
    }

    /**
     * Finding and sending the answer both happen in the helper. The response reuses
     * ResImQuestionsDto, the same element type as the question list endpoint.
     */
    @ApiOperation("获取常见问题答案并自动发送")
    @CrossOrigin(maxAge = 3600)
    @RequestMapping(method = RequestMethod.POST,path = "/imAnswer")
    public ResponseVo<ResImQuestionsDto> imAnswer(@RequestBody ReqImAnswerDto reqImAnswerDto){
        ResImQuestionsDto resImQuestionsDto = hxImHelper.imAnswer(reqImAnswerDto);
        return new ResponseVo<ResImQuestionsDto>(resImQuestionsDto);
    }

    /**
     * This mapping uses value instead of path; Spring treats the two attributes as aliases, so the
     * route is mapped the same way.
     */
    @ApiOperation("获取环信会话消息列表昵称和头像")
    @CrossOrigin(maxAge = 3600)
    @RequestMapping(method = RequestMethod.POST,value = "/getImAccountInfos")
    public ResponseVo<List<ImAccountInfoDto>> getImAccountInfos(@RequestBody ReqGetImAccountInfosDto reqGetImAccountInfosDto){
        List<ImAccountInfoDto> imAccountInfos = hxImHelper.getImAccountInfos(reqGetImAccountInfosDto);
        return new ResponseVo<List<ImAccountInfoDto>>(imAccountInfos);
    }

    @ApiOperation("模糊搜索消息列表功能")
    @CrossOrigin(maxAge = 3600)
    @RequestMapping(method = RequestMethod.POST,value = "/fuzzySearchMessageList")
    public ResponseVo<ResFuzzySearchMessageListDto> fuzzySearchMessageList(@RequestBody ReqFuzzySearchMessageListDto reqFuzzySearchMessageListDto){
        ResFuzzySearchMessageListDto resFuzzySearchMessageListDto = hxImHelper.fuzzySearchMessageList(reqFuzzySearchMessageListDto);
        return new ResponseVo<ResFuzzySearchMessageListDto>(resFuzzySearchMessageListDto);
    }

    /**
     * Takes the same ReqFuzzySearchMessageListDto as fuzzySearchMessageList, so both endpoints
     * share one request shape while the helper returns a different result type.
     */
    @ApiOperation("查询对应接收人消息列表功能")
    @CrossOrigin(maxAge = 3600)
    @RequestMapping(method = RequestMethod.POST,value = "/getImAccountToInfos")
    public ResponseVo<ResGetImAccountToInfos> getImAccountToInfos(@RequestBody ReqFuzzySearchMessageListDto req){
        ResGetImAccountToInfos resGetImAccountToInfos = hxImHelper.getImAccountToInfos(req);
        return new ResponseVo<ResGetImAccountToInfos>(resGetImAccountToInfos);
    }

    @ApiOperation("根据消息id获取前后20条的数据")
    @CrossOrigin(maxAge = 3600)
    @RequestMapping(method = RequestMethod.GET,value = "/getImMessageInfosByMsgId")
    public ResponseVo<List<ImMessageInfoDto>> getImMessageInfosByMsgId(@ApiParam("消息id") @RequestParam String msgId){
        List<ImMessageInfoDto> imMessageInfos = hxImHelper.getImMessageInfosByMsgId(msgId);
        return new ResponseVo<List<ImMessageInfoDto>>(imMessageInfos);
    }

    /**
     * The body is a JSON array, so one call covers several accounts. The helper's list is returned
     * as is, and an empty array is passed to the helper unchanged.
     */
    @ApiOperation("获取环信ID接口")
    @CrossOrigin(maxAge = 3600)
    @RequestMapping(method = RequestMethod.POST,path = "/findOrEditImAccount")
    public ResponseVo<List<ImAccountInfoDto>> findOrEditImAccount(@ApiParam("获取环信信息请求") @RequestBody List<ReqImAccountInfoDto> reqImAccountInfoDtos){
        List<ImAccountInfoDto> res = hxImHelper.findOrEditImAccount(reqImAccountInfoDtos);
        return new ResponseVo<List<ImAccountInfoDto>>(res);
    }

    /**
     * ImAccountInfoDto serves as both request and response type. The client gets the DTO the
     * helper returns, not the object it sent.
     */
    @ApiOperation("更新在线状态")
    @CrossOrigin(maxAge = 3600)
    @RequestMapping(method = RequestMethod.POST,path = "/updateOnline")
    public ResponseVo<ImAccountInfoDto> updateOnline(@ApiParam("更新在线状态请求") @RequestBody ImAccountInfoDto imAccountInfoDto){
        ImAccountInfoDto res = hxImHelper.updateOnline(imAccountInfoDto);
        return new ResponseVo<ImAccountInfoDto>(res);
    }

    @ApiOperation("新增或获取消息暂存接口")
    @CrossOrigin(maxAge = 3600)
    @RequestMapping(method = RequestMethod.POST,path = "/addOrGetMsg")
    public ResponseVo<ResAddOrGetMsgDto> addOrGetMsg(@ApiParam("消息暂存接口请求") @RequestBody ReqAddOrGetMsgDto reqAddOrGetMsgDto){
        ResAddOrGetMsgDto res = hxImHelper.addOrGetMsg(reqAddOrGetMsgDto);
        return new ResponseVo<ResAddOrGetMsgDto>(res);
    }

    @ApiOperation("获取在线客服接口")
    @CrossOrigin(maxAge = 3600)
    @RequestMapping(method = RequestMethod.POST,path = "/getOnlineService")
    public ResponseVo<ResImOnlineServiceDto> getOnlineService(@ApiParam("获取在线客服请求") @RequestBody ReqImOnlineServiceDto reqImOnlineServiceDto){
        ResImOnlineServiceDto res = hxImHelper.getOnlineService(reqImOnlineServiceDto);
        return new ResponseVo<ResImOnlineServiceDto>(res);
    }
}
