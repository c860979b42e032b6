/*
 * Sends a configured message over one or more channels: SMS through NoteSendSmsHelper, WeChat
 * official-account template messages, and JPush notifications. redisConfigUpdate copies message
 * configs and JPush app records from the database into Redis. getConfigs runs it lazily when the
 * config key is absent, but sendJpush reads the JPush map straight from Redis and never starts
 * that load itself. sendMessage first checks every request field the configured channels need and
 * only then runs the channels in sendType order, either inline or after the configured delay.
 */
package valralor.component.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import valralor.common.exception.BusinessValidationException;
import valralor.common.utils.BeanCopyUtils;
import valralor.common.utils.HttpClientUtils;
import valralor.common.utils.HttpResponse;
import valralor.common.utils.RedisUtils;
import valralor.common.utils.ValidationUtils;
import valralor.common.vo.ResponseVo;
import valralor.component.constant.MessageSendTypeConstant;
import valralor.component.dao.JpushcodeMapper;
import valralor.component.dao.MessageConfigMapper;
import valralor.component.dao.WechatTemplateInfoMapper;
import valralor.component.dto.JpushMessageDto;
import valralor.component.dto.JpushcodeDto;
import valralor.component.dto.MessageConfigDto;
import valralor.component.dto.ReqMessageSendDto;
import valralor.component.dto.ReqNoteSendDto;
import valralor.component.dto.ResMessageConfigDto;
import valralor.component.entity.JpushcodeEntity;
import valralor.component.entity.MessageConfigEntity;
import valralor.component.entity.WechatTemplateInfoEntity;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import tk.mybatis.mapper.entity.Example;

/**
 * 消息发送helper：消息配置缓存在redis，按配置的推送类型发送短信、公众号模板消息、极光推送
 */
@Component
public class MessageHelper {
    private static final Logger log = LoggerFactory.getLogger(MessageHelper.class);
    /**
     * Redis key for the map from messageKey to config that redisConfigUpdate writes and getConfigs
     * reads.
     */
    public static final String MESSAGE_CONFIG_KEY = "messageConfig";
    /**
     * Redis key for the map from androidPackage to JPush app credentials, which sendJpush reads.
     */
    public static final String JPUSHCODE_KEY = "jpushcode";
    /**
     * Prefix for cached WeChat access tokens; the official-account appid is appended, so each
     * account has its own entry.
     */
    public static final String WX_TOKEN_KEY = "wxToken:";

    /**
     * Paths such as cgi-bin/token are appended without a separator, so the configured value must
     * end with a slash.
     */
    @Value("${wechat.url}")
    private String wechatUrl;
    /**
     * Used as the full JPush endpoint; nothing is appended to it.
     */
    @Value("${jpush.url}")
    private String jpushUrl;

    @Autowired
    private MessageConfigMapper messageConfigMapper;
    @Autowired
    private JpushcodeMapper jpushcodeMapper;
    @Autowired
    private WechatTemplateInfoMapper wechatTemplateInfoMapper;
    @Autowired
    private NoteSendSmsHelper noteSendSmsHelper;

    /**
     * 获取消息配置，未配置或无效的键值不返回
     */
    public List<ResMessageConfigDto> getMessageConfig(List<String> messageKeys) {
        // ValidationUtils rejects the key list before any lookup. Keys missing from the cache are
        // skipped without error, so the result can be shorter than the input and follows its
        // order. Only validStatus "1" rows are ever cached, so invalid configs count as missing. A
        // key listed twice yields two entries.
        ValidationUtils.assertListNotNullOrZero(messageKeys, "-消息键值不可为空");
        Map<String, MessageConfigDto> configs = this.getConfigs();
        List<ResMessageConfigDto> res = new ArrayList<>();
        for (String messageKey : messageKeys) {
            if (configs.containsKey(messageKey)) {
                res.add((ResMessageConfigDto) BeanCopyUtils.clone(configs.get(messageKey), ResMessageConfigDto.class));
            }
        }
        return res;
    }

