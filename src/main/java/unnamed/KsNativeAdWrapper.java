package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAdWrapper extends AdData<KsNativeAd> {


    public KsNativeAdWrapper(KsNativeAd nativeAd, AdEventListener adListener) {
        super(nativeAd, adListener);
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickableView) {
        boolean support = false;
        // 检查AdData是否支持多点击视图注册
        try {
            AdData.class.getDeclaredMethod(StringDecoder.lookup(""), ViewGroup.class, List.class);
            support = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!support){
            LogUtils.logw(null,StringDecoder.lookup(""));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickableView);
            doRegister(container,clickViews);
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickableViews) {
        if (mNativeAdObj != null && clickableViews != null && clickableViews.size() > 0){
            if (container == null){
                View firstView = clickableViews.get(0);
                if (firstView instanceof ViewGroup){
                    container = (ViewGroup) firstView;
                }else if (firstView.getParent() != null){
                    container = (ViewGroup) firstView.getParent();
                }
            }
            mNativeAdObj.registerViewForInteraction(container, clickableViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    notifyAdClick();
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    notifyAdShow();
                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    return false;
                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }
            });
        }
    }

    @Override
    public String getSourceType() {
        return StringDecoder.lookup("");
    }

    @Override
    public int getAdTag() {
        return R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getAdSource();
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getAppName();
    }

    @Override
    public String getBtnText() {
        String retText = mNativeAdObj.getActionDescription();
        if (TextUtils.isEmpty(retText)){
            retText = StringDecoder.lookup("");
        }
        return retText;
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getAppIconUrl();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getAdDescription();
    }

    @Override
    public List<String> getImageUrlList() {
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<KsImage> imageList = mNativeAdObj.getImageList();
            if (imageList != null) {
                for (KsImage image : imageList) {
                    mImageUrlList.add(image.getImageUrl());
                }
            }
        }
        return mImageUrlList;

    }

    @Override
    public View getAdvancedView() {
        KSAdVideoPlayConfigImpl videoPlayConfig = new KSAdVideoPlayConfigImpl();
        videoPlayConfig.setVideoSoundEnable(false);
        return mNativeAdObj.getVideoView(AdCoreContext.getContext(), videoPlayConfig);
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.getInteractionType() == 1;
    }

    @Override
    public void unRegisterView() {

    }

}
