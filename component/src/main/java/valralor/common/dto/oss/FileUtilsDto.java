package valralor.common.dto.oss;

import java.io.Serializable;

import lombok.Data;

/**
 * 文件上传信息
 */
@Data
public class FileUtilsDto implements Serializable {
    /** 文件内容 */
    private byte[] fileData;
    /** 文件名 */
    private String fileId;
}
