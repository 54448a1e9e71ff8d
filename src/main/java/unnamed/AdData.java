package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmeno.core.R;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.ExtendedAdEventListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdData<T> {

    protected T mNativeAdObj;

    protected AdEventListener mAdListener;
    protected static final String DEFAULT_BTN_TEXT = StringDecoder.lookup("");
    protected List<String> mImageUrlList;
    protected AdView render;
    protected Handler handler;

    private boolean registered;

    public AdData(T object, @Nullable AdEventListener adEventListener) {
        this.mNativeAdObj = object;
        setAdListener(adEventListener);
        handler = new Handler(Looper.getMainLooper());
        registered = false;
    }

    /**
     * 广告标题
     */
    public abstract String getTitle();

    public abstract boolean isIsApp();

    /**
     * 广告描述
     */
    public abstract String getDescription();

    public abstract String getSource();

    /**
     * 广告图标
     */
    public abstract String getIconUrl();

    @DrawableRes
    public abstract int getAdTag();

    public abstract String getSourceType();

    public abstract List<String> getImageUrlList();

    public abstract String getBtnText();

    public String getDownloadUrl() {
        return null;
    }

    public String getPackageName() {
        return null;
    }

    public String getAdTagUrl() {
        return null;
    }

    public String getAdDiscountTag(){return null;}
    protected ViewGroup getAdTagVG(ViewGroup adContainer) {
        return null;
    }

    @Nullable
    public AdEventListener getAdListener() {
        return mAdListener;
    }

    public void setAdListener(AdEventListener adListener) {
        this.mAdListener = adListener;
    }

    protected int getRenderTagKey() {
        return R.id.tag_native_render;
    }

    public abstract View getAdvancedView();

    public abstract void unRegisterView();

    protected void doRegister(@NonNull ViewGroup container, @NonNull View view) {
    }

    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViewList) {

    }

    public void notifyAdClick() {
        ThreadUtils.runInUIThread(() -> {dispatchClick();},false);
    }

    public void notifyAdClose() {
        ThreadUtils.runInUIThread(() -> {dispatchClose();},false);

    }

    public void notifyAdShow() {
        ThreadUtils.runInUIThread(() -> {dispatchShow();},false);

    }
    public void notifyAdShowFailed(ErrorInfo errorInfo) {
        ThreadUtils.runInUIThread(() -> {dispatchShowFailed(errorInfo);},false);
    }

    private void dispatchShowFailed(ErrorInfo errorInfo) {
        AdEventListener listener = mAdListener;
        if(listener != null){
            if(listener instanceof ExtendedAdEventListener){
                ((ExtendedAdEventListener) listener).onAdShowFailed(errorInfo);
            }else {
                listener.onAdShowFailed();
            }
        }
    }

    private void dispatchShow() {
        AdEventListener listener = mAdListener;
        if(listener != null){
            listener.onAdShowed();
        }
    }

    private void dispatchClose() {
        AdEventListener listener = mAdListener;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    private void dispatchClick() {
        AdEventListener listener = mAdListener;
        if (listener != null) {
            listener.onAdClicked();
        }
    }


    public void registerView(@NonNull ViewGroup container, @NonNull View view) {
        doRegister(container, view);
        handler.postDelayed(()->{registerViewDelayed(view,container);},200);
    }
    private void registerViewDelayed(View view,ViewGroup container)
    {
        List<View> list = new ArrayList<>();
        list.add(view);
        registerView(container,list);
        LogUtils.logw(null,StringDecoder.lookup(""));
    }


    public void registerView(@NonNull ViewGroup container, @NonNull List<View> clickViewList) {
        handler.removeCallbacksAndMessages(null);
        if (!registered) {
            registered = true;
            doRegister(container, clickViewList);
        }
        else {
            LogUtils.logw(null,StringDecoder.lookup(""));
        }
    }

    public void setRender(AdView render) {
        this.render = render;
    }

    public JSONObject toJSONData() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.lookup(""), getTitle());
            json.put(StringDecoder.lookup(""), getDescription());
            json.put(StringDecoder.lookup(""), getIconUrl());
            json.put(StringDecoder.lookup(""), new JSONArray(getImageUrlList()));
            json.put(StringDecoder.lookup(""), getBtnText());
        } catch (JSONException e) {
            // 出错时返回已写入的部分
        }

        return json;
    }
}
