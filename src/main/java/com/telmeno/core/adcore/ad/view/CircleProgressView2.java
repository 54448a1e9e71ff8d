/*
 * Draws one stroked arc whose sweep is the current progress times 360 degrees. Color and width
 * come from the setters, and each setter redraws at once. An animator may be handed in, but it is
 * only stored here and cancelled when the view is detached.
 */
package com.telmeno.core.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度条：按进度（0..1）画一段圆弧，关闭时取消绑定的动画。
 */
public class CircleProgressView2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private ValueAnimator animator;

    public CircleProgressView2(Context context) {
        this(context, null);
    }

    public CircleProgressView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProcessColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setProcessWidth(int width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * Progress is not clamped. Example: 0.25 gives a 90 degree sweep, and values outside 0..1 pass
     * straight to drawArc.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * This class never starts the animator; it only keeps it so that onDetachedFromWindow can
     * cancel it.
     */
    public void setAnimator(ValueAnimator animator) {
        this.animator = animator;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            // Dropping the reference after cancelling means a later detach does nothing until
            // setAnimator is called again.
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are inset by half the stroke width so the stroke stays inside the view. The
        // start angle of -90 puts the arc's start at the top, sweeping clockwise for positive
        // progress.
        float inset = paint.getStrokeWidth() / 2f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, -90f, 360f * progress, false, paint);
    }
}
