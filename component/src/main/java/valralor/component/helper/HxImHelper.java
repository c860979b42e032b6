/*
 * Backs an instant-messaging feature built on a remote IM REST service. It records messages pushed
 * to it by the service's callback, registers and updates chat accounts, sends custom welcome,
 * question-list and answer messages, and answers searches over stored chat history. All remote
 * calls share one access token cached in Redis under hxImToken; sendImMsg and hxRegAccount each
 * fetch a new one with the configured client credentials when that cache is blank. imHomeSend and
 * imAnswer build custom messages and hand them to sendImMsg, while getOnlineService passes a
 * service account through findOrEditImAccount so it is registered remotely before it is returned.
 * Welcome texts and question lists are resolved by widening the filter step by step, from sender
 * account to app to general configuration.
 */
package valralor.component.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageRowBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import valralor.common.dao.PageUtils;
import valralor.common.dto.PageDto;
import valralor.common.dto.oss.FileUtilsDto;
import valralor.common.exception.BusinessValidationException;
import valralor.common.utils.BeanCopyUtils;
import valralor.common.utils.HttpClientUtils;
import valralor.common.utils.HttpResponse;
import valralor.common.utils.HttpsUtils;
import valralor.common.utils.OssFileUtil;
import valralor.common.utils.RedisUtils;
import valralor.common.utils.ValidationUtils;
import valralor.component.dao.ImAccountMapper;
import valralor.component.dao.ImMessageInfoMapper;
import valralor.component.dao.ImMessageMapper;
import valralor.component.dao.ImOnlinePcMapper;
import valralor.component.dao.ImOnlineServiceMapper;
import valralor.component.dao.ImQuestionsAnswerMapper;
import valralor.component.dao.ImQuestionsMapper;
import valralor.component.dao.ImTmpMsgMapper;
import valralor.component.dao.ImWelcomeMapper;
import valralor.component.dto.ImAccountChatRecordsDto;
import valralor.component.dto.ImAccountInfoDto;
import valralor.component.dto.ImMessageInfoDto;
import valralor.component.dto.ImSendMsgDto;
import valralor.component.dto.ReqAddOrGetMsgDto;
import valralor.component.dto.ReqFuzzySearchMessageListDto;
import valralor.component.dto.ReqGetImAccountInfosDto;
import valralor.component.dto.ReqImAccountInfoDto;
import valralor.component.dto.ReqImAnswerDto;
import valralor.component.dto.ReqImHomeSendDto;
import valralor.component.dto.ReqImInfoDto;
import valralor.component.dto.ReqImOnlineServiceDto;
import valralor.component.dto.ReqImPayloadDto;
import valralor.component.dto.ReqImQuestionsDto;
import valralor.component.dto.ReqImReflowDto;
import valralor.component.dto.ReqImWelcomeDto;
import valralor.component.dto.ResAddOrGetMsgDto;
import valralor.component.dto.ResFuzzySearchMessageListDto;
import valralor.component.dto.ResGetImAccountToInfos;
import valralor.component.dto.ResImOnlineServiceDto;
import valralor.component.dto.ResImQuestionsDto;
import valralor.component.dto.ResImReflowDto;
import valralor.component.entity.ImAccountEntity;
import valralor.component.entity.ImMessageEntity;
import valralor.component.entity.ImMessageInfoEntity;
import valralor.component.entity.ImOnlinePcEntity;
import valralor.component.entity.ImOnlineServiceEntity;
import valralor.component.entity.ImQuestionsAnswerEntity;
import valralor.component.entity.ImQuestionsEntity;
import valralor.component.entity.ImTmpMsgEntity;
import valralor.component.entity.ImWelcomeEntity;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestBody;

import tk.mybatis.mapper.entity.Example;

/**
 * 环信相关helper
 */
@Component
public class HxImHelper {
    private static final Logger log = LoggerFactory.getLogger(HxImHelper.class);

    /**
     * Client id and secret are posted to the token endpoint whenever the cached token is blank;
     * both sendImMsg and hxRegAccount use them.
     */
    @Value("${hx.clientID}")
    private String clientID;
    @Value("${hx.clientSecret}")
    private String clientSecret;

    /**
     * The base URL is built as onlineURL + org name + "/" + app name + "/". onlineURL is used
     * exactly as given, so any separator before the org name must already be part of it. The paths
     * token, messages and users are appended to this prefix.
     */
    @Value("${hx.onlineURL}")
    private String onlineURL;
    @Value("${hx.onlineOrgName}")
    private String onlineOrgName;
    @Value("${hx.onlineAppName}")
    private String onlineAppName;

    /**
     * One password is given to every account this class registers remotely, and it is also stored
     * on the local account row.
     */
    @Value("${hx.onlinePsw}")
    private String onlinePsw;

    /**
     * Lookups below use tk.mybatis Example queries, and selectOneByExample is used wherever at
     * most one matching row is expected.
     */
    @Autowired
    private ImAccountMapper imAccountMapper;
    @Autowired
    private ImMessageInfoMapper imMessageInfoMapper;
    @Autowired
    private ImMessageMapper imMessageMapper;
    @Autowired
    private ImOnlinePcMapper imOnlinePcMapper;
    @Autowired
    private ImOnlineServiceMapper imOnlineServiceMapper;
    @Autowired
    private ImQuestionsAnswerMapper imQuestionsAnswerMapper;
    @Autowired
    private ImQuestionsMapper imQuestionsMapper;
    @Autowired
    private ImTmpMsgMapper imTmpMsgMapper;
    @Autowired
    private ImWelcomeMapper imWelcomeMapper;