    /**
     * 按消息配置发送消息，配置了延时的在延时后发送
     */
    public void sendMessage(ReqMessageSendDto dto) {
        ValidationUtils.assertNotBlank(dto.getMessageKey(), "消息键值");
        // getConfigs fills Redis from the database on a miss, so an absent key here means no valid
        // row exists, and the request fails before anything is sent.
        MessageConfigDto config = this.getConfigs().get(dto.getMessageKey());
        if (config == null) {
            throw new BusinessValidationException("未配置有效的消息：" + dto.getMessageKey());
        }
        // Whitespace is removed before splitting, so " 001, 003 " becomes the list [001, 003];
        // StringUtils.split also drops empty tokens, so "001,,003" gives the same two entries.
        List<String> sendTypes = Arrays.asList(StringUtils.split(StringUtils.deleteWhitespace(config.getSendType()), ","));
        // All field checks run before any channel is tried, so a request that lacks a field for
        // any one configured channel sends nothing at all. SMS and JPush both use messageValue as
        // their text, while the WeChat template takes its content from templateData.
        if (sendTypes.contains(MessageSendTypeConstant.SMS_MESSAGE) || sendTypes.contains(MessageSendTypeConstant.JPUSH_MESSAGE)) {
            ValidationUtils.assertNotBlank(dto.getMessageValue(), "消息内容");
        }
        if (sendTypes.contains(MessageSendTypeConstant.SMS_MESSAGE)) {
            ValidationUtils.assertNotBlank(dto.getPhone(), "手机号");
        }
        if (sendTypes.contains(MessageSendTypeConstant.WX_MP_TEMPLATE_MESSAGE)) {
            ValidationUtils.assertNotBlank(dto.getOpenId(), "微信openid");
        }
        if (sendTypes.contains(MessageSendTypeConstant.JPUSH_MESSAGE)) {
            // The null check has to come first because the next two lines dereference the JPush
            // DTO.
            ValidationUtils.assertNotNullSelf(dto.getJpushMessageDto(), "极光推送信息不能为空");
            ValidationUtils.assertNotBlank(dto.getJpushMessageDto().getRegistrationId(), "registrationId");
            ValidationUtils.assertNotBlank(dto.getJpushMessageDto().getAndroidPackage(), "极光推送包名");
        }
        // Channels run in sendType order. An exception from one, such as the SMS gateway refusing,
        // ends the loop, so channels later in the list are not attempted. Unrecognised codes are
        // ignored.
        Runnable send = () -> {
            for (String sendType : sendTypes) {
                if (MessageSendTypeConstant.SMS_MESSAGE.equals(sendType)) {
                    this.sendSms(dto);
                } else if (MessageSendTypeConstant.WX_MP_TEMPLATE_MESSAGE.equals(sendType)) {
                    this.sendWxTemplate(config, dto);
                } else if (MessageSendTypeConstant.JPUSH_MESSAGE.equals(sendType)) {
                    this.sendJpush(dto.getMessageValue(), dto.getJpushMessageDto());
                }
            }
        };
        // A positive delayTime such as 60000 schedules the whole send 60 seconds later on
        // CompletableFuture's default async pool, and sendMessage returns at once. Failures then
        // only reach the log, and the send uses the config captured now even if Redis changes in
        // the meantime. A null or zero delay sends inline, so channel exceptions reach the caller.
        if (config.getDelayTime() != null && config.getDelayTime() > 0) {
            CompletableFuture.runAsync(send, CompletableFuture.delayedExecutor(config.getDelayTime(), TimeUnit.MILLISECONDS))
                    .exceptionally(e -> {
                        log.error("延时消息发送失败：" + dto.getMessageKey(), e);
                        return null;
                    });
        } else {
            send.run();
        }
    }

