package com.telmeno.core.base.common.account;

/**
 * The user's info as the server sends it (parsed with fastjson).
 */
public class UserInfoBean {
    private String userId;
    /**
     * Null unless set, so check it before calling getCoin().getCoin().
     */
    private CoinBean coin;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public CoinBean getCoin() {
        return coin;
    }

    public void setCoin(CoinBean coin) {
        this.coin = coin;
    }
}
