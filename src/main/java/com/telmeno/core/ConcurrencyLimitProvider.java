/*
 * Gives an integer limit for each ad source type through limitOf.
 */
package com.telmeno.core;

public interface ConcurrencyLimitProvider {
    int limitOf(String sourceType);
}
