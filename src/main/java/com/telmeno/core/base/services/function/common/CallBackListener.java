/*
 * A one-method callback that receives a result and has no failure path.
 */
package com.telmeno.core.base.services.function.common;

public interface CallBackListener<T> {
    void onSuccess(T t);
}
