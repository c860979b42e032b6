/*
 * Generic tk.mybatis CRUD for ImOnlineServiceEntity; no custom queries declared.
 */
package valralor.component.dao;

import valralor.component.entity.ImOnlineServiceEntity;

import tk.mybatis.mapper.common.Mapper;

public interface ImOnlineServiceMapper   extends Mapper<ImOnlineServiceEntity> {
}
