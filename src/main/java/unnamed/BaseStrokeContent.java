/*
 * Draws a stroke over the path contents that follow it in a Lottie shape group. The constructor
 * turns opacity, width, dash lengths and dash offset into keyframe animations. It registers each
 * animation with the layer and listens to it, so any change invalidates the drawable. setContents
 * collects the paths. Each draw recomputes alpha, width and dash pattern from the animations'
 * current values, merges the paths under the parent matrix and strokes them with one paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.LPaint;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/** Strokes the paths after it with an animated width, opacity and dash pattern; the subclass sets the colour. */
public abstract class BaseStrokeContent implements DrawingContent, ContentOwner, BaseKeyframeAnimation.AnimationListener {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final LottieDrawable lottieDrawable;
    private final List<PathHolder> paths = new ArrayList<>();
    /**
     * One slot per dash-pattern entry, refilled on every draw instead of being reallocated.
     */
    private final float[] dashPatternValues;
    final Paint paint = new LPaint(Paint.ANTI_ALIAS_FLAG);
    private final BaseKeyframeAnimation<?, Float> widthAnimation;
    private final BaseKeyframeAnimation<?, Integer> opacityAnimation;
    private final List<BaseKeyframeAnimation<?, Float>> dashPatternAnimations = new ArrayList<>();
    @Nullable
    private final BaseKeyframeAnimation<?, Float> dashPatternOffsetAnimation;

    BaseStrokeContent(LottieDrawable lottieDrawable, BaseLayer layer, Paint.Cap cap, Paint.Join join, float miterLimit,
                      AnimatableIntegerValue opacity, AnimatableFloatValue width, List<AnimatableFloatValue> dashPattern,
                      @Nullable AnimatableFloatValue offset) {
        this.lottieDrawable = lottieDrawable;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(join);
        paint.setStrokeMiter(miterLimit);
        opacityAnimation = opacity.createAnimation();
        widthAnimation = width.createAnimation();
        dashPatternOffsetAnimation = offset == null ? null : offset.createAnimation();
        for (int i = 0; i < dashPattern.size(); i++) {
            dashPatternAnimations.add(dashPattern.get(i).createAnimation());
        }
        dashPatternValues = new float[dashPattern.size()];
        // The order is dash lengths, then opacity, then width, then the optional offset; every one
        // is added to the layer and reports back through onValueChanged.
        List<BaseKeyframeAnimation<?, ?>> animations = new ArrayList<>(dashPatternAnimations);
        animations.add(opacityAnimation);
        animations.add(widthAnimation);
        if (dashPatternOffsetAnimation != null) {
            animations.add(dashPatternOffsetAnimation);
        }
        for (int i = 0; i < animations.size(); i++) {
            layer.addAnimation(animations.get(i));
            animations.get(i).addUpdateListener(this);
        }
    }

    /**
     * Any animation change invalidates the whole drawable so it is redrawn.
     */
    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Only PathHolder contents after this stroke are kept; earlier contents and other kinds
        // are ignored, and each call appends to the list.
        for (int i = 0; i < contentsAfter.size(); i++) {
            if (contentsAfter.get(i) instanceof PathHolder) {
                paths.add((PathHolder) contentsAfter.get(i));
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A matrix that collapses an axis to zero would show nothing, so drawing stops before any
        // work.
        if (Utils.hasZeroScaleAxis(parentMatrix)) {
            return;
        }
        // Opacity runs from 0 to 100 and is combined with the parent alpha. For example,
        // parentAlpha 255 and opacity 50 give 0.5 * 255 = 127.5, truncated to 127. The clamp keeps
        // the result within 0..255.
        int alpha = (int) ((parentAlpha / 255f * opacityAnimation.getValue() / 100f) * 255);
        paint.setAlpha(MiscUtils.clamp(alpha, 0, 255));
        // The width is scaled by the matrix, so the stroke grows with the parent scale.
        paint.setStrokeWidth(widthAnimation.getValue() * Utils.getScale(parentMatrix));
        // A zero or negative width draws nothing, so the method returns before building the path.
        if (paint.getStrokeWidth() <= 0) {
            return;
        }
        applyDashPattern(parentMatrix);
        // The path object is shared with getBounds, so it is reset before each rebuild.
        path.reset();
        for (int i = 0; i < paths.size(); i++) {
            // Each path is transformed by the parent matrix as it is added, giving one path in
            // canvas coordinates.
            path.addPath(paths.get(i).getPath(), parentMatrix);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // The bounds pad by half the unscaled width plus 1. With paths spanning 10 to 50 on x and
        // width 4, left and right become 10 - 2 - 1 = 7 and 50 + 2 + 1 = 53.
        path.reset();
        for (int i = 0; i < paths.size(); i++) {
            path.addPath(paths.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(rect, false);
        float halfWidth = widthAnimation.getValue() / 2f;
        outBounds.set(rect.left - halfWidth - 1, rect.top - halfWidth - 1, rect.right + halfWidth + 1,
                rect.bottom + halfWidth + 1);
    }

    private void applyDashPattern(Matrix parentMatrix) {
        // With no dash entries the paint's path effect is never set here.
        if (dashPatternAnimations.isEmpty()) {
            return;
        }
        float scale = Utils.getScale(parentMatrix);
        for (int i = 0; i < dashPatternAnimations.size(); i++) {
            // Even indexes are dashes and odd ones gaps. At scale 2, entries 0 and 0 become 1 * 2
            // = 2 and 0.1 * 2 = 0.2.
            float value = dashPatternAnimations.get(i).getValue();
            // A zero dash or gap draws nothing on some devices: keep them just above zero.
            dashPatternValues[i] = Math.max(value, i % 2 == 0 ? 1f : 0.1f) * scale;
        }
        // The offset also scales with the matrix and is 0 when the stroke has none.
        float offset = dashPatternOffsetAnimation == null ? 0f : dashPatternOffsetAnimation.getValue() * scale;
        // A new DashPathEffect is built on every draw, because the lengths and offset can change
        // from frame to frame.
        paint.setPathEffect(new DashPathEffect(dashPatternValues, offset));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        // Only opacity and stroke width accept value callbacks, and any other property is ignored;
        // the cast assumes the callback's type matches the property.
        if (property == LottieProperty.OPACITY) {
            opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.STROKE_WIDTH) {
            widthAnimation.setValueCallback((LottieValueCallback<Float>) callback);
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        KeyPathResolver.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }
}
