package unnamed;

import android.widget.TextView;

/**
 * Forwards the countdown calls to the wrapped holder.
 */
public class DelegatingViewHolder extends NativeAdContainerWrapper implements InterstitialAdView {

    protected final InterstitialAdView interstitialView;

    public DelegatingViewHolder(InterstitialAdView holder) {
        super(holder);
        interstitialView = holder;
    }

    @Override
    public TextView getCountdownText() {
        return interstitialView.getCountdownText();
    }

    @Override
    public void updateCountdown(int countdown) {
        interstitialView.updateCountdown(countdown);
    }
}
