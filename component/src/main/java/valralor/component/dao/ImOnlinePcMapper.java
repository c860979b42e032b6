/*
 * Generic tk.mybatis CRUD for ImOnlinePcEntity; no custom queries declared.
 */
package valralor.component.dao;

import valralor.component.entity.ImOnlinePcEntity;

import tk.mybatis.mapper.common.Mapper;

public interface ImOnlinePcMapper extends Mapper<ImOnlinePcEntity> {
}
