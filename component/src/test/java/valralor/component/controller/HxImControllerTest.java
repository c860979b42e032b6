/*
 * Exercises the hxIm controller endpoints and HxImHelper end to end. Rows are seeded with
 * JdbcTemplate and requests go through MockMvc. The IM and storage stub servers are then queried
 * to check what the application sent, stored or registered there. Database rows roll back per test
 * through the base class's transaction.
 */
package valralor.component.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import valralor.component.ComponentTestBase;
import valralor.component.dto.ReqImWelcomeDto;
import valralor.component.helper.HxImHelper;

public class HxImControllerTest extends ComponentTestBase {
    private static final String IM = "/component/hxIm/";

    @Autowired
    private HxImHelper hxImHelper;

    /**
     * Seeds an already-registered account with a fixed password 'p' and user_type custom.
     */
    private void account(String account, String imAccount, String nickname) {
        jdbc.update("INSERT INTO im_account (account, im_account, nickname, password, user_type) VALUES (?, ?, ?, 'p', 'custom')",
                account, imAccount, nickname);
    }

    /**
     * A chat message spans two rows joined by msg_id: sender, receiver and time in im_message, and
     * the text body in im_message_info. The millisecond time becomes a Timestamp.
     */
    private void message(String msgId, String from, String to, long time, String text) {
        jdbc.update("INSERT INTO im_message (msg_id, from_id, to_id, chat_type, `timestamp`) VALUES (?, ?, ?, 'chat', ?)",
                msgId, from, to, new Timestamp(time));
        jdbc.update("INSERT INTO im_message_info (msg_id, type, msg) VALUES (?, 'txt', ?)", msgId, text);
    }

    /**
     * Passing null for imAccount or appid creates the broader rows that the fallback tests rely
     * on.
     */
    private void question(String questionId, String imAccount, String appid, String scene, int hits, String title) {
        jdbc.update("INSERT INTO im_questions (question_id, im_account, appid, question_scene, question_hits, question_title) VALUES (?, ?, ?, ?, ?, ?)",
                questionId, imAccount, appid, scene, hits, title);
    }

    /**
     * As with question, a null imAccount or appid makes a broader fallback row.
     */
    private void welcome(String imAccount, String appid, String scene, String text) {
        jdbc.update("INSERT INTO im_welcome (im_account, appid, chat_scene, welcome) VALUES (?, ?, ?, ?)", imAccount, appid, scene, text);
    }

    private JsonNode imMessagesTo(String target) throws Exception {
        // Reads back, from the entities array, what the application sent to one recipient on the
        // IM stub; the stub needs a token like any IM call.
        return stubJson("GET", "/im/agency/component/messages?to=" + target, null, imToken()).path("entities");
    }

    @Test
    public void imReflowStoresTheMessageAndCopiesItsFileToStorage() throws Exception {
        byte[] photo = "photo of a dented bumper".getBytes(StandardCharsets.UTF_8);
        // Uploads bytes to the IM stub's chat-file store first, so the callback can carry a real
        // downloadable URL; the uuid comes from the first entity in the reply.
        String uuid = JSON.readTree(stub("POST", "/im/agency/component/chatfiles", photo, imToken()).body()).at("/entities/0/uuid").asText();
        String url = stubUrl() + "/im/agency/component/chatfiles/" + uuid;
        // The callback carries the timestamp as a millisecond string and one img body with size
        // and thumb_secret, and the reply must echo callId.
        JsonNode res = post(IM + "imReflow", "{'callId':'c1','msg_id':'t_m1','from':'t_a','to':'t_b','chat_type':'chat','timestamp':'1700000000000',"
                + "'payload':{'bodies':[{'type':'img','filename':'bumper.png','url':'" + url + "','size':{'height':2,'width':3},'thumb_secret':'ts'}]}}");
        assertEquals("c1", res.at("/data/callId").asText());
        Map<String, Object> row = jdbc.queryForMap("SELECT m.from_id, i.type, i.url, i.height, i.thumb_secret FROM im_message m "
                + "JOIN im_message_info i ON i.msg_id = m.msg_id WHERE m.msg_id = 't_m1'");
        assertEquals("t_a", row.get("from_id"));
        assertEquals(2, row.get("height"));
        assertEquals("ts", row.get("thumb_secret"));
        // The stored url must point under the stub's /oss/component/ path, and fetching it must
        // return the original bytes; that shows the file was copied into storage rather than
        // linked.
        assertTrue(((String) row.get("url")).startsWith(stubUrl() + "/oss/component/"));
        assertArrayEquals(photo, stub("GET", (String) row.get("url"), null, null).body());

        // A second callback with the same msg_id but a txt body updates the stored row in place:
        // the text changes and there is still only one im_message row.
        post(IM + "imReflow", "{'callId':'c2','msg_id':'t_m1','from':'t_a','to':'t_b','timestamp':'1700000001000','payload':{'bodies':[{'type':'txt','msg':'改了'}]}}");
        assertEquals("改了", jdbc.queryForObject("SELECT msg FROM im_message_info WHERE msg_id = 't_m1'", String.class));
        assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM im_message WHERE msg_id = 't_m1'", Integer.class));
    }

