package com.telmeno.core.base.net;

/** Result of a request: the parsed answer, or the error message. */
public interface ICommonRequestListener<T> {

    void onSuccess(T result);

    /**
     * Only a String reaches the listener; no error code is passed.
     */
    void onFail(String message);
}
