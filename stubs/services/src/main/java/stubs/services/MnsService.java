// Stand-in: the Aliyun MNS message queue service (the REST calls its Java SDK makes).
package stubs.services;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Aliyun MNS queues, under /mns/queues/{queue}/messages: POST sends a message (the
 * body as the SDK encoded it), GET pops the oldest one (answering MessageNotExist when the queue is
 * empty), DELETE with ReceiptHandle removes a popped one. A popped message is not handed out again.
 * Credentials and signatures are not checked.
 */
final class MnsService extends StubService {
    private static final Pattern PATH = Pattern.compile("(?:.*/)?queues/([^/]+)/messages");
    private static final Pattern BODY = Pattern.compile("<MessageBody>(.*?)</MessageBody>", Pattern.DOTALL);

    private final Map<String, Deque<String[]>> queues = new ConcurrentHashMap<>();
    private final Map<String, String[]> popped = new HashMap<>();

    @Override
    protected synchronized void serve(HttpExchange exchange, String method, String path) throws IOException {
        Matcher m = PATH.matcher(path);
        if (!m.matches()) {
            xml(exchange, 404, error("QueueNotExist", "no queue at " + path));
            return;
        }
        Deque<String[]> queue = queues.computeIfAbsent(m.group(1), q -> new ArrayDeque<>());
        if ("POST".equals(method)) {
            Matcher b = BODY.matcher(new String(body(exchange), StandardCharsets.UTF_8));
            String text = b.find() ? b.group(1) : "";
            String[] message = send(m.group(1), text);
            xml(exchange, 201, "<Message><MessageId>" + message[0] + "</MessageId><MessageBodyMD5>" + md5(text)
                    + "</MessageBodyMD5></Message>");
        } else if ("GET".equals(method)) {
            String[] message = queue.poll();
            if (message == null) {
                xml(exchange, 404, error("MessageNotExist", "Message not exist."));
                return;
            }
            String handle = UUID.randomUUID().toString();
            popped.put(handle, message);
            long now = System.currentTimeMillis();
            xml(exchange, 200, "<Message><MessageId>" + message[0] + "</MessageId><ReceiptHandle>" + handle
                    + "</ReceiptHandle><MessageBodyMD5>" + md5(message[1]) + "</MessageBodyMD5><MessageBody>"
                    + message[1] + "</MessageBody><EnqueueTime>" + message[2] + "</EnqueueTime><NextVisibleTime>"
                    + (now + 30000) + "</NextVisibleTime><FirstDequeueTime>" + now
                    + "</FirstDequeueTime><DequeueCount>1</DequeueCount><Priority>8</Priority></Message>");
        } else if ("DELETE".equals(method) && popped.remove(query(exchange).get("ReceiptHandle")) != null) {
            reply(exchange, 204, "text/xml", new byte[0]);
        } else {
            xml(exchange, 404, error("ReceiptHandleError", "The receipt handle is not valid."));
        }
    }

    /** Puts a message on a queue; the body is given as the SDK sends it (a Message of a text: the text's UTF-8 in Base64). */
    synchronized String[] send(String queue, String body) {
        String[] message = { UUID.randomUUID().toString().replace("-", "").toUpperCase(), body,
                String.valueOf(System.currentTimeMillis()) };
        queues.computeIfAbsent(queue, q -> new ArrayDeque<>()).add(message);
        return message;
    }

    private static String error(String code, String message) {
        return "<Error><Code>" + code + "</Code><Message>" + message + "</Message><RequestId>"
                + UUID.randomUUID() + "</RequestId><HostId>localhost</HostId></Error>";
    }

    private static void xml(HttpExchange exchange, int status, String body) throws IOException {
        String text = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body.replaceFirst(">", " xmlns=\"http://mns.aliyuncs.com/doc/v1\">");
        exchange.getResponseHeaders().set("x-mns-request-id", UUID.randomUUID().toString());
        reply(exchange, status, "text/xml", text.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
