/*
 * Plain bean holding the four strings that a bind call needs. WxBindManager reads all four through
 * the getters and passes them to the bind request as they are, nulls included, without checking
 * them.
 */
package com.telmeno.core.base.wx;

/**
 * The WeChat account that a login returned, as the bind call sends it.
 */
public class WxUserInfo {
    private String openKey;
    private String openId;
    private String apiKey;
    private String nickName;

    public String getOpenKey() {
        return openKey;
    }

    public void setOpenKey(String openKey) {
        this.openKey = openKey;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
