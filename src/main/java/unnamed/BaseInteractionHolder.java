/*
 * Adds a countdown to the ad style base for interstitials. After the normal bind it runs two
 * hooks, and updateCountdown passes each tick to a TextViewHolder.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmeno.core.TextViewHolder;

/**
 * 插屏样式的基类：在样式视图之外显示关闭倒计时。
 */
public abstract class BaseInteractionHolder extends AdViewHolder implements InterstitialAdView {

    private TextViewHolder countdownListener;

    public BaseInteractionHolder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void bindAd(AdData<?> adData) {
        // The countdown hooks run only after the base bind, so they see the views already filled.
        super.bindAd(adData);
        startCountdown();
        setupCountdown();
    }

    @Override
    public TextView getCountdownText() {
        return getCountdownView();
    }

    public TextView getCountdownView() {
        return null;
    }

    /** 绑定时调用一次，样式在这里换上自己的倒计时显示 */
    protected void startCountdown() {
    }

    protected void setupCountdown() {
    }

    protected void setCountdownListener(TextViewHolder listener) {
        countdownListener = listener;
    }

    protected void setCountdownUpdater(TextViewHolder updater) {
        countdownListener = updater;
    }

    @Override
    public void updateCountdown(int countdown) {
        // If neither setter supplied a holder, the first tick wraps getCountdownText() in a new
        // TextViewHolder and later ticks reuse it. A style that overrides neither getCountdownView
        // nor getCountdownText passes null to it.
        if (countdownListener == null) {
            countdownListener = new TextViewHolder(getCountdownText());
        }
        countdownListener.onTick(countdown);
    }
}
