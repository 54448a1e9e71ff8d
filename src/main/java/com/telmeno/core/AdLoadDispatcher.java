package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.thread.CommonCachedExecutors;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

public class AdLoadDispatcher {
    private final List<AdLoadController> loaders = new ArrayList<>();
    private void requestLoad(final AdLoadController loader) {
        loader.setCallback(new AdLoadController.LoadCallback() {
            @Override
            public void onComplete(String errorCode) {
                DeviceActivateManager.getInstance().report(loader.getLoadState(), errorCode);
            }
        });
    }

    public static AdLoadDispatcher getInstance() {
        return DispatcherHolder.instance;
    }

    public void loadAll() {
        for (final AdLoadController loader : loaders) {
             CommonCachedExecutors.runInThread(new Runnable() {
                 @Override
                 public void run() {
                    requestLoad(loader);
                 }
             });
        }
    }

    private void requestLoadWith(final AdLoadController loader,AdLoader adLoader) {
        loader.load(adLoader,new AdLoadController.LoadCallback() {
            @Override
            public void onComplete(String errorMessage) {
                DeviceActivateManager.getInstance().report(loader.getLoadState(), errorMessage);
            }
        });
    }
    public void loadAllWith(AdLoader adLoader) {
        if (adLoader == null) return;
        for (final AdLoadController loader : loaders) {
            CommonCachedExecutors.runInThread(new Runnable() {
                @Override
                public void run() {
                    requestLoadWith(loader,adLoader);
                }
            });
        }
    }

    private AdLoadDispatcher() {
        loaders.add(EcpmCalculator.getInstance());
        loaders.add(new EcpmAccumulator());
        loaders.add(new LoadEventTracker());
        loaders.add(new PriceLoaderHandler());
        loaders.add(new AdLoadCounter());
        loaders.add(new AttributionCounter());
    }
    private static class DispatcherHolder {
        private static final AdLoadDispatcher instance = new AdLoadDispatcher();
    }
}
