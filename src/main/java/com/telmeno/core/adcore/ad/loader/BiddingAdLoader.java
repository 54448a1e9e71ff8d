/*
 * Adds a bidding stage in front of loading: startLoad goes to startBidding, which by default loads
 * at once. A subclass that bids passes its result to applyBidResult. That method stores the price
 * and the notice URLs, makes the bid price the eCPM, and then loads. notifyWin and notifyLoss send
 * the outcome notices.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;

import unnamed.AdSourceConfig;

/**
 * 支持服务端竞价（S2S）的加载器：先竞价，拿到出价与竞胜/竞败通知地址后再加载；
 * 不竞价时直接加载。
 */
public abstract class BiddingAdLoader extends AdLoader {

    /** 本加载器的出价 */
    protected double biddingPrice;
    /** 胜出者的价格，竞败通知里带上 */
    protected double winningPrice;
    /** 竞败通知地址（JSON 数组） */
    protected String lossNoticeUrls;
    /** 竞胜通知地址（JSON 数组） */
    protected String winNoticeUrls;
    protected AdLoader winningLoader;
    protected String primeRit;
    protected int adLoadSeq;
    /** 竞价请求的附加参数 */
    protected String biddingExtra;
    /** 竞价得到的广告（加载时交给广告网络） */
    protected String bidToken;

    protected BiddingAdLoader(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem positionConfig,
                              AdEventListener listener, AdRequestCallback adRequestCallback, String sessionId) {
        super(context, sourceConfig, positionConfig, listener, adRequestCallback, sessionId);
    }

    @Override
    public void startLoad() {
        startBidding();
    }

    /** 竞价后加载；不竞价的加载器直接加载。 */
    protected void startBidding() {
        loadAd();
    }

    protected boolean shouldUseBidding() {
        return false;
    }

    public boolean isBidSource() {
        return false;
    }

    /** 本条目配置为服务端竞价，且加载器支持竞价。 */
    protected boolean isServerBidding() {
        // Both conditions must hold, so a loader that does not opt in never bids, even when the
        // entry's priceType is 5.
        return shouldUseBidding() && priceType == 5;
    }

    /** 竞价成功：记下出价与通知地址，然后加载。 */
    protected void applyBidResult(String adm, Double price, String winUrlsJson, String lossUrlsJson) {
        bidToken = adm;
        // price must not be null, because it is unboxed into a double here.
        biddingPrice = price;
        winNoticeUrls = winUrlsJson;
        lossNoticeUrls = lossUrlsJson;
        // Runs before loadAd so the group compares this loader by its bid. Example: with a
        // configured ecpm of 8 and a bid of 12, the loader competes at 12.
        applyBidPrice();
        loadAd();
    }

    protected void applyBidPrice() {
        ecpm = biddingPrice;
    }

    /** 发竞败通知。 */
    protected void reportLossNotice() {
    }

    /** 发竞胜通知。 */
    protected void reportWinNotice() {
    }

    /** 本加载器的广告被展示：发竞胜通知。 */
    public void notifyWin() {
        reportWinNotice();
    }

    /** 另一个加载器胜出：发竞败通知。 */
    public void notifyLoss(AdLoader winner) {
        winningLoader = winner;
        // winner must not be null; its current eCPM is the price the loss notice carries.
        winningPrice = winner.getEcpm();
        reportLossNotice();
    }
}
