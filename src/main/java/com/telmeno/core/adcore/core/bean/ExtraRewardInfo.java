package com.telmeno.core.adcore.core.bean;

/**
 * 额外奖励已验证的通知（激励视频播完后广告网络给出的额外奖励）。
 */
public class ExtraRewardInfo {
}
