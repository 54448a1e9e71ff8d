/*
 * Wraps a list of PointF keyframes and returns a new PointKeyframeInterpolator over them on each
 * createAnimation call.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class PointKeyframeList extends KeyframeList<PointF, PointF> {
    public PointKeyframeList(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new PointKeyframeInterpolator(keyframes);
    }
}
