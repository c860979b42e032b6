/*
 * One row of the jpushcode table; MessageHelper keys these rows by androidPackage in Redis and
 * builds the push Authorization header from appkey and masterkey.
 */
package valralor.component.entity;

import javax.persistence.Table;

import lombok.Data;
import valralor.common.entity.BaseEntity;

/**
 * @desp :  极光推送应用信息，按包名区分
 */
@Data
@Table(name = "jpushcode")
public class JpushcodeEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    /**
     * 版本
     */
    private String version;
    /**
     * 包名称
     */
    private String androidPackage;
    private String appkey;
    /**
     * app名称
     */
    private String appname;
    private String iosBundleId;
    private String masterkey;
}
