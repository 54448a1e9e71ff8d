package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * A load gate bound to the source type from getSourceType, with its cap set through setMaxLoads.
 */
public interface ChannelLoadGate {

    String getSourceType();

    boolean tryStartLoad(AdLoader adLoader);

    void onLoadFinished(AdLoader adLoader, boolean success);

    void setMaxLoads(int maxLoads);

}
