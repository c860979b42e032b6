// Stand-in for the 7moor customer-service IM SDK (com.moor.imkf), which no registry serves:
// only the members this app calls. No customer-service server is reachable from here, so initialisation
// always reports failure and no connection is ever held.
package com.moor.imkf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class IMChatManager {

    private static final IMChatManager INSTANCE = new IMChatManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private InitListener initListener;

    public static IMChatManager getInstance() {
        return INSTANCE;
    }

    public void setOnInitListener(InitListener listener) {
        this.initListener = listener;
    }

    /** Tries to connect the user to customer service; the listener hears (on the main thread) that it failed. */
    public void init(Context context, String receiverAction, String accessId, String userName, String userId) {
        final InitListener listener = initListener;
        if (listener != null) {
            MAIN.post(listener::onInitFailed);
        }
    }

    /** The agents on duty; without a connection there is none to list. */
    public void getPeers(final GetPeersListener listener) {
        MAIN.post(listener::onFailed);
    }

    /** Leaves customer service; there is no connection to close here. */
    public void quit() {
    }
}
