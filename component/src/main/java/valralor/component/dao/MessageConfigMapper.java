/*
 * Generic tk.mybatis CRUD for MessageConfigEntity; no custom queries declared.
 */
package valralor.component.dao;

import valralor.component.entity.MessageConfigEntity;

import tk.mybatis.mapper.common.Mapper;

public interface MessageConfigMapper extends Mapper<MessageConfigEntity> {
}
