/*
 * Generic tk.mybatis CRUD for WechatTemplateInfoEntity; no custom queries declared.
 */
package valralor.component.dao;

import valralor.component.entity.WechatTemplateInfoEntity;

import tk.mybatis.mapper.common.Mapper;

public interface WechatTemplateInfoMapper extends Mapper<WechatTemplateInfoEntity> {

}
