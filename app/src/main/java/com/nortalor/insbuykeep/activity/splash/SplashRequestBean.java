/*
 * Request parameter for the splash-image configuration; it adds only configType on top of
 * Parameter.
 */
package com.nortalor.insbuykeep.activity.splash;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/**
 * 启动图配置请求：configType 为配置类型（如 Home）
 */
public class SplashRequestBean extends Parameter implements Serializable {

    private String configType;

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }
}
