/*
 * One menu entry: code, name, URL and a sort value.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class MenuJsonVo implements Serializable {
    private String menuCode;
    private String menuName;
    private String menuUrl;
    /**
     * Boxed Integer, so null when unset; ordering entries by sort must handle null, since unboxing
     * it throws NullPointerException.
     */
    private Integer sort;

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    /**
     * URL stored as a plain string with no format check.
     */
    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
