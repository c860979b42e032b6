/*
 * Generic tk.mybatis CRUD for ImQuestionsAnswerEntity; no custom queries declared.
 */
package valralor.component.dao;

import valralor.component.entity.ImQuestionsAnswerEntity;

import tk.mybatis.mapper.common.Mapper;

public interface ImQuestionsAnswerMapper extends Mapper<ImQuestionsAnswerEntity> {
}
