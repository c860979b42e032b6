// Stand-in for the bank-card OCR service: it reads the card number that the uploaded image data carries as text.
package stubs.services;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST /ocr/bankcard {image: base64}. The first run of 13 to 19 digits (spaces allowed between
 * groups) in the decoded data that passes the Luhn check is the card number; its first six digits
 * give the bank and the card type (1 debit, 2 credit, 0 unknown). Answers {result: {
 * bank_card_number, bank_name, bank_card_type}} or {error_code, error_msg}.
 * POST /ocr/bankcard/file (multipart file), the app's upload: {error_code: "0", error_msg, card_number}.
 * POST /ocr/idcard (multipart file), the app's ID-card photo: the first 18-character ID number in the
 * data whose check digit is right, the name written after 姓名, and sex and birthday read from the number.
 */
class OcrService extends StubService {
    private static final Pattern DIGITS = Pattern.compile("(?<![0-9])[0-9](?:[0-9 ]{11,22})[0-9](?![0-9])");
    private static final Pattern ID_NUMBER = Pattern.compile("(?<![0-9])[0-9]{17}[0-9Xx](?![0-9])");
    private static final Pattern ID_NAME = Pattern.compile("姓名[:：\\s]*(\\S+)");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final Map<String, String[]> BINS = new LinkedHashMap<>();

    static {
        BINS.put("622202", new String[]{"中国工商银行", "1"});
        BINS.put("622848", new String[]{"中国农业银行", "1"});
        BINS.put("621700", new String[]{"中国建设银行", "1"});
        BINS.put("621661", new String[]{"中国银行", "1"});
        BINS.put("622260", new String[]{"交通银行", "1"});
        BINS.put("622588", new String[]{"招商银行", "1"});
        BINS.put("625802", new String[]{"招商银行", "2"});
        BINS.put("622155", new String[]{"中国工商银行", "2"});
    }

    @Override
    protected void serve(HttpExchange exchange, String method, String path) throws IOException {
        if ("bankcard/file".equals(path) && "POST".equals(method)) {
            byte[] file = AppService.multipart(exchange).getOrDefault("file", new byte[0]);
            String number = cardNumber(file);
            Map<String, Object> reply = failure(number == null ? 282102 : 0, number == null ? "target detect error: no bank card number found" : "");
            reply.put("card_number", number);
            reply(exchange, 200, reply);
            return;
        }
        if ("idcard".equals(path) && "POST".equals(method)) {
            reply(exchange, 200, idCard(AppService.multipart(exchange).getOrDefault("file", new byte[0])));
            return;
        }
        if (!"bankcard".equals(path) || !"POST".equals(method)) {
            reply(exchange, 404, error("not found"));
            return;
        }
        byte[] image;
        try {
            image = Base64.getDecoder().decode(text(json(exchange).getAsJsonObject(), "image"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) {
            reply(exchange, 200, failure(216201, "image format error"));
            return;
        }
        String number = cardNumber(image);
        if (number != null) {
            String[] bank = BINS.getOrDefault(number.substring(0, 6), new String[]{"", "0"});
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("bank_card_number", number);
            result.put("bank_name", bank[0]);
            result.put("bank_card_type", Integer.parseInt(bank[1]));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("log_id", Integer.toUnsignedLong(number.hashCode()));
            reply.put("result", result);
            reply(exchange, 200, reply);
            return;
        }
        reply(exchange, 200, failure(282102, "target detect error: no bank card number found"));
    }

    private static Map<String, Object> idCard(byte[] image) {
        Matcher matcher = ID_NUMBER.matcher(new String(image, StandardCharsets.ISO_8859_1));
        while (matcher.find()) {
            String number = matcher.group().toUpperCase();
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (number.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            if ("10X98765432".charAt(sum % 11) == number.charAt(17)) {
                Matcher name = ID_NAME.matcher(new String(image, StandardCharsets.UTF_8));
                Map<String, Object> reply = failure(0, "");
                reply.put("type", "第二代身份证");
                reply.put("id_number", number);
                reply.put("name", name.find() ? name.group(1) : "");
                reply.put("sex", (number.charAt(16) - '0') % 2 == 1 ? "男" : "女");
                reply.put("birthday", number.substring(6, 10) + "-" + number.substring(10, 12) + "-" + number.substring(12, 14));
                return reply;
            }
        }
        return failure(282103, "target recognize error: no id card number found");
    }

    /** The first Luhn-valid run of 13 to 19 digits in the image data, or null. */
    private static String cardNumber(byte[] image) {
        Matcher matcher = DIGITS.matcher(new String(image, StandardCharsets.ISO_8859_1));
        while (matcher.find()) {
            String number = matcher.group().replace(" ", "");
            if (number.length() >= 13 && number.length() <= 19 && luhn(number)) {
                return number;
            }
        }
        return null;
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static Map<String, Object> failure(int code, String message) {
        Map<String, Object> failure = new LinkedHashMap<>();
        failure.put("error_code", code);
        failure.put("error_msg", message);
        return failure;
    }
}
