/*
 * Generic tk.mybatis CRUD for ImAccountEntity plus one custom account search.
 */
package valralor.component.dao;

import java.util.List;

import valralor.component.entity.ImAccountEntity;

import org.apache.ibatis.annotations.Param;

import tk.mybatis.mapper.common.Mapper;

public interface ImAccountMapper extends Mapper<ImAccountEntity> {
	/**
	 * The bound SQL reads both arguments by the names imAccount and words.
	 */
	List<ImAccountEntity> fuzzySearchAccount(@Param("imAccount") String imAccount,@Param("words") String words);
}
