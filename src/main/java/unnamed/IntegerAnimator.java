package unnamed;

import java.util.List;

public class IntegerAnimator extends ListKeyframeAnimation<Integer> {
    public IntegerAnimator(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    public int getCurrentValue() {
        return this.getIntValue(this.getKeyframe(), this.getProgress());
    }

    public int getIntValue(Keyframe<Integer> keyframe, float progress) {
        if ((keyframe.startValue != null) && (keyframe.endValue != null)) {
            int startValue = (Integer)keyframe.startValue;
            int endValue = (Integer)keyframe.endValue;
            ValueCallback<Integer> callback = this.valueCallback;
            if(callback != null) {
                Integer value = (Integer)callback.getValue(keyframe.startFrame, keyframe.endFrame, startValue, endValue, progress, this.getLinearProgress(), this.getInterpolatedProgress());
                if(value != null)
                    return value.intValue();
            }

            return IntInterpolation.interpolate(KeyPathResolver.clamp(progress, 0.0F, 1.0F), startValue, endValue);
        } else {
            throw new IllegalStateException("Missing values for keyframe.");
        }
    }

    @Override
    Integer getValueInternal(Keyframe<Integer> keyframe, float progress) {
        return Integer.valueOf(this.getIntValue(keyframe, progress));
    }
}
