package com.telmeno.core.base.common;

/** A page that holds a WebView and its JS bridge ({@link BaseWebInterface}). */
public interface IBaseWebViewContainer {
}
