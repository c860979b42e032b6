// Stand-in for the 7moor customer-service IM SDK (com.moor.imkf), which no registry serves:
// only the members this app calls.
package com.moor.imkf;

import com.moor.imkf.model.entity.Peer;

import java.util.List;

public interface GetPeersListener {

    void onSuccess(List<Peer> peers);

    void onFailed();
}
