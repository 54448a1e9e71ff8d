/*
 * Loads one ad for an ad position by walking that position's configured source items in order. For
 * each item it builds a loader through the network factories, then asks that source's gate for a
 * load slot. When a loader fails, its slot is released and the next item is tried. Only when every
 * item is used up is the app's listener told about the last error. A loaded ad waits in
 * readyLoader until show() moves it to shownLoader. The inner LoaderListener forwards each
 * loader's events to the app and drops load results from loaders that are no longer current.
 */
package com.telmeno.core.ext;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telmeno.core.AdReportDispatcher;
import com.telmeno.core.ChannelLoadGate;
import com.telmeno.core.InstallCheckManager;
import com.telmeno.core.PendingInstall;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfigCenter;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.core.ExtendedAdEventListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.sigmobcore.SigmobSource;

import java.util.List;
import java.util.UUID;

import unnamed.SigmobAdLoaderFactory;
import unnamed.CsjAdLoaderFactory;
import unnamed.KsAdLoaderFactory;
import unnamed.BaiduAdLoaderFactory;
import unnamed.AdSourceIdConfigManager;
import unnamed.AdSourceConfig;
import unnamed.GdtAdLoaderFactory;

/**
 * 应用请求广告的入口：按广告位配置依次尝试各广告源的加载器，一个失败就交给下一个；
 * 加载成功后可展示，各事件转给应用的监听。
 */
public class SceneAdLoader {

    private final Context context;
    private final SceneAdRequest request;
    private final AdRequestCallback requestCallback;
    private final AdEventListener listener;
    /**
     * Loads start from the main looper, so loadNextItem and the factories run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The position's source items for the current load, walked with nextIndex. Null means there is
     * no config, which fails at once with lastError.
     */
    private List<PositionConfigBean.PositionConfigItem> items;
    private int nextIndex;
    /**
     * A new UUID on every load(), shared by all loaders that one load tries.
     */
    private String sessionId;
    /**
     * The reason reported if every item fails. It starts as the missing-config message, and each
     * skipped or failed item overwrites it.
     */
    private String lastError;
    /**
     * The loader that holds a gate slot and whose load result is still awaited. isCurrent()
     * compares against it.
     */
    private AdLoader loadingLoader;
    /**
     * Covers the gap between load() posting and the posted task running, so a second load() in
     * that gap is ignored.
     */
    private boolean loadPosted;
    private AdLoader readyLoader;
    private AdLoader shownLoader;

    public SceneAdLoader(Activity activity, SceneAdRequest request, AdRequestCallback requestCallback,
                         AdEventListener listener) {
        this.context = activity;
        this.request = request;
        this.requestCallback = requestCallback;
        this.listener = listener;
    }

    /** 开始加载；正在加载（含已排队未开始）时不重复加载。 */
    public void load() {
        if (loadingLoader != null || loadPosted) {
            return;
        }
        AdConfigCenter center = AdConfigCenter.getInstance();
        PositionConfigBean config = center.getPositionConfig(request.getAdProductId());
        items = config != null ? config.getAdConfig() : null;
        nextIndex = 0;
        sessionId = UUID.randomUUID().toString();
        lastError = "no ad config for position " + request.getAdProductId();
        // Example: two load() calls in a row post only one task, because the second sees
        // loadPosted still true.
        loadPosted = true;
        mainHandler.post(() -> {
            loadPosted = false;
            loadNextItem();
        });
    }

    /** 取下一个广告源条目的加载器开始加载；都失败时通知应用。 */
    private void loadNextItem() {
        while (items != null && nextIndex < items.size()) {
            // The index moves past the item before it is tried, so a recursive loadNextItem from
            // onAdFailed continues with the following item.
            PositionConfigBean.PositionConfigItem item = items.get(nextIndex++);
            AdSourceConfig source = AdSourceIdConfigManager.getInstance().getConfig(item.getSourceType());
            LoaderListener loaderListener = new LoaderListener();
            AdLoader loader = createLoader(source, item, loaderListener);
            if (loader == null) {
                lastError = "no loader for source " + item.getSourceType() + " ad type " + item.getAdType();
                continue;
            }
            // The listener was created before its loader, so the loader and gate are attached
            // here, before any load can call back.
            loaderListener.loader = loader;
            loaderListener.gate = AdCoreContext.getAdSourceRouter().getHandler(loader);
            // Set before the gate is asked, so a result arriving during tryStartLoad already
            // passes isCurrent().
            loadingLoader = loader;
            if (loaderListener.gate.tryStartLoad(loader)) {
                return;
            }
            loadingLoader = null;
            // A refused item is skipped like one without a loader. For items [A, B], where A has
            // no loader and B's gate refuses, the app gets "too many loads at once for source"
            // plus B's source type.
            lastError = "too many loads at once for source " + item.getSourceType();
        }
        // Reached only when no item started a load. With no items, this includes the
        // missing-config message.
        if (listener != null) {
            listener.onAdFailed(lastError);
        }
    }

