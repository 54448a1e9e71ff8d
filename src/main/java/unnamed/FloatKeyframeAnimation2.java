package unnamed;

import java.util.List;

public class FloatKeyframeAnimation2 extends ListKeyframeAnimation<Float> {
    public FloatKeyframeAnimation2(List<Keyframe<Float>> list) {
        super(list);
    }

    public float getFloatValue() {
        return interpolateFloat(getCurrentKeyframe(), getKeyframeProgress());
    }

    float interpolateFloat(Keyframe<Float> keyframe, float progress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ValueCallback valueCallback = this.valueCallback;
        if (valueCallback != null) {
            Float value = (Float) valueCallback.getValue(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, progress, getLinearKeyframeProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }
        return KeyPathResolver.lerp(keyframe.getStartValueFloat(), keyframe.getEndValueFloat(), progress);
    }

    @Override
    Float getValueAt(Keyframe<Float> keyframe, float progress) {
        return interpolateFloat(keyframe, progress);
    }
}
