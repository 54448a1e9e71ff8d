package com.telmeno.core.base.utils.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.telmeno.core.base.utils.log.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

public class AppUtils {
    private static long installTime = 0;
    public static Intent createInstallIntent(Context context, File updateFile) {
        Intent installIntent = new Intent(StringDecoder.decode(""));
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK+Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if(null != context) {
            if (updateFile.exists() && updateFile.isFile()) {
                Uri uri = null;
                if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//版本在7.0以上是不能直接通过uri访问的
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(""), updateFile);
                } else {
                    uri = Uri.fromFile(updateFile);
                }
                installIntent.setDataAndType(uri, StringDecoder.decode(""));
            }
        }
        return installIntent;
    }
    public static List<String> getAllInstallPackage(Context context) {
        if (context == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> allApkList = pm.getInstalledPackages(0);
        List<String> installList = new ArrayList<String>();
        for(PackageInfo pi : allApkList){
            if((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM)==0){
                installList.add(pi.packageName);
            }
        }
        return installList;
    }

    public static Drawable getAppIcon(Context context, String pkgname) {
        Drawable icon = null;

        if (context == null || pkgname == null) {
            return icon;
        }

        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(pkgname, 0);
            icon = info.loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        return icon;
    }

    public static int getAppIconRes(Context context, String pkgname) {
        int iconId = 0;
        if (context == null || pkgname == null) {
            return iconId;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(pkgname, 0);
            iconId = info.icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        return iconId;
    }

    public static String getAppName(Context context, String packageName) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            CharSequence label = packageManager.getApplicationLabel(applicationInfo);
            appName = label.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    public static int getAppVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getAppVersionName(Context context, String packageName) {
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static Drawable getComponentIcon(Context context, ComponentName comp) {
        Drawable icon = null;
        if (context == null || comp == null) {
            return icon;
        }

        try {
            icon = context.getPackageManager().getActivityIcon(comp);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        return icon;
    }

    public static String getCurProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }
        try {
            String filePathPrefix = StringDecoder.decode("");
            int pid = android.os.Process.myPid();
            String filePathSuffix = StringDecoder.decode("");
            String filePath = filePathPrefix + pid + filePathSuffix;
            BufferedReader reader = new BufferedReader(new FileReader(new File(filePath)));
            String line = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(line)) {
                return line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : list) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } else {
            return getCurrentProcessNameByActivityThread();
        }
        return null;
    }

    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            String className = StringDecoder.decode("");
            Class<?> targetClass = Class.forName(className, false, Application.class.getClassLoader());
            String methodName = StringDecoder.decode("");
            Method declaredMethod = targetClass.getDeclaredMethod(methodName);
            declaredMethod.setAccessible(true);
            Object result = declaredMethod.invoke(null);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable e) {
        }
        return processName;
    }

    public static Intent getIntentForPkgname(String pkgname, Context context) {
        Intent intent= null;
        if(pkgname==null||context==null){
            return intent;
        }
        return context.getPackageManager().getLaunchIntentForPackage(pkgname);
    }

    public static String getSdcardDir() {
        String state = Environment.getExternalStorageState();
        String expectedState = StringDecoder.decode("");
        if (state.equalsIgnoreCase(expectedState)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    public static long getUserInstallTime(Context context) {
        if(installTime != 0){
            return installTime;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo pinfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + pinfo.firstInstallTime + StringDecoder.decode("") + pinfo.lastUpdateTime);
            installTime = pinfo.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return installTime;
    }

    public static boolean gotoBrowser(Context context, String url) {
        boolean result = false;
        if (url == null) {
            return result;
        }
        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(""), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static void gotoCamera(Context context) {
        String permission = StringDecoder.decode("");
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, 1001);
        }
    }

    public static boolean isInstallAlipay(Context context) {
        Uri uri = Uri.parse(StringDecoder.decode(""));
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean launchApp(Context context,String pkgname) {
        boolean result = false;
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkgname);
            context.startActivity(launchIntent);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Drawable getAppIcon(Context context, ApplicationInfo applicationInfo) {
        Drawable icon = null;
        if (context == null || applicationInfo == null) {
            return icon;
        }
        PackageManager pm = context.getPackageManager();
        icon = applicationInfo.loadIcon(pm);
        return icon;
    }

    public static String getAppName(Context context, ApplicationInfo applicationInfo) {
        String appName = "";
        if (context == null || applicationInfo == null) {
            return appName;
        }
        PackageManager pm = context.getPackageManager();
        CharSequence systemUITitle = applicationInfo.loadLabel(pm);
        if (systemUITitle != null) {
            appName = systemUITitle.toString();
        }
        return appName;
    }

    public static void gotoGooglePlay(Context context,String packageName){
        Uri uri = Uri.parse(StringDecoder.decode("") + packageName);
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        }else {
            intent.setData(Uri.parse(StringDecoder.decode("") + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
    }

    public static void gotoMarketRate(Context context) {
        Uri uri = Uri.parse(StringDecoder.decode("") + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        }else {
            intent.setData(Uri.parse(StringDecoder.decode("") + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
    }

    public static boolean isAppInstall(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        PackageInfo info = null;
        try {
            PackageManager pManager = context.getPackageManager();
            info = pManager.getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        if (info != null) {
            return true;
        }
        return false;
    }

    public static boolean isActivity(Context context, ComponentName comp) {
        if (context == null || comp == null) {
            return false;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            Intent i = new Intent();
            i.setComponent(comp);
            List<ResolveInfo> list = packageManager.queryIntentActivities(i, 0);
            if (list != null && !list.isEmpty()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean gotoInstall(Context context, File apkFile) {
        Intent installIntent = createInstallIntent(context, apkFile);
        if (startActivitySafely(context.getApplicationContext(), installIntent))
            return true;
        return false;
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void gotoPhoneCall(Context context) {
        Intent phoneIntent = new Intent(StringDecoder.decode(""));
        phoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(phoneIntent);
    }

    public static void gotoUsageSetting(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

}