    @Test
    public void imHomeSendSendsTheWelcomeAndTheQuestions() throws Exception {
        welcome("t_shop", "t_app", "t_scene", "欢迎光临");
        question("t_q1", "t_shop", "t_app", "t_scene", 1, "怎么理赔");
        question("t_q2", "t_shop", "t_app", "t_scene", 5, "怎么退保");
        // Two IM messages are expected. The welcome comes first in customExts.welcome. The
        // questions follow as a JSON string in customExts.questions, ordered by hits from high to
        // low, so t_q2 with 5 comes before t_q1 with 1.
        JsonNode res = post(IM + "imHomeSend", "{'appid':'t_app','fromId':'t_shop','toId':'t_home1','chatScene':'t_scene'}");
        assertTrue(res.at("/data").asBoolean());
        JsonNode sent = imMessagesTo("t_home1");
        assertEquals(2, sent.size());
        assertEquals("欢迎光临", sent.at("/0/msg/customExts/welcome").asText());
        JsonNode questions = JSON.readTree(sent.at("/1/msg/customExts/questions").asText());
        assertEquals("t_q2", questions.at("/0/questionId").asText());
        assertEquals(2, questions.size());

        // A blank fromId fails validation and nothing more is sent, so the recipient still has
        // exactly 2 messages.
        res = post(IM + "imHomeSend", "{'appid':'t_app','fromId':' ','toId':'t_home1'}");
        assertFalse(res.path("success").asBoolean());
        assertEquals(2, imMessagesTo("t_home1").size());
    }

    @Test
    public void welcomeFallsBackFromAccountToAppidToScene() {
        // An account-less row for t_app and a row with neither account nor appid act as fallbacks.
        // An account with no row of its own gets the appid row, and an unknown appid gets the
        // scene-only row. Once an exact account and appid row exists, it wins.
        welcome(null, "t_app", "t_wscene", "平台欢迎");
        welcome(null, null, "t_wscene", "通用欢迎");
        assertEquals("平台欢迎", hxImHelper.getWelcome(welcomeDto("t_other", "t_app")));
        assertEquals("通用欢迎", hxImHelper.getWelcome(welcomeDto("t_other", "t_unknown")));
        welcome("t_shop", "t_app", "t_wscene", "店铺欢迎");
        assertEquals("店铺欢迎", hxImHelper.getWelcome(welcomeDto("t_shop", "t_app")));
    }

    private static ReqImWelcomeDto welcomeDto(String imAccount, String appid) {
        ReqImWelcomeDto dto = new ReqImWelcomeDto();
        dto.setImAccount(imAccount);
        dto.setAppid(appid);
        dto.setChatScene("t_wscene");
        return dto;
    }

    @Test
    public void imQuestionsPagesByHits() throws Exception {
        question("t_q1", "t_shop", "t_app", "t_scene", 1, "怎么理赔");
        question("t_q2", "t_shop", "t_app", "t_scene", 5, "怎么退保");
        question("t_q3", "t_shop", "t_app", "t_scene", 3, "保单下载");
        // words filters titles by substring, so 怎么 matches t_q1 and t_q2 for a total of 2. With
        // pageSize 1, the first page holds the higher-hit t_q2.
        JsonNode page = post(IM + "imQuestions", "{'imAccount':'t_shop','appid':'t_app','words':'怎么','pageNum':1,'pageSize':1}").path("data");
        assertEquals(2, page.path("total").asInt());
        assertEquals("t_q2", page.at("/data/0/questionId").asText());
        // Without words all three questions match. Ordered by hits 5, 3, 1, page 2 of size 2
        // starts with the third one, t_q1.
        page = post(IM + "imQuestions", "{'imAccount':'t_shop','appid':'t_app','pageNum':2,'pageSize':2}").path("data");
        assertEquals("t_q1", page.at("/data/0/questionId").asText());
    }

