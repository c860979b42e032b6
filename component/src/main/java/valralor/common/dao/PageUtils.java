/*
 * Converts between page requests and PageHelper. A request becomes row bounds, and a PageHelper
 * Page of entities becomes a PageDto holding another bean type.
 */
package valralor.common.dao;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageRowBounds;

import valralor.common.dto.PageDto;
import valralor.common.dto.PageInfoDto;
import valralor.common.utils.BeanCopyUtils;

/**
 * 分页工具：请求分页参数转 PageRowBounds，PageHelper 查询结果转 PageDto
 */
public class PageUtils {
    public static final int DEFAULT_PAGE_NUM = 1;
    public static final int DEFAULT_PAGE_SIZE = 10;

    public static PageRowBounds pageInfoToPageRowBounds(PageInfoDto pageInfoDto) {
        // A null or sub-1 page number or size falls back to 1 or 10. For example, page 3 with size
        // 20 gives offset 40 and limit 20.
        int pageNum = pageInfoDto.getPageNum() == null || pageInfoDto.getPageNum() < 1 ? DEFAULT_PAGE_NUM : pageInfoDto.getPageNum();
        int pageSize = pageInfoDto.getPageSize() == null || pageInfoDto.getPageSize() < 1 ? DEFAULT_PAGE_SIZE : pageInfoDto.getPageSize();
        return new PageRowBounds((pageNum - 1) * pageSize, pageSize);
    }

    public static <T> PageDto<T> entityPageToDtoPage(Page<?> page, Class<T> cls) {
        PageDto<T> pageDto = new PageDto<T>();
        pageDto.setPageNum(page.getPageNum());
        pageDto.setPageSize(page.getPageSize());
        pageDto.setTotal(page.getTotal());
        // A Page is itself a List of the current rows, so each row is copied into a cls instance
        // by matching property names.
        pageDto.setData(BeanCopyUtils.cloneList(page, cls));
        return pageDto;
    }
}
