package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

public class LottieFillContent implements DrawingContent, BaseKeyframeAnimation.AnimationUpdateListener, ContentOwner {
    private final Path path = new Path();
    private final Paint fillPaint = new ContentPaint(Paint.ANTI_ALIAS_FLAG);
    private final List<PathHolder> paths = new ArrayList<>();

    private final com.airbnb.lottie.model.layer.a_2 layer;

    private final String contentName;
    private final LottieDrawable drawable;
    private final boolean hidden;
    private final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    private final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
    @Nullable
    private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public LottieFillContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.a_2 layer, com.airbnb.lottie.model.content.i fill) {
        this.layer = layer;
        this.contentName = fill.d();
        this.hidden = fill.f();
        this.drawable = lottieDrawable;

        if (fill.b() == null || fill.e() == null) {
            colorAnimation = null;
            opacityAnimation = null;
            return;
        }

        path.setFillType(fill.c());

        colorAnimation = fill.b().a();
        colorAnimation.addUpdateListener(this);
        layer.h(colorAnimation);

        opacityAnimation = fill.e().a();
        opacityAnimation.addUpdateListener(this);
        layer.h(opacityAnimation);
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        for (int i = 0; i < contentsAfter.size(); i++) {
            Content content = contentsAfter.get(i);
            if (content instanceof PathHolder) {
                paths.add((PathHolder) content);
            }
        }
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {
        if (property == com.airbnb.lottie.j.a) {
            colorAnimation.setValueCallback((ValueCallback<Integer>) callback);
        } else if (property == com.airbnb.lottie.j.d) {
            opacityAnimation.setValueCallback((ValueCallback<Integer>) callback);
        } else if (property == com.airbnb.lottie.j.C) {
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackAnimation<>(callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.h(colorFilterAnimation);
            }
        }
    }

    @Override
    public void resolveKeyPath(com.airbnb.lottie.model.d keyPath, int depth, List<com.airbnb.lottie.model.d> accumulator,
                               com.airbnb.lottie.model.d currentPartialKeyPath) {
        KeyPathResolver.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        path.reset();
        for (int i = 0; i < paths.size(); i++) {
            path.addPath(paths.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(outBounds, false);
        // Expand the bounds by one pixel on each side.
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        com.airbnb.lottie.c.a("FillContent#draw");
        fillPaint.setColor(((ColorKeyframeAnimation) colorAnimation).getIntValue());
        int alpha = (int) ((parentAlpha / 255F * opacityAnimation.getCurrentValue() / 100) * 255);
        fillPaint.setAlpha(KeyPathResolver.clamp(alpha, 0, 255));
        if (colorFilterAnimation != null) {
            fillPaint.setColorFilter(colorFilterAnimation.getCurrentValue());
        }

        path.reset();
        for (int i = 0; i < paths.size(); i++) {
            path.addPath(paths.get(i).getPath(), parentMatrix);
        }
        canvas.drawPath(path, fillPaint);
        com.airbnb.lottie.c.b("FillContent#draw");
    }

    @Override
    public String getName() {
        return contentName;
    }
}