    @Test
    public void questionsFallBackFromAccountToAppidToAll() throws Exception {
        question("t_q1", null, "t_app", "t_qscene", 1, "平台问题");
        question("t_q2", null, null, "t_qscene", 1, "通用问题");
        // t_nobody has no rows, so only the appid-level question comes back. With an unknown appid
        // as well, every question of the scene is returned, both rows.
        JsonNode data = post(IM + "imQuestions", "{'imAccount':'t_nobody','appid':'t_app','questionScene':'t_qscene'}").at("/data/data");
        assertEquals(1, data.size());
        assertEquals("t_q1", data.at("/0/questionId").asText());
        data = post(IM + "imQuestions", "{'imAccount':'t_nobody','appid':'t_none','questionScene':'t_qscene'}").at("/data/data");
        assertEquals(2, data.size());
    }

    @Test
    public void imAnswerCountsTheHitAndSendsTheAnswer() throws Exception {
        question("t_q1", "t_shop", "t_app", "t_scene", 4, "怎么理赔");
        jdbc.update("INSERT INTO im_questions_answer (question_id, answer, answer_url) VALUES ('t_q1', '先报案', 'http://localhost/a.png')");
        // Hits go from 4 to 5. The answer is also sent as an IM custom event "answer" whose
        // customExts.answer is a JSON string carrying answerUrl.
        JsonNode res = post(IM + "imAnswer", "{'questionId':'t_q1','fromId':'t_shop','toId':'t_ans1'}");
        assertEquals("先报案", res.at("/data/answer").asText());
        assertEquals(5, (int) jdbc.queryForObject("SELECT question_hits FROM im_questions WHERE question_id = 't_q1'", Integer.class));
        JsonNode sent = imMessagesTo("t_ans1");
        assertEquals("answer", sent.at("/0/msg/customEvent").asText());
        assertEquals("http://localhost/a.png", JSON.readTree(sent.at("/0/msg/customExts/answer").asText()).path("answerUrl").asText());

        // An unknown questionId returns the error message and nothing else.
        res = post(IM + "imAnswer", "{'questionId':'t_none','fromId':'t_shop','toId':'t_ans1'}");
        assertEquals("未查询对应问题的答案，请联系管理员!", res.path("errorMessage").asText());
    }

    @Test
    public void getImAccountInfosReturnsTheKnownAccounts() throws Exception {
        account("t_a1", "hxt_a1", "甲");
        account("t_a2", "hxt_a2", "乙");
        // Three ids are requested but only two exist; the unknown one is left out rather than
        // failing the request.
        JsonNode data = post(IM + "getImAccountInfos", "{'imAccounts':['hxt_a1','hxt_a2','hxt_none']}").path("data");
        assertEquals(2, data.size());
    }

    private void conversation() {
        // Four messages at increasing times. 车险 appears in t_m1 and t_m2 with hxt_f1 and in t_m3
        // with hxt_f2, and t_m4 is unrelated text with hxt_f1.
        account("t_me", "hxt_me", "我");
        account("t_f1", "hxt_f1", "小明");
        account("t_f2", "hxt_f2", "小红");
        message("t_m1", "hxt_me", "hxt_f1", 1700000001000L, "车险报价多少");
        message("t_m2", "hxt_f1", "hxt_me", 1700000002000L, "车险报价三千");
        message("t_m3", "hxt_f2", "hxt_me", 1700000003000L, "车险理赔");
        message("t_m4", "hxt_me", "hxt_f1", 1700000004000L, "好的");
    }

