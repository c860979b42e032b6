// Stand-in for the 7moor customer-service IM SDK (com.moor.imkf), which no registry serves:
// only the members this app calls. No customer-service cloud is reachable from here: the user's chat is
// kept on this device, one agent group per access id, and the messages a user sends are kept in
// memory, in the order sent, for the chat screen.
package com.moor.imkf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.moor.imkf.model.entity.FromToMessage;
import com.moor.imkf.model.entity.Peer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IMChatManager {

    private static final IMChatManager INSTANCE = new IMChatManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private InitListener initListener;
    private String accessId;
    private String userId;
    private final List<FromToMessage> messages = new ArrayList<FromToMessage>();

    public static IMChatManager getInstance() {
        return INSTANCE;
    }

    public void setOnInitListener(InitListener listener) {
        this.initListener = listener;
    }

    /** Connects the user to customer service; it fails (heard on the main thread) without an access id or a user id. */
    public void init(Context context, String receiverAction, String accessId, String userName, String userId) {
        final boolean ok = !TextUtils.isEmpty(accessId) && !TextUtils.isEmpty(userId);
        if (ok) {
            this.accessId = accessId;
            this.userId = userId;
        }
        final InitListener listener = initListener;
        if (listener != null) {
            MAIN.post(ok ? listener::oninitSuccess : listener::onInitFailed);
        }
    }

    /** The agent groups of the access id; none before init. */
    public void getPeers(final GetPeersListener listener) {
        if (userId == null) {
            MAIN.post(listener::onFailed);
            return;
        }
        final List<Peer> peers = new ArrayList<Peer>();
        peers.add(new Peer(accessId, "在线客服"));
        MAIN.post(() -> listener.onSuccess(peers));
    }

    /** Sends a text to the agent group; it fails before init. */
    public void sendMessage(String peerId, String text, final ChatListener listener) {
        if (userId == null) {
            MAIN.post(listener::onFailed);
            return;
        }
        synchronized (messages) {
            messages.add(new FromToMessage(userId, peerId, text, System.currentTimeMillis()));
        }
        MAIN.post(listener::onSuccess);
    }

    /** The messages of the user with the agent group, oldest first. */
    public List<FromToMessage> getMessages(String peerId) {
        List<FromToMessage> list = new ArrayList<FromToMessage>();
        synchronized (messages) {
            for (FromToMessage message : messages) {
                if (message.getUserId().equals(userId) && message.getPeerId().equals(peerId)) {
                    list.add(message);
                }
            }
        }
        return Collections.unmodifiableList(list);
    }

    /** Leaves customer service; the messages stay. */
    public void quit() {
        userId = null;
        accessId = null;
    }
}
