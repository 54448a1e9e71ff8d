package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class PointKeyframeSource implements KeyframeSource<PointF, PointF> {
    private final List<Keyframe<PointF>> keyframes;

    public PointKeyframeSource(List<Keyframe<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        if (keyframes.get(0).isStatic()) {
            return new PointKeyframeInterpolator(keyframes);
        } else {
            return new PathKeyframeAnimation(keyframes);
        }
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isEmpty() {
        return keyframes.size() == 1 && keyframes.get(0).isStatic();
    }
}
