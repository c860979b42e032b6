// Stand-in for the 7moor customer-service IM SDK (com.moor.imkf), which no registry serves:
// only the members this app calls.
package com.moor.imkf.model.entity;

import java.io.Serializable;

/** An agent group that a chat can be opened with. */
public class Peer implements Serializable {

    private String id;
    private String name;

    public Peer(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
