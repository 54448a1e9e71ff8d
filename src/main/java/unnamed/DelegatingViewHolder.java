package unnamed;

import android.widget.TextView;

/**
 * Forwards the countdown calls to the wrapped holder.
 */
public class DelegatingViewHolder extends NativeAdContainerWrapper implements InterstitialAdView {

    protected final InterstitialAdView delegate2;

    public DelegatingViewHolder(InterstitialAdView holder) {
        super(holder);
        delegate2 = holder;
    }

    @Override
    public TextView getCountdownText() {
        return delegate2.getCountdownText();
    }

    @Override
    public void updateCountdown(int countdown) {
        delegate2.updateCountdown(countdown);
    }
}
