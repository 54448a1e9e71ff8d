package com.telmeno.core.debug;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.PermissionUtils;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.toast.ToastUtils;
import com.telmeno.core.debugtools.DebugToolFactory;
import com.telmeno.core.debugtools.DebugToolManager;
import com.telmeno.core.debugtools.model.DebugModel;

import unnamed.StringDecoder;

@Keep
public class DebugPage {
    private final Activity activity;
    private DebugToolManager debugToolManager;

    public DebugPage(Activity activity) {
        this.activity = activity;
    }

    public static void checkStoragePermission(Activity activity, final PermissionUtils.SimpleCallback simpleCallback) {
        if (activity.getApplicationInfo().targetSdkVersion < 30 || Build.VERSION.SDK_INT < 30) {
            PermissionUtils.permission(StringDecoder.decode("")).callback(simpleCallback).request();
        } else {
            checkStoragePermissionAbove30(activity, simpleCallback);
        }
    }

    @TargetApi(Build.VERSION_CODES.R)
    private static void checkStoragePermissionAbove30(Activity activity, final PermissionUtils.SimpleCallback simpleCallback) {
        if (Environment.isExternalStorageManager()) {
            if (simpleCallback != null) {
                simpleCallback.onGranted();
            }
        } else {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setData(Uri.parse(StringDecoder.decode("") + activity.getPackageName()));
            activity.startActivityForResult(intent, 99);
        }
    }

    private void onGrantedPermission() {
        DebugModel informationDisplayModel = InformationDisplay.create(activity);
        DebugModel informationEditModel = InformationEdit.create(activity);
        DebugToolManager debugToolManager = DebugToolFactory.create(AdCoreContext.getContext());
        this.debugToolManager = debugToolManager.addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(""), () -> {
            new ADLogPageDebug(activity).show();
        })).addModel(informationDisplayModel).addModel(informationEditModel)
                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(""), () -> {
                    new AdShowDebug(activity).show();
                })).addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(""), () -> {
                    new CheckShowDebug(activity)
                            .show();
                }));
        this.debugToolManager.show();
    }

    public void show() {
        checkStoragePermission(activity, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                onGrantedPermission();
            }

            @Override
            public void onDenied() {
                ToastUtils.showSingleToast(activity, StringDecoder.decode(""));
            }
        });

    }


}
