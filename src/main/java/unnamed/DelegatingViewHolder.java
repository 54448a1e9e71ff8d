package unnamed;

import android.widget.TextView;

/**
 * Forwards the countdown calls to the wrapped holder.
 */
public class DelegatingViewHolder extends NativeAdContainerWrapper implements AdParams {

    protected final AdParams adParams;

    public DelegatingViewHolder(AdParams holder) {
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
