// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: only the members this app calls.
package com.just.agentweb;

import android.webkit.WebView;

/** A wrapper round one WebView. */
public class AgentWeb {

    private final WebCreator webCreator;

    public AgentWeb(WebView webView) {
        this.webCreator = new WebCreator(webView);
    }

    /** True when the page can go back in its history. */
    public boolean back() {
        return webCreator.get().canGoBack();
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public static class WebCreator {
        private final WebView webView;

        WebCreator(WebView webView) {
            this.webView = webView;
        }

        public WebView get() {
            return webView;
        }
    }
}
