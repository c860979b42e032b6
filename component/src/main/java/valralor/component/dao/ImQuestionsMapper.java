/*
 * Generic CRUD for ImQuestionsEntity plus one list query that takes a request DTO and maps rows to
 * response DTOs.
 */
package valralor.component.dao;

import java.util.List;

import valralor.component.dto.ReqImQuestionsDto;
import valralor.component.dto.ResImQuestionsDto;
import valralor.component.entity.ImQuestionsEntity;

import org.apache.ibatis.annotations.Param;

import tk.mybatis.mapper.common.Mapper;

/**
 * The request is bound whole as reqImQuestionsDto, so the SQL reaches its fields through that
 * prefix.
 */
public interface ImQuestionsMapper extends Mapper<ImQuestionsEntity> {
    /**
     * @Description: 查询IM常见问题列表
     */
    List<ResImQuestionsDto> selectImQuestions(@Param("reqImQuestionsDto") ReqImQuestionsDto reqImQuestionsDto);
}