    /**
     * 环信消息实时回调
     */
    @Transactional
    public ResImReflowDto imReflow(ReqImReflowDto dto) throws IOException {
        // Upserts the message header by msgId, then stores a detail row for each body. The
        // returned DTO only echoes callId back to the caller.
        log.info("环信消息实时回调请求：{}" + JSONObject.toJSONString(dto));
        ResImReflowDto resImReflowDto = new ResImReflowDto();
        ValidationUtils.assertNotNullSelf(dto, "请求消息为空，请核实！");

        ImMessageEntity entity = new ImMessageEntity();
        entity.setUpdateTime(new Date());
        entity.setMsgId(dto.getMsg_id());
        entity.setFromId(dto.getFrom());
        entity.setToId(dto.getTo());
        entity.setChatType(dto.getChat_type());
        entity.setEventType(dto.getEventType());
        entity.setGroupId(dto.getGroup_id());
        // The timestamp is read as epoch milliseconds, so "1000" becomes one second after the
        // epoch. A null or non-numeric value throws NumberFormatException and aborts the whole
        // callback.
        entity.setTimestamp(new Date(Long.valueOf(dto.getTimestamp())));
        Example eamessage = new Example(ImMessageEntity.class);
        // Looking up by msgId makes a repeated callback for the same message update the existing
        // row instead of adding another. createTime is set only on insert, so the first arrival
        // time is kept.
        eamessage.and().andEqualTo("msgId", dto.getMsg_id());
        ImMessageEntity imMessageEntity = imMessageMapper.selectOneByExample(eamessage);
        if (imMessageEntity != null) {
            entity.setId(imMessageEntity.getId());
            imMessageMapper.updateByPrimaryKeySelective(entity);
        } else {
            entity.setCreateTime(new Date());
            imMessageMapper.insertSelective(entity);
        }

        // Bodies are optional; a callback without a payload records only the header row.
        ReqImPayloadDto payload = dto.getPayload();
        if (payload != null && payload.getBodies() != null) {
            List<ReqImInfoDto> bodies = payload.getBodies();
            if (bodies != null && bodies.size() > 0) {
                for (ReqImInfoDto reqBody : bodies) {
                    ImMessageInfoEntity infoEntity = new ImMessageInfoEntity();
                    infoEntity.setMsgId(dto.getMsg_id());
                    infoEntity.setUpdateTime(new Date());
                    infoEntity.setType(reqBody.getType());
                    // The body type decides which columns are filled. txt keeps the text, loc
                    // keeps the address and coordinates, and custom keeps the event plus its
                    // extension map serialized to a JSON string. Every other type is treated as a
                    // file-like body with length, size, url and thumbnail.
                    if ("txt".equals(reqBody.getType())) {
                        infoEntity.setMsg(reqBody.getMsg());
                    } else if ("loc".equals(reqBody.getType())) {
                        infoEntity.setAddr(reqBody.getAddr());
                        infoEntity.setLat(reqBody.getLat());
                        infoEntity.setLng(reqBody.getLng());
                    } else if ("custom".equals(reqBody.getType())) {
                        infoEntity.setCustomEvent(reqBody.getCustomEvent());
                        if (reqBody.getCustomExts() != null) {
                            infoEntity.setCustomExts(JSONObject.toJSONString(reqBody.getCustomExts()));
                        }
                    } else {
                        infoEntity.setFileLength(reqBody.getFile_length());
                        infoEntity.setFilename(reqBody.getFilename());
                        infoEntity.setSecret(reqBody.getSecret());
                        infoEntity.setLength(reqBody.getLength());
                        if (reqBody.getSize() != null) {
                            infoEntity.setHeight(reqBody.getSize().getHeight());
                            infoEntity.setWidth(reqBody.getSize().getWidth());
                        }
                        // The remote file is downloaded whole into memory and uploaded again to
                        // object storage under the body's filename. The stored url is the one
                        // returned by upload, not the original remote URL.
                        if (reqBody.getUrl() != null) {
                            OssFileUtil ossFileUtil = new OssFileUtil();
                            byte[] bytes = HttpsUtils.doGet(reqBody.getUrl());
                            FileUtilsDto fileUtilsDto = new FileUtilsDto();
                            fileUtilsDto.setFileData(bytes);
                            fileUtilsDto.setFileId(reqBody.getFilename());
                            String url = ossFileUtil.upload(fileUtilsDto);
                            infoEntity.setUrl(url);
                        }
                        // Thumbnails are stored under the same filename with a "thumb" prefix, so
                        // a.jpg becomes thumba.jpg and does not overwrite the main file.
                        if (reqBody.getThumb() != null) {
                            OssFileUtil ossFileUtil = new OssFileUtil();
                            byte[] bytes = HttpsUtils.doGet(reqBody.getThumb());
                            FileUtilsDto fileUtilsDto = new FileUtilsDto();
                            fileUtilsDto.setFileData(bytes);
                            fileUtilsDto.setFileId("thumb" + reqBody.getFilename());
                            String url = ossFileUtil.upload(fileUtilsDto);
                            infoEntity.setThumb(url);
                        }
                        infoEntity.setThumbSecret(reqBody.getThumb_secret());
                    }
                    // Detail rows are matched by msgId as well, so a repeated callback refreshes
                    // the stored body rather than inserting a copy.
                    Example ea = new Example(ImMessageInfoEntity.class);
                    ea.and().andEqualTo("msgId", dto.getMsg_id());
                    ImMessageInfoEntity imMessageInfoEntity = imMessageInfoMapper.selectOneByExample(ea);
                    if (imMessageInfoEntity != null) {
                        infoEntity.setId(imMessageInfoEntity.getId());
                        imMessageInfoMapper.updateByPrimaryKeySelective(infoEntity);
                    } else {
                        infoEntity.setCreateTime(new Date());
                        imMessageInfoMapper.insertSelective(infoEntity);
                    }
                }
            }
        }
        // Returning the callback's callId lets the sender match this reply to its request.
        resImReflowDto.setCallId(dto.getCallId());
        return resImReflowDto;
    }

