/*
 * Static entry points the game script calls into native code. The two toast entries show text
 * through AppUtils; every other entry forwards its arguments unchanged to a manager field of
 * AppActivity.instance, so they depend on the launcher's onCreate having set that field. The
 * getters return strings: the rewarded-video info as JSON array text and the two reward codes.
 */
package com.xmile.hongbao.bridge;

import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.utils.AppUtils;

/** The game's entries into native code; the ad entries go to the launcher's ad managers. */
public class NativeBridge {

    public static void xm_jsbridge_showCustomtoast(String videoText, String customText) {
        // The video text comes first, directly followed by the custom text with no separator:
        // "Watch" and " to win" give "Watch to win".
        AppUtils.showToast(videoText + customText);
    }

    public static void xm_jsbridge_showVideoToast(String videoText) {
        AppUtils.showToast(videoText);
    }

    public static void xm_jsbridge_loadRewardVideo(String code) {
        AppActivity.instance.rewardRule.loadRewardVideo(code);
    }

    public static void xm_jsbridge_showRewardVideo(String code, boolean reloadIfNotValid, double minEcpm,
                                                   int reloadIfTriesCount, String customToastText,
                                                   String successfulReward) {
        // All six arguments reach RewardRule as given; nothing is checked or converted here.
        AppActivity.instance.rewardRule.showRewardVideo(code, reloadIfNotValid, minEcpm, reloadIfTriesCount,
                customToastText, successfulReward);
    }

    /** The loaded rewarded videos' ad info, a JSON array. */
    public static String xm_jsbridge_getRewardVideoInfo() {
        return AppActivity.instance.rewardRule.toJsonArray().toString();
    }

    public static String xm_jsbridge_getRewardCodeA6() {
        return AppActivity.instance.rewardRule.getCodeA6();
    }

    public static String xm_jsbridge_getRewardCodeHigh() {
        return AppActivity.instance.rewardRule.getCodeHigh();
    }

    /**
     * Banner entries take a rule string, interstitial entries an ad id and express entries an adx
     * id, each passed straight to the matching manager.
     */
    public static void xm_jsbridge_loadBanner(String rule) {
        AppActivity.instance.bannerRuleManager.loadBanner(rule);
    }

    public static void xm_jsbridge_showBanner(String rule) {
        AppActivity.instance.bannerRuleManager.showBanner(rule);
    }

    public static void xm_jsbridge_destroyBanner(String rule) {
        AppActivity.instance.bannerRuleManager.destroyBanner(rule);
    }

    public static void xm_jsbridge_loadInterstitial(String adId) {
        AppActivity.instance.interstitialAdManager.loadInterstitial(adId);
    }

    public static void xm_jsbridge_showInterstitial(String adId) {
        AppActivity.instance.interstitialAdManager.showInterstitial(adId);
    }

    public static void xm_jsbridge_releaseInterstitial(String adId) {
        AppActivity.instance.interstitialAdManager.releaseAds(adId);
    }

    public static void xm_jsbridge_loadExpress(String adxId) {
        AppActivity.instance.expressAdManager.loadAd(adxId);
    }

    public static void xm_jsbridge_showExpress(String adxId, int opacity, float width, float height) {
        // Opacity, width and height go to showAd exactly as the game sent them; no scaling happens
        // here.
        AppActivity.instance.expressAdManager.showAd(adxId, opacity, width, height);
    }

    public static void xm_jsbridge_destroyExpress(String adxId) {
        AppActivity.instance.expressAdManager.destroyAd(adxId);
    }
}
