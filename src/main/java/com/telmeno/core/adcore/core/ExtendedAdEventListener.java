/*
 * Extends AdEventListener with two abstract error callbacks that every implementer must provide.
 * It adds one default no-op for verified extra rewards, which implementers may leave out.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

/**
 * 带错误详情的广告事件监听：展示失败与奖励失败时给出错误码和信息。
 */
public interface ExtendedAdEventListener extends AdEventListener {

    void onAdShowFailed(ErrorInfo errorInfo);

    void onRewardError(ErrorInfo errorInfo);

    /** 额外奖励已验证。 */
    default void onExtraRewardVerified(ExtraRewardInfo extraRewardInfo) {
    }
}
