// Stand-in for pickphotoview (com.werb.pickphotoview), which no registry serves: only the members
// this app calls. An event bus: each event sent is handed to every registered receiver.
package com.werb.pickphotoview.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RxBus {

    public interface Receiver {
        void onEvent(Object event);
    }

    private static final RxBus INSTANCE = new RxBus();

    private final List<Receiver> receivers = new CopyOnWriteArrayList<>();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void register(Receiver receiver) {
        receivers.add(receiver);
    }

    public void send(Object event) {
        for (Receiver receiver : receivers) {
            receiver.onEvent(event);
        }
    }
}
