/*
 * Each asset page is read from src/main/assets, and its script tags run in order in a fresh Rhino
 * scope that first gets a minimal window, document and location. Assigning location.href only
 * queues the address. After the scripts, or after each javascript: URL, goTo posts the queued
 * addresses to the client's shouldOverrideUrlLoading. Nothing posted runs until the main looper is
 * idled.
 */
package com.nortalor.insbuykeep;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * A WebView that runs the app's asset pages, for the screen tests
 * ({@code @Config(shadows = AssetPages.class)}): loading {@code file:///android_asset/<page>} runs
 * the page's scripts (against a bare document whose fields hold a value) and then reports the page
 * finished; each {@code javascript:} URL runs in the page; each address the page goes to reaches the
 * WebViewClient, as in a WebView.
 */
@Implements(WebView.class)
public class AssetPages extends ShadowWebView {

    /**
     * The path is resolved against the working directory, so the tests need one that contains
     * src/main/assets.
     */
    private static final Path ASSETS = Paths.get("src/main/assets");
    private static final Pattern SCRIPT = Pattern.compile("<script([^>]*)>([\\s\\S]*?)</script>");
    /**
     * getElementById keeps one Field per id in fields, so a value one script writes to an element
     * is read back by later scripts and javascript: calls. location.href has only a setter, which
     * pushes onto addresses.
     */
    private static final String DOCUMENT = "var window = this, addresses = [], fields = {};"
            + "function Field() { this.value = ''; this.textContent = ''; this.innerHTML = ''; this.style = {}; }"
            + "Field.prototype.appendChild = function (child) { return child; };"
            + "Field.prototype.getElementsByTagName = function () { return [new Field()]; };"
            + "var document = {getElementById: function (id) { return fields[id] || (fields[id] = new Field()); },"
            + " createElement: function () { return new Field(); }};"
            + "var location = {}; Object.defineProperty(location, 'href', {set: function (url) { addresses.push(url); }});";

    @RealObject
    private WebView real;
    private Scriptable scope;

    @Implementation
    protected void loadUrl(String url) {
        // The recording in the parent runs first, so getLastLoadedUrl reports every URL, including
        // javascript: ones and URLs this shadow does not run.
        super.loadUrl(url);
        if (url.startsWith("file:///android_asset/")) {
            try {
                String html = new String(Files.readAllBytes(ASSETS.resolve(url.substring(22))), StandardCharsets.UTF_8);
                Context js = Context.enter();
                try {
                    // Level -1 makes Rhino interpret the scripts instead of compiling them to
                    // classes.
                    js.setOptimizationLevel(-1);
                    // A new scope for each page load drops every global and field left by the
                    // previous page.
                    scope = js.initStandardObjects();
                    js.evaluateString(scope, DOCUMENT, "document", 1, null);
                    Matcher script = SCRIPT.matcher(html);
                    while (script.find()) {
                        Matcher src = Pattern.compile("src=\"([^\"]+)\"").matcher(script.group(1));
                        // A src path is read from the assets root, not relative to the page, and
                        // it replaces any inline body of that tag.
                        String code = src.find() ? new String(Files.readAllBytes(ASSETS.resolve(src.group(1))), StandardCharsets.UTF_8) : script.group(2);
                        js.evaluateString(scope, code, url, 1, null);
                    }
                    goTo(js);
                } finally {
                    Context.exit();
                }
            } catch (IOException e) {
                // A missing page or script file makes the loadUrl call itself fail.
                throw new IllegalStateException(e);
            }
            // The addresses were posted first, so on the main looper the client gets the page's
            // navigations before onPageFinished.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (getWebViewClient() != null) {
                    getWebViewClient().onPageFinished(real, url);
                }
            });
        } else if (url.startsWith("javascript:") && scope != null) {
            Context js = Context.enter();
            try {
                js.setOptimizationLevel(-1);
                js.evaluateString(scope, url.substring(11), "javascript", 1, null);
                goTo(js);
            } finally {
                Context.exit();
            }
        }
    }

    /** The addresses the page went to reach the client, one by one, as a WebView hands them on. */
    private void goTo(Context js) {
        for (Object address : ((NativeArray) scope.get("addresses", scope)).toArray()) {
            new Handler(Looper.getMainLooper()).post(() -> getWebViewClient().shouldOverrideUrlLoading(real, address.toString()));
        }
        // Replacing the global array works because the href setter looks addresses up by name on
        // each call. Later navigations go to the new empty array, and no address is handed on
        // twice.
        scope.put("addresses", scope, js.newArray(scope, 0));
    }
}
