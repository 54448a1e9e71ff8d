package unnamed;

import android.view.animation.Interpolator;

public class SpringInterpolator implements Interpolator {

    private static final float NORMALIZE_SCALE = 1 / easeCurve(1);
    private static final float OFFSET = 1 - NORMALIZE_SCALE * easeCurve(1);

    private static float easeCurve(float t) {
        float x = t * 8f;
        if (x < 1) {
            return x - (1 - (float) Math.exp(-x));
        } else {
            return (1 - (float) Math.exp(1 - x)) * 0.63212055f + 0.36787945f;
        }
    }

    @Override
    public float getInterpolation(float t) {
        float value = NORMALIZE_SCALE * easeCurve(t);
        return value > 0 ? value + OFFSET : value;
    }
}
