/*
 * Draws a Lottie shape stroke with a keyframed color and an optional color filter supplied by a
 * value callback. BaseStrokeContent does the stroke work itself. The constructor passes the
 * stroke's cap, join, miter limit, opacity, width and dash settings to the base, then registers
 * the color animation with this object and with the layer. addValueCallback can replace the color
 * value, or add, swap or clear the filter animation. draw puts the current color and filter on the
 * shared paint before the base draws.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.LottieValueCallback;

public class LottieStrokeContent extends BaseStrokeContent {
    private final BaseLayer layer;
    private final String name;
    private final boolean hidden;

    private final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    @Nullable
    private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public LottieStrokeContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapeStroke stroke) {
        super(lottieDrawable, layer, stroke.getCapType().toPaintCap(), stroke.getJoinType().toPaintJoin(), stroke.getMiterLimit(),
                stroke.getOpacity(), stroke.getWidth(), stroke.getLineDashPattern(), stroke.getDashOffset());
        this.layer = layer;
        this.name = stroke.getName();
        this.hidden = stroke.isHidden();

        this.colorAnimation = stroke.getColor().createAnimation();
        // Listening and adding the animation to the layer let the layer drive it along with its
        // other animations, and let this content react to its updates.
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
    }

    @Override public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        // The super call runs first for the properties the base handles. A stroke-color callback,
        // even null, is passed straight to the color animation.
        if (property == LottieProperty.STROKE_COLOR) {
            colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // Any existing filter animation is detached from the layer before it is replaced or
            // cleared, so the old one stops updating this content.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }
            if (callback == null) {
                colorFilterAnimation = null;
                // The paint filter is cleared here, because draw sets a filter only while a filter
                // animation exists.
                paint.setColorFilter(null);
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<ColorFilter>) callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }

    @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke returns before touching the paint or drawing anything.
        if (hidden) {
            return;
        }

        // The cast needs the stroke's color animation to be a ColorKeyframeAnimation; any other
        // type throws ClassCastException.
        paint.setColor(((ColorKeyframeAnimation) colorAnimation).getIntValue());

        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override public String getName() {
        return name;
    }
}
