/*
 * The base for one ad network request made for a position entry. A group calls startLoad, which
 * runs the subclass's loadAd. Network events reach the caller's listener through EventRelay, which
 * updates this loader's own state on success before passing the event on. Failures are recorded
 * with onLoadFailed and reported once, on the main thread, through loadNext. Showing goes through
 * show, which remembers the activity and then calls showAd; native subclasses can use showNativeAd
 * to draw the configured style or an interstitial dialog.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.core.ExtendedAdEventListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.AdCountdownTimer;
import unnamed.AdData;
import unnamed.InterstitialAdView;
import unnamed.AdView;
import unnamed.AdViewHolder;
import unnamed.InteractionStyleViewHolderFactory;
import unnamed.NativeStyleViewHolderFactory;
import unnamed.AdSourceConfig;
import unnamed.ViewHolderFactory;

/**
 * 一个广告源的加载器：按广告位条目向广告网络请求广告，结果经 {@link AdEventListener} 通知；
 * 加载失败时交给下一个加载器（{@link #loadNext()}）。
 */
public abstract class AdLoader {

    protected Context appContext;
    protected String logTag;
    /** 应用的广告位 id */
    protected String adPositionId;
    /** 广告网络的代码位 id */
    protected String codeId;
    protected String sessionId;
    /** 出价类型，5 为服务端竞价（S2S） */
    protected int priceType;
    protected double ecpm;
    protected AdSourceConfig sourceConfig;
    protected PositionConfigBean.PositionConfigItem positionConfig;
    protected AdEventListener adListener;
    protected AdRequestCallback adRequestCallback;
    /**
     * Each loader owns its own stat bean, so AdInfo can read it right after construction.
     */
    protected StatisticsAdBean statBean = new StatisticsAdBean();
    /** 自渲染广告加载到的数据，交给样式视图展示 */
    protected AdData<?> nativeAdData;
    /** 按样式号创建自渲染视图 */
    private static final ViewHolderFactory viewHolderFactory = new NativeStyleViewHolderFactory();
    /** 按样式号创建插屏样式 */
    private static final ViewHolderFactory interactionHolderFactory = new InteractionStyleViewHolderFactory();
    /** 展示广告的页面，插屏在它上面弹出 */
    protected Activity showActivity;
    /**
     * Set on both the success and the failure path; only loadSucceeded tells the two apart.
     */
    protected boolean loadFinished;
    /** 横幅展示后复位的展示状态标记 */
    protected boolean showStateFlag;
    protected boolean showReportFlag;
    /**
     * Never reset once onAdLoaded has set it.
     */
    private boolean loadSucceeded;
    /**
     * Guards loadNext so that the failure is reported at most once per loader.
     */
    private boolean failureSent;
    private String loadFailMessage;
    /**
     * Bound to the main looper, so failure callbacks posted here run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected AdLoader(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfig,
                       AdEventListener listener, AdRequestCallback adRequestCallback, String sessionId) {
        // Keeps the application context, not the activity context that was passed in.
        this.appContext = context.getApplicationContext();
        this.sourceConfig = sourceConfig;
        this.positionConfig = positionConfig;
        this.adRequestCallback = adRequestCallback;
        this.sessionId = sessionId;
        // The wrapper makes this loader's own onAdLoaded run before the caller hears of the load.
        // A null listener leaves adListener null, and every notification in this class is then
        // skipped.
        this.adListener = listener != null ? new EventRelay(listener) : null;
        // Without an entry, the ids stay null and priceType and ecpm stay 0.
        if (positionConfig != null) {
            adPositionId = positionConfig.getPositionId();
            codeId = positionConfig.getCodeId();
            priceType = positionConfig.getPriceType();
            ecpm = positionConfig.getEcpm();
        }
        // Built after the position id is read, so the tag carries it instead of null.
        logTag = getClass().getSimpleName() + " " + adPositionId;
    }

    /** 开始加载（由并发控制在主线程调用）。 */
    public void startLoad() {
        // BiddingAdLoader overrides this to run its bidding step first.
        loadAd();
    }

    /** 向广告网络请求广告。 */
    protected abstract void loadAd();

