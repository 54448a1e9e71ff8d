/*
 * Turns ad data into a self-rendered ad layout. The constructor inflates the style's layout and
 * adds it to the given container. bindAdData then runs a chain that fills text and images, shows
 * or hides the tag views, renders the banner, applies the close state and registers the click
 * views with the ad data. Each role view is found by a public getter that tries several
 * overridable alias getters, each null by default, and takes the first non-null one. A style
 * therefore overrides only the names it uses.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自渲染样式的基类：构造时把样式布局加入广告容器，绑定广告数据时填入标题、描述、图标、标签和按钮文字，
 * 把大图或视频画进横幅容器，并向广告网络登记点击区域。
 * 各样式用不同的名字提供同一种视图，这里每个名字都有默认值（null），取第一个不为 null 的。
 */
public abstract class AdViewHolder implements AdView {

    private final Context context;
    /**
     * After construction, rootView, view, contentView and itemView all point at the same inflated
     * layout; within this class only rootView is read.
     */
    protected View rootView;
    protected View view;
    protected View contentView;
    protected View itemView;
    /**
     * Reset to null and chosen again on every bind by renderBanner.
     */
    private AdvancedBannerRender bannerRender;
    /**
     * Starts true, so the close view stays visible until setShowClose(false); the value carries
     * over to later binds.
     */
    private boolean showClose = true;

