/*
 * Mutable holder of a long coin count, which is 0 until setCoin is called.
 */
package com.telmeno.core.base.common.account;

/**
 * The user's coins.
 */
public class CoinBean {
    private long coin;

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }
}
