/*
 * Drives the message endpoints over HTTP against rows seeded before each test, then reads back
 * what the stub services logged for SMS, push and template sends. Configs are served from a Redis
 * cache, so the seed step clears it, and the last test shows a table change staying invisible
 * until the reload endpoint runs.
 */
package valralor.component.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

import tk.mybatis.mapper.entity.Example;
import valralor.component.ComponentTestBase;
import valralor.component.dao.MessageConfigMapper;
import valralor.component.entity.MessageConfigEntity;

public class MessageControllerTest extends ComponentTestBase {
    private static final String MESSAGE = "/component/message/";

    @Autowired
    private StringRedisTemplate redis;
    @Autowired
    private MessageConfigMapper messageConfigMapper;

    @Before
    public void configs() {
        // Clears the cached copies so the rows inserted below are read fresh rather than masked by
        // an earlier test's cache.
        redis.delete(java.util.List.of("messageConfig", "jpushcode"));
        // t_off is stored invalid ('0'), so lookups and sends must skip it; t_product points at
        // wechat id t_wx.
        jdbc.update("INSERT INTO message_config (message_key, message_value, send_type, terminal_wechat_id, delay_time, valid_status) VALUES "
                + "('t_store', '浏览网店', '001,003', NULL, 0, '1'), ('t_product', '浏览产品', '002', 't_wx', NULL, '1'), ('t_off', '停用', '001', NULL, 0, '0')");
        // Maps package t.pkg to appkey t_appkey, which the push test expects on its message.
        jdbc.update("INSERT INTO jpushcode (android_package, appkey, masterkey) VALUES ('t.pkg', 't_appkey', 't_master')");
        jdbc.update("INSERT INTO wechat_template_info (appid, secret, message_key, template_id) VALUES ('t_wx', 's', 't_product', 't_tpl')");
    }

    @Test
    public void getMessageConfigReturnsTheValidConfigs() throws Exception {
        // Four keys in, two out: t_off is invalid and t_none has no row.
        JsonNode data = post(MESSAGE + "getMessageConfig", "['t_store','t_product','t_off','t_none']").path("data");
        assertEquals(2, data.size());
        assertEquals("001,003", data.at("/0/sendType").asText());
        assertEquals("t_wx", data.at("/1/terminalWechatId").asText());
    }

    @Test
    public void sendMessageSendsSmsAndPushByTheConfig() throws Exception {
        JsonNode res = post(MESSAGE + "sendMessage", "{'messageKey':'t_store','messageValue':'客户浏览了网店','phone':'13600000001,13600000002',"
                + "'jpushMessageDto':{'registrationId':'t_reg1','androidPackage':'t.pkg','title':'提醒'}}");
        assertTrue(res.path("success").asBoolean());
        // The two numbers' logs are read separately and must hold two entries between them.
        assertEquals(2, stubJson("GET", "/sms/msg/log?phone=13600000001", null, null).size()
                + stubJson("GET", "/sms/msg/log?phone=13600000002", null, null).size());
        boolean pushed = false;
        // Any recorded push may match; one carrying the registration id, the appkey found for
        // t.pkg and messageValue as alert is enough.
        for (JsonNode push : stubJson("GET", "/push/v3/push", null, null)) {
            pushed |= "t_reg1".equals(push.at("/registration_id/0").asText()) && "t_appkey".equals(push.path("appKey").asText())
                    && "客户浏览了网店".equals(push.at("/notification/alert").asText());
        }
        assertTrue(pushed);
        // Without a phone the send is refused with the phone validation message, even though push
        // data is present.
        res = post(MESSAGE + "sendMessage", "{'messageKey':'t_store','messageValue':'x','jpushMessageDto':{'registrationId':'r','androidPackage':'t.pkg'}}");
        assertEquals("参数校验未通过：手机号", res.path("errorMessage").asText());
    }

    @Test
    public void sendMessageSendsTheWechatTemplate() throws Exception {
        post(MESSAGE + "sendMessage", "{'messageKey':'t_product','openId':'t_openid','templateData':{'keyword1':'意外险'}}");
        boolean sent = false;
        // The template id comes from the row matching app t_wx and key t_product; keyword1 arrives
        // nested as data.keyword1.value.
        for (JsonNode message : stubJson("GET", "/wechat/cgi-bin/message/template/send", null, null)) {
            sent |= "t_openid".equals(message.path("touser").asText()) && "t_tpl".equals(message.path("template_id").asText())
                    && "意外险".equals(message.at("/data/keyword1/value").asText());
        }
        assertTrue(sent);
        assertFalse(post(MESSAGE + "sendMessage", "{'messageKey':'t_off','messageValue':'x','phone':'13600000003'}").path("success").asBoolean());
    }

    @Test
    public void configChangesReachSendingOnlyAfterTheRedisReload() throws Exception {
        assertEquals(0, post(MESSAGE + "getMessageConfig", "['t_off']").path("data").size());
        MessageConfigEntity valid = new MessageConfigEntity();
        valid.setValidStatus("1");
        Example example = new Example(MessageConfigEntity.class);
        example.and().andEqualTo("messageKey", "t_off");
        messageConfigMapper.updateByExampleSelective(valid, example);
        // Still zero after the table update: lookups read the cache, not the table.
        assertEquals(0, post(MESSAGE + "getMessageConfig", "['t_off']").path("data").size());
        assertTrue(get(MESSAGE + "redisConfigUpdate").path("success").asBoolean());
        assertEquals(1, post(MESSAGE + "getMessageConfig", "['t_off']").path("data").size());
    }
}
