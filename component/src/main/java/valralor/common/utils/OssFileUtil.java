/*
 * Uploads file bytes to object storage with an HTTP PUT and returns the object's URL. The endpoint
 * and bucket are static fields set by Spring @Value setters on a container-managed instance. That
 * instance must exist before upload is called on any instance, since all instances read the same
 * static values.
 */
package valralor.common.utils;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Value;

import valralor.common.dto.oss.FileUtilsDto;

/**
 * 对象存储上传：PUT {oss.url}{oss.bucket}/{对象名}，返回文件访问地址。
 * 地址由容器中的实例写入静态配置，之后 new OssFileUtil() 即可使用
 */
public class OssFileUtil {
    private static String url;
    private static String bucket;
    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    @Value("${oss.url}")
    public void setUrl(String url) {
        OssFileUtil.url = url;
    }

    @Value("${oss.bucket}")
    public void setBucket(String bucket) {
        OssFileUtil.bucket = bucket;
    }

    public String upload(FileUtilsDto dto) throws IOException {
        // A dashless random UUID is prefixed to the file id, so repeated uploads of the same name
        // become distinct objects.
        String objectName = UUID.randomUUID().toString().replace("-", "") + "_" + dto.getFileId();
        // url must end with a slash, since only the bucket is followed by one. The object name is
        // URL-encoded with + turned into %20 so spaces stay valid in the path.
        String fileUrl = url + bucket + "/" + URLEncoder.encode(objectName, StandardCharsets.UTF_8).replace("+", "%20");
        HttpRequest request = HttpRequest.newBuilder(URI.create(fileUrl))
                .PUT(HttpRequest.BodyPublishers.ofByteArray(dto.getFileData())).build();
        try {
            HttpResponse<String> response = CLIENT.send(request, HttpResponse.BodyHandlers.ofString());
            // Only status 200 counts as success; any other status throws with the response body in
            // the message.
            if (response.statusCode() != 200) {
                throw new IOException("文件上传失败，状态码" + response.statusCode() + "：" + response.body());
            }
        } catch (InterruptedException e) {
            // The interrupt flag is restored before the failure is reported as an IOException.
            Thread.currentThread().interrupt();
            throw new IOException("文件上传被中断", e);
        }
        return fileUrl;
    }
}
