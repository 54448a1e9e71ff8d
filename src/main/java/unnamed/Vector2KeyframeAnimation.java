/*
 * Produces the 2D vector for a point inside one keyframe: a value callback may supply it, and
 * otherwise each axis is blended linearly between the keyframe's start and end.
 */
package unnamed;

import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class Vector2KeyframeAnimation extends ListKeyframeAnimation<Vector2D> {
    /**
     * Reused for every interpolated result, so a caller that keeps the returned vector sees it
     * change on the next call.
     */
    private final Vector2D vector = new Vector2D();

    public Vector2KeyframeAnimation(List<Keyframe<Vector2D>> keyframes) {
        super(keyframes);
    }

    @Override
    Vector2D getValue(Keyframe<Vector2D> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        Vector2D startValue = keyframe.startValue;
        Vector2D endValue = keyframe.endValue;
        // A non-null value from the callback wins; a null one falls through to plain
        // interpolation.
        if (valueCallback != null) {
            Vector2D value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, startValue, endValue,
                    keyframeProgress, getLinearCurrentKeyframeProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }
        // Each axis is blended on its own: start (0, 10) and end (4, 20) at progress 0.25 give (1,
        // 12.5).
        vector.set(MiscUtils.lerp(startValue.getX(), endValue.getX(), keyframeProgress),
                MiscUtils.lerp(startValue.getY(), endValue.getY(), keyframeProgress));
        return vector;
    }
}
