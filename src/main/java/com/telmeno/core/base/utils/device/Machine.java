package com.telmeno.core.base.utils.device;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import unnamed.StringDecoder;

public class Machine {

    private static boolean tabletChecked;
    private static boolean tablet;

    private static boolean userAgentRequested;
    private static String userAgentWeb;
    private static String userAgentHttp;

    public static final boolean IS_SDK_ABOVE_KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    private static String cachedAndroidId;
    private static String cachedImei = null;
    private static String cachedMac = null;
    private static long cachedInstallTime;
    private static double[] cachedLocation;

    private static String readMacFromCommand() {
        String macSerial = "";
        String command = StringDecoder.decode("");
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            for (; null != macSerial; ) {
                macSerial = input.readLine();
                if (macSerial != null) {
                    return macSerial.trim();
                }
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return null;
    }

    private static String getMacFromWifi(Context context) {
        if (context == null) {
            return "";
        }

        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (info == null) {
            return null;
        }
        String macSerial = info.getMacAddress();
        if (!TextUtils.isEmpty(macSerial)) {
            macSerial = macSerial.toUpperCase(Locale.ENGLISH);
        }
        return macSerial;
    }

    public static String buildNetworkState(Context context) {

        String networkState = "";

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null) {
                return networkState;
            } else {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkState = StringDecoder.decode("");
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (networkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            networkState = StringDecoder.decode("");
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            networkState = StringDecoder.decode("");
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            networkState = StringDecoder.decode("");
                            break;
                        default:
                            networkState = StringDecoder.decode("");
                    }
                } else {
                    networkState = StringDecoder.decode("");
                }
            }
        } catch (Exception exception) {
            return networkState;
        }

        return networkState;
    }

    public static String buildVersion(Context context) {
        String versionName = "";
        try {
            PackageInfo manager = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = manager.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int buildVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private static String getMacFromNetworkInterface() {
        try {
            Enumeration<NetworkInterface> elementEnume = NetworkInterface.getNetworkInterfaces();
            NetworkInterface element;
            do {
                element = elementEnume.nextElement();
                if (element == null) {
                    return "";
                }
            } while (!element.getName().equalsIgnoreCase(StringDecoder.decode("")));
            byte[] hardwareAddress = element.getHardwareAddress();
            if (hardwareAddress == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (Byte b : hardwareAddress) {
                sb.append(String.format(StringDecoder.decode(""), b));
            }
            if (!TextUtils.isEmpty(sb)) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return "";
    }

    private static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        boolean firstProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));
        boolean secondProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));

        return firstProviderEnabled || secondProviderEnabled;
    }


    private static boolean isLargeScreen(Context context) {
        return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    public static String getAndroidId(Context context) {
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        if (adService != null) {
            String amid = adService.getMidInfoDeviceId();
            if (!TextUtils.isEmpty(amid)) {
                return amid;
            }
        }

        if (adService != null && adService.isDebug()) {
            String androidId = getAndroidIdFromDebugApp(context, adService.getPrdId());

            if (!TextUtils.isEmpty(androidId)) {
                return androidId;
            }

            androidId = AndroidIdUtils.getAndroidId(context, adService.getPrdId());

            if (!TextUtils.isEmpty(androidId)) {
                return androidId;
            }
        }

        if (cachedAndroidId != null) {
            return cachedAndroidId;
        }

        if (adService.isDisableAndroidId()) {
            return "";
        }

        String androidId = getDeviceAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            cachedAndroidId = androidId;
        }
        return androidId;
    }

    public static String getAndroidIdFromDebugApp(Context context, String prdId) {
        String androidIdFromClip = AndroidIdUtils.getAndroidIdFromClip(context, prdId);
        if (!TextUtils.isEmpty(androidIdFromClip)) {
            return androidIdFromClip;
        }

        String androidIdFromEncryptedProvider = AndroidIdUtils.getAndroidIdFromProvider(context, prdId);
        if (!TextUtils.isEmpty(androidIdFromEncryptedProvider)) {
            return androidIdFromEncryptedProvider;
        }
        return "";
    }

    public static String getCnUser(Context context) {
        String simOperator = StringDecoder.decode("");
        if (context != null) {
            try {
                TelephonyManager tel = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                simOperator = tel.getSimOperator();
            } catch (Throwable th) {
            }
        }

        return simOperator;
    }

    public static String getDeviceAndroidId(Context context) {
        if (cachedAndroidId != null) {
            return cachedAndroidId;
        }

        if (ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            return "";
        }

        String androidId = null;
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
            cachedAndroidId = androidId;
        }

        return androidId;
    }

    public static String getDisplay(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode("")))
                .getDefaultDisplay()
                .getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        return width + StringDecoder.decode("") + height;
    }

    public static int getDisplayHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode("")))
                .getDefaultDisplay()
                .getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getDisplayWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode("")))
                .getDefaultDisplay()
                .getMetrics(metrics);
        return metrics.widthPixels;
    }

    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        if (cachedImei != null) {
            if (!TextUtils.isEmpty(cachedImei)) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + cachedImei);
            }
            return cachedImei;
        }

        String imei = null;
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //android 10 不允许获取imei
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
            imei = "";
        } else if (!adService.isOnlyPreInit() && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tel = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = tel.getImei();
            } else {
                imei = tel.getDeviceId();
            }
            if (imei == null) {
                imei = "";
                LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + imei);
            }
        } else {
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        cachedImei = imei;
        return imei;
    }

    public static String getIMSI(Context context) {
        String fallbackImsi = StringDecoder.decode("");

        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tel = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            return tel.getSubscriberId();
        }

        return fallbackImsi;
    }

    public static long getInstallTime(Context context) {
        if (cachedInstallTime > 0) {
            return cachedInstallTime;
        }
        PackageManager packageManager = context.getPackageManager();
        long installTime = 0;

        try {
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            installTime = info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        cachedInstallTime = installTime;
        return installTime;
    }

    public static double[] getLocation(Context context) {
        if (cachedLocation != null) {
            return cachedLocation;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        if (!isLocationEnabled(context)) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        List<String> providerList = locationManager.getProviders(true);
        Location bestLocation = null;

        for (String provider : providerList) {
            Location loc = locationManager.getLastKnownLocation(provider);
            if (loc == null) {
                continue;
            }
            if (bestLocation == null || loc.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = loc;
            }
        }
        if (bestLocation == null) {
            return null;
        }
        double[] doubles = {bestLocation.getLongitude(), bestLocation.getLatitude()};
        cachedLocation = doubles;

        return doubles;
    }

    public static String getMac(Context context) {
        if (cachedMac != null) {
            return cachedMac;
        }
        String macAddress = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            macAddress = getMacFromWifi(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            macAddress = readMacFromCommand();
        } else {
            macAddress = getMacFromNetworkInterface();
        }
        if (macAddress != null) {
            cachedMac = macAddress;
        }

        return macAddress;
    }

    public static int getNumberOfCPUCores() {

        return Runtime.getRuntime().availableProcessors();
    }

    public static String getUserAgentHttp() {
        return userAgentHttp;
    }

    public static String getUserAgentWeb() {
        return userAgentWeb;
    }

    public static void initUserAgent(final Context context) {
        if (!userAgentRequested && userAgentWeb == null && userAgentHttp == null) {
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        userAgentHttp = System.getProperty(StringDecoder.decode(""));
                        userAgentWeb = WebSettings.getDefaultUserAgent(context);
                        return;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                }
            });
            userAgentRequested = true;
        }
    }

    public static boolean isNetworkOK(Context context) {
        if (context == null) {
            return false;
        } else {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (cm == null) {
                    return false;
                } else {
                    NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
                    if (netWorkInfo == null) {
                        return false;
                    } else {
                        return netWorkInfo.isConnected();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public static boolean isOpenDevelopmentSettings(Context context) {
        boolean result = false;

        try {
            int setting = Settings.Secure
                    .getInt(context.getContentResolver(), StringDecoder.decode(""), 0);
            if (setting != 0) {
                result = true;
            }
        } catch (Throwable th) {
        }
        return result;
    }

    public static boolean isOpenUsbDebug(Context context) {
        boolean result = false;
        try {
            int setting = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0);
            if (setting != 0) {
                result = true;
            }
        } catch (Throwable th) {
        }

        return result;
    }

    public static boolean isSimCardReady() {
        try {
            return PhoneUtils.isSimCardReady();
        } catch (Throwable th) {
            return true;
        }
    }

    public static boolean isStatAccessPermissionSet(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));

                try {
                    appOpsManager.checkOpNoThrow(StringDecoder.decode(""), info.uid, info.packageName);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }

                int mode = 0;
                try {
                    mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(""), info.uid, info.packageName);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return mode == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        } else {
            return true;
        }
    }

    public static boolean isTablet(Context context) {
        if (tabletChecked) {
            return tablet;
        } else {
            tabletChecked = true;
            tablet = isLargeScreen(context);
            return tablet;
        }
    }

    public static boolean isWifiEnable(Context context) {
        if (context == null) {
            return false;
        } else {
            try {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(""));
                if (cm == null) {
                    return false;
                } else {
                    NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
                    if (netWorkInfo == null) {
                        return false;
                    } else {
                        return netWorkInfo.isConnected() && netWorkInfo.getType() == ConnectivityManager.TYPE_WIFI;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public static String language(Context context) {
        Locale locale = Locale.getDefault();
        String value = null;

        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (manager != null) {
                value = manager.getSimCountryIso();
                if (value != null && !value.equals("")) {
                    String format = StringDecoder.decode("");
                    value = String.format(format, locale.getLanguage().toLowerCase(), value.toLowerCase());
                }
            }
        } catch (Throwable th) {
        }

        if (value == null || value.equals("")) {
            value = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        if (value == null) {
            value = StringDecoder.decode("");
        }

        return value;
    }

    public static String local(Context context) {
        String value = null;

        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (manager != null) {
                value = manager.getSimCountryIso();
            }
        } catch (Throwable th) {
        }

        if (value == null || value.equals("")) {
            value = Locale.getDefault().getCountry().toLowerCase();
        }

        return value;
    }

    public static boolean singularUserA() {
        return userA(true);
    }

    public static boolean userA(boolean userA) {
        Application application = ModuleService.getService(IModuleSceneAdService.class).getApplication();
        String androidId = "";
        if (application == null) {
            androidId = "";
        } else {
            androidId = NetSeverUtils.getAndroidId(application);
        }
        if (TextUtils.isEmpty(androidId)) {
            return false;
        }

        // the parity of the last android id character decides the group
        char c = androidId.charAt(androidId.length() - 1);
        if (c % 2 != 1) {
            userA = !userA;
        }

        LogUtils.logd(null, StringDecoder.decode("") + c + StringDecoder.decode(""));

        return userA;
    }
}
