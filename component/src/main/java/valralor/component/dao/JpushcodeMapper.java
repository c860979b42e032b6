/*
 * Generic tk.mybatis CRUD for JpushcodeEntity; no custom queries declared.
 */
package valralor.component.dao;

import valralor.component.entity.JpushcodeEntity;

import tk.mybatis.mapper.common.Mapper;

public interface JpushcodeMapper extends Mapper<JpushcodeEntity> {
}
