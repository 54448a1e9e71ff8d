package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONObject;

public class AdLoaderType27 extends BaseFullScreenAd {

    private TTFullScreenVideoAd fullScreenVideoAd;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public AdLoaderType27(Context context, AdSourceConfig config, PositionConfigBean.PositionConfigItem positionConfigItem, com.telmeno.core.adcore.core.p adEventListener, com.telmeno.core.adcore.core.n adLoadCallback, String key) {
        super(context, config, positionConfigItem, adEventListener, adLoadCallback, key);
    }

    @Override
    protected AdSourceType k0() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected JSONObject m0() throws Throwable {
        Object reflectedField = ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode("")).get();
        Object nestedField = ReflectUtils.reflect(reflectedField).field(StringDecoder.decode("")).get();
        return ReflectUtils.reflect(nestedField).method(StringDecoder.decode("")).get();
    }

    @Override
    protected boolean m1() {
        return true;
    }

    private AdSlot buildAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(j_3)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        if (!TextUtils.isEmpty(L0)) {
            builder.withBid(L0);
        }

        J2(builder);
        return builder.build();
    }

    @Override
    protected String d3() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    protected void F2() {

        AdSlot adSlot = buildAdSlot();
        c3().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(e, toString() + StringDecoder.decode("") + n + StringDecoder.decode("") + j_3 + StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                A1();
                z1(i + StringDecoder.decode("") + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                LogUtils.logi(e, toString() + StringDecoder.decode("") + n + StringDecoder.decode("") + j_3);
                fullScreenVideoAd = ttFullScreenVideoAd;

                N2(fullScreenVideoAd.getMediaExtraInfo());// 拿到mediaInfo信息
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(AdLoaderType27.this));

                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        LogUtils.logi(e, StringDecoder.decode(""));
                        if (q != null) {
                            q.e();
                            q.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(e, StringDecoder.decode("") + n + StringDecoder.decode("") + j_3);
                        if (q != null) {
                            q.c();
                        }
                        com.telmeno.core.adcore.ad.controller.t.a(u).c(s != null ? s.g() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(e, StringDecoder.decode(""));
                        if (q != null) {
                            q.onAdClicked();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(e, StringDecoder.decode(""));
                        if (q != null) {
                            q.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(e, StringDecoder.decode(""));

                        if (q != null) {
                            q.b();
                        }
                        com.telmeno.core.adcore.ad.controller.t.a(u).b();
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                if (q != null) {
                    q.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(e, toString() + StringDecoder.decode(""));

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }
        });
    }

    @Override
    protected void e0(Activity activity) {
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }
}
