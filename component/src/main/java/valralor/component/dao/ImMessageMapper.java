/*
 * Data access for ImMessageEntity: generic tk.mybatis CRUD plus keyword-filtered queries for one
 * account and lookups keyed on a message ID. The word queries share imAccount and words, and the
 * count and paged queries add toId.
 */
package valralor.component.dao;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageRowBounds;

import java.util.List;

import valralor.component.dto.ImMessageInfoDto;
import valralor.component.entity.ImMessageEntity;
import valralor.component.entity.ImMessageInfoEntity;

import org.apache.ibatis.annotations.Param;

import tk.mybatis.mapper.common.Mapper;

public interface ImMessageMapper extends Mapper<ImMessageEntity> {
    List<String> getAuzzyMessageAccount(@Param("imAccount") String imAccount,@Param("words") String words);

    Integer getAuzzyMessageCount(@Param("imAccount") String imAccount,@Param("words") String words,@Param("toId") String toId);

    /**
     * PageHelper reads the leading PageRowBounds argument to apply offset and limit, and the rows
     * come back as a Page of ImMessageInfoEntity.
     */
    Page<ImMessageInfoEntity> getAuzzyMessageInfo(PageRowBounds pageRowBounds,@Param("imAccount") String imAccount,
                                                                            @Param("words") String words,
                                                                            @Param("toId") String toId);

    /**
     * getFrontDataByMsgId and getBackDataByMsgId take identical arguments; only the SQL bound to
     * each tells them apart.
     */
    List<ImMessageInfoDto> getFrontDataByMsgId(@Param("imAccount") String imAccount,
                                               @Param("toId") String toId,
                                               @Param("msgId") String msgId);

    List<ImMessageInfoDto> getBackDataByMsgId(@Param("imAccount") String imAccount,
                                               @Param("toId") String toId,
                                               @Param("msgId") String msgId);
}
