package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class FloatKeyframeAnimation extends KeyframeList<Float, Float> {
    public FloatKeyframeAnimation(List<Keyframe<Float>> list) {
        super(list);
    }

    FloatKeyframeAnimation() {
        super(Float.valueOf(0.0f));
    }

    @Override
    public BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation2(this.keyframes);
    }
}
