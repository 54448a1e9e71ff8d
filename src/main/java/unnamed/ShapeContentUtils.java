package unnamed;

import android.graphics.Path;

import androidx.annotation.Nullable;

import com.airbnb.lottie.utils.Utils;

class ShapeContentUtils {
    private ShapeContentUtils() {
    }

    /** Cuts the path to the trim's start and end (percent), shifted by its offset (degrees). */
    static void applyToPath(Path path, @Nullable TrimPathContent trimPath) {
        if (trimPath == null || trimPath.isHidden()) {
            return;
        }
        float start = trimPath.getStart().getValue();
        float end = trimPath.getEnd().getValue();
        float offset = trimPath.getOffset().getValue();
        // Turned into fractions: start 25, end 75 and offset 90 give 0.25, 0.75 and 0.25.
        Utils.applyTrimPathIfNeeded(path, start / 100f, end / 100f, offset / 360f);
    }
}
