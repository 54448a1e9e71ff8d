package com.telmeno.core.base.common;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import unnamed.StringDecoder;

public class BaseWebInterface {

    protected Context mContext;

    protected boolean isDestroyed = false;

    private final static String logTag = StringDecoder.decode("");

    protected WeakReference<WebView> webViewReference;
    protected WeakReference<IBaseWebViewContainer> containerReference;

    public BaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        this.mContext = context;
        this.webViewReference = new WeakReference<>(webView);
        this.containerReference = new WeakReference<>(container);
    }

    public void destroy() {
        isDestroyed = true;
        if (webViewReference != null) {
            webViewReference.clear();
            webViewReference = null;
        }
        if (containerReference != null) {
            containerReference.clear();
            containerReference = null;
        }
        mContext = null;
    }

    protected IBaseWebViewContainer getContainer() {
        IBaseWebViewContainer container = null;
        if (containerReference != null) {
            container = containerReference.get();
        }
        return container;
    }

    protected WebView getWebView() {
        WebView webView = null;
        if (webViewReference != null) {
            webView = webViewReference.get();
        }
        return webView;
    }

}
