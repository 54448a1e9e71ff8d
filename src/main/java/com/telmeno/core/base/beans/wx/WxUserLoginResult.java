/*
 * Lombok @Data bean. The primitive bindWeixinFlag gets the accessor isBindWeixinFlag rather than a
 * get method.
 */
package com.telmeno.core.base.beans.wx;

import lombok.Data;

/**
 * 微信登录后的用户信息
 */
@Data
public class WxUserLoginResult {
    private String userId;
    private String currentCity;
    private String currentIp;
    private boolean bindWeixinFlag;
}
