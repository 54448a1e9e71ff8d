package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface AdEventListener {

    String getPlacement();

    boolean canShow(AdLoader adLoader);

    void onLoadFinished(AdLoader adLoader, boolean success);

    void onError(int error);

}
