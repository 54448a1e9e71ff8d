/*
 * Builds, once at construction, the curve that a moving point follows between a position
 * keyframe's start and end, using the control points of the keyframe it wraps.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

/** A position keyframe that moves along the curve between its start and end point. */
public class PathKeyframe extends Keyframe<PointF> {
    private final Keyframe<PointF> pointKeyframe;
    @Nullable
    private Path path;

    public PathKeyframe(LottieComposition composition, Keyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.startFrame,
                keyframe.endFrame);
        this.pointKeyframe = keyframe;
        createPath();
    }

    public void createPath() {
        // Equal start and end points, for example both at (10, 20), leave path null, as does a
        // missing end value, so there is no curve to follow.
        boolean same = endValue != null && startValue != null && startValue.equals(endValue.x, endValue.y);
        if (endValue != null && !same) {
            path = Utils.createPath(startValue, endValue, pointKeyframe.pathCp1, pointKeyframe.pathCp2);
        }
    }

    /**
     * This is null whenever createPath built no curve, so callers must check it.
     */
    @Nullable
    Path getPath() {
        return path;
    }
}
