/*
 * Lombok @Data bean with no logic. The int coin and award fields default to 0, and the text, image
 * and protocol fields default to null.
 */
package com.telmeno.core.base.beans;

import lombok.Data;

/**
 * 激励模块的展示数据：模块名、用户金币与今日奖励、两行自定义文字，以及退出横幅图与推荐跳转
 */
@Data
public class AdModuleExcitationBean {
    private String moduleName;
    private String textLine1;
    private String textLine2;
    private int userCoin;
    private int totalAward;
    private String quitBannerImgUrl;
    private String quitBannerImgName;
    private String recommendProtocol;
    private String recommendModuleName;
}
