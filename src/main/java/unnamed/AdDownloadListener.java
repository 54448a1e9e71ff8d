/*
 * Download listener for the ad SDK's app-download ads that logs each install with the app name and
 * the code id of the loader it was created for.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.log.LogUtils;

/**
 * 穿山甲下载类广告的下载监听：记下是哪个加载器的广告装好了应用。
 */
public class AdDownloadListener implements TTAppDownloadListener {

    private final AdLoader loader;

    public AdDownloadListener(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        LogUtils.logi("AdDownloadListener", "installed " + appName + " from ad " + loader.getCodeId());
    }
}
