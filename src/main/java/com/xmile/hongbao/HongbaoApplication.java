package com.xmile.hongbao;

import android.app.Application;

import com.telmeno.core.base.BaseApplicationProxy;

public class HongbaoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BaseApplicationProxy.init(this);
    }
}