    @Test
    public void fuzzySearchMessageListFindsContactsAndChats() throws Exception {
        conversation();
        // Matches are grouped per contact: hxt_f1 has two matching messages and hxt_f2 has one.
        JsonNode data = post(IM + "fuzzySearchMessageList", "{'imAccount':'hxt_me','words':'车险'}").path("data");
        assertEquals(2, data.path("imAccountChatRecordsDtos").size());
        for (JsonNode chat : data.path("imAccountChatRecordsDtos")) {
            assertEquals("hxt_f1".equals(chat.at("/imAccountInfoDto/imAccount").asText()) ? 2 : 1, chat.path("total").asInt());
        }
        // 小明 matches a nickname, so the contact list holds hxt_f1 and the chat-record list is null
        // rather than empty.
        data = post(IM + "fuzzySearchMessageList", "{'imAccount':'hxt_me','words':'小明'}").path("data");
        assertEquals("hxt_f1", data.at("/imAccountInfoDtos/0/imAccount").asText());
        assertTrue(data.path("imAccountChatRecordsDtos").isNull());
    }

    @Test
    public void getImAccountToInfosPagesTheMatchingMessages() throws Exception {
        conversation();
        // Two 车险 messages exist with hxt_f1. Page size 1 returns t_m2, the newer of the two, so
        // matches come newest first.
        JsonNode data = post(IM + "getImAccountToInfos", "{'imAccount':'hxt_me','toId':'hxt_f1','words':'车险','pageSize':1}").path("data");
        assertEquals("小明", data.at("/imAccountInfoDto/nickname").asText());
        assertEquals(2, data.at("/infoDtoPageDto/total").asInt());
        assertEquals("t_m2", data.at("/infoDtoPageDto/data/0/msgId").asText());
    }

    @Test
    public void getImMessageInfosByMsgIdReturnsTheConversationAroundIt() throws Exception {
        conversation();
        // The three messages of the hxt_me–hxt_f1 conversation come back in time order: t_m1, t_m2
        // and t_m4 (timestamp 1700000004000). t_m3, which is with another contact, is excluded.
        JsonNode data = get(IM + "getImMessageInfosByMsgId?msgId=t_m2").path("data");
        assertEquals(3, data.size());
        assertEquals("t_m1", data.at("/0/msgId").asText());
        assertEquals("t_m2", data.at("/1/msgId").asText());
        assertEquals("1700000004000", data.at("/2/timestamp").asText());
        assertEquals("无效的消息ID", get(IM + "getImMessageInfosByMsgId?msgId=t_none").path("errorMessage").asText());
    }

    @Test
    public void findOrEditImAccountRegistersNewAccountsAndUpdatesKnownOnes() throws Exception {
        account("t_old", "hxt_old", "旧昵称");
        // The known account t_old only gets its nickname updated. New accounts get 'hxt_' plus the
        // lowercased account, so T_New1 becomes hxt_new1. They get user_type shop when shopCode is
        // given and are registered on the IM stub, where users/hxt_new2 answers 200.
        JsonNode data = post(IM + "findOrEditImAccount", "[{'account':'t_old','nickname':'新昵称'},"
                + "{'account':'T_New1','nickname':'新一','shopCode':'S1'},{'account':'t_new2','nickname':'新二'}]").path("data");
        assertEquals(3, data.size());
        assertEquals("新昵称", jdbc.queryForObject("SELECT nickname FROM im_account WHERE account = 't_old'", String.class));
        assertEquals("shop", jdbc.queryForObject("SELECT user_type FROM im_account WHERE im_account = 'hxt_new1'", String.class));
        assertEquals(200, stub("GET", "/im/agency/component/users/hxt_new2", null, imToken()).statusCode());
    }

    @Test
    public void findOrEditImAccountGivesAKnownAccountWithoutAnImAccountOneInItsOwnRow() throws Exception {
        jdbc.update("INSERT INTO im_account (account, nickname) VALUES (?, ?)", "t_bare", "无号");
        // A row that has no im_account gets hxt_bare written into that same row, and no second row
        // is inserted.
        JsonNode data = post(IM + "findOrEditImAccount", "[{'account':'t_bare','nickname':'无号'}]").path("data");
        assertEquals("hxt_bare", data.at("/0/imAccount").asText());
        assertEquals(List.of("hxt_bare"), jdbc.queryForList("SELECT im_account FROM im_account WHERE account = ?", String.class, "t_bare"));
    }

