package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import java.util.ArrayList;
import java.util.List;

public class SsdkNativeAdStyle29View extends BaseNativeAdView {
    public SsdkNativeAdStyle29View(Context context, ViewGroup containerView) {
        super(context, containerView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_29;
    }

    @Override
    public TextView getDefaultButton() {
        return rootView.findViewById(R.id.default_btn);
    }

    @Override
    public ImageView getPrivacyView() {
        return null;
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.ad_icon);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public TextView getSubtitleView() {
        return rootView.findViewById(R.id.ad_subtitle);
    }

    @Override
    public ImageView getTagIcon() {
        return rootView.findViewById(R.id.ad_tag);
    }

    public View getVersionNameView() {
        return rootView.findViewById(R.id.sceneadsdk_app_version_name);
    }

    public View getAuthorNameView() {
        return rootView.findViewById(R.id.sceneadsdk_default_ad_app_author_name);
    }

    public void setAuthorName(String name) {
        if (getAuthorNameView() != null && !StringUtils.isEmpty(name)) {
            ((TextView) getAuthorNameView()).setText(name);
        }
    }

    public void bindPermissions(String permissions) {
        if(!StringUtils.isEmpty(permissions)){
            TextView tv = rootView.findViewById(R.id.sceneadsdk_default_ad_app_permissions);
            tv.setText(StringDecoder.decode(""));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkRouter.openRoute(rootView.getContext(), StringDecoder.decode("") + permissions + StringDecoder.decode(""));
                }
            });
        }
    }

    public void bindPolicy(String policy) {
        if(!StringUtils.isEmpty(policy)){
            TextView tv = rootView.findViewById(R.id.sceneadsdk_default_ad_app_policy);
            tv.setText(StringDecoder.decode(""));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkRouter.openRoute(rootView.getContext(), StringDecoder.decode("") + policy + StringDecoder.decode(""));
                }
            });
        }
    }

    public void setVersionName(String version) {
        if (getVersionNameView() != null && !StringUtils.isEmpty(version)) {
            ((TextView) getVersionNameView()).setText(version);
        }
    }

    @Override
    @NonNull
    public View getActionView() {
        return getDefaultButton();
    }

    @Override
    @Nullable
    public ViewGroup getShakeGroup() {
        return rootView.findViewById(R.id.fl_shake_group);
    }

    @Override
    protected List<View> collectClickViews() {
        ArrayList<View> views = new ArrayList<>();
        appendView(views, getDefaultButton());
        appendView(views, getBannerContainer());
        appendView(views, getIconView());
        appendView(views, getTitleView());
        appendView(views, getSubtitleView());
        appendView(views,getActionView());
        appendView(views,getVersionNameView());
        appendView(views,getAuthorNameView());

        return views;
    }

    @Override
    protected void initBannerRender() {
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }
}
