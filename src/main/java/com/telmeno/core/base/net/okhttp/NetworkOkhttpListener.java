/*
 * Turns OkHttp's per-call events into NetWatchUtil records. The factory builds a fresh listener
 * for each call and gives it an id: the request URL, a '#' and a process-wide counter. Every event
 * method passes that id to the matching NetWatchUtil save method. The listener keeps no times of
 * its own; all state lives in NetWatchUtil under the id.
 */
package com.telmeno.core.base.net.okhttp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/** OkHttp event listener that records each call's stages in {@link NetWatchUtil}, under one id per call. */
public class NetworkOkhttpListener extends EventListener {

    private static final AtomicLong nextCallNumber = new AtomicLong();

    /**
     * Example: two calls to the same URL get ids ending in #1 and #2, so their records stay apart
     * even when the calls overlap. incrementAndGet on the AtomicLong keeps the numbers unique
     * across threads.
     */
    private static final EventListener.Factory FACTORY =
            call -> new NetworkOkhttpListener(call.request().url() + "#" + nextCallNumber.incrementAndGet());

    private final String callId;

    private NetworkOkhttpListener(String callId) {
        this.callId = callId;
    }

    /**
     * Returns the one shared factory, so every client given it draws on the same counter.
     */
    public static EventListener.Factory get() {
        return FACTORY;
    }

    @Override
    public void callStart(Call call) {
        // The record is created here, before any save for this id. OkHttp fires callStart first
        // for each call, so every later event finds the id already created.
        NetWatchUtil.createWatch(callId);
        NetWatchUtil.saveCallStart(callId);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        // OkHttp skips the DNS and connect events when it reuses a pooled connection, so those
        // stages may never be saved for a call.
        NetWatchUtil.saveDnsStart(callId);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        NetWatchUtil.saveDnsEnd(callId);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        NetWatchUtil.saveConnectStart(callId);
    }

    @Override
    public void secureConnectStart(Call call) {
        NetWatchUtil.saveSecureConnectStart(callId);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        NetWatchUtil.saveSecureConnectEnd(callId);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        NetWatchUtil.saveConnectEnd(callId);
    }

    @Override
    public void requestHeadersStart(Call call) {
        NetWatchUtil.saveRequestHeadersStart(callId);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        NetWatchUtil.saveRequestHeadersEnd(callId);
    }

    @Override
    public void requestBodyStart(Call call) {
        NetWatchUtil.saveRequestBodyStart(callId);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        NetWatchUtil.saveRequestBodyEnd(callId);
    }

    @Override
    public void responseHeadersStart(Call call) {
        NetWatchUtil.saveResponseHeadersStart(callId);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        NetWatchUtil.saveResponseHeadersEnd(callId);
    }

    @Override
    public void responseBodyStart(Call call) {
        NetWatchUtil.saveResponseBodyStart(callId);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        NetWatchUtil.saveResponseBodyEnd(callId);
    }

    @Override
    public void callEnd(Call call) {
        NetWatchUtil.saveCallEnd(callId);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        // OkHttp ends a call with either callEnd or callFailed, so one of the two end stamps stays
        // unset.
        NetWatchUtil.saveCallFail(callId);
    }
}
