// Stand-in for the 7moor customer-service IM SDK (com.moor.imkf), which no registry serves:
// only the members this app calls.
package com.moor.imkf.model.entity;

/** One text message of a user to an agent group. */
public class FromToMessage {

    private final String userId;
    private final String peerId;
    private final String message;
    private final long when;

    public FromToMessage(String userId, String peerId, String message, long when) {
        this.userId = userId;
        this.peerId = peerId;
        this.message = message;
        this.when = when;
    }

    public String getUserId() {
        return userId;
    }

    public String getPeerId() {
        return peerId;
    }

    public String getMessage() {
        return message;
    }

    public long getWhen() {
        return when;
    }
}
