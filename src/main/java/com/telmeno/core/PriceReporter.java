package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.log.LogUtils;

import java.math.BigDecimal;

import unnamed.StringDecoder;

/**
 * Reports the price of a shown ad under code 7. Only loaders whose price type is 4 or 6 report
 * anything.
 */
public class PriceReporter implements AdShowReporter {


    private static final String TAG = StringDecoder.decode("");

    private static void reportPrice(final AdLoader loader, ReportCallback callback, final BigDecimal price){
        String adKey = loader.getCodeId();
        LogUtils.logd(TAG,  StringDecoder.decode("") + adKey);
        LogUtils.logd(TAG,  StringDecoder.decode("") + price.toString());
        callback.onReport(price.toString());
    }


    @Override
    public void onHeartbeat(ReportCallback callback) {

    }

    @Override
    public void onAdShown(final AdLoader loader, final ReportCallback callback) {
        // A null loader reports nothing.
        if(loader == null){
            return;
        }
        int type = loader.getPriceType();
        if(type == 6 || type == 4){
            // The eCPM is handed to EcpmCalculator, and the report is sent from its callback with
            // the BigDecimal it produces.
            EcpmCalculator.getInstance().notifyDecimal(loader.getEcpm(), (decimal) -> reportPrice(loader, callback, decimal));
        }
    }

    @Override
    public int getReportCode() {
        return 7;
    }
}
