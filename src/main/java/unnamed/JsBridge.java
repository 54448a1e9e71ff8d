package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.telmeno.core.api.ZenvaRioAPI;
import com.telmeno.core.api.LoginListenerAdapter;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.support.functions.SupportFunctions;
import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.data.RealNameConfigBean;
import com.xmile.hongbao.def.AppConfigDef;
import com.xmile.hongbao.utils.XmLogger;
import com.xmile.hongbao.view.PassCheckActivity;

import engine.ScriptEngine;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    private Object engine;   //js引擎

    private static JsBridge instance;

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 每次计时结束间隔，单位毫秒
     */
    private final int tickIntervalMs = 200;

    /**
     * 定时器结束超时时间，单位毫秒
     */
    private final int readyTimeoutMs = 60*1000;

    public boolean resumable = false;

    public boolean paused = false;

    private boolean clientReadyCalled = false;

    //////////各模块初始化状态/////////////
    //js引擎.
    private CountState gameReady;
    //小迈sdk.
    private CountState xmSdkReady;
    //小迈账号.
    private CountState xmAccountReady;
    //小迈渠道.
    private CountState xmChannelReady;
    //小迈配置.
    private CountState xmConfigReady;

    public static JsBridge getInstance(){
        if(instance == null){
            instance = new JsBridge();
        }
        return instance;
    }

    public JsBridge(){
    }

    /**
     * 小迈账号是否准备好
     */
    public boolean isXmAccountReady() {
        if(xmAccountReady==null){
            return false;
        }
        return xmAccountReady.ready;
    }

    /**
     * 小迈渠道是否准备好
     */
    public boolean isXmChannelReady() {
        if(xmChannelReady==null){
            return false;
        }
        return xmChannelReady.ready;
    }

    public boolean isXmConfigReady() {
        if(xmConfigReady==null){
            return false;
        }
        return xmConfigReady.ready;
    }

    /**
     * 小迈sdk是否准备好
     * @return boolean
     */
    public boolean isXmSdkReady() {
        if(xmSdkReady==null){
            return false;
        }
        return xmSdkReady.ready;
    }

    public boolean isGameReady(){
        if(gameReady==null){
            return false;
        }
        return gameReady.ready;
    }

    /**
     * 绑定全局引擎
     *
     */
    public void init(Object engine) {
        this.engine = engine;
        if(null == gameReady){
            gameReady = new CountState();
        }
        xmAccountReady = new CountState(3000);
        xmChannelReady = new CountState();
        xmSdkReady = new CountState();
        xmConfigReady = new CountState(3000);
    }

    /**
     * 游戏引擎未启动时只记录错误，否则在主线程把脚本交给引擎
     */
    public void invoke(final String script) {
        if(!isGameReady()) {
            XmLogger.error("GameEngineMgr::invoke->游戏引擎还未启动");

            return;
        }
        mainHandler.post(() -> ((ScriptEngine) engine).evalString(script));
    }

    public void onPause() {
        if(isGameReady()){
            invoke("xm_jsbridge_onpause()");
        }
    }

    public void onResume() {
        if(isGameReady() && paused && resumable) {
            invoke("xm_jsbridge_onresume()");
        }
    }

    /**
     * 启动PassCheckActivity，并传入回调脚本
     */
    private void startPassCheckActivity(String backString) {
        XmLogger.info("GameEngineMgr::startPassCheckActivity->");
        Intent intent = new Intent(AppActivity.activity, PassCheckActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("backString", backString);
        AppActivity.activity.startActivity(intent);
        AppActivity.activity.overridePendingTransition(0, 0);
    }

    private void applyRealNameRestriction() {
        try {
            PackageManager packageManager = AppActivity.activity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(AppActivity.activity.getPackageName(), 0);
            JSONObject config = ConfigManager.getInstance().getConfig(null);
            if (config != null && config.has("Real_Name")) {
                XmLogger.debug("Real_Name: " + config.getString("Real_Name"));
                Type type = new TypeToken<ArrayList<RealNameConfigBean>>() {
                }.getType();
                List<RealNameConfigBean> realNameConfigList = new Gson().fromJson(config.getString("Real_Name"), type);
                boolean isBan = false;
                if (realNameConfigList != null && realNameConfigList.size() > 0) {
                    for (RealNameConfigBean realNameConfigBean : realNameConfigList) {
                        if (realNameConfigBean.getVersion() != null &&
                                realNameConfigBean.getVersion().equals(packageInfo.versionName) &&
                                realNameConfigBean.getOnoff() == 1 &&
                                realNameConfigBean.getChannel() != null &&
                                realNameConfigBean.getChannel().equals(AppGlobalData.channelCode)) {
                            isBan = true;
                            break;
                        }
                    }
                    XmLogger.debug("isBan: " + isBan);
                    if (isBan) {
                        JSONObject jsonEventObj = new JSONObject();
                        jsonEventObj.put("openTimes", 1);
                        jsonEventObj.put("real_name_qudao", AppGlobalData.channelCode);
                        jsonEventObj.put("real_name_ver", packageInfo.versionName);
                        ReportUtil.reportByShenCe(EventNames.REAL_NAME_EVENT, jsonEventObj);
                        ZenvaRioAPI.getInstance().setForceLogin(true);
                        ZenvaRioAPI.getInstance().login(new LoginListenerAdapter() {
                            @Override
                            public void onPrivacyPolicyClicked() {
                                SupportFunctions.openPrivacyPolicy(AppActivity.activity);
                            }

                            @Override
                            public void onUserProtocolClicked() {
                                SupportFunctions.openUserProtocol(AppActivity.activity);
                            }
                        });
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public boolean clientReadyCalled() {
        return clientReadyCalled;
    }

    /**
     * 开启运行客户端ready回调
     */
    private void runClientReadyback(){
        if(isXmSdkReady() && isGameReady() && isXmAccountReady() && isXmChannelReady()) {
            XmLogger.info("GameEngineMgr::runClientReadyback->all ready! ");

            String jsonResult = "";

            if(TextUtils.isEmpty(AppGlobalData.xmUserId)){
                AppGlobalData.xmUserId = "" + System.currentTimeMillis();
                XmLogger.info("GameEngineMgr::runClientReadyback->xmUserId 未获取到,自动生成: " + AppGlobalData.xmUserId);
            }
            JSONObject jsonObj = new JSONObject();
            try {
                if(!TextUtils.isEmpty(AppConfigDef.channeldebug)){
                    AppGlobalData.channelCode = AppConfigDef.channeldebug;
                }
                int naturedebug = AppConfigDef.naturedebug;
                if (naturedebug == 1) {
                    AppGlobalData.isNatureChannel = false;
                } else if (naturedebug == 2) {
                    AppGlobalData.isNatureChannel = true;
                    AppGlobalData.channelCode = "";
                }
                jsonObj.put("debug", AppConfigDef.debug);
                jsonObj.put("gameid", AppConfigDef.gameId);
                jsonObj.put("gameName", AppConfigDef.gameName);
                jsonObj.put("hotupdateurl", AppConfigDef.hotUpdateUrl);
                jsonObj.put("gameserverurl", AppConfigDef.gameServerUrl);
                jsonObj.put("versionCode", AppGlobalData.versionName);
                jsonObj.put("userId", AppGlobalData.xmUserId);
                jsonObj.put("deviceId", AppGlobalData.xmDeviceId);

                jsonObj.put("signatureD", AppGlobalData.signatureD);

                jsonObj.put("channelCode", AppGlobalData.channelCode);
                jsonObj.put("isNatureChannel", AppGlobalData.isNatureChannel);
                jsonObj.put("marketingPlatform", AppGlobalData.marketingPlatform);
                WxUserLoginResult wxUserObject = AppGlobalData.xmWXUserLoginResult;
                boolean isBindWx = false;
                if(wxUserObject != null) {
                    isBindWx = wxUserObject.isBindWeixinFlag();
                }
                jsonObj.put("isBindWx", isBindWx);
                jsonObj.put("packageName", AppGlobalData.packageName);
                jsonObj.put("oaid", AppGlobalData.OAID);

                jsonResult = jsonObj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                XmLogger.error("JSONException:" + e.getMessage());
            }catch (Exception e) {
                e.printStackTrace();
                XmLogger.error("Exception:" + e.getMessage());
            }

            final String content = "xm_jsbridge_clientreadyback('" + jsonResult+"')";
            if(AppGlobalData.isNatureChannel) {
                clientReadyCalled = false;
                startPassCheckActivity(content);
                new CountDownTimer(readyTimeoutMs, tickIntervalMs) {
                    /**
                     * 倒计时结束时调用
                     */
                    @Override
                    public void onFinish() {
                        cancel();
                    }

                    /**
                     * 每隔countDownInterval毫秒调用
                     */
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if(PassCheckActivity.instance != null) {
                            cancel();
                        } else {
                            startPassCheckActivity(content);
                        }
                    }
                }.start();
            } else {
                XmLogger.info("GameEngineMgr::runClientReadyback->run back:" + content);
                clientReadyCalled = true;

                applyRealNameRestriction();

                invoke(content);

                ClientSessionManager.getInstance().startSession();

                ReportUtil.reportEvent(ReportKeys.coreEventsKey, ReportKeys.activityStatusKey, "1004");
            }
            try {
                JSONObject gameVersionObj = new JSONObject();
                gameVersionObj.put("game_version", AppGlobalData.versionName);
                gameVersionObj.put("native", AppGlobalData.isNatureChannel);
                gameVersionObj.put("channel_code", AppGlobalData.channelCode);
                ReportUtil.reportByShenCe(EventNames.GAME_INFO_EVENT, gameVersionObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AdbActiveReporter.reportActive(false);
        } else {
            XmLogger.info("GameEngineMgr::runClientReadyback->some data not ready!  isXmSDKReady:"+isXmSdkReady()+" isGameReady:"+ isGameReady()+
                    " isXmAccountReady:"+isXmAccountReady()+" isXmChannelReady:"+isXmChannelReady());
        }
    }

    /**
     * 小迈sdk准备完毕
     */
    public void setXmSdkReady(){
        if(!xmSdkReady.ready) {
            XmLogger.info("GameEngineMgr::setXmSDKReady->小迈sdk初始化完毕");
            xmSdkReady.ready = true;
            ReportUtil.reportEvent(ReportKeys.coreEventsKey, ReportKeys.activityStatusKey, "904");
            postReadyback();
        }
    }

    public void postReadyback(){
        mainHandler.post(() -> {
            runClientReadyback();
        });
    }

    public void startReadyPolling() {
        //开启定时器，初始化定时器
        new CountDownTimer(readyTimeoutMs, tickIntervalMs) {
            /**
             * 倒计时结束时调用
             */
            @Override
            public void onFinish() {
                cancel();

            }

            /**
             * 每隔countDownInterval毫秒调用
             */
            @Override
            public void onTick(long millisUntilFinished) {
                if(isUserAndConfigReady()) {
                    cancel();

                    return;
                }
            }
        }.start();

    }


    //小迈账号和配置是否准备完毕
    private boolean isUserAndConfigReady() {
        return checkXmAccountReady() && checkXmConfigReady();
    }

    private boolean checkXmAccountReady(){
        boolean result = isXmAccountReady();
        if (result){
            return true;
        } else {
            xmAccountReady.elapsedMs += tickIntervalMs;

            if(xmAccountReady.elapsedMs >= xmAccountReady.retryIntervalMs) {
                xmAccountReady.elapsedMs = 0;
                XmLogger.info("GameEngineMgr::checkXMUserIdReady->重新获取小迈账号");
                ConfigManager.getInstance().refreshUserId();
            }

            return false;
        }
    }

    private boolean checkXmConfigReady(){
        boolean result = isXmConfigReady();
        if (result){
            return true;
        } else {
            xmConfigReady.elapsedMs += tickIntervalMs;
            if(xmConfigReady.elapsedMs >= xmConfigReady.retryIntervalMs) {
                xmConfigReady.elapsedMs = 0;
                XmLogger.info("GameEngineMgr::checkXMUserIdReady->重新获取小迈配置");
                ConfigManager.getInstance().getConfig(null);
            }

            return false;
        }
    }

    /**
     * js引擎已经启动
     */
    public void setGameReady() {
        if(null == gameReady){
            gameReady = new CountState();
        }

        if(!gameReady.ready) {
            XmLogger.info("GameEngineMgr::setGameReady->游戏引擎准备完毕");
            gameReady.ready = true;
            ReportUtil.reportEvent(ReportKeys.coreEventsKey, ReportKeys.activityStatusKey, "900");
            postReadyback();
        }
    }

    public void setXmAccountReady(){
        if(!xmAccountReady.ready) {
            XmLogger.info("GameEngineMgr::setXmAccountReady->小迈账号准备完毕");
            xmAccountReady.ready = true;
            ReportUtil.reportEvent(ReportKeys.coreEventsKey, ReportKeys.activityStatusKey, "902");
            postReadyback();
        }
    }

    public void setXmChannelReady(){
        if(!xmChannelReady.ready) {
            XmLogger.info("GameEngineMgr::setXmChannelReady->小迈渠道准备完毕");
            xmChannelReady.ready = true;
            ReportUtil.reportEvent(ReportKeys.coreEventsKey, ReportKeys.activityStatusKey, "903");
            postReadyback();
        }
    }

    public void setXmConfigReady(){
        if(!xmConfigReady.ready) {
            XmLogger.info("GameEngineMgr::setXmConfigReady->小迈配置准备完毕");
            xmConfigReady.ready = true;
            ReportUtil.reportEvent(ReportKeys.coreEventsKey, ReportKeys.activityStatusKey, "901");
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setResumable(boolean resumable) {
        this.resumable = resumable;
    }
}
