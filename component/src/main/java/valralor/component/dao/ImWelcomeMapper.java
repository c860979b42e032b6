/*
 * Generic tk.mybatis CRUD for ImWelcomeEntity; no custom queries declared.
 */
package valralor.component.dao;

import valralor.component.entity.ImWelcomeEntity;

import tk.mybatis.mapper.common.Mapper;

public interface ImWelcomeMapper extends Mapper<ImWelcomeEntity> {
}
