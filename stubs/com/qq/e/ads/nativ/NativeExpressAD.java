/*
 * Answers each load on the main thread without any network request, and a count below one still
 * yields one view.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.pi.StandInAd;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the GDT (Tencent) ad SDK stand-in: the express feed ad requester. Each load answers on the main thread
 * through the listener with the asked number of ad views, or refuses a request without a placement id.
 */
public class NativeExpressAD {

    private final Context context;
    private final ADSize size;
    private final String posId;
    private final NativeExpressADListener listener;
    private final String token;
    private VideoOption videoOption;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this(context, size, posId, listener, null);
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener, String token) {
        this.context = context;
        this.size = size;
        this.posId = posId;
        this.listener = listener;
        this.token = token;
    }

    public void setVideoOption(VideoOption videoOption) {
        // The option is only stored and no view here applies it.
        this.videoOption = videoOption;
    }

    public void loadAD(int count) {
        AdError refusal = new StandInAd(posId, token).refusal();
        if (refusal != null) {
            StandInAd.post(() -> listener.onNoAD(refusal));
            return;
        }
        List<NativeExpressADView> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) {
            ads.add(new NativeExpressADView(context, new StandInAd(posId, token), listener));
        }
        StandInAd.post(() -> listener.onADLoaded(ads));
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> ads);

        void onNoAD(AdError error);

        void onADClicked(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }
}
