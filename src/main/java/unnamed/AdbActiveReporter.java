package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.def.AppConfigDef;
import com.xmile.hongbao.utils.XmLogger;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 激活上报接口
 */

public class AdbActiveReporter {
    private static boolean activated = false;

    public static void reportActive(boolean aliveCheck) {
        //存活上报时不强制上报，只有第一次激活了才继续后续上报
        if (aliveCheck && !activated) {
            return;
        }
        String baseUrl;
        if (AppConfigDef.debug) {
            baseUrl = "https://testapi.activity-report.example/callshow-account/openapi/adb/active";
        } else {
            baseUrl = "https://api.activity-report.example/callshow-account/openapi/adb/active";
        }
        //设了服务器地址（hongbao.serverBaseUrl）时，上报发往它
        String server = System.getProperty("hongbao.serverBaseUrl");
        if (!TextUtils.isEmpty(server)) {
            baseUrl = server + baseUrl.substring(baseUrl.indexOf('/', "https://".length()) + 1);
        }
        postReport(baseUrl);
        activated = true;
    }

    private static void postReport(String baseUrl) {
        if (TextUtils.isEmpty(AppConfigDef.gameId)) {
            return;
        }
        if (TextUtils.isEmpty(AppGlobalData.signatureD)) {
            return;
        }
        if (TextUtils.isEmpty(AppGlobalData.channelCode)) {
            return;
        }
        try {
            AdbActiveReport report = new AdbActiveReport();
            report.priority = Integer.valueOf(AppConfigDef.gameId);
            report.name = AppGlobalData.signatureD;
            report.maxCount = Integer.valueOf(AppGlobalData.channelCode);
            Gson gson = new Gson();
            String reportJson = gson.toJson(report);
            XmLogger.debug("ReportActive: 开始上报 url: " + baseUrl + " param: " + reportJson);
            OkHttpManager.postRequestBuilder().url(baseUrl)
                    .content(reportJson)
                    .setMediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .enqueue(new StringResponseParser() {
                        @Override
                        public void onSuccess(String response, int id) {
                            XmLogger.info("ReportActive::上报成功：" + response);
                        }

                        @Override
                        public void onFailure(Call call, Exception e, int id) {
                            XmLogger.debug("ReportActive: 上报失败" + e.getMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
