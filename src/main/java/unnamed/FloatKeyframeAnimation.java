package unnamed;

import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public class FloatKeyframeAnimation extends ListKeyframeAnimation<Float> {
    public FloatKeyframeAnimation(List<Keyframe<Float>> list) {
        super(list);
    }

    public float getFloatValue() {
        return interpolateFloat(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    float interpolateFloat(Keyframe<Float> keyframe, float progress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        LottieValueCallback<Float> valueCallback = this.valueCallback;
        if (valueCallback != null) {
            Float value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, progress, getLinearCurrentKeyframeProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }
        return MiscUtils.lerp(keyframe.getStartValueFloat(), keyframe.getEndValueFloat(), progress);
    }

    @Override
    Float getValue(Keyframe<Float> keyframe, float progress) {
        return interpolateFloat(keyframe, progress);
    }
}