    /**
     * 数据库有效的消息配置及极光推送应用信息写入redis
     */
    public void redisConfigUpdate() {
        // Rebuilds both cached maps from scratch and replaces each stored value whole, so deleted
        // or invalidated rows disappear. Rows that share a messageKey, or an androidPackage in the
        // JPush map, collapse to the last one selected, because put overwrites. LinkedHashMap
        // keeps the query order.
        Example example = new Example(MessageConfigEntity.class);
        example.and().andEqualTo("validStatus", "1");
        Map<String, MessageConfigDto> configs = new LinkedHashMap<>();
        for (MessageConfigEntity entity : messageConfigMapper.selectByExample(example)) {
            configs.put(entity.getMessageKey(), (MessageConfigDto) BeanCopyUtils.clone(entity, MessageConfigDto.class));
        }
        // Readers cast the stored value to String and parse it as JSON into a map, so what
        // RedisUtils stores here must come back as that JSON text.
        RedisUtils.set(MESSAGE_CONFIG_KEY, configs);
        Map<String, JpushcodeDto> jpushcodes = new LinkedHashMap<>();
        for (JpushcodeEntity entity : jpushcodeMapper.selectAll()) {
            jpushcodes.put(entity.getAndroidPackage(), (JpushcodeDto) BeanCopyUtils.clone(entity, JpushcodeDto.class));
        }
        RedisUtils.set(JPUSHCODE_KEY, jpushcodes);
        log.info("消息配置已更新到redis：" + configs.size() + "条，极光推送应用：" + jpushcodes.size() + "个");
    }

    private Map<String, MessageConfigDto> getConfigs() {
        // Only checks that the key exists. After a load it reads the value again, and each call
        // parses a fresh map, so callers never share objects with one another.
        if (RedisUtils.get(MESSAGE_CONFIG_KEY) == null) {
            this.redisConfigUpdate();
        }
        return JSON.parseObject((String) RedisUtils.get(MESSAGE_CONFIG_KEY), new TypeReference<Map<String, MessageConfigDto>>() {
        });
    }

    /**
     * Turns a failed ResponseVo from the SMS helper into an exception, so sendMessage's loop stops
     * here just as it does when the other channels fail.
     */
    private void sendSms(ReqMessageSendDto dto) {
        ReqNoteSendDto reqNoteSendDto = new ReqNoteSendDto();
        reqNoteSendDto.setPhone(dto.getPhone());
        reqNoteSendDto.setContent(dto.getMessageValue());
        ResponseVo<Void> res = noteSendSmsHelper.noteSendSms(reqNoteSendDto);
        if (!res.isSuccess()) {
            throw new BusinessValidationException(res.getErrorMessage());
        }
    }