    public AdViewHolder(Context context, ViewGroup container) {
        this.context = context;
        // With attachToRoot false, the container only supplies layout params; the explicit addView
        // below attaches the view.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), container, false);
        view = rootView;
        contentView = rootView;
        itemView = rootView;
        // A null container leaves the inflated layout detached until getRootView() is added
        // somewhere else.
        if (container != null) {
            container.addView(rootView);
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Runs from the constructor before any subclass field is initialised, so overrides of this or
     * getLayoutRes must not depend on subclass fields.
     */
    public int getLayoutId() {
        return getLayoutRes();
    }

    public int getLayoutRes() {
        return 0;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * The cast is unchecked: the caller picks T, and if rootView is not a T a ClassCastException
     * is thrown where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T getContainer() {
        return (T) rootView;
    }

    @Override
    public abstract ViewGroup getBannerContainer();

    // ---- 绑定：bindAdData → bind → bindData → bindAd ----

    @Override
    public void bindAdData(AdData<?> adData) {
        bind(adData);
    }

    public void bind(AdData<?> adData) {
        bindData(adData);
    }

    public void bindData(AdData<?> adData) {
        bindAd(adData);
    }

    public void bindAd(AdData<?> adData) {
        // A null adData returns before anything is touched, so the views keep whatever the
        // previous bind put there.
        if (adData == null) {
            return;
        }
        adData.setRender(this);
        // setText skips null views and null strings, so a style without a title, or an ad without
        // a description, leaves that view unchanged.
        setText(getTitleView(), adData.getTitle());
        setText(getDescriptionView(), adData.getDescription());
        setText(getButtonView(), adData.getBtnText());
        // The source name goes to the first of the app-name, brand and advertiser views that
        // exists; the others are not touched.
        setText(first(getIconNameText(), getBrandView(), getAdvertiserView()), adData.getSource());
        ImageView iconView = getIconView();
        // The icon loads only when both the icon view and a non-empty URL exist; otherwise any
        // earlier image remains.
        if (iconView != null && !TextUtils.isEmpty(adData.getIconUrl())) {
            ImageLoader.getInstance().displayImage(adData.getIconUrl(), iconView, ImageOptionUtils.getDefaultOption());
        }
        ImageView tagView = getAdTagView();
        if (tagView != null) {
            // A tag of 0 means no drawable, so the tag view is hidden; any other value is used as
            // a drawable id and shown.
            if (adData.getAdTag() != 0) {
                tagView.setImageResource(adData.getAdTag());
                AdViewRemover.show(tagView);
            } else {
                AdViewRemover.hide(tagView);
            }
        }
        TextView discountView = getDiscountTagView();
        if (discountView != null) {
            String discount = adData.getAdDiscountTag();
            // TextUtils.isEmpty treats null and "" alike, so either one hides the discount view
            // instead of showing blank text.
            if (TextUtils.isEmpty(discount)) {
                AdViewRemover.hide(discountView);
            } else {
                discountView.setText(discount);
                AdViewRemover.show(discountView);
            }
        }
        renderBanner(adData);
        // Applies the stored showClose again, so a setShowClose call made before this bind still
        // takes effect.
        applyShowClose();
        // Registration runs last, passing getContainer() (the root layout) and the list from
        // collectClickViews.
        adData.registerView(getContainer(), collectClickViews());
    }

    /**
     * Clears the old renderer, then runs the nine hooks in this fixed order. A style hands over
     * its renderer by calling any of the four setters from a hook, and the last call wins. If no
     * renderer was set and a banner container exists, a default renderer is built on that
     * container with the current ad style. With neither, no banner is drawn.
     */
    private void renderBanner(AdData<?> adData) {
        bannerRender = null;
        setupRender();
        bindBannerRender();
        bindViews();
        setupBannerRender();
        onPrepare();
        initBannerRender();
        loadBanner();
        attachBannerRender();
        initRender();
        if (bannerRender == null && getBannerContainer() != null) {
            bannerRender = new AdvancedBannerRender(getBannerContainer());
            bannerRender.setImageStyle(getAdStyle());
        }
        if (bannerRender != null) {
            bannerRender.render(adData);
        }
    }

    /**
     * The click area goes first, then the button. A style whose button is also its click view
     * therefore registers that view only once. With the default getAdView the list always holds at
     * least one view.
     */
    protected List<View> collectClickViews() {
        List<View> views = new ArrayList<>();
        appendView(views, getAdView());
        appendView(views, getButtonView());
        return views;
    }

    protected void appendView(List<View> views, View view) {
        // contains relies on View's identity equality, so nulls and repeats of the same view are
        // dropped.
        if (view != null && !views.contains(view)) {
            views.add(view);
        }
    }

    // ---- 显示状态 ----

    @Override
    public void setEnabled(boolean enabled) {
        // Only the click area is enabled or disabled; other views keep their state.
        getAdView().setEnabled(enabled);
    }

    @Override
    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
        applyShowClose();
    }

    private void applyShowClose() {
        View closeView = getInteractView();
        if (closeView != null) {
            closeView.setVisibility(showClose ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setVisible(boolean isVisible) {
        // GONE takes the layout out of measuring as well as drawing; the hook runs on every call,
        // even when visibility did not change.
        rootView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        onVisibilityChanged(isVisible);
    }

    public void onVisibilityChanged(boolean visible) {
    }

    // ---- 各角色视图：规范名取第一个不为 null 的别名 ----

    @NonNull
    @Override
    public View getAdView() {
        // Argument order sets priority: getClickView wins over all others and getCallToActionView
        // is tried last. When every alias returns null, the whole root becomes the click area.
        View clickView = first(getClickView(), getActionView(), getView(), getButton(), getAdButton(),
                getBottomButton(), getClickableView(), getAdLayout(), getCallToActionView());
        return clickView != null ? clickView : rootView;
    }

    public View getClickView() {
        return null;
    }

    public View getActionView() {
        return null;
    }

    public View getView() {
        return null;
    }

    public View getButton() {
        return null;
    }

    public View getAdButton() {
        return null;
    }

    public View getBottomButton() {
        return null;
    }

    public View getClickableView() {
        return null;
    }

    public View getAdLayout() {
        return null;
    }

    public View getCallToActionView() {
        return null;
    }

    @Override
    public TextView getButtonView() {
        // getActionButton and getBottomButton are typed View, so they count only when they are
        // TextViews, and only after the five TextView aliases. For example, a style that overrides
        // just getBottomButton with a TextView gets it here and also as the click area through
        // getAdView.
        View actionButton = getActionButton();
        View bottomButton = getBottomButton();
        return first(getDefaultButton(), getButtonText(), getAdButtonText(), getCtaView(), getBtnTextView(),
                actionButton instanceof TextView ? (TextView) actionButton : null,
                bottomButton instanceof TextView ? (TextView) bottomButton : null);
    }

    public View getActionButton() {
        return null;
    }

    public TextView getDefaultButton() {
        return null;
    }

    public TextView getButtonText() {
        return null;
    }

    public TextView getAdButtonText() {
        return null;
    }

    public TextView getCtaView() {
        return null;
    }

    public TextView getBtnTextView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return first(getTitle(), getTitleText());
    }

    public TextView getTitle() {
        return null;
    }

    public TextView getTitleText() {
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        return first(getDescView(), getSubtitleView(), getSubTitleView(), getDescription());
    }

    public TextView getDescView() {
        return null;
    }

    public TextView getSubtitleView() {
        return null;
    }

    public TextView getSubTitleView() {
        return null;
    }

    public TextView getDescription() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return first(getIcon(), getAdIconImage());
    }

    public ImageView getIcon() {
        return null;
    }

    public ImageView getAdIconImage() {
        return null;
    }

    /** 应用名或广告主名 */
    public TextView getIconNameText() {
        return null;
    }

    public TextView getBrandView() {
        return null;
    }

    public TextView getAdvertiserView() {
        return null;
    }

    public ImageView getAdTagView() {
        // Not part of AdView; bindAd uses it to show or hide the tag image.
        return first(getTagView(), getAdTag(), getTagImage(), getTagIcon());
    }

    public ImageView getTagView() {
        return null;
    }

    public ImageView getAdTag() {
        return null;
    }

    public ImageView getTagImage() {
        return null;
    }

    public ImageView getTagIcon() {
        return null;
    }

    @Override
    public ImageView getLogoView() {
        // bindAd never reads the logo view, so filling it is left to whoever calls this getter.
        return first(getAdLogoView(), getExtraView(), getExtraIcon(), getAuxImage(), getPrivacyView());
    }

    public ImageView getAdLogoView() {
        return null;
    }

    public ImageView getExtraView() {
        return null;
    }

    public ImageView getExtraIcon() {
        return null;
    }

    public ImageView getAuxImage() {
        return null;
    }

    public ImageView getPrivacyView() {
        return null;
    }

    public ImageView getImageView() {
        return null;
    }

    public ImageView getMainImageView() {
        return null;
    }

    public ImageView getBannerImage() {
        return null;
    }

    /** 关闭按钮 */
    public View getInteractView() {
        // applyShowClose sets the resolved view to GONE when showClose is false and to VISIBLE
        // otherwise.
        return first(getCloseButton(), getCloseView());
    }

    public View getCloseButton() {
        return null;
    }

    public View getCloseView() {
        return null;
    }

    @Nullable
    public ViewGroup getShakeGroup() {
        return getShakeContainer();
    }

    @Nullable
    public ViewGroup getShakeContainer() {
        return null;
    }

    protected TextView getDiscountTagView() {
        return getDiscountView();
    }

    protected TextView getDiscountView() {
        return null;
    }

    // ---- 图片样式：getAdStyle → getStyle → getRenderType → getViewType ----

    @Override
    public int getAdStyle() {
        // The style number passes through four overridable steps and ends at getViewType, which is
        // 0 by default; renderBanner hands it to the default renderer's setImageStyle.
        return getStyle();
    }

    protected int getStyle() {
        return getRenderType();
    }

    protected int getRenderType() {
        return getViewType();
    }

    protected int getViewType() {
        return 0;
    }

    // ---- 横幅渲染：每个样式在一个钩子里用一个设置方法交出渲染器 ----

    protected void setupRender() {
    }

    protected void bindBannerRender() {
    }

    protected void bindViews() {
    }

    protected void setupBannerRender() {
    }

    protected void onPrepare() {
    }

    protected void initBannerRender() {
    }

    protected void loadBanner() {
    }

    protected void attachBannerRender() {
    }

    protected void initRender() {
    }

    /**
     * The four setters below are interchangeable: each replaces bannerRender, and renderBanner
     * uses whichever was called last.
     */
    protected void setRenderer(AdvancedBannerRender render) {
        bannerRender = render;
    }

    protected void setRender(AdvancedBannerRender render) {
        bannerRender = render;
    }

    protected void setBannerRender(AdvancedBannerRender render) {
        bannerRender = render;
    }

    protected void applyBannerRender(AdvancedBannerRender render) {
        bannerRender = render;
    }

    @SafeVarargs
    private static <V extends View> V first(V... views) {
        for (V v : views) {
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static void setText(TextView textView, String text) {
        // A null view or null text is ignored, so an empty string clears the view while null keeps
        // its old text.
        if (textView != null && text != null) {
            textView.setText(text);
        }
    }
}
