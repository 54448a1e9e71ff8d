package com.telmeno.core.base.net;

/** Hands a request's result to an {@link ICommonRequestListener} that may be absent. */
public final class NetRequestNotify {

    private NetRequestNotify() {
    }

    /**
     * A null listener drops the result without any exception.
     */
    public static <T> void success(ICommonRequestListener<T> listener, T result) {
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    /**
     * A null listener drops the error the same way.
     */
    public static <T> void error(ICommonRequestListener<T> listener, String message) {
        if (listener != null) {
            listener.onFail(message);
        }
    }
}
