package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation extends KeyframeAnimation<Integer> {
    public IntegerKeyframeAnimation(List<Keyframe<Integer>> list) {
        super(list);
    }

    @Override
    Integer getValue(Keyframe<Integer> keyframe, float f) {
        return Integer.valueOf(interpolateValue(keyframe, f));
    }

    int interpolateValue(Keyframe<Integer> keyframe, float f) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        LottieValueCallback valueCallback = this.valueCallback;
        if (valueCallback != null) {
            Integer value = (Integer) valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, f, getLinearCurrentKeyframeProgress(), getProgress());
            if (value != null) {
                return value.intValue();
            }
        }
        return MiscUtils.lerp(keyframe.getStartValueInt(), keyframe.getEndValueInt(), f);
    }

    public int currentIntValue() {
        return interpolateValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }
}
