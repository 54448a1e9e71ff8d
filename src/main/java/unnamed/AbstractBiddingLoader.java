package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.core.ExtendedAdEventListener;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdRequestCallback;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;

abstract class AbstractBiddingLoader extends BiddingAdLoader {
    private double parsedPrice = Double.MIN_VALUE; // -1: no price given, -2: price could not be parsed

    public AbstractBiddingLoader(Context context, AdSourceConfig sourceConfig, PositionConfigBean.PositionConfigItem config, AdEventListener eventListener, AdRequestCallback requestCallBack, String sessionId) {
        super(context, sourceConfig, config, eventListener, requestCallBack, sessionId);
    }

    final boolean isBiddingPriceType() {
        return priceType == 5;
    }

    protected void reportError(int errorCode, String errorMsg) {
        if (adListener != null) {
            if (adListener instanceof ExtendedAdEventListener) {
                ((ExtendedAdEventListener) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorMsg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    final double parsePrice(@Nullable String price) {
        if (price == null || price.isEmpty()) {
            parsedPrice = -1;
            return parsedPrice;
        }
        try {
            parsedPrice = Double.parseDouble(price);
            parsedPrice = parsedPrice / 100.0d;
        } catch (Exception e) {
            parsedPrice = -2;
        }
        return parsedPrice;
    }

    protected HashMap<String, Object> buildReportParams(AdLoader loader) {
        HashMap<String, Object> customParams = new HashMap<>();
        if (loader != null) {
            customParams.put(StringDecoder.decode(""), (int) (loader.getEcpm() * 100));
            String sourceType = loader.getSource().getSourceType();
            if (StringDecoder.decode("").equals(sourceType)) {
                customParams.put(StringDecoder.decode(""), 1);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                customParams.put(StringDecoder.decode(""), 2);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                customParams.put(StringDecoder.decode(""), 3);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                customParams.put(StringDecoder.decode(""), 4);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                customParams.put(StringDecoder.decode(""), 5);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                customParams.put(StringDecoder.decode(""), 9);
            } else {
                customParams.put(StringDecoder.decode(""), 10);
            }
        }
        return customParams;
    }

    final String getPriceLevel() {
        return parsedPrice == -1 ? StringDecoder.decode("")
                : StringDecoder.decode(parsedPrice == Double.MIN_VALUE ? (isBiddingPriceType() ? "" : "") : "");
    }

    protected RequestParameters.Builder buildRequestParams() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        ArrayMap<String, String> bidParams = BidRecordManager.getInstance().getBaiduParams(adPositionId, isBiddingPriceType());
        LogUtils.logv(this.logTag, StringDecoder.decode("") + this.adPositionId + StringDecoder.decode("") + isBiddingPriceType() + StringDecoder.decode("") + this.codeId + StringDecoder.decode("") + (bidParams != null ? bidParams.toString() : ""));
        if (bidParams != null) {

            builder.addCustExt(StringDecoder.decode(""), bidParams.get(StringDecoder.decode(""))).addCustExt(StringDecoder.decode(""), bidParams.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), bidParams.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), bidParams.get(StringDecoder.decode("")));
            statBean.setCsjRequestId(bidParams.toString());
        }
        return builder;
    }

    @Override
    protected void fillAdInfo() {
        Object infoObject = null;
        try {
            infoObject = getInfoObject();
        } catch (Throwable e) {
            LogUtils.logd(this.logTag, StringDecoder.decode(""));
        }

        String appName = null, desc = null, corporationName = null, packageName = null;
        String title = null;
        if (infoObject != null) {
            Object fieldValue;
            ReflectUtils infoReflect = ReflectUtils.reflect(infoObject);
            fieldValue = infoReflect.field(StringDecoder.decode("")).get(); //标题
            if (fieldValue instanceof String) {
                title = (String) fieldValue;
            }
            fieldValue = infoReflect.field(StringDecoder.decode("")).get();
            if (fieldValue instanceof String) {
                desc = (String) fieldValue;
            }
            fieldValue = infoReflect.field(StringDecoder.decode("")).get();
            if (fieldValue instanceof String) {
                appName = (String) fieldValue;
            }
            fieldValue = infoReflect.field(StringDecoder.decode("")).get();
            if (fieldValue instanceof String) {
                packageName = (String) fieldValue;
            }
            fieldValue = infoReflect.field(StringDecoder.decode("")).get();
            if (fieldValue instanceof String) {
                corporationName = (String) fieldValue;
            }

            Object extra = infoReflect.field(StringDecoder.decode("")).get();

            LogUtils.logd(this.logTag,
                          StringDecoder.decode("") + title + StringDecoder.decode("") + desc
                                  + StringDecoder.decode("") + appName + StringDecoder.decode("") + packageName + StringDecoder.decode("") + corporationName
                                  + StringDecoder.decode("") + extra);
        }
        statBean.setAdAppName(appName);
        statBean.setAdAppDeveloperName(corporationName);
        statBean.setAdAppPackageName(packageName);
        statBean.setAdDesc(desc);
        statBean.setAdTitle(title);
    }

    protected void setEcpm(double price) {
        ecpm = price;
    }

    protected Object getInfoObject() throws Throwable {
        return null;
    }

    public boolean isValid() {
        return true;
    }
}
