// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: only the members this app calls.
package com.just.agentweb;

import android.webkit.WebView;

public class ChromeClientCallbackManager {

    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
