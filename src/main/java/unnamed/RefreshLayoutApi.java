package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayoutApi {

    RefreshLayoutApi setHeader(@NonNull SmartRefreshHeader header);

    RefreshLayoutApi setState(@NonNull RefreshState state);

    RefreshLayoutApi resetState();

    ValueAnimator animateOffset(int h);

    RefreshLayoutApi setHeaderHeight(int h);

    RefreshLayoutApi setEnableRefresh(boolean enabled);

    RefreshLayoutApi finishWithDelay(int delay, boolean onlyHeader);

    @NonNull RefreshLayout getLayout();

    RefreshLayoutApi setHeaderPosition(@NonNull SmartRefreshHeader header, boolean hostBackground);

    RefreshLayoutApi setHeaderOffset(@NonNull SmartRefreshHeader header, int offset);
}
