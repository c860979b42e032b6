// Stand-in for the 7moor customer-service IM SDK (com.moor.imkf), which no registry serves:
// only the members this app calls.
package com.moor.imkf;

public interface ChatListener {

    void onSuccess();

    void onFailed();
}
