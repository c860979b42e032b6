/*
 * Wraps one list of UserIntegral entries; the list is stored and returned by reference, without
 * copying, and reads null until set.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

/**
 * 获取用户积分规则响应
 */
public class ResIntegralRegulation implements Serializable {
    private List<UserIntegral> userIntegrals;

    public List<UserIntegral> getUserIntegrals() {
        return userIntegrals;
    }

    public void setUserIntegrals(List<UserIntegral> userIntegrals) {
        this.userIntegrals = userIntegrals;
    }
}
