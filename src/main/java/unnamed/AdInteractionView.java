package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface AdInteractionView {

    void bindViews(RefreshLayoutApi parent, View closeBtn, View bottomLayout);

    void onTouchEvent(MotionEvent event);

    void onShake(int degreeX, int degreeY, int force);

    void setAdListener(AdInteractionListener adListener);

    boolean isAnimating();

    @NonNull
    View getView();

    ValueAnimator.AnimatorUpdateListener createUpdateListener(int position);

    boolean isShakeEnabled();

    @NonNull
    View getClickView();

    void setInteractive(boolean interactive);
}
