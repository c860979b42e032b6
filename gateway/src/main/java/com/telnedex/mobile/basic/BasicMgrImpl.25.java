package com.telnedex.mobile.basic;
import com.telnedex.common.ApiException;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.mobile.basic.request.ReqRedisDto;
import com.telnedex.mobile.basic.response.ResRedisDto;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value = "/basic")
public class BasicMgrImpl extends RequestProcBase implements BasicMgr {

    private static Properties parameter = new Util ()
            .getProperties("parameter.properties");

    @Autowired
    private SinoSoftMgr sinoSoftApi;

    private  String url2 = setting.getProperty("businessURL");

    /**
     * 平台，渠道，单个客户发短信限制。  time 24小时。
     * @param number
     * @param batch
     * @param mobile
     * @param ex
     * @return  true 不能发送（原因写入 ex） false 可以发送，计数已更新
     * @throws Exception
     */
    private  boolean validationSmsNumber(Integer number, boolean batch, List<String> mobile, ApiException ex) throws Exception {
        // An empty list is rejected before any counter is read or written.
        if (mobile.size() == 0) {
            ex.setDescription("发送短信时客户手机号不能为空");
            return true;
        }
        // Integer.parseInt throws NumberFormatException if a limit property is missing or not
        // numeric.
        Integer platformLimit = Integer.parseInt(parameter.getProperty("sms.number.platform"));
        Integer channelLimit = Integer.parseInt(parameter.getProperty("sms.number.channel"));
        Integer selectAll = Integer.parseInt(parameter.getProperty("sms.number.selectall"));
        Integer userLimit = Integer.parseInt(parameter.getProperty("sms.number.user"));

        ReqRedisDto reqRedisDto = new ReqRedisDto();
        reqRedisDto.setKey("smsNumberPlasform");
        reqRedisDto.setActionCode("select");
        ResRedisDto ob = sinoSoftApi.reqReadOrWriteRedis(reqRedisDto, url2);
        // A missing or empty counter counts as zero. Reaching the limit exactly is allowed: with a
        // limit of 100 and a stored 95, number 5 passes and 6 is rejected.
        if (ob != null && !Util.isEmpty(ob.getValue()) && Integer.parseInt(ob.getValue()) + number > platformLimit) {
            ex.setDescription("平台短信条数已达上限,无法进行发送短信,请联系管理员");
            return true;
        }
        reqRedisDto.setKey("smsNumberChannel");
        ResRedisDto ob1 = sinoSoftApi.reqReadOrWriteRedis(reqRedisDto, url2);
        if (ob1 != null && !Util.isEmpty(ob1.getValue()) && Integer.parseInt(ob1.getValue()) + number > channelLimit) {
            ex.setDescription("渠道短信条数已达上限,无法进行发送短信,请联系管理员");
            return true;
        }
        if (batch && number > selectAll) {
            ex.setDescription("批量发送短信数量超过设定值,无法发送,请联系管理员.");
            return true;
        }
        // seconds left until midnight, used as the counters' expiry
        long current = System.currentTimeMillis();
        // Midnight is taken in the JVM default time zone. At 18:00, timeInterval is 64800 and time
        // is 21600.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        String lable = sdf.format(current);
        Date date =sdf.parse(lable);
        long timeInterval = (current - date.getTime()) / 1000;
        System.out.println(current);
        System.out.println(timeInterval);
        long time = 86400L - timeInterval;
        logger.info("即将发送的短信条数为:"+mobile.size()+"number:"+number);
        // Every mobile gets number added to its own counter. If a later mobile is over its limit,
        // counters already written for earlier ones stay.
        for (String string : mobile) {
            reqRedisDto.setKey("smsNumberUser" + string);
            // The DTO is reused, so the previous iteration left it on "update".
            reqRedisDto.setActionCode("select");
            ResRedisDto ob2 = sinoSoftApi.reqReadOrWriteRedis(reqRedisDto, url2);
            logger.info("客户短信条数为:"+ob2.getValue());
            if (ob2 != null && !Util.isEmpty(ob2.getValue()) && Integer.parseInt(ob2.getValue()) + number > userLimit) {
                ex.setDescription("客户短信条数已达上限,无法进行发送短信,请联系管理员");
                return true;
            }
            reqRedisDto.setActionCode("update");
            // The expiry is sent in milliseconds as a string, for example 21600000.
            reqRedisDto.setOvertime(time * 1000 + "");
            if (ob2 == null || Util.isEmpty(ob2.getValue())) {
                reqRedisDto.setValue(number + "");
            } else {
                reqRedisDto.setValue((number + Integer.parseInt(ob2.getValue())) + "");
            }
                sinoSoftApi.reqReadOrWriteRedis(reqRedisDto, url2);
        }
        reqRedisDto.setKey("smsNumberChannel");
        reqRedisDto.setActionCode("update");
        reqRedisDto.setOvertime(time * 1000 + "");
        // This adds to the value read before the checks; it is not read again.
        if (ob1 == null || Util.isEmpty(ob1.getValue())) {
                reqRedisDto.setValue(number + "");
        } else {
            reqRedisDto.setValue((number + Integer.parseInt(ob1.getValue()))+ "");
        }
            sinoSoftApi.reqReadOrWriteRedis(reqRedisDto, url2);
        if (ob == null || Util.isEmpty(ob.getValue())) {
            reqRedisDto.setValue(number + "");
        } else {
            reqRedisDto.setValue((number + Integer.parseInt(ob.getValue()))+ "");
        }
        reqRedisDto.setKey("smsNumberPlasform");
        reqRedisDto.setActionCode("update");
        reqRedisDto.setOvertime(time * 1000 + "");
        sinoSoftApi.reqReadOrWriteRedis(reqRedisDto, url2);
        return false;
    }

}
