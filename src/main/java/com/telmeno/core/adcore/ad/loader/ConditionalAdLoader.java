package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;

import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecoder;

/**
 * 有条件展示的广告加载器，满足分数条件的广告不会继续回调加载结果
 */
public class ConditionalAdLoader extends AdLoaderGroup {
    public ConditionalAdLoader(AdGroupBuilder builder) {
        super(builder);
        String showType = "";
        String showCondition = StringDecoder.decode("");
        if(groupConfig.isBasicMode()){
            showType = StringDecoder.decode("");
        }
        else if(groupConfig.isScoreThresholdMode()){
            showType = StringDecoder.decode("");
        }
        else if(groupConfig.isExtendedMode()){
            showType = StringDecoder.decode("");
        }
        else if(groupConfig.isScoreLimitMode()){
            showType = StringDecoder.decode("");
            showCondition = StringDecoder.decode("");
        }
        logPrefix = showCondition + StringDecoder.decode("") + groupName+ StringDecoder.decode("")+ builder.getGroupLabel() + StringDecoder.decode("")+ adPositionId+ StringDecoder.decode("")+ showType+ StringDecoder.decode("");
    }

    @Override
    protected boolean canShowLoader(AdLoader adLoader) {
        return false;
    }

    private boolean isLoaderReady(AdLoader loader) {
        return loader != null  && ( loader.isLoadSucceeded());
    }

    private boolean isEligible(AdLoader loader){
        double score = loader.getEcpm();
        LogUtils.logi(logTag, logPrefix + StringDecoder.decode("") + score);
        if(groupConfig.isScoreThresholdMode()){
            double threshold = groupConfig.getScoreThreshold() != null ? groupConfig.getScoreThreshold() : 0;
            LogUtils.logi(logTag, logPrefix + StringDecoder.decode("") + threshold);
            return score <= threshold;
        }
        else if(groupConfig.isScoreLimitMode()){
            Double limit =  groupConfig.getScoreLimit();
            LogUtils.logi(logTag, logPrefix + StringDecoder.decode("") + limit);
            return limit != null && score < limit;
        }
        return false;
    }

    @Override
    protected void onLoaderLoaded(AdLoader adLoader) {
        LogUtils.logd(logTag, logPrefix + StringDecoder.decode(""));
        if(isLoaderReady(adLoader) && isEligible(adLoader)){
            LogUtils.logw(logTag,logPrefix + StringDecoder.decode("")+ adLoader.getSourceName() + StringDecoder.decode("")+  adLoader.getPositionId() + StringDecoder.decode("")+  adLoader.getEcpm() + StringDecoder.decode(""));
            return ;
        }
        super.onLoaderLoaded(adLoader);
    }

    @Override
    public void notifyLoadResult(String logCode, AdLoader adLoader) {
        LogUtils.logd(logTag, logPrefix + StringDecoder.decode(""));
        if(isLoaderReady(adLoader) && isEligible(adLoader)){
            LogUtils.logw(logTag,logPrefix + StringDecoder.decode("")+ adLoader.getSourceName() + StringDecoder.decode("")+  adLoader.getPositionId() + StringDecoder.decode("")+  adLoader.getEcpm() + StringDecoder.decode(""));
            return;
        }
        super.notifyLoadResult(logCode,adLoader);
    }



    @Override
    public boolean isShowable() {
        return false;
    }

    @Override
    public void show(Activity activity, int viewId) {

    }




    @Override
    protected void onLoaderReplaced(AdLoader newValue,AdLoader oldValue) {
        // 满足条件的加载器直接记录，否则回调结果并释放
        if(newValue != null){
            double score = newValue.getEcpm();
            LogUtils.logi(logTag,logPrefix + StringDecoder.decode(""));
            if(isEligible(newValue)){
                if(groupConfig.isScoreThresholdMode()){
                    flowRecord.append(StringDecoder.decode(""));
                    LogUtils.logi(logTag,logPrefix + StringDecoder.decode(""));
                }
                else if(groupConfig.isScoreLimitMode()){
                    flowRecord.append(StringDecoder.decode(""));
                    LogUtils.logi(logTag,logPrefix + StringDecoder.decode("")+ newValue.logTag + StringDecoder.decode("")+ score + StringDecoder.decode(""));
                }
                recordLoader(newValue);
            }
            else{
                flowRecord.append(StringDecoder.decode(""));
                recordLoader(newValue);
                notifyLoadResult(statusCode,newValue);
                releaseLoader(newValue);
            }
        }
    }


}
