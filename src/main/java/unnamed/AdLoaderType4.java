package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 包含
 * 穿山甲信息流广告
 *
 */
public class AdLoaderType4 extends BaseFullScreenAd {

    private TTFeedAd feedAd;

    public AdLoaderType4(Context ctx, AdSourceConfig config, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener loadListener, AdRequestCallback requestCallback, String sessionId) {
        super(ctx, config, positionConfigItem, loadListener, requestCallback, sessionId);
        renderControlEnabled = true;
    }

    private AdSlot buildFeedAdSlot() {
        com.bytedance.sdk.openadsdk.AdSlot.Builder builder = new com.bytedance.sdk.openadsdk.AdSlot.Builder().setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(getUserId())//用户id
                .setMediaExtra( getMediaExtra()) //附加参数
                .setOrientation(Configuration.ORIENTATION_PORTRAIT);

        applyPrimeConfig(builder);
        if(renderControlEnabled){
            builder.supportRenderControl();
        }
        if(!TextUtils.isEmpty(bidAdm)){
            builder.withBid(bidAdm);
        }
        return builder.build();

    }

    @Override
    protected void loadAd() {
        createTtAdNative().loadFeedAd(buildFeedAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.logi(logTag, StringDecoder.lookup("")+ adPositionId +StringDecoder.lookup("")+codeId+StringDecoder.lookup("")+code +StringDecoder.lookup("")+message);
                loadNext();
                onLoadFailed(code +StringDecoder.lookup("")+message);

            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                LogUtils.logi(logTag, StringDecoder.lookup("")+ adPositionId +StringDecoder.lookup("")+codeId);
                if(list != null && !list.isEmpty()) {

                    feedAd = list.get(0);
                    nativeAdData = new ToutiaoNativeAdWrapper(feedAd, adListener,AdLoaderType4.this);
                    applyRequestIds(list.get(0).getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
    }

    @Override
    protected String getBiddingToken() {
        return TTAdSdk.getAdManager().getBiddingToken(buildFeedAdSlot(), false, 5);
    }

    @Override
    protected void showAd(Activity activity) {
        showNativeAd();
    }

    @Override
    protected JSONObject getExtraInfo() throws Throwable {
        ReflectUtils t = ReflectUtils.reflect(feedAd);
        Object f1 = t.field(StringDecoder.lookup("")).get();
        Object f2 = ReflectUtils.reflect(f1).field(StringDecoder.lookup("")).get();
        Object f3 = ReflectUtils.reflect(f2).field(StringDecoder.lookup("")).get();
        return (JSONObject)ReflectUtils.reflect(f3).method(StringDecoder.lookup("")).get();
    }
}
