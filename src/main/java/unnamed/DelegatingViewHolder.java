package unnamed;

import android.widget.TextView;

/**
 * Forwards the countdown calls to the wrapped holder.
 */
public class DelegatingViewHolder extends NativeAdContainerWrapper implements InterstitialAdView {

    protected final InterstitialAdView adParams;

    public DelegatingViewHolder(InterstitialAdView holder) {
        super(holder);
        adParams = holder;
    }

    @Override
    public TextView getCountdownText() {
        return adParams.getCountdownText();
    }

    @Override
    public void updateCountdown(int countdown) {
        adParams.updateCountdown(countdown);
    }
}
