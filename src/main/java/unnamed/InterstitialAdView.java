/*
 * Callers push each new countdown value through updateCountdown, and getCountdownText gives the
 * label that shows it.
 */
package unnamed;

import android.widget.TextView;

/**
 * 插屏样式视图：在广告视图之外还显示关闭倒计时。
 */
public interface InterstitialAdView extends AdView {

    TextView getCountdownText();

    void updateCountdown(int countdown);
}
