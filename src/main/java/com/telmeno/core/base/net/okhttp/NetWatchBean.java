/*
 * Collects wall-clock timestamps for one HTTP call, one field per stage, each stamped by its save
 * method when that stage's event arrives. A stage that never happens keeps 0. For example, OkHttp
 * fires no DNS or connect events when it reuses a pooled connection, so those fields stay 0.
 * Calling a save method again overwrites the earlier time, so a stage that happens twice keeps
 * only its latest stamp.
 */
package com.telmeno.core.base.net.okhttp;

/** When each stage of one OkHttp call happened (epoch milliseconds), and the call's "rd" number. */
public class NetWatchBean {

    /**
     * Kept exactly as handed to saveRequestRd; unlike every other field here it is not a time.
     */
    private long requestRd;
    private long callStart;
    private long callEnd;
    /**
     * callFail and callEnd are stamped by separate methods, so a reader must check both to tell
     * how the call finished.
     */
    private long callFail;
    private long dnsStart;
    private long dnsEnd;
    private long connectStart;
    private long connectEnd;
    /**
     * Stays 0 for plain-HTTP calls, since OkHttp fires the secure-connect events only for TLS
     * connections.
     */
    private long secureConnectStart;
    private long secureConnectEnd;
    private long requestHeadersStart;
    private long requestHeadersEnd;
    private long requestBodyStart;
    private long requestBodyEnd;
    private long responseHeadersStart;
    private long responseHeadersEnd;
    private long responseBodyStart;
    private long responseBodyEnd;

    public void saveRequestRd(long requestRd) {
        this.requestRd = requestRd;
    }

    public void saveCallStart() {
        // Wall-clock time, so a clock change between two stages can make their difference negative
        // or too large.
        callStart = System.currentTimeMillis();
    }

    public void saveCallEnd() {
        callEnd = System.currentTimeMillis();
    }

    public void saveCallFail() {
        callFail = System.currentTimeMillis();
    }

    public void saveDnsStart() {
        dnsStart = System.currentTimeMillis();
    }

    public void saveDnsEnd() {
        dnsEnd = System.currentTimeMillis();
    }

    public void saveConnectStart() {
        connectStart = System.currentTimeMillis();
    }

    public void saveConnectEnd() {
        connectEnd = System.currentTimeMillis();
    }

    public void saveSecureConnectStart() {
        secureConnectStart = System.currentTimeMillis();
    }

    public void saveSecureConnectEnd() {
        secureConnectEnd = System.currentTimeMillis();
    }

    public void saveRequestHeadersStart() {
        requestHeadersStart = System.currentTimeMillis();
    }

    public void saveRequestHeadersEnd() {
        requestHeadersEnd = System.currentTimeMillis();
    }

    public void saveRequestBodyStart() {
        requestBodyStart = System.currentTimeMillis();
    }

    public void saveRequestBodyEnd() {
        requestBodyEnd = System.currentTimeMillis();
    }

    public void saveResponseHeadersStart() {
        responseHeadersStart = System.currentTimeMillis();
    }

    public void saveResponseHeadersEnd() {
        responseHeadersEnd = System.currentTimeMillis();
    }

    public void saveResponseBodyStart() {
        responseBodyStart = System.currentTimeMillis();
    }

    public void saveResponseBodyEnd() {
        responseBodyEnd = System.currentTimeMillis();
    }
}