    @Test
    public void newAccountsAreKeptOnlyWhenTheImServiceRegistersThem() throws Exception {
        // hxt_taken is registered on the stub beforehand, so the application's registration of
        // this batch fails.
        stubJson("POST", "/im/agency/component/users", "[{'username':'hxt_taken','password':'x'}]", imToken());
        JsonNode data = post(IM + "findOrEditImAccount", "[{'account':'t_taken'},{'account':'t_fresh'}]").path("data");
        // Afterwards neither account is saved locally and hxt_fresh is absent on the stub (404); a
        // batch is kept whole or not at all.
        assertEquals(0, data.size());
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM im_account WHERE account IN ('t_taken','t_fresh')", Integer.class));
        assertEquals(404, stub("GET", "/im/agency/component/users/hxt_fresh", null, imToken()).statusCode());
    }

    @Test
    public void updateOnlineStampsLoginAndOfflineTimes() throws Exception {
        account("t_on", "hxt_on", "在线");
        // onlineFlag 0 stamps offlineTime only, and 1 stamps loginTime. An unknown account returns
        // an error.
        JsonNode data = post(IM + "updateOnline", "{'account':'t_on','onlineFlag':'0'}").path("data");
        assertEquals("0", data.path("onlineFlag").asText());
        assertNotNull(data.path("offlineTime").textValue());
        assertNull(data.path("loginTime").textValue());
        assertNotNull(post(IM + "updateOnline", "{'account':'t_on','onlineFlag':'1'}").at("/data/loginTime").textValue());
        assertEquals("当前账号不存在，请核实", post(IM + "updateOnline", "{'account':'t_ghost'}").path("errorMessage").asText());
    }

    @Test
    public void addOrGetMsgKeepsTheLatestDraftAndGetDeletesIt() throws Exception {
        post(IM + "addOrGetMsg", "{'action':'add','account':'t_tmp','fromId':'a','toId':'b','jsonstr':'one'}");
        post(IM + "addOrGetMsg", "{'action':'add','account':'t_tmp','fromId':'a','toId':'b','jsonstr':'two'}");
        // The second add replaced the draft, so get returns "two" and deletes it; a further get
        // then reports that no draft exists.
        JsonNode data = post(IM + "addOrGetMsg", "{'action':'get','account':'t_tmp'}").path("data");
        assertEquals("two", data.path("jsonstr").asText());
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM im_tmp_msg WHERE account = 't_tmp'", Integer.class));
        assertEquals("未查询到暂存消息！", post(IM + "addOrGetMsg", "{'action':'get','account':'t_tmp'}").path("errorMessage").asText());
    }

    @Test
    public void getOnlineServiceRegistersTheServiceAccount() throws Exception {
        jdbc.update("INSERT INTO im_online_service (account, nickname, appid) VALUES ('t_kefu', '客服', 't_app'), ('t_kefupc', '运维', 't_pcapp')");
        jdbc.update("INSERT INTO im_online_pc (account, usercode) VALUES ('t_kefupc', 't_ops')");
        // The APP source looks the service up by appid. The account gets im_account hxt_kefu
        // written back and userType online.
        JsonNode data = post(IM + "getOnlineService", "{'appid':'t_app','source':'APP'}").path("data");
        assertEquals("hxt_kefu", data.path("imAccount").asText());
        assertEquals("online", data.path("userType").asText());
        assertEquals("hxt_kefu", jdbc.queryForObject("SELECT im_account FROM im_online_service WHERE account = 't_kefu'", String.class));
        // The PC source maps usercode t_ops to account t_kefupc through im_online_pc. An unknown
        // usercode, or a request with no appid, produces the two error messages checked below.
        assertEquals("hxt_kefupc", post(IM + "getOnlineService", "{'usercode':'t_ops','source':'PC'}").at("/data/imAccount").asText());
        List<String> errors = List.of(post(IM + "getOnlineService", "{'usercode':'t_none','source':'PC'}").path("errorMessage").asText(),
                post(IM + "getOnlineService", "{'source':'H5'}").path("errorMessage").asText());
        assertEquals(List.of("该运维人员未配置在线客服权限！", "参数校验未通过：appid"), errors);
    }
}
