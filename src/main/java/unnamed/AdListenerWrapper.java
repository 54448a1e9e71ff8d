/*
 * Fan-out listener: each ad event goes to the wrapped listener first and then to the second,
 * skipping nulls, so either may be null. The two events that carry an ErrorInfo treat targets
 * differently: show failures fall back to the plain onAdShowFailed for targets that are not
 * ExtendedAdEventListener, while reward errors reach only extended targets. Subclasses can
 * override an event and call super to add steps before or after forwarding.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.ExtendedAdEventListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

/**
 * 转发广告事件给被包装的监听（和第二个监听，若有）；子类覆盖某个事件以在转发前后加上自己的动作。
 */
public class AdListenerWrapper implements ExtendedAdEventListener {

    /**
     * Fixed order: the first listener always hears an event before the second.
     */
    private final AdEventListener[] targets;

    public AdListenerWrapper(AdEventListener listener, AdEventListener second) {
        targets = new AdEventListener[]{listener, second};
    }

    @Override
    public void onAdLoaded() {
        for (AdEventListener t : targets) if (t != null) t.onAdLoaded();
    }

    @Override
    public void onAdFailed(String msg) {
        for (AdEventListener t : targets) if (t != null) t.onAdFailed(msg);
    }

    @Override
    public void onAdShowed() {
        for (AdEventListener t : targets) if (t != null) t.onAdShowed();
    }

    @Override
    public void onAdShowFailed() {
        for (AdEventListener t : targets) if (t != null) t.onAdShowFailed();
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        for (AdEventListener t : targets) {
            // instanceof is false for null, so the null check on the else branch is what skips a
            // missing target.
            if (t instanceof ExtendedAdEventListener) {
                ((ExtendedAdEventListener) t).onAdShowFailed(errorInfo);
            } else if (t != null) {
                t.onAdShowFailed();
            }
        }
    }

    @Override
    public void onRewardError(ErrorInfo errorInfo) {
        for (AdEventListener t : targets) {
            // Plain listeners have no reward-error callback, so they get nothing here.
            if (t instanceof ExtendedAdEventListener) {
                ((ExtendedAdEventListener) t).onRewardError(errorInfo);
            }
        }
    }

    @Override
    public void onAdClicked() {
        for (AdEventListener t : targets) if (t != null) t.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        for (AdEventListener t : targets) if (t != null) t.onAdClosed();
    }

    @Override
    public void onVideoFinish() {
        for (AdEventListener t : targets) if (t != null) t.onVideoFinish();
    }

    @Override
    public void onSkippedVideo() {
        for (AdEventListener t : targets) if (t != null) t.onSkippedVideo();
    }

    @Override
    public void onRewardFinish() {
        for (AdEventListener t : targets) if (t != null) t.onRewardFinish();
    }

    @Override
    public void onStimulateSuccess() {
        for (AdEventListener t : targets) if (t != null) t.onStimulateSuccess();
    }
}