    /** 按广告源类型交给对应广告网络的工厂；不认识的类型得到 null。 */
    private AdLoader createLoader(AdSourceConfig source, PositionConfigBean.PositionConfigItem item, AdEventListener loaderListener) {
        // The factories are tried in a fixed order: CSJ, Baidu, GDT, then Sigmob for a
        // SigmobSource, then Kuaishou, then the core factory.
        AdLoader loader = CsjAdLoaderFactory.createAdLoader(context, source, item, loaderListener, requestCallback, sessionId);
        if (loader == null) {
            loader = BaiduAdLoaderFactory.createAdLoader(context, source, item, loaderListener, requestCallback, sessionId);
        }
        if (loader == null) {
            loader = GdtAdLoaderFactory.createAdLoader(context, source, item, loaderListener, requestCallback, sessionId);
        }
        if (loader != null) {
            return loader;
        }
        if (source instanceof SigmobSource) {
            // A Sigmob source returns the Sigmob factory's answer directly, even null, without
            // trying the factories after it.
            return SigmobAdLoaderFactory.createAdLoader(context, source, item, loaderListener, requestCallback, sessionId);
        }
        loader = KsAdLoaderFactory.createLoader(context, source, item, loaderListener, requestCallback, sessionId);
        if (loader != null) {
            return loader;
        }
        return com.telmeno.core.AdLoaderFactory.create(context, source, item, loaderListener, requestCallback, sessionId);
    }

    public boolean isReady() {
        return readyLoader != null;
    }

    /** 展示已加载的广告；展示后要再加载才有下一个。 */
    public void show(Activity activity) {
        AdLoader loader = readyLoader;
        if (loader == null) {
            return;
        }
        // Cleared before showing, so isReady() turns false and the same ad cannot be shown twice.
        readyLoader = null;
        if (shownLoader != null) {
            // Only one shown loader is kept; the previous one is destroyed when a new ad is shown.
            shownLoader.onDestroy();
        }
        shownLoader = loader;
        // The position, source name and ecpm of the shown ad are recorded. A bidding loader is
        // then told it won before it shows.
        BidRecordManager.getInstance().record(loader.getPositionId(), loader.getSourceName(), loader.getEcpm());
        if (loader instanceof BiddingAdLoader) {
            ((BiddingAdLoader) loader).notifyWin();
        }
        loader.show(activity);
    }

    public AdInfo getAdInfo() {
        // A waiting ad is preferred over the one already shown, and each call wraps the loader in
        // a new AdInfo.
        AdLoader loader = readyLoader != null ? readyLoader : shownLoader;
        return loader != null ? new AdInfo(loader) : null;
    }

    public AdInfo getAdData() {
        return getAdInfo();
    }

    /** 释放所有加载器（正在加载的让出渠道的名额）；之后仍可重新加载。 */
    public void release() {
        if (loadingLoader != null) {
            // The slot is released as a failed load, so the gate stops counting this loader.
            AdCoreContext.getAdSourceRouter().getHandler(loadingLoader).onLoadFinished(loadingLoader, false);
        }
        for (AdLoader loader : new AdLoader[]{loadingLoader, readyLoader, shownLoader}) {
            if (loader != null) {
                loader.onDestroy();
            }
        }
        loadingLoader = null;
        readyLoader = null;
        shownLoader = null;
        // Clearing items makes any later walk end at once, and nextIndex is reset by the next
        // load().
        items = null;
    }

    public void destroy() {
        release();
    }

    /** 一个加载器的事件：加载结果决定是否换下一个，其余事件转给应用。 */
    private final class LoaderListener implements ExtendedAdEventListener {
        private AdLoader loader;
        private ChannelLoadGate gate;

        /**
         * A loader that has already finished, or was replaced or released, no longer equals
         * loadingLoader, so its late load results are ignored.
         */
        private boolean isCurrent() {
            return loader != null && loader == loadingLoader;
        }

        @Override
        public void onAdLoaded() {
            if (!isCurrent()) {
                return;
            }
            // The slot is released as a success before the ad becomes readyLoader and the app
            // hears onAdLoaded.
            gate.onLoadFinished(loader, true);
            loadingLoader = null;
            readyLoader = loader;
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (!isCurrent()) {
                return;
            }
            gate.onLoadFinished(loader, false);
            loadingLoader = null;
            // The failed loader is destroyed and forgotten before the next item starts, so its own
            // later callbacks are ignored.
            loader.onDestroy();
            lastError = msg;
            loadNextItem();
        }

        @Override
        public void onAdShowed() {
            // The show report goes out before the app's listener hears about it.
            AdReportDispatcher.getInstance().reportAdShown(loader);
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            // Listeners that take error details get them; plain listeners fall back to the
            // no-argument callback.
            if (listener instanceof ExtendedAdEventListener) {
                ((ExtendedAdEventListener) listener).onAdShowFailed(errorInfo);
            } else if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onRewardError(ErrorInfo errorInfo) {
            if (listener instanceof ExtendedAdEventListener) {
                ((ExtendedAdEventListener) listener).onRewardError(errorInfo);
            }
        }

        @Override
        public void onExtraRewardVerified(ExtraRewardInfo extraRewardInfo) {
            if (listener instanceof ExtendedAdEventListener) {
                ((ExtendedAdEventListener) listener).onExtraRewardVerified(extraRewardInfo);
            }
        }

        @Override
        public void onAdClicked() {
            // Each click queues a pending install check built from the loader's stat bean, and
            // only then tells the app.
            InstallCheckManager.getInstance().add(PendingInstall.create(loader.getStatBean()));
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onVideoFinish() {
            if (listener != null) {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onRewardFinish() {
            if (listener != null) {
                listener.onRewardFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (listener != null) {
                listener.onStimulateSuccess();
            }
        }

        @Override
        public void onAdCountdown() {
            if (listener != null) {
                listener.onAdCountdown();
            }
        }
    }
}
