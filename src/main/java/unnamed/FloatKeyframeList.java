/*
 * Float keyframes of a Lottie property. The no-argument constructor gives the base class a value
 * of 0f, and createAnimation wraps the keyframes in a FloatKeyframeAnimation.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class FloatKeyframeList extends KeyframeList<Float, Float> {
    public FloatKeyframeList(List<Keyframe<Float>> list) {
        super(list);
    }

    FloatKeyframeList() {
        super(Float.valueOf(0.0f));
    }

    @Override
    public BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation(this.keyframes);
    }
}
