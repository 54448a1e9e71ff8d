package com.telmeno.core.base.web;

import android.webkit.WebView;

import com.telmeno.core.base.utils.thread.ThreadUtils;

import org.json.JSONObject;

/**
 * A page's JS completion handler: {@link #complete(String)} calls the page's callback function with the result.
 */
public class CompletionHandlerWrapper {
    private final WebView webView;
    private final String callbackName;

    public CompletionHandlerWrapper(WebView webView, String callbackName) {
        this.webView = webView;
        this.callbackName = callbackName;
    }

    public void complete(String result) {
        // quote() escapes the result as a JS string literal: a"b becomes callback("a\"b").
        String script = callbackName + "(" + JSONObject.quote(result) + ")";
        // evaluateJavascript must be called on the UI thread.
        ThreadUtils.runInUIThread(() -> webView.evaluateJavascript(script, null));
    }
}
