/*
 * Wraps a single QueryTrafficConfirm in a serializable holder; the getter returns the same object
 * the setter received, or null if none was set.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResVehicleTraffic implements Serializable {
    private QueryTrafficConfirm queryTrafficConfirm;

    public QueryTrafficConfirm getQueryTrafficConfirm() {
        return queryTrafficConfirm;
    }

    public void setQueryTrafficConfirm(QueryTrafficConfirm queryTrafficConfirm) {
        this.queryTrafficConfirm = queryTrafficConfirm;
    }
}
