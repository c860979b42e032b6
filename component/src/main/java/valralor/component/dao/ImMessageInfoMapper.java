/*
 * Generic tk.mybatis CRUD for ImMessageInfoEntity; no custom queries declared.
 */
package valralor.component.dao;

import valralor.component.entity.ImMessageInfoEntity;

import tk.mybatis.mapper.common.Mapper;

public interface ImMessageInfoMapper extends Mapper<ImMessageInfoEntity> {

}