    /**
     * 向对方发送欢迎语和问题列表
     */
    public Boolean imHomeSend(@RequestBody ReqImHomeSendDto dto) {
        // Both ids are required. fromId is also the account whose welcome text and questions are
        // looked up, and toId is the only recipient.
        ValidationUtils.assertNotBlank(dto.getFromId(), "消息发送者");
        ValidationUtils.assertNotBlank(dto.getToId(), "消息接收者");
        Boolean status = false;
        ReqImWelcomeDto reqImWelcomeDto = new ReqImWelcomeDto();
        reqImWelcomeDto.setAppid(dto.getAppid());
        reqImWelcomeDto.setImAccount(dto.getFromId());
        reqImWelcomeDto.setChatScene(dto.getChatScene());
        // getWelcome may fall back to an app-level or general text. If the result is blank, no
        // welcome message is sent at all.
        String welcome = this.getWelcome(reqImWelcomeDto);

        if (StringUtils.isNotBlank(welcome)) {
            try {
                ImSendMsgDto imSendMsgDto = new ImSendMsgDto();
                imSendMsgDto.setFrom(dto.getFromId());
                imSendMsgDto.setTarget(new String[]{dto.getToId()});
                ReqImInfoDto reqImInfoDto = new ReqImInfoDto();
                reqImInfoDto.setType("custom");
                reqImInfoDto.setCustomEvent("welcome");
                // The welcome goes out as plain text under the welcome key, while the question
                // list below is sent as a JSON string under the questions key.
                Map customExts = new HashMap();
                customExts.put("welcome", welcome);
                reqImInfoDto.setCustomExts(customExts);
                imSendMsgDto.setMsg(reqImInfoDto);
                status = this.sendImMsg(imSendMsgDto);
                log.info("发送欢迎语结果：{}" + status.toString());
            } catch (Exception e) {
                // A failed welcome send is only printed, so the question list is still sent.
                e.printStackTrace();
            }
        }

        ReqImQuestionsDto reqImQuestionsDto = new ReqImQuestionsDto();
        reqImQuestionsDto.setAppid(dto.getAppid());
        reqImQuestionsDto.setImAccount(dto.getFromId());
        reqImQuestionsDto.setQuestionScene(dto.getChatScene());
        // The question list is sent even when no question matches. imQuestions may also widen the
        // filter the same way getWelcome does.
        List<ResImQuestionsDto> questions = this.imQuestions(reqImQuestionsDto).getData();
        try {
            ImSendMsgDto imSendMsgDto = new ImSendMsgDto();
            imSendMsgDto.setFrom(dto.getFromId());
            imSendMsgDto.setTarget(new String[]{dto.getToId()});
            ReqImInfoDto reqImInfoDto = new ReqImInfoDto();
            reqImInfoDto.setType("custom");
            reqImInfoDto.setCustomEvent("question");
            Map customExts = new HashMap();
            customExts.put("questions", JSONObject.toJSONString(questions));
            reqImInfoDto.setCustomExts(customExts);
            imSendMsgDto.setMsg(reqImInfoDto);
            // status is overwritten here, so the returned flag reports only whether the
            // question-list send succeeded.
            status = this.sendImMsg(imSendMsgDto);
            log.info("发送问题列表结果：{}" + status.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 获取欢迎语
     */
    public String getWelcome(ReqImWelcomeDto dto) {
        // Tries the most specific configuration first and then widens: sender account with appid,
        // then appid only, then neither. For example, account a1 with appid x and no row for a1
        // falls back to the row that has appid x and a null imAccount. If imAccount is blank from
        // the start, no fallback is tried. The passed dto is changed in place.
        String welcome = this.getWelcomeLoop(dto);
        if (StringUtils.isBlank(welcome) && StringUtils.isNotBlank(dto.getImAccount())) {
            dto.setImAccount(null);
            welcome = this.getWelcomeLoop(dto);
            if (StringUtils.isBlank(welcome) && StringUtils.isNotBlank(dto.getAppid())) {
                dto.setAppid(null);
                welcome = this.getWelcomeLoop(dto);
            }
        }
        return welcome;

    }

    /**
     * Returns "" when no row matches. shopType and chatScene narrow the query only when they are
     * given, so a given scene excludes rows whose scene is null.
     */
    public String getWelcomeLoop(ReqImWelcomeDto dto) {
        String welcome = "";
        Example example = new Example(ImWelcomeEntity.class);
        // 未指定账号/appid 时只取通用配置，避免匹配到多条
        if (StringUtils.isNotBlank(dto.getImAccount())) {
            example.and().andEqualTo("imAccount", dto.getImAccount());
        } else {
            example.and().andIsNull("imAccount");
        }
        if (StringUtils.isNotBlank(dto.getAppid())) {
            example.and().andEqualTo("appid", dto.getAppid());
        } else {
            example.and().andIsNull("appid");
        }
        if (StringUtils.isNotBlank(dto.getShopType())) {
            example.and().andEqualTo("shopType", dto.getShopType());
        }
        if (StringUtils.isNotBlank(dto.getChatScene())) {
            example.and().andEqualTo("chatScene", dto.getChatScene());
        }
        ImWelcomeEntity imWelcomeEntity = imWelcomeMapper.selectOneByExample(example);
        if (imWelcomeEntity != null) {
            welcome = imWelcomeEntity.getWelcome();
        }
        return welcome;
    }

    /**
     * 问题列表
     */
    @Transactional
    public PageDto<ResImQuestionsDto> imQuestions(ReqImQuestionsDto dto) {
        // A null dto yields an empty page object. Otherwise, when imAccount is set and the first
        // page is empty, the query is retried without imAccount and then without appid. Here a
        // cleared field drops its condition entirely and is not matched as null, unlike
        // getWelcomeLoop.
        PageDto<ResImQuestionsDto> resImQuestionsDtoPageDto = new PageDto<>();
        if (dto != null) {
            resImQuestionsDtoPageDto = this.imQuestionsLoop(dto);
            if (resImQuestionsDtoPageDto == null || resImQuestionsDtoPageDto.getData() == null || resImQuestionsDtoPageDto.getData().size() <= 0) {
                if (StringUtils.isNotBlank(dto.getImAccount())) {
                    dto.setImAccount(null);
                    resImQuestionsDtoPageDto = this.imQuestionsLoop(dto);
                    if (resImQuestionsDtoPageDto.getData() == null || resImQuestionsDtoPageDto.getData().size() <= 0) {
                        if (StringUtils.isNotBlank(dto.getAppid())) {
                            dto.setAppid(null);
                            resImQuestionsDtoPageDto = this.imQuestionsLoop(dto);
                        }
                    }
                }
            }
        }
        return resImQuestionsDtoPageDto;
    }

    /**
     * A blank field adds no condition, so clearing it widens the search to every value of that
     * field. words becomes a substring LIKE on questionTitle, so "pay" is matched as %pay%.
     */
    public PageDto<ResImQuestionsDto> imQuestionsLoop(ReqImQuestionsDto dto) {
        Example example = new Example(ImQuestionsEntity.class);
        if (StringUtils.isNotBlank(dto.getImAccount())) {
            example.and().andEqualTo("imAccount", dto.getImAccount());
        }
        if (StringUtils.isNotBlank(dto.getQuestionId())) {
            example.and().andEqualTo("questionId", dto.getQuestionId());
        }
        if (StringUtils.isNotBlank(dto.getAppid())) {
            example.and().andEqualTo("appid", dto.getAppid());
        }
        if (StringUtils.isNotBlank(dto.getQuestionClass())) {
            example.and().andEqualTo("questionClass", dto.getQuestionClass());
        }
        if (StringUtils.isNotBlank(dto.getQuestionScene())) {
            example.and().andEqualTo("questionScene", dto.getQuestionScene());
        }
        if (StringUtils.isNotBlank(dto.getWords())) {
            example.and().andLike("questionTitle", "%" + dto.getWords() + "%");
        }
        if (StringUtils.isNotBlank(dto.getShopCode())) {
            example.and().andEqualTo("shopCode", dto.getShopCode());
        }
        if (StringUtils.isNotBlank(dto.getShopType())) {
            example.and().andEqualTo("shopType", dto.getShopType());
        }
        if (StringUtils.isNotBlank(dto.getProductCode())) {
            example.and().andEqualTo("productCode", dto.getProductCode());
        }
        // Most-clicked questions come first; imAnswer raises question_hits each time an answer is
        // requested.
        example.setOrderByClause(" question_hits desc");
        // Page number and size come from the request dto. entityPageToDtoPage takes PageHelper's
        // Page, which is why the mapper result is cast.
        PageRowBounds pageBounds = PageUtils.pageInfoToPageRowBounds(dto);
        Page<ImQuestionsEntity> entityPage = (Page<ImQuestionsEntity>) imQuestionsMapper.selectByExampleAndRowBounds(example, pageBounds);
        return PageUtils.entityPageToDtoPage(entityPage, ResImQuestionsDto.class);
    }

    /**
     * 获取问题答案并发送给对方
     */
    @Transactional
    public ResImQuestionsDto imAnswer(ReqImAnswerDto dto) {
        // A question without an answer row fails with a BusinessValidationException before its hit
        // counter changes.
        ValidationUtils.assertNotBlank(dto.getFromId(), "消息发送方");
        ValidationUtils.assertNotBlank(dto.getToId(), "消息接收方");

        ResImQuestionsDto resImQuestionsDto = new ResImQuestionsDto();
        Example answerExample = new Example(ImQuestionsAnswerEntity.class);
        answerExample.and().andEqualTo("questionId", dto.getQuestionId());
        ImQuestionsAnswerEntity imQuestionsAnswerEntity = imQuestionsAnswerMapper.selectOneByExample(answerExample);
        if (imQuestionsAnswerEntity == null) {
            throw new BusinessValidationException("未查询对应问题的答案，请联系管理员!");
        }

        Example questionExample = new Example(ImQuestionsEntity.class);
        questionExample.and().andEqualTo("questionId", dto.getQuestionId());
        ImQuestionsEntity imQuestionsEntity = imQuestionsMapper.selectOneByExample(questionExample);
        if (imQuestionsEntity != null) {
            // The hit is counted before sending, and send errors are caught below, so a failed
            // send still commits the new count. For example, hits 4 becomes 5.
            imQuestionsEntity.setQuestionHits(imQuestionsEntity.getQuestionHits() + 1);
            imQuestionsEntity.setUpdateTime(new Date());
            imQuestionsMapper.updateByPrimaryKeySelective(imQuestionsEntity);
        }
        resImQuestionsDto.setQuestionId(imQuestionsAnswerEntity.getQuestionId());
        resImQuestionsDto.setAnswer(imQuestionsAnswerEntity.getAnswer());
        resImQuestionsDto.setAnswerUrl(imQuestionsAnswerEntity.getAnswerUrl());

        try {
            ImSendMsgDto imSendMsgDto = new ImSendMsgDto();
            imSendMsgDto.setFrom(dto.getFromId());
            imSendMsgDto.setTarget(new String[]{dto.getToId()});
            ReqImInfoDto reqImInfoDto = new ReqImInfoDto();
            reqImInfoDto.setType("custom");
            reqImInfoDto.setCustomEvent("answer");
            Map customExts = new HashMap();
            // The answer travels as the serialized ResImQuestionsDto with questionId, answer and
            // answerUrl. A failed send is only printed, and the answer is still returned to the
            // caller.
            customExts.put("answer", JSONObject.toJSONString(resImQuestionsDto));
            reqImInfoDto.setCustomExts(customExts);
            imSendMsgDto.setMsg(reqImInfoDto);
            Boolean status = this.sendImMsg(imSendMsgDto);
            log.info("发送答案结果：" + status.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        return resImQuestionsDto;

    }

    /**
     * 环信消息发送消息接口
     */
    public Boolean sendImMsg(ImSendMsgDto dto) {
        // target_type is forced to users, so every entry in target is treated as a user id.
        Boolean status = false;
        dto.setTarget_type("users");
        // The cached value already carries the "Bearer " prefix, so it is used as the
        // Authorization header unchanged.
        String access_token = (String) RedisUtils.get("hxImToken");
        String url = this.onlineURL + this.onlineOrgName + "/" + this.onlineAppName + "/";
        log.info("环信url:{}" + url);
        // A blank cache triggers a client_credentials token request. The token is cached only when
        // access_token is present and expires_in is all digits, and that number becomes the Redis
        // expiry. For example, expires_in 3600 is passed to RedisUtils.set as 3600.
        if (StringUtils.isBlank(access_token)) {
            Map params = new HashMap();
            params.put("grant_type", "client_credentials");
            params.put("client_id", clientID);
            params.put("client_secret", clientSecret);
            HttpResponse httpResponse = HttpClientUtils.postJson(url + "token", null, JSONObject.toJSONString(params));
            String resToken = httpResponse.getBodyAsString("UTF-8");
            log.info("环信获取token接口返回:{}" + httpResponse.getStatusCode());
            if (StringUtils.isNotBlank(resToken)) {
                JSONObject json = JSON.parseObject(resToken);
                if (json != null && StringUtils.isNotBlank(json.getString("access_token")) && StringUtils.isNumeric(json.getString("expires_in"))) {
                    access_token = "Bearer " + json.getString("access_token");
                    RedisUtils.set("hxImToken", access_token, Long.valueOf(json.getString("expires_in")));
                }
            }
        }
        Map headerParams = new HashMap();
        headerParams.put("Authorization", access_token);
        log.info("环信发送接口请求:{}" + JSONObject.toJSONString(dto));
        HttpResponse httpResponse = HttpClientUtils.postJson(url + "messages", headerParams, JSONObject.toJSONString(dto));
        log.info("环信发送接口返回:{}" + JSONObject.toJSONString(httpResponse));
        // Only HTTP 200 counts as sent. Any other status, including a 401 for a rejected token,
        // returns false without a retry.
        if (httpResponse.getStatusCode() == 200) {
            status = true;
        }
        return status;
    }

    /**
     * 查找并更新用户信息，不存在时向环信注册并创建新用户
     */
    @Transactional
    public List<ImAccountInfoDto> findOrEditImAccount(List<ReqImAccountInfoDto> dto) {
        Example example = new Example(ImAccountEntity.class);
        // A null or empty request list is rejected before any lookup.
        ValidationUtils.assertListNotNullOrZero(dto, "-请求参数不可为空");
        List<ImAccountInfoDto> info = new ArrayList<>();
        List<ImAccountEntity> entitys = new ArrayList<>();
        List<Map<String, String>> maps = new ArrayList<>();
        for (ReqImAccountInfoDto accountInfo : dto) {
            // 每个账号单独查询，避免条件累加
            example.clear();
            example.and().andEqualTo("account", accountInfo.getAccount());
            ImAccountEntity imAccountEntity = imAccountMapper.selectOneByExample(example);
            // Accounts with no row, or with a row that has no imAccount, are queued for remote
            // registration. All other accounts are updated right away and added to the result.
            if (imAccountEntity == null || StringUtils.isBlank(imAccountEntity.getImAccount())) {
                Map<String, String> map = new HashMap<>();
                // The IM user name is "hx" plus the platform account in lower case, so account
                // AB12 becomes hxab12.
                String imAccount = ("hx" + accountInfo.getAccount()).toLowerCase();
                map.put("username", imAccount);
                map.put("password", onlinePsw);
                maps.add(map);

                ImAccountEntity entity = (ImAccountEntity) BeanCopyUtils.clone(accountInfo, ImAccountEntity.class);
                entity.setImAccount(imAccount);
                entity.setPassword(onlinePsw);
                // Keeping the existing id makes the later save update that row instead of
                // inserting a new one.
                if (imAccountEntity != null) {
                    entity.setId(imAccountEntity.getId());
                }
                entitys.add(entity);
            } else {
                // Only non-blank incoming nickname, icon and userType overwrite stored values, so
                // a blank field never erases existing data.
                if (StringUtils.isNotBlank(accountInfo.getNickname())) {
                    imAccountEntity.setNickname(accountInfo.getNickname());

                }
                if (StringUtils.isNotBlank(accountInfo.getIcon())) {
                    imAccountEntity.setIcon(accountInfo.getIcon());
                }
                if (StringUtils.isNotBlank(accountInfo.getUserType())) {
                    imAccountEntity.setUserType(accountInfo.getUserType());
                }
                // The DTO is copied before updateTime is set, so it carries the previous update
                // time.
                ImAccountInfoDto imAccountInfoDto = (ImAccountInfoDto) BeanCopyUtils.clone(imAccountEntity, ImAccountInfoDto.class);
                imAccountEntity.setUpdateTime(new Date());
                imAccountMapper.updateByPrimaryKeySelective(imAccountEntity);
                info.add(imAccountInfoDto);
            }
        }

        // All queued accounts are sent to the users endpoint in a single request.
        if (maps.size() > 0) {
            HttpResponse httpResponse = this.hxRegAccount(maps);
            // A 401 means the cached token was rejected. Storing an empty value with a short
            // expiry makes hxRegAccount see a blank token and fetch a new one on its single retry.
            if (httpResponse.getStatusCode() == 401) {
                RedisUtils.set("hxImToken", "", 1L);
                httpResponse = this.hxRegAccount(maps);
            }
            // Queued rows are saved only after a 200 from registration. On any other status they
            // are neither saved nor returned, so the result can be shorter than the request.
            if (httpResponse.getStatusCode() == 200) {
                for (ImAccountEntity entity : entitys) {
                    if (entity.getId() == null) {
                        entity.setCreateTime(new Date());
                    }
                    entity.setUpdateTime(new Date());
                    // A missing userType defaults to shop when a shopCode is present, otherwise to
                    // custom.
                    if (StringUtils.isBlank(entity.getUserType())) {
                        if (StringUtils.isNotBlank(entity.getShopCode())) {
                            entity.setUserType("shop");
                        } else {
                            entity.setUserType("custom");
                        }
                    }
                    entity.setLoginTime(new Date());
                    if (entity.getId() != null) {
                        imAccountMapper.updateByPrimaryKeySelective(entity);
                    } else {
                        imAccountMapper.insertSelective(entity);
                    }
                    // Existing accounts come first in the result and newly registered ones after
                    // them, so the order need not match the request.
                    info.add((ImAccountInfoDto) BeanCopyUtils.clone(entity, ImAccountInfoDto.class));
                }
            }
        }
        return info;
    }

    /**
     * 向环信注册用户
     */
    public HttpResponse hxRegAccount(List<Map<String, String>> dto) {
        // Uses the same hxImToken cache and token request as sendImMsg. The response is returned
        // as is so findOrEditImAccount can react to 401 and 200.
        String access_token = (String) RedisUtils.get("hxImToken");
        String url = this.onlineURL + this.onlineOrgName + "/" + this.onlineAppName + "/";
        log.info("环信接口url:{}" + url);
        if (StringUtils.isBlank(access_token)) {
            Map params = new HashMap();
            params.put("grant_type", "client_credentials");
            params.put("client_id", clientID);
            params.put("client_secret", clientSecret);
            log.info("环信获取token接口请求:{}" + url + "token");
            HttpResponse httpResponse = HttpClientUtils.postJson(url + "token", null, JSONObject.toJSONString(params));
            String resToken = httpResponse.getBodyAsString("UTF-8");
            log.info("环信获取token接口返回:{}" + httpResponse.getStatusCode());
            if (StringUtils.isNotBlank(resToken)) {
                JSONObject json = JSON.parseObject(resToken);
                if (json != null && StringUtils.isNotBlank(json.getString("access_token")) && StringUtils.isNumeric(json.getString("expires_in"))) {
                    access_token = "Bearer " + json.getString("access_token");
                    RedisUtils.set("hxImToken", access_token, Long.valueOf(json.getString("expires_in")));
                }
            }
        }
        Map headerParams = new HashMap();
        headerParams.put("Authorization", access_token);
        log.info("环信注册接口请求:{}" + dto.size());
        HttpResponse httpResponse = HttpClientUtils.postJson(url + "users", headerParams, JSONObject.toJSONString(dto));
        log.info("环信注册接口返回:{}" + JSONObject.toJSONString(httpResponse));
        return httpResponse;
    }

    /**
     * 更新用户在线状态及登录/离线时间
     */
    @Transactional
    public ImAccountInfoDto updateOnline(ImAccountInfoDto dto) {
        Example ea = new Example(ImAccountEntity.class);
        // The account must already exist locally; this method never registers a new one.
        ValidationUtils.assertNotBlank(dto.getAccount(), "账号不能为空");
        ea.and().andEqualTo("account", dto.getAccount());
        ImAccountEntity entity = imAccountMapper.selectOneByExample(ea);
        if (entity == null) {
            throw new BusinessValidationException("当前账号不存在，请核实");
        }
        entity.setUpdateTime(new Date());
        // "0" records an offline time; any other value, blank included, records a login time. The
        // flag is saved through a selective update, so a null flag leaves the stored flag
        // unchanged.
        if (StringUtils.isNotBlank(dto.getOnlineFlag()) && "0".equals(dto.getOnlineFlag())) {
            entity.setOfflineTime(new Date());
        } else {
            entity.setLoginTime(new Date());
        }
        entity.setOnlineFlag(dto.getOnlineFlag());
        imAccountMapper.updateByPrimaryKeySelective(entity);
        return (ImAccountInfoDto) BeanCopyUtils.clone(entity, ImAccountInfoDto.class);
    }

    /**
     * 获取IM账号信息列表
     */
    @Transactional
    public List<ImAccountInfoDto> getImAccountInfos(ReqGetImAccountInfosDto dto) {
        List<String> imAccounts = dto.getImAccounts();
        Example example = new Example(ImAccountEntity.class);
        // Returns every account whose imAccount is in the requested list, in the order the
        // database yields them.
        example.and().andIn("imAccount", imAccounts);
        return BeanCopyUtils.cloneList(imAccountMapper.selectByExample(example), ImAccountInfoDto.class);
    }

    /**
     * 模糊搜索
     */
    @Transactional
    public ResFuzzySearchMessageListDto fuzzySearchMessageList(ReqFuzzySearchMessageListDto dto) {
        // words is wrapped in % in place, turning it into a substring LIKE pattern for the mapper
        // queries below; "hi" becomes "%hi%".
        dto.setWords("%" + dto.getWords() + "%");
        ResFuzzySearchMessageListDto resFuzzySearchMessageListDto = new ResFuzzySearchMessageListDto();
        // Accounts matching the words are listed separately from the chat partners whose messages
        // with dto's imAccount match.
        List<ImAccountEntity> entities = imAccountMapper.fuzzySearchAccount(dto.getImAccount(), dto.getWords());
        if (entities != null && entities.size() > 0) {
            resFuzzySearchMessageListDto.setImAccountInfoDtos(BeanCopyUtils.cloneList(entities, ImAccountInfoDto.class));
        }
        List<String> topImAccount = imMessageMapper.getAuzzyMessageAccount(dto.getImAccount(), dto.getWords());
        if (topImAccount != null && topImAccount.size() > 0) {
            List<ImAccountChatRecordsDto> chatList = new ArrayList<>();
            // Each partner's matching message count is fetched, and only partners with a positive
            // count get an entry, together with their account details.
            for (String account : topImAccount) {
                Integer count = imMessageMapper.getAuzzyMessageCount(dto.getImAccount(), dto.getWords(), account);
                ImAccountChatRecordsDto chatRecordsDto;
                if (count != null && count > 0) {
                    chatRecordsDto = new ImAccountChatRecordsDto();
                    chatRecordsDto.setTotal(count);

                    Example example = new Example(ImAccountEntity.class);
                    example.and().andEqualTo("imAccount", account);
                    ImAccountEntity imAccountEntity = imAccountMapper.selectOneByExample(example);
                    chatRecordsDto.setImAccountInfoDto((ImAccountInfoDto) BeanCopyUtils.clone(imAccountEntity, ImAccountInfoDto.class));
                    chatList.add(chatRecordsDto);
                }
                resFuzzySearchMessageListDto.setImAccountChatRecordsDtos(chatList);
            }
        }
        return resFuzzySearchMessageListDto;
    }

    /**
     * 获取对方账号信息及双方匹配的消息记录
     */
    @Transactional
    public ResGetImAccountToInfos getImAccountToInfos(ReqFuzzySearchMessageListDto dto) {
        // The same in-place % wrapping as fuzzySearchMessageList. The partner is looked up by its
        // IM id in toId.
        dto.setWords("%" + dto.getWords() + "%");
        ResGetImAccountToInfos resGetImAccountToInfos = new ResGetImAccountToInfos();
        Example toAccountExample = new Example(ImAccountEntity.class);
        toAccountExample.and().andEqualTo("imAccount", dto.getToId());
        ImAccountEntity imAccountToEntity = imAccountMapper.selectOneByExample(toAccountExample);
        resGetImAccountToInfos.setImAccountInfoDto((ImAccountInfoDto) BeanCopyUtils.clone(imAccountToEntity, ImAccountInfoDto.class));

        // Page bounds come from the dto. The message query filters on both account ids and the
        // wrapped pattern.
        PageRowBounds pageBounds = PageUtils.pageInfoToPageRowBounds(dto);
        PageDto<ImMessageInfoDto> imMessageInfoDto = PageUtils.entityPageToDtoPage(imMessageMapper.getAuzzyMessageInfo(pageBounds, dto.getImAccount(), dto.getWords(), dto.getToId()), ImMessageInfoDto.class);
        resGetImAccountToInfos.setInfoDtoPageDto(imMessageInfoDto);
        return resGetImAccountToInfos;
    }


    /**
     * 通过MsgId获取对应消息前后的消息记录
     */

    @Transactional
    public List<ImMessageInfoDto> getImMessageInfosByMsgId(String msgId) {
        Example examMsg = new Example(ImMessageEntity.class);
        examMsg.and().andEqualTo("msgId", msgId);
        ImMessageEntity entity = imMessageMapper.selectOneByExample(examMsg);
        // An unknown msgId fails before any history is read.
        if (entity == null) {
            throw new BusinessValidationException("无效的消息ID");
        }
        List<ImMessageInfoDto> imMessageInfoDto = new ArrayList<>();
        // The header gives the two parties. Records before the message come first, then records
        // after it, as each mapper query returns them.
        List<ImMessageInfoDto> frontData = imMessageMapper.getFrontDataByMsgId(entity.getFromId(), entity.getToId(), msgId);
        if (frontData != null && frontData.size() > 0) {
            imMessageInfoDto.addAll(frontData);
        }
        List<ImMessageInfoDto> backData = imMessageMapper.getBackDataByMsgId(entity.getFromId(), entity.getToId(), msgId);
        if (backData != null && backData.size() > 0) {
            imMessageInfoDto.addAll(backData);
        }
        return imMessageInfoDto;
    }

    /**
     * 暂存消息/获取暂存消息
     */
    @Transactional
    public ResAddOrGetMsgDto addOrGetMsg(ReqAddOrGetMsgDto dto) {
        // Each platform account holds at most one parked message, looked up by account.
        ValidationUtils.assertNotBlank(dto.getAction(), "暂存消息接口执行动作不可为空");
        ValidationUtils.assertNotBlank(dto.getAccount(), "暂存消息接口平台账号不可为空");
        Example example = new Example(ImTmpMsgEntity.class);
        example.and().andEqualTo("account", dto.getAccount());
        ImTmpMsgEntity entity = imTmpMsgMapper.selectOneByExample(example);
        // add on an existing row overwrites only jsonstr, leaving fromId and toId as first stored;
        // otherwise a new row is inserted.
        if ("add".equals(dto.getAction())) {
            if (entity != null) {
                entity.setJsonstr(dto.getJsonstr());
                entity.setUpdateTime(new Date());
                imTmpMsgMapper.updateByPrimaryKeySelective(entity);
            } else {
                entity = new ImTmpMsgEntity();
                entity.setAccount(dto.getAccount());
                entity.setFromId(dto.getFromId());
                entity.setToId(dto.getToId());
                entity.setJsonstr(dto.getJsonstr());
                entity.setCreateTime(new Date());
                entity.setUpdateTime(new Date());
                imTmpMsgMapper.insertSelective(entity);
            }
        }

        // get can be used only once per parked message: the row is deleted and its copy returned,
        // so a second get fails. Any other action only reads the row.
        if ("get".equals(dto.getAction())) {
            if (entity == null) {
                throw new BusinessValidationException("未查询到暂存消息！");
            }
            imTmpMsgMapper.deleteByPrimaryKey(entity.getId());
        }
        return (ResAddOrGetMsgDto) BeanCopyUtils.clone(entity, ResAddOrGetMsgDto.class);
    }

    /**
     * 获取在线客服
     */
    @Transactional
    public ResImOnlineServiceDto getOnlineService(ReqImOnlineServiceDto dto) {
        // PC callers must give a usercode and other callers an appid. When both are given, both
        // filters apply.
        ValidationUtils.assertNotBlank(dto.getSource(), "服务端来源");
        if ("PC".equals(dto.getSource())) {
            ValidationUtils.assertNotBlank(dto.getUsercode(), "运维管理人员账号");
        } else {
            ValidationUtils.assertNotBlank(dto.getAppid(), "appid");
        }

        Example example = new Example(ImOnlineServiceEntity.class);
        if (StringUtils.isNotBlank(dto.getAppid())) {
            example.and().andEqualTo("appid", dto.getAppid());
        }
        // The usercode is mapped to a service account through the PC permission table; if there is
        // no mapping, the request is refused.
        if (StringUtils.isNotBlank(dto.getUsercode())) {
            Example examplePc = new Example(ImOnlinePcEntity.class);
            examplePc.and().andEqualTo("usercode", dto.getUsercode());
            ImOnlinePcEntity imOnlinePcEntity = imOnlinePcMapper.selectOneByExample(examplePc);
            if (imOnlinePcEntity != null) {
                example.and().andEqualTo("account", imOnlinePcEntity.getAccount());
            } else {
                throw new BusinessValidationException("该运维人员未配置在线客服权限！");
            }
        }
        ImOnlineServiceEntity imOnlineServiceEntity = imOnlineServiceMapper.selectOneByExample(example);
        if (imOnlineServiceEntity == null) {
            throw new BusinessValidationException("平台未配置在线客服，请联系管理员！");
        }
        // The service account goes through findOrEditImAccount as userType online, which registers
        // it remotely on first use or refreshes its profile. The call goes through this, so it
        // runs in the transaction already open here.
        List<ReqImAccountInfoDto> reqImAccountInfoDtos = new ArrayList<>();
        ReqImAccountInfoDto reqImAccountInfoDto = new ReqImAccountInfoDto();
        reqImAccountInfoDto.setAccount(imOnlineServiceEntity.getAccount());
        reqImAccountInfoDto.setNickname(imOnlineServiceEntity.getNickname());
        reqImAccountInfoDto.setIcon(imOnlineServiceEntity.getIcon());
        reqImAccountInfoDto.setUserType("online");
        reqImAccountInfoDto.setAppid(imOnlineServiceEntity.getAppid());
        reqImAccountInfoDtos.add(reqImAccountInfoDto);
        List<ImAccountInfoDto> imAccountInfoDtos = this.findOrEditImAccount(reqImAccountInfoDtos);
        // If registration did not succeed, the list is empty and the service row keeps its
        // previous imAccount and password.
        if (imAccountInfoDtos != null && imAccountInfoDtos.size() > 0) {
            imOnlineServiceEntity.setImAccount(imAccountInfoDtos.get(0).getImAccount());
            imOnlineServiceEntity.setPassword(imAccountInfoDtos.get(0).getPassword());
            imOnlineServiceMapper.updateByPrimaryKeySelective(imOnlineServiceEntity);
        }
        ResImOnlineServiceDto resImOnlineServiceDto = (ResImOnlineServiceDto) BeanCopyUtils.clone(imOnlineServiceEntity, ResImOnlineServiceDto.class);
        resImOnlineServiceDto.setUserType("online");
        return resImOnlineServiceDto;
    }

}
