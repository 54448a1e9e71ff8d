package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Part of the GDT (Tencent) ad SDK stand-in: the frame a self-render ad's views sit in, so that the SDK can watch
 * them for exposure and clicks.
 */
public class NativeAdContainer extends FrameLayout {

    public NativeAdContainer(Context context) {
        super(context);
    }
}
