package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.lang.ref.WeakReference;

class KeyframeParser {
    private static SparseArrayCompat<WeakReference<Interpolator>> interpolatorCache;

    @Nullable
    private static WeakReference<Interpolator> getCachedInterpolator(int hash) {
        synchronized (KeyframeParser.class) {
            return getInterpolatorCache().get(hash);
        }
    }

    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    static JsonReader.Options JSON_NAMES = JsonReader.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");

    static <T> Keyframe<T> parseKeyframe(JsonReader reader,
                                         com.airbnb.lottie.LottieComposition composition, float scale,
                                         ValueParser<T> valueParser,
                                         boolean animated) throws IOException {
        if (animated) {
            return parseBezierKeyframe(composition, reader, scale, valueParser);
        } else {
            return parseValueKeyframe(reader, scale, valueParser);
        }
    }

    private static <T> Keyframe<T> parseBezierKeyframe(
            com.airbnb.lottie.LottieComposition composition, JsonReader reader, float scale,
            ValueParser<T> valueParser) throws IOException {
        T startValue = null;
        T endValue = null;
        PointF outCp = null;
        PointF inCp = null;
        boolean hold = false;
        float startFrame = 0;

        PointF cp1 = null;
        PointF cp2 = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(JSON_NAMES)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueParser.parse(reader, scale);
                    break;
                case 2:
                    endValue = valueParser.parse(reader, scale);
                    break;
                case 3:
                    inCp = JsonUtils.jsonToPoint(reader, scale);
                    break;
                case 4:
                    outCp = JsonUtils.jsonToPoint(reader, scale);
                    break;
                case 5:
                    hold = reader.nextInt() == 1;
                    break;
                case 6:
                    cp1 = JsonUtils.jsonToPoint(reader, scale);
                    break;
                case 7:
                    cp2 = JsonUtils.jsonToPoint(reader, scale);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        final Interpolator interpolator;

        if (hold) {
            // A hold keyframe keeps its start value.
            interpolator = LINEAR_INTERPOLATOR;
            endValue = startValue;
        } else if (inCp != null && outCp != null) {
            inCp.x = MiscUtils.clamp(inCp.x, -scale, scale);
            inCp.y = MiscUtils.clamp(inCp.y, -100.0F, 100.0F);
            outCp.x = MiscUtils.clamp(outCp.x, -scale, scale);
            outCp.y = MiscUtils.clamp(outCp.y, -100.0F, 100.0F);

            int hash = Utils.hashFor(inCp.x, inCp.y, outCp.x, outCp.y);
            WeakReference<Interpolator> 
                    interpolatorRef = getCachedInterpolator(hash);
            Interpolator tempInterpolator = interpolatorRef != null ? interpolatorRef.get() : null;
            if (interpolatorRef == null || tempInterpolator == null) {
                // Interpolators are cached by their control points.
                tempInterpolator = PathInterpolatorCompat.create(inCp.x / scale, inCp.y / scale, outCp.x / scale, outCp.y / scale);
                try {
                    putCachedInterpolator(hash, new WeakReference<>(tempInterpolator));
                } catch (ArrayIndexOutOfBoundsException e) {
                    // SparseArrayCompat is not thread-safe and concurrent puts may fail;
                    // the cache is only an optimization, so the failure is ignored.
                }
            }
            interpolator = tempInterpolator;
        } else {
            interpolator = LINEAR_INTERPOLATOR;
        }

        Keyframe<T> keyframe =
                new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
        keyframe.pathCp1 = cp1;
        keyframe.pathCp2 = cp2;
        return keyframe;
    }

    private static <T> Keyframe<T> parseValueKeyframe(JsonReader reader, float scale, ValueParser<T> valueParser) throws IOException {
        T value = valueParser.parse(reader, scale);
        return new Keyframe<>(value);
    }

    private static SparseArrayCompat<WeakReference<Interpolator>> getInterpolatorCache() {
        if (interpolatorCache == null) {
            interpolatorCache = new SparseArrayCompat<>();
        }
        return interpolatorCache;
    }

    private static void putCachedInterpolator(int hash, WeakReference<Interpolator> interpolator) {
        synchronized (KeyframeParser.class) {
            interpolatorCache.put(hash, interpolator);
        }
    }
}
