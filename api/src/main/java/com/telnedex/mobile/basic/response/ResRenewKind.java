/*
 * Groups one RenewKindInfo with a list of RenewKind entries in a serializable holder. Both start
 * null, and the accessors store and return the given references without copying them.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class ResRenewKind implements Serializable{

    private RenewKindInfo renewKindInfo;
    private List<RenewKind> renewKinds;

    public RenewKindInfo getRenewKindInfo() {
        return renewKindInfo;
    }

    public void setRenewKindInfo(RenewKindInfo renewKindInfo) {
        this.renewKindInfo = renewKindInfo;
    }

    public List<RenewKind> getRenewKinds() {
        return renewKinds;
    }

    public void setRenewKinds(List<RenewKind> renewKinds) {
        this.renewKinds = renewKinds;
    }
}
