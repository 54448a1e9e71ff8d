package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.log.LogUtils;

import java.math.BigDecimal;

import unnamed.StringDecoder;

public class PriceLoaderHandler implements AdLoadController {


    private static final String TAG = StringDecoder.decode("");

    private static void reportPrice(final AdLoader loader, LoadCallback callback, final BigDecimal price){
        String adKey = loader.getCodeId();
        LogUtils.logd(TAG,  StringDecoder.decode("") + adKey);
        LogUtils.logd(TAG,  StringDecoder.decode("") + price.toString());
        callback.onComplete(price.toString());
    }


    @Override
    public void setCallback(LoadCallback callback) {

    }

    @Override
    public void load(final AdLoader loader, final LoadCallback callback) {
        if(loader == null){
            return;
        }
        int type = loader.getPriceType();
        if(type == 6 || type == 4){
            EcpmCalculator.getInstance().notifyDecimal(loader.getEcpm(), (decimal) -> reportPrice(loader, callback, decimal));
        }
    }

    @Override
    public int getLoadState() {
        return 7;
    }
}
