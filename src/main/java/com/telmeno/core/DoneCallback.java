package com.telmeno.core;

public interface DoneCallback {
    void onDone();
}
