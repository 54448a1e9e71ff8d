/*
 * Animates a PointF between keyframes. A value callback, when set, may supply the result;
 * otherwise the start and end points are blended linearly by the keyframe progress.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class PointKeyframeInterpolator extends ListKeyframeAnimation<PointF> {
    /**
     * One PointF is reused for every result, so a caller that keeps a value across frames must
     * copy it.
     */
    private final PointF reusablePoint = new PointF();

    public PointKeyframeInterpolator(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        // Both endpoints are required; a keyframe missing either one is an error.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        PointF startPoint = keyframe.startValue;
        PointF endPoint = keyframe.endValue;

        // A non-null callback value takes priority; a null one falls back to interpolation.
        if (valueCallback != null) {
            PointF value = valueCallback.getValueInternal(
                    keyframe.startFrame,
                    keyframe.endFrame,
                    startPoint,
                    endPoint,
                    keyframeProgress,
                    getLinearCurrentKeyframeProgress(),
                    getProgress());
            if (value != null) {
                return value;
            }
        }

        // Blends each axis separately: start (0,0) and end (10,20) at progress 0.25 give (2.5, 5).
        reusablePoint.set(startPoint.x + (keyframeProgress * (endPoint.x - startPoint.x)),
                startPoint.y + (keyframeProgress * (endPoint.y - startPoint.y)));
        return reusablePoint;
    }
}
