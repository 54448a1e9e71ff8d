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
    public void bind(AdData<?> args) {
        super.bind(args);
        View closeView = getInteractView();
        if (args != null && closeView != null) {
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(v -> handleClose(args, v));
        }
    }


    private void handleClose(AdData<?> args, View closeView) {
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
        AdEventListener adListener = args.getAdListener();
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
