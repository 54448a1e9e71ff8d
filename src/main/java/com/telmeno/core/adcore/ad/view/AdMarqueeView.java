/*
 * Draws a border and a ring of dots around the view's edges. A self-reposting runnable bumps a
 * phase counter every 300 ms while the view is attached. Each draw picks the border color by phase
 * and each dot's color by its index plus phase, so the lit colors appear to travel around the
 * frame. The style value decides whether the border (style not 1), the dots (style not 2) or both
 * are drawn.
 */
package com.telmeno.core.adcore.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 广告四周的跑马灯边框：一圈彩色灯点沿边框轮流点亮。
 * 样式 1 只有灯点，2 只有边框，3 边框加灯点。
 */
public class AdMarqueeView extends View {

    private static final long STEP_MILLIS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Starts at 3, which passes both checks in onDraw, so the border and the dots are both drawn.
     */
    private int style = 3;
    private int[] dotColors = {0xFFFFFFFF, 0xFFFFD700};
    private int[] borderColors = {0xFFFF5959};
    private int phase;

    /**
     * Each tick advances phase, redraws and reposts itself, so the animation keeps running until
     * removeCallbacks cancels it.
     */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            phase++;
            invalidate();
            postDelayed(this, STEP_MILLIS);
        }
    };

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setAdMarqueeViewStyle(int style) {
        this.style = style;
        invalidate();
    }

    /** 设置灯点与边框的颜色，各自轮流使用 */
    public void setColors(int[] dotColors, int[] borderColors) {
        if (dotColors != null && dotColors.length > 0) {
            this.dotColors = dotColors;
        }
        if (borderColors != null && borderColors.length > 0) {
            this.borderColors = borderColors;
        }
        invalidate();
    }

    /** 没有自己的内容：只取父布局定下的大小（随广告卡片），不撑大包裹内容的父布局。 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a repeated attach from queuing a second loop, which would make the
        // lights advance twice as fast.
        removeCallbacks(step);
        postDelayed(step, STEP_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the self-reposting runnable so it stops rescheduling while the view is
        // off-window.
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The border is 6 dp. At density 2 this gives a 12 px stroke, dots 48 px apart and a dot
        // radius of 5 px.
        float border = 6 * density;
        float width = getWidth();
        float height = getHeight();
        // If the view has no room for a border on both sides, nothing is drawn.
        if (width <= 2 * border || height <= 2 * border) {
            return;
        }
        if (style != 1) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(border);
            paint.setColor(borderColors[phase % borderColors.length]);
            // The rect is inset by half the stroke so the stroke's outer edge lies on the view
            // bounds.
            canvas.drawRect(new RectF(border / 2, border / 2, width - border / 2, height - border / 2), paint);
        }
        if (style != 2) {
            paint.setStyle(Paint.Style.FILL);
            float gap = 4 * border;
            int index = 0;
            // The top row runs left to right and the bottom row mirrors it right to left with the
            // same index. Matching positions therefore share a color, and the index keeps counting
            // into the side columns.
            for (float x = border / 2; x < width; x += gap, index++) {
                drawDot(canvas, x, border / 2, index);
                drawDot(canvas, width - x, height - border / 2, index);
            }
            // The side columns start one gap below the top and stop half a gap above the bottom,
            // so they skip the rows' corner dots. The right column runs down while the left
            // mirrors it upward.
            for (float y = border / 2 + gap; y < height - gap / 2; y += gap, index++) {
                drawDot(canvas, width - border / 2, y, index);
                drawDot(canvas, border / 2, height - y, index);
            }
        }
    }

    private void drawDot(Canvas canvas, float x, float y, int index) {
        // Adding phase to the index shifts every dot's color by one per tick. Example: with two
        // colors, dot 3 uses color 1 at phase 0 and color 0 at phase 1.
        paint.setColor(dotColors[(index + phase) % dotColors.length]);
        canvas.drawCircle(x, y, density * 2.5f, paint);
    }
}
