/*
 * Wraps a list of MenuJsonVo in a serializable holder; the getter returns the stored list itself
 * rather than a copy.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class ResRoleMenu implements Serializable {

    private List<MenuJsonVo> vo;

    public List<MenuJsonVo> getVo() {
        return vo;
    }

    public void setVo(List<MenuJsonVo> vo) {
        this.vo = vo;
    }
}
