package com.telmeno.core.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.device.AppUtils;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.encode.AESUtils;
import com.telmeno.core.encode.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class NetSeverUtils {

    private static IModuleSceneAdService getModuleSceneAdService() {
        return ModuleService.getService(IModuleSceneAdService.class);
    }

    public static String getAndroidId(Context context) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String mid = service.getMidInfoDeviceId();
        if(TextUtils.isEmpty(mid)) {
            mid = Machine.getAndroidId(context);
        }
        return mid;
    }

    //基础服务器
    public static String getBaseHost() {
        IModuleSceneAdService service = getModuleSceneAdService();
        if (service.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    public static String getHost2() {
        IModuleSceneAdService service = getModuleSceneAdService();
        if (service.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    public static String getHost3() {
        IModuleSceneAdService service = getModuleSceneAdService();
        if (service.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    public static String getHostXmsensors() {
        IModuleSceneAdService service = getModuleSceneAdService();
        if (service.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    //网页服务器
    public static String getWebHost() {
        IModuleSceneAdService service = getModuleSceneAdService();
        if (service.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    //获取网页url
    public static String getWebUrl(String url) {
        return getWebHost() + url;
    }

    public static String getHuSanHost() {
        IModuleSceneAdService service = getModuleSceneAdService();
        return StringDecoder.decode(service.getNetMode() == 0 ? "" : "");
    }

    public static String getHostCommerceNew() {
        IModuleSceneAdService service = getModuleSceneAdService();
        if (service.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    public static String getJPush() {
        IModuleSceneAdService service = getModuleSceneAdService();
        if (service.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    public static String getHostSdkYingzhong() {
        IModuleSceneAdService service = getModuleSceneAdService();
        if (service.getNetMode() == 0) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 2) {
            return StringDecoder.decode("");
        } else if (service.getNetMode() == 3) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    //包装请求参数
    public static JSONObject getParamJsonArray(JSONArray jsonArray) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), jsonArray);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    @Nullable
    public static JSONObject parseParamJsonObject(JSONObject params) {
        if (params == null) {
            return null;
        }
        return params.optJSONObject(StringDecoder.decode(""));
    }

    //包装请求参数，失败时返回原对象
    public static JSONObject getParamJsonObject(JSONObject params) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), params);
            params = json;
        } catch (Exception e) {

        }
        return params;
    }

    //拼接地址，并追加时间戳参数
    public static String getUrl(String url, String suffix,
                                String key) {
        StringBuilder sb = new StringBuilder();
        sb.append(serverHost(url));
        sb.append(suffix);
        sb.append(key);
        if (sb.indexOf(StringDecoder.decode("")) == -1) {
            sb.append(StringDecoder.decode(""));
        } else {
            sb.append(StringDecoder.decode(""));
        }
        sb.append(StringDecoder.decode(""));
        sb.append(System.currentTimeMillis());
        return sb.toString();
    }


    //SDK参数设了服务器地址时，所有服务器主机都指向它
    private static String serverHost(String host) {
        AdConfig params = AdCoreContext.getParams();
        if (params != null && !TextUtils.isEmpty(params.getServerBaseUrl())) {
            return params.getServerBaseUrl();
        }
        return host;
    }

    //构建公共请求头参数
    public static JSONObject getPheadJson(Context context) {
        JSONObject jsonObject = new JSONObject();
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        IUserService userService  = ModuleService.getService(IUserService.class);
        if (context != null) {
            try {
                String androidID = "";
                if (service.isDisableAndroidId()) {
                    androidID = StringDecoder.decode("");
                } else {
                    androidID = service.getMidInfoDeviceId();
                    if(TextUtils.isEmpty(androidID)) {
                        androidID = Machine.getAndroidId(context);
                    }
                }
                try {
                    String android_id_enc = !TextUtils.isEmpty(androidID) ? AESUtils.encrypt(androidID) : "";
                    jsonObject.put(StringDecoder.decode(""), android_id_enc);

                    String android_id_md5 = !TextUtils.isEmpty(androidID) ? EncodeUtils.encode(androidID) : "";
                    jsonObject.put(StringDecoder.decode(""), android_id_md5);
                } catch (Exception rex) {
                    rex.printStackTrace();
                }

                try {
                    String imei = Machine.getIMEI(context);
                    String enc = !TextUtils.isEmpty(imei) ? AESUtils.encrypt(imei) : "";
                    jsonObject.put(StringDecoder.decode(""), enc);
                } catch (Exception rex) {
                    rex.printStackTrace();
                }

                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));

                jsonObject.put(StringDecoder.decode(""), service.getPrdId());

                jsonObject.put(StringDecoder.decode(""), service.getActivityChannel());

                jsonObject.put(StringDecoder.decode(""), service.getCurChannel());

                jsonObject.put(StringDecoder.decode(""), service.getSDKVersionName());

                jsonObject.put(StringDecoder.decode(""), service.getSDKVersionCode());

                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName(context, context.getPackageName()));

                jsonObject.put(StringDecoder.decode(""), service.getAppVersionCode());

                jsonObject.put(StringDecoder.decode(""), service.getAppPversionCode());
                try {
                    String oaId = service.getOaId();
                    if (!TextUtils.isEmpty(oaId)) {
                        String enc = AESUtils.encrypt(oaId);
                        jsonObject.put(StringDecoder.decode(""), enc);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                String startFrom = service.getStartFrom();
                jsonObject.put(StringDecoder.decode(""), TextUtils.isEmpty(startFrom) ? "" : URLEncoder.encode(startFrom, StringDecoder.decode("")));

                jsonObject.put(StringDecoder.decode(""), Build.BRAND);

                jsonObject.put(StringDecoder.decode(""), Build.MANUFACTURER);

                jsonObject.put(StringDecoder.decode(""), Build.MODEL);

                jsonObject.put(StringDecoder.decode(""), Build.VERSION.RELEASE);

                jsonObject.put(StringDecoder.decode(""), context.getPackageName());

                //设置cdid
                if (!TextUtils.isEmpty(service.getCdId())) {
                    jsonObject.put(StringDecoder.decode(""), service.getCdId());
                }

                if (userService != null){
                    WxUserLoginResult info = userService.getWxUserInfo();
                    if (info != null){
                        jsonObject.put(StringDecoder.decode(""), info.getUserId());
                    }
                }

                jsonObject.put(StringDecoder.decode(""), service.getShumeiDeviceId());

            }  catch (JSONException e) {
                    e.printStackTrace();
            } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

}
