package com.telmeno.core.base.net;

import com.android.volley.VolleyError;

/** A server answer whose status code is not the success code: carries that code and the server's message. */
public class StarbabaServerError extends VolleyError {

    /**
     * Stays 0 until setErrorCode is called.
     */
    private int errorCode;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns only the message set here, never VolleyError's own, and null until setMessage.
     */
    @Override
    public String getMessage() {
        return message;
    }
}
