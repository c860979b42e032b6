/*
 * Static Redis helpers whose template is set by Spring's @Autowired setter on a container-managed
 * instance. The static methods need that instance to be created first. Values are stored as text,
 * so get returns the stored string and callers must parse JSON values themselves.
 */
package valralor.common.utils;

import com.alibaba.fastjson.JSON;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * redis 静态工具，值以字符串保存（非字符串转 json）。
 * 模板由容器中的实例注入后供静态方法使用
 */
public class RedisUtils {
    private static StringRedisTemplate redisTemplate;

    @Autowired
    public void setRedisTemplate(StringRedisTemplate redisTemplate) {
        RedisUtils.redisTemplate = redisTemplate;
    }

    public static Object get(String key) {
        return redisTemplate.opsForValue().get(key);
    }

    public static void set(String key, Object value) {
        redisTemplate.opsForValue().set(key, toText(value));
    }

    /**
     * @param seconds 过期时间，单位：秒
     */
    public static void set(String key, Object value, long seconds) {
        // For example, seconds 60 makes the key expire a minute after the write.
        redisTemplate.opsForValue().set(key, toText(value), seconds, TimeUnit.SECONDS);
    }

    private static String toText(Object value) {
        // Strings are stored unchanged and anything else as fastjson JSON. A number 5 becomes the
        // text 5, while a String is never quoted.
        return value instanceof String ? (String) value : JSON.toJSONString(value);
    }
}
