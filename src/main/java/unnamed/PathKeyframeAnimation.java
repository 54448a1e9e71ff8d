package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public class PathKeyframeAnimation extends ListKeyframeAnimation<PointF> {
    private final PointF point = new PointF();
    private final float[] pointBuffer = new float[2];
    private PathMeasure pathMeasure = new PathMeasure();
    private PathKeyframe lastPath;

    public PathKeyframeAnimation(List<? extends Keyframe<PointF>> list) {
        super(list);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        PathKeyframe pathKeyframe = (PathKeyframe)keyframe;
        Path path = pathKeyframe.getPath();
        if (path == null) {
            return keyframe.startValue;
        } else {
            LottieValueCallback<PointF> valueCallback = super.valueCallback;
            if (valueCallback != null) {
                PointF value = valueCallback.getValueInternal(pathKeyframe.startFrame, pathKeyframe.endFrame, pathKeyframe.startValue, pathKeyframe.endValue, getLinearCurrentKeyframeProgress(), keyframeProgress, getProgress());
                if (value != null) {
                    return value;
                }
            }

            if (this.lastPath != pathKeyframe) {
                this.pathMeasure.setPath(path, false);
                this.lastPath = pathKeyframe;
            }

            PathMeasure measure = this.pathMeasure;
            measure.getPosTan(measure.getLength() * keyframeProgress, this.pointBuffer, null);
            this.point.set(this.pointBuffer[0], this.pointBuffer[1]);
            return this.point;
        }
    }
}