    /** 展示已加载的广告。 */
    public void show(Activity activity) {
        // Stored first because showInteraction reads it when showAd reaches showNativeAd.
        showActivity = activity;
        showAd(activity);
    }

    protected abstract void showAd(Activity activity);

    /**
     * 原生广告按广告位条目配置的样式画进请求的容器，展示由广告网络在登记点击区域后回报；
     * 样式画不出视图时没有展示，通知展示失败；没有容器时没有自己的展示动作：交给应用渲染后即视为已展示。
     */
    protected void showNativeAd() {
        // AdSourceTypeHelper yields only reward, full-screen or feed types, so this branch runs
        // only for subclasses that override getAdSourceType. When the dialog cannot be built, the
        // container path below still runs.
        if (getAdSourceType() == AdSourceType.INTERACTION && showInteraction()) {
            return;
        }
        ViewGroup container = adRequestCallback != null ? adRequestCallback.getAdContainer() : null;
        // All three are needed to draw the ad; if any is missing, the code falls through and
        // reports the ad as shown.
        if (nativeAdData != null && container != null && positionConfig != null) {
            AdView adView = viewHolderFactory.createViewHolder(positionConfig.getAdStyle(), container.getContext(),
                    container, nativeAdData);
            if (adView != null) {
                // No onAdShowed is sent here; only a null style view produces a local show-failure
                // event.
                decorateAdView(adView).bindAdData(nativeAdData);
            } else if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }

    /**
     * 插屏：原生广告按配置的插屏样式在页面上弹出，关闭倒计时每秒更新，点关闭按钮关掉弹窗并通知关闭；
     * 没有页面或样式时返回 false。
     */
    private boolean showInteraction() {
        if (nativeAdData == null || showActivity == null || positionConfig == null) {
            return false;
        }
        // A fresh root for the dialog's content, passed to the factory as the parent view.
        FrameLayout root = new FrameLayout(showActivity);
        AdView adView = interactionHolderFactory.createViewHolder(positionConfig.getAdStyle(), showActivity, root, nativeAdData);
        // A style that is not an interstitial view returns false, so the caller tries the
        // container path.
        if (!(adView instanceof InterstitialAdView)) {
            return false;
        }
        // Captured in a local so the close click acts on the data shown now, even if nativeAdData
        // is replaced later.
        AdData<?> adData = nativeAdData;
        Dialog dialog = new Dialog(showActivity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root);
        // The back key does not close the dialog; only a click on the close view dismisses it and
        // reports the close.
        dialog.setCancelable(false);
        View closeView = ((AdViewHolder) adView).getInteractView();
        if (closeView != null) {
            closeView.setOnClickListener(v -> {
                dialog.dismiss();
                adData.notifyAdClose();
            });
        }
        // Wrapped before the dialog is shown, while data binding and the countdown start only
        // after show.
        InterstitialAdView interstitialView = wrapInterstitialView((InterstitialAdView) adView);
        dialog.show();
        interstitialView.bindAdData(adData);
        // Each countdown tick is passed to the view's updateCountdown.
        AdCountdownTimer.start(interstitialView::updateCountdown);
        return true;
    }

    /** 展示前包装插屏样式视图（如广告网络要求的外层容器）。 */
    protected InterstitialAdView wrapInterstitialView(InterstitialAdView interstitialView) {
        return interstitialView;
    }

    /** 展示前包装样式视图（如广告网络要求的外层容器）。 */
    protected AdView decorateAdView(AdView adView) {
        return adView;
    }

    /** 加载成功时调用，先于监听的 onAdLoaded。 */
    protected void onAdLoaded() {
        // The flags are set before fillAdInfo, and EventRelay calls this before forwarding the
        // event, so listeners already see isLoadSucceeded as true.
        loadFinished = true;
        loadSucceeded = true;
        fillAdInfo();
    }

    /** 把广告网络对象里的信息写入统计。 */
    protected void fillAdInfo() {
    }

    /** 广告网络对象内部的信息，取不到时为 null。 */
    protected Object getExtraInfo() throws Throwable {
        return null;
    }

    /** 本加载器加载失败，交给下一个加载器；失败信息取 {@link #onLoadFailed(String)} 记下的。 */
    protected void loadNext() {
        // Marked finished even when the failure was already sent.
        loadFinished = true;
        if (failureSent) {
            return;
        }
        failureSent = true;
        // Posted, so the listener and the message are read when the task runs. Call onLoadFailed
        // before this, because an onDestroy in between drops the event. Example:
        // onLoadFailed("timeout") followed by loadNext delivers onAdFailed("timeout"), while
        // loadNext alone delivers null.
        mainHandler.post(() -> {
            if (adListener != null) {
                adListener.onAdFailed(loadFailMessage);
            }
        });
    }

    /** 记下加载失败的原因。 */
    protected void onLoadFailed(String msg) {
        // Only the last message is kept, and it is the one loadNext later reports.
        loadFailMessage = msg;
        LogUtils.logw(logTag, "load failed " + codeId + ": " + msg);
    }

    /** 记下展示失败的原因。 */
    protected void showFailStat(String msg) {
        LogUtils.logw(logTag, "show failed " + codeId + ": " + msg);
    }

    public void onDestroy() {
        // After this, later events reach no listener; a group calls this on every loader it
        // releases.
        adListener = null;
    }

    protected AdSourceType getAdSourceType() {
        return AdSourceTypeHelper.fromLoader(this);
    }

    protected boolean isRewardVideo() {
        return false;
    }

    protected boolean isFullScreenVideo() {
        return false;
    }

    /** 加载结果能否留待以后展示。 */
    protected boolean isPreloadable() {
        return true;
    }

    protected String getUserId() {
        return null;
    }

    protected String getMediaExtra() {
        return null;
    }

    public boolean isLoadSucceeded() {
        return loadSucceeded;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getPositionId() {
        return adPositionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public AdSourceConfig getSource() {
        return sourceConfig;
    }

    public String getSourceName() {
        // Null when the loader has no source config; AdLoaderGroup writes this name into its flow
        // record.
        return sourceConfig != null ? sourceConfig.getSourceType() : null;
    }

    public int getPriceType() {
        return priceType;
    }

    public double getEcpm() {
        return ecpm;
    }

    public PositionConfigBean.PositionConfigItem getPositionConfig() {
        return positionConfig;
    }

    public StatisticsAdBean getStatBean() {
        return statBean;
    }

    /** 转发广告网络的事件，并在加载成功时先更新加载器自身的状态。 */
    private final class EventRelay implements ExtendedAdEventListener {
        private final AdEventListener target;

        EventRelay(AdEventListener target) {
            this.target = target;
        }

        @Override
        public void onAdLoaded() {
            AdLoader.this.onAdLoaded();
            target.onAdLoaded();
        }

        @Override
        public void onAdFailed(String msg) {
            target.onAdFailed(msg);
        }

        @Override
        public void onAdShowed() {
            target.onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            target.onAdShowFailed();
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            // Plain listeners still hear of the failure, but without the error details.
            if (target instanceof ExtendedAdEventListener) {
                ((ExtendedAdEventListener) target).onAdShowFailed(errorInfo);
            } else {
                target.onAdShowFailed();
            }
        }

        @Override
        public void onRewardError(ErrorInfo errorInfo) {
            // Plain listeners do not receive reward errors, and they do not receive the extra
            // reward results below either.
            if (target instanceof ExtendedAdEventListener) {
                ((ExtendedAdEventListener) target).onRewardError(errorInfo);
            }
        }

        @Override
        public void onExtraRewardVerified(ExtraRewardInfo extraRewardInfo) {
            if (target instanceof ExtendedAdEventListener) {
                ((ExtendedAdEventListener) target).onExtraRewardVerified(extraRewardInfo);
            }
        }

        @Override
        public void onAdClicked() {
            target.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            target.onAdClosed();
        }

        @Override
        public void onVideoFinish() {
            target.onVideoFinish();
        }

        @Override
        public void onSkippedVideo() {
            target.onSkippedVideo();
        }

        @Override
        public void onRewardFinish() {
            target.onRewardFinish();
        }

        @Override
        public void onStimulateSuccess() {
            target.onStimulateSuccess();
        }

        @Override
        public void onAdCountdown() {
            target.onAdCountdown();
        }
    }
}
