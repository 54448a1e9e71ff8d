package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;

public class InteractionStyle3Holder extends BaseInteractionHolder {
    public InteractionStyle3Holder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.title);
    }

    @Override
    public TextView getCountdownText() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.banner_container);
    }

    @Override
    public @NonNull
    View getClickView() {
        return rootView.findViewById(R.id.btn);
    }

    @Override
    public TextView getDescView() {
        return rootView.findViewById(R.id.des);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.little_icon);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_interction_style_3;
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    protected int getStyle() {
        return 1;
    }

    @Override
    public ImageView getExtraIcon() {
        return null;
    }

    @Override
    public TextView getBtnTextView() {
        return rootView.findViewById(R.id.btn);
    }
}
