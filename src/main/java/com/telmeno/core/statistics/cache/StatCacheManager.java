package com.telmeno.core.statistics.cache;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.statistics.DefaultStatSink;
import com.telmeno.core.statistics.StatSink;
import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;

import unnamed.StringDecoder;

//For : 统计缓存，可对统计数据过滤
public final class StatCacheManager implements StatSink {
    public static volatile StatCacheManager instance;
    public final StatSink delegate;
    public StatFilter filter;

    public StatCacheManager(Context context) {
        this.delegate = new DefaultStatSink(context);
    }

    public static StatCacheManager getInstance(Context context) {
        if(instance==null){
            synchronized (StatCacheManager.class){
                if(instance ==null){
                    instance = new StatCacheManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void upload(String eventName, JSONObject params) {
        if(filter.shouldFilter(eventName, params)){
            String logInfo = StringDecoder.decode("")
                    +eventName+ StringDecoder.decode("");
            LogUtils.logd(StringDecoder.decode(""), logInfo);
        } else {
            delegate.upload(eventName, params);
        }
    }

    public void setFilter(StatFilter filter){
        this.filter = filter;
        ModuleService.getService(IModuleSceneAdService.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public int startedCount;

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                if(startedCount<=0){ //app进后台
                    flush();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    public void flush() {
        delegate.flush();
    }
}
