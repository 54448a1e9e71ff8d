package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.pi.StandInAd;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the GDT (Tencent) ad SDK stand-in: the self-render ad requester. Each load answers on the main thread
 * through the listener with the asked number of ads, or refuses a request without a placement id.
 */
public class NativeUnifiedAD {

    private final String posId;
    private final NativeADUnifiedListener listener;
    private final String token;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.posId = posId;
        this.listener = listener;
        this.token = token;
    }

    /**
     * Only an empty placement id is refused; the SDK also reports no fill.
     */
    public void loadData(int count) {
        AdError refusal = new StandInAd(posId, token).refusal();
        if (refusal != null) {
            StandInAd.post(() -> listener.onNoAD(refusal));
            return;
        }
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) {
            ads.add(new NativeUnifiedADData(posId, token));
        }
        StandInAd.post(() -> listener.onADLoaded(ads));
    }
}
