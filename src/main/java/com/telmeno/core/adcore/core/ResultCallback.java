package com.telmeno.core.adcore.core;

/** Receives the result of an asynchronous step. */
public interface ResultCallback<T> {
    /**
     * It has a single abstract method, so a lambda can implement it.
     */
    void onResult(T result);
}
