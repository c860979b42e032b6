/*
 * Base for persisted entities, giving each one a Long id and two timestamps, with Lombok
 * accessors, equals and hashCode.
 */
package valralor.common.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Data;

/**
 * 实体基类：自增主键、创建时间、更新时间
 */
@Data
public class BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 主键，插入时由数据库自增生成
     */
    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 更新时间
     */
    private Date updateTime;
}