    private void sendWxTemplate(MessageConfigDto config, ReqMessageSendDto dto) {
        Example example = new Example(WechatTemplateInfoEntity.class);
        // The template row is looked up on every send rather than cached. It is matched by the
        // config's terminalWechatId and its messageKey, and selectOneByExample expects at most one
        // row per pair.
        example.and().andEqualTo("appid", config.getTerminalWechatId()).andEqualTo("messageKey", config.getMessageKey());
        WechatTemplateInfoEntity template = wechatTemplateInfoMapper.selectOneByExample(example);
        if (template == null) {
            throw new BusinessValidationException("未配置公众号模板消息：" + config.getMessageKey());
        }
        // A missing or blank cached token triggers a fresh fetch with the client_credential grant,
        // using the row's appid and secret.
        String accessToken = (String) RedisUtils.get(WX_TOKEN_KEY + template.getAppid());
        if (StringUtils.isBlank(accessToken)) {
            HttpResponse httpResponse = HttpClientUtils.get(wechatUrl + "cgi-bin/token?grant_type=client_credential&appid="
                    + template.getAppid() + "&secret=" + template.getSecret(), null);
            JSONObject json = JSON.parseObject(httpResponse.getBodyAsString("UTF-8"));
            accessToken = json.getString("access_token");
            if (StringUtils.isBlank(accessToken)) {
                throw new BusinessValidationException("获取公众号access_token失败：" + json.getString("errmsg"));
            }
            // The token is cached with the response's expires_in value as its timeout. If
            // expires_in is absent or not positive, the token serves only this send and is fetched
            // again next time.
            if (json.getLongValue("expires_in") > 0) {
                RedisUtils.set(WX_TOKEN_KEY + template.getAppid(), accessToken, json.getLongValue("expires_in"));
            }
        }
        // Each templateData entry k→v becomes k→{"value": v}, so {first: 你好} is sent as
        // {"first":{"value":"你好"}}. A null templateData sends an empty data object.
        Map<String, Object> data = new LinkedHashMap<>();
        if (dto.getTemplateData() != null) {
            dto.getTemplateData().forEach((k, v) -> data.put(k, new JSONObject().fluentPut("value", v)));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("touser", dto.getOpenId());
        params.put("template_id", template.getTemplateId());
        params.put("data", data);
        HttpResponse httpResponse = HttpClientUtils.postJson(wechatUrl + "cgi-bin/message/template/send?access_token=" + accessToken,
                null, JSONObject.toJSONString(params));
        JSONObject json = JSON.parseObject(httpResponse.getBodyAsString("UTF-8"));
        log.info("公众号模板消息返回：" + json);
        // getIntValue reads a missing errcode as 0, so only a nonzero errcode counts as a failure.
        if (json.getIntValue("errcode") != 0) {
            throw new BusinessValidationException("公众号模板消息发送失败：" + json.getString("errmsg"));
        }
    }

    private void sendJpush(String content, JpushMessageDto jpush) {
        // Credentials are chosen by the request's androidPackage from the map that
        // redisConfigUpdate stored. A missing map or package fails before any HTTP call.
        Map<String, JpushcodeDto> jpushcodes = JSON.parseObject((String) RedisUtils.get(JPUSHCODE_KEY), new TypeReference<Map<String, JpushcodeDto>>() {
        });
        JpushcodeDto jpushcode = jpushcodes == null ? null : jpushcodes.get(jpush.getAndroidPackage());
        if (jpushcode == null) {
            throw new BusinessValidationException("未配置极光推送应用：" + jpush.getAndroidPackage());
        }
        // The same alert text goes into the generic notification and into both platform blocks,
        // while the title goes only to Android.
        Map<String, Object> extras = new HashMap<>();
        extras.put("redirectUrl", jpush.getRedirectUrl());
        Map<String, Object> android = new HashMap<>();
        android.put("alert", content);
        android.put("title", jpush.getTitle());
        android.put("extras", extras);
        Map<String, Object> ios = new HashMap<>();
        ios.put("alert", content);
        // iOS gets its own copy of extras because fastjson writes a second reference to the same
        // map as a $ref pointer instead of its content.
        ios.put("extras", new HashMap<>(extras));
        Map<String, Object> notification = new HashMap<>();
        notification.put("alert", content);
        notification.put("android", android);
        notification.put("ios", ios);
        Map<String, Object> params = new HashMap<>();
        params.put("platform", "all");
        // Targets exactly one device, with audience {"registration_id":[id]} and platform "all".
        params.put("audience", new JSONObject().fluentPut("registration_id", new String[]{jpush.getRegistrationId()}));
        params.put("notification", notification);
        Map<String, String> headers = new HashMap<>();
        // HTTP Basic credentials are the Base64 of the UTF-8 text appkey:masterkey; for example,
        // appkey "k" and masterkey "m" give "Basic azpt".
        headers.put("Authorization", "Basic " + Base64.getEncoder().encodeToString(
                (jpushcode.getAppkey() + ":" + jpushcode.getMasterkey()).getBytes(StandardCharsets.UTF_8)));
        HttpResponse httpResponse = HttpClientUtils.postJson(jpushUrl, headers, JSONObject.toJSONString(params));
        log.info("极光推送返回：" + httpResponse.getStatusCode() + " " + httpResponse.getBodyAsString("UTF-8"));
        // Only status 200 counts as success; the reply body is logged but never inspected.
        if (httpResponse.getStatusCode() != 200) {
            throw new BusinessValidationException("极光推送失败：" + httpResponse.getBodyAsString("UTF-8"));
        }
    }
}
