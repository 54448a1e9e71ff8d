package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.data.VersionConfig;
import com.xmile.hongbao.def.AppConfigDef;
import com.xmile.hongbao.utils.XmLogger;
import com.xmile.hongbao.view.UpdateActivity;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;

public class UpdateManager {
    private static UpdateManager instance;
    public static String VERSION_CONFIG_KEY = "VERSION_CONFIG";
    private String cachePath;
    private String versionFileName;
    private VersionConfig versionConfig;
    private int localVersionCode;
    private String localPackageName;

    private UpdateManager() {
        cachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "xmcache";
        versionFileName = "XmVersion" + AppConfigDef.gameId + ".xml";
        localVersionCode = 0;
        localPackageName = "";
    }
    private void downloadVersionConfig() {
        XmLogger.info("UpdateManager::downLoadXML->存在版本文件：" + AppConfigDef.forceConfigUrl);
        if (TextUtils.isEmpty(AppConfigDef.forceConfigUrl)) {
            return;
        }
        OkHttpManager.getRequestBuilder().url(AppConfigDef.forceConfigUrl).build().enqueue(new StringResponseParser() {
            @Override
            public void onFailure(Call call, Exception e, int requestId) {
                XmLogger.error("版本文件拉取失败: "+e.getMessage());
            }

            @Override
            public void onSuccess(String result, int requestId) {
                XmLogger.info("UpdateManager::downLoadXML->下载完成："+result);
                try {
                    JsonResponse jsonResponse = new JsonResponse.Builder(result).build();

                    XmLogger.info("UpdateManager::downLoadXML->配置文件详情: " + jsonResponse.toString());
                    versionConfig = new Gson().fromJson(jsonResponse.getJsonObject().getJSONObject("update").toString(), VersionConfig.class);
                    checkAndUpdateApk();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * 启动更新
     */
    private void startUpdateActivity() {
        Intent intent = new Intent(AppActivity.instance, UpdateActivity.class);
        intent.putExtra(VERSION_CONFIG_KEY, versionConfig);
        AppActivity.instance.startActivity(intent);

    }

    /**
     * 检查并尝试更新APK
     */
    private void checkAndUpdateApk() {
        if(versionConfig == null) {
            XmLogger.info("UpdateManager::updateApk->未获取到版本配置");
            return;
        }

        //获取本地包名和版本号
        localPackageName = AppActivity.instance.getPackageName();
        try {
            localVersionCode = AppActivity.instance.getPackageManager().getPackageInfo(localPackageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //远程配置的gameid与本地一致时，只比较版本号
        if (!TextUtils.isEmpty(versionConfig.getGameid()) && versionConfig.getGameid().equals(AppConfigDef.gameId)) {
            if (versionConfig.getVersionCode() > localVersionCode) {
                startUpdateActivity();
            } else {
                XmLogger.debug("UpdateManager::updateApk->远程包不高于本地版本");
            }
        } else if (!TextUtils.isEmpty(versionConfig.getGameid()) && !versionConfig.getGameid().equals(AppConfigDef.gameId)) {
            //远程包名与本地包名相同且版本更高时直接更新
            if (localPackageName.equals(versionConfig.getPackageName()) && (versionConfig.getVersionCode() > localVersionCode)) {
                startUpdateActivity();
            } else if (versionConfig.getVersionCode() > localVersionCode && !TextUtils.isEmpty(versionConfig.getIsForceUpdate()) && versionConfig.getIsForceUpdate().equals("1")) {
                //强制更新远程包
                startUpdateActivity();

            } else if (versionConfig.getVersionCode() > localVersionCode && !isRemoteAppInstalled()) {
                //不是强制更新且兄弟包没有安装时，比对远程仓库的版本号，如果高于本地版本，则进更新
                startUpdateActivity();
            }

        }
    }

    /**
     * 检查远程配置中的包是否已安装
     * @return true:安装了 ,false:没有安装
     */
    public boolean isRemoteAppInstalled() {
        if (versionConfig != null && !TextUtils.isEmpty(versionConfig.getGameid()) && !versionConfig.getGameid().equals(AppConfigDef.gameId)) {
            return this.isPackageInstalled(versionConfig.getPackageName());
        }
        return false;
    }

    /**
     * 检查指定包名的应用是否已安装
     * @param pkgName 包名
     * @return true:安装了 ,false:没有安装
     */
    public boolean isPackageInstalled(String pkgName) {
        try {
            PackageInfo info = AppActivity.instance.getPackageManager().getPackageInfo(pkgName, 0);
            XmLogger.debug("UpdateManager::checkIsInstall->已安装与远程包同包名应用!" + info.packageName + ", " + info.versionName);
            //存在该包名
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 检测更新
     */
    public void checkUpdate() {
        //下载版本配置文件
        this.downloadVersionConfig();

    }


}
