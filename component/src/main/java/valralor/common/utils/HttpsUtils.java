/*
 * Downloads the whole body of a URL into memory over a blocking HttpURLConnection.
 */
package valralor.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件
 */
public class HttpsUtils {

    public static byte[] doGet(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both timeouts are in milliseconds: 10 seconds to connect and 30 seconds for each read.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        try {
            // Any status other than 200, including other 2xx codes, throws an IOException naming
            // the status and URL.
            if (connection.getResponseCode() != 200) {
                throw new IOException("下载失败，状态码" + connection.getResponseCode() + "：" + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return in.readAllBytes();
            }
        } finally {
            // The connection is released on success and on failure alike.
            connection.disconnect();
        }
    }
}
