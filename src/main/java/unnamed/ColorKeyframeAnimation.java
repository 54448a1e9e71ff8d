/*
 * Keyframed color animation: each frame it takes the current keyframe and its eased progress and
 * returns a packed int color. A value callback can replace the result; otherwise the start and end
 * colors are blended by GammaEvaluator.
 */
package unnamed;

import com.airbnb.lottie.utils.GammaEvaluator;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public class ColorKeyframeAnimation extends ListKeyframeAnimation<Integer> {
    public ColorKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    public int getCurrentValue() {
        return this.getIntValue(this.getCurrentKeyframe(), this.getInterpolatedCurrentKeyframeProgress());
    }

    /**
     * Both keyframe ends must be non-null or an IllegalStateException is thrown, so a keyframe
     * with a missing color fails loudly rather than blending with a default.
     */
    public int getIntValue(Keyframe<Integer> keyframe, float progress) {
        if ((keyframe.startValue != null) && (keyframe.endValue != null)) {
            int startValue = (Integer)keyframe.startValue;
            int endValue = (Integer)keyframe.endValue;
            LottieValueCallback<Integer> callback = this.valueCallback;
            if(callback != null) {
                // The callback gets the eased progress, the linear keyframe progress and the
                // overall progress; returning null falls through to the default blend.
                Integer value = callback.getValueInternal(keyframe.startFrame, keyframe.endFrame, startValue, endValue, progress, this.getLinearCurrentKeyframeProgress(), this.getProgress());
                if(value != null)
                    return value.intValue();
            }

            // Progress is clamped because easing curves can overshoot; for example 1.3 becomes 1.0
            // and yields exactly endValue, and -0.2 yields startValue.
            return GammaEvaluator.evaluate(MiscUtils.clamp(progress, 0.0F, 1.0F), startValue, endValue);
        } else {
            throw new IllegalStateException("Missing values for keyframe.");
        }
    }

    /**
     * Boxes the int result so the generic base class can use it, while callers wanting a primitive
     * can use getIntValue directly.
     */
    @Override
    Integer getValue(Keyframe<Integer> keyframe, float progress) {
        return Integer.valueOf(this.getIntValue(keyframe, progress));
    }
}
