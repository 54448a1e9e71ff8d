/*
 * Loads every loader of a group at once and keeps the success with the highest eCPM as bestLoader.
 * Each loader gets its own LoaderListener. Successes go through onLoaderLoaded, which either
 * replaces the best loader and reports it or destroys the newcomer. Failures are reported directly
 * and are not kept. Subclasses decide how a result is shown.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;

import com.telmeno.core.ext.SimpleAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组同时加载的广告源：加载成功的加载器里分数（eCPM）最高的留作组的结果，被取代的释放；
 * 组的加载结果交给构建参数里的回调，经过的步骤记在 flowRecord。
 */
public abstract class AdLoaderGroup {

    protected final AdGroupBuilder.GroupConfig groupConfig;
    protected final String groupName;
    protected final String adPositionId;
    protected final String logTag;
    protected String logPrefix = "";
    /** 最近一次加载结果的代码：null 为成功，否则为失败原因 */
    protected String statusCode;
    protected final StringBuilder flowRecord = new StringBuilder();

    private final AdGroupBuilder.LoadResultListener resultListener;
    private final List<AdGroupBuilder.LoaderCreator> loaderCreators;
    private final List<AdLoader> recordedLoaders = new ArrayList<>();
    private AdLoader bestLoader;

    protected AdLoaderGroup(AdGroupBuilder builder) {
        groupConfig = builder.getGroupConfig();
        groupName = builder.getGroupName();
        adPositionId = builder.getPositionId();
        resultListener = builder.getResultListener();
        loaderCreators = builder.getLoaderCreators();
        logTag = getClass().getSimpleName() + " " + adPositionId;
    }

    /** 组内各加载器同时开始加载。 */
    public void load() {
        for (AdGroupBuilder.LoaderCreator creator : loaderCreators) {
            // The listener must exist before the creator runs, and the loader is attached to it
            // before startLoad.
            LoaderListener listener = new LoaderListener();
            AdLoader loader = creator.create(listener);
            if (loader != null) {
                listener.loader = loader;
                loader.startLoad();
            }
        }
    }

    protected abstract boolean canShowLoader(AdLoader adLoader);

    public abstract boolean isShowable();

    public abstract void show(Activity activity, int viewId);

    /** 组内一个加载器加载成功：分数高于当前结果时取代它，否则释放。 */
    protected void onLoaderLoaded(AdLoader adLoader) {
        AdLoader oldValue = bestLoader;
        // The strict comparison keeps the earlier loader on a tie. Example: with the best at 10, a
        // new loader at 10 is released, while a new one at 12 becomes best and the 10 is
        // destroyed.
        if (oldValue == null || adLoader.getEcpm() > oldValue.getEcpm()) {
            bestLoader = adLoader;
            onLoaderReplaced(adLoader, oldValue);
        } else {
            releaseLoader(adLoader);
        }
    }

    /** 组的结果换成了新的加载器：记下并交出它，释放旧的。 */
    protected void onLoaderReplaced(AdLoader newValue, AdLoader oldValue) {
        recordLoader(newValue);
        // The listener set statusCode to null just before this call, so this reports a success.
        notifyLoadResult(statusCode, newValue);
        if (oldValue != null) {
            releaseLoader(oldValue);
        }
    }

    /** 把一个加载器的加载结果交给组的回调。 */
    public void notifyLoadResult(String logCode, AdLoader adLoader) {
        // A success appends the source name followed by ":null;".
        flowRecord.append(adLoader.getSourceName()).append(':').append(logCode).append(';');
        if (resultListener != null) {
            resultListener.onLoadResult(logCode, adLoader);
        }
    }

    protected void recordLoader(AdLoader adLoader) {
        if (!recordedLoaders.contains(adLoader)) {
            recordedLoaders.add(adLoader);
        }
    }

    protected void releaseLoader(AdLoader adLoader) {
        // In onLoaderReplaced, bestLoader already holds the new loader, so releasing the old one
        // leaves bestLoader in place.
        recordedLoaders.remove(adLoader);
        if (bestLoader == adLoader) {
            bestLoader = null;
        }
        adLoader.onDestroy();
    }

    /** 组内一个加载器的加载结果。 */
    private final class LoaderListener extends SimpleAdListener {
        private AdLoader loader;

        @Override
        public void onAdLoaded() {
            // statusCode is shared by all listeners in the group, so the last event written wins.
            statusCode = null;
            onLoaderLoaded(loader);
        }

        @Override
        public void onAdFailed(String msg) {
            statusCode = msg;
            // Failed loaders are reported here, but they are neither recorded nor destroyed.
            notifyLoadResult(msg, loader);
        }
    }
}
