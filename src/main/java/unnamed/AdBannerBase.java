package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.telmeno.core.adcore.core.AdEventListener;

public abstract class AdBannerBase extends AdViewHolder {


    public AdBannerBase(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void bind(AdData<?> adData) {
        super.bind(adData);
        View closeView = getInteractView();
        if (adData != null && closeView != null) {
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(v -> handleClose(adData, v));
        }
    }


    private void handleClose(AdData<?> adData, View closeView) {
        ViewGroup adContainer = (ViewGroup) itemView.getParent();
        if (adContainer != null) {
            try {
                if (StringDecoder.decode("").equals(adContainer.getClass().getName())
                        || StringDecoder.decode("").equals(adContainer.getClass().getName())
                        || StringDecoder.decode("").equals(adContainer.getClass().getName())
                        || StringDecoder.decode("").equals(adContainer.getClass().getName())
                ) {
                    AdViewRemover.remove(adContainer);
                }
            } catch (Exception e) {

            }
        }
        try {
            AdViewRemover.removeFromParent(itemView);
        } catch (Exception e) {
        }
        AdEventListener adListener = adData.getAdListener();
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
