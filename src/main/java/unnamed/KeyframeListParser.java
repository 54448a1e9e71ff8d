/*
 * Parses Lottie keyframe JSON into a list of Keyframe objects and links neighbours so each
 * keyframe knows where it ends. parseKeyframes reads one object, accepts the wanted key as a
 * static value, a static array or an array of keyframes, and then calls linkKeyframes on the
 * result.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class KeyframeListParser {
    /**
     * Only the name at index 0 is handled; every other key is skipped.
     */
    static JsonReader.Options names = JsonReader.Options.of("");

    static <T> List<Keyframe<T>> parseKeyframes(JsonReader reader, com.airbnb.lottie.LottieComposition composition, float scale, ValueParser<T> valueParser) throws IOException {
        List<Keyframe<T>> keyframes = new ArrayList<>();
        // A string value means an expression, which yields an empty list with a warning on the
        // composition.
        if (reader.peek() == JsonReader.Token.STRING) {
            composition.addWarning("Lottie doesn't support expressions.");
            return keyframes;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(names)) {
                case 0:
                    if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                        reader.beginArray();
                        // An array that begins with a number is one static value, parsed as not
                        // animated. Otherwise each array element is an animated keyframe object.
                        if (reader.peek() == JsonReader.Token.NUMBER) {
                            keyframes.add(KeyframeParser.parseKeyframe(reader, composition, scale, valueParser, false));
                        } else {
                            while (reader.hasNext()) {
                                keyframes.add(KeyframeParser.parseKeyframe(reader, composition, scale, valueParser, true));
                            }
                        }
                        reader.endArray();
                    } else {
                        // A non-array value is also a single static keyframe.
                        keyframes.add(KeyframeParser.parseKeyframe(reader, composition, scale, valueParser, false));
                    }
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        linkKeyframes(keyframes);
        return keyframes;
    }


    /**
     * Sets each keyframe's endFrame to the next keyframe's startFrame and fills a missing endValue
     * from the next startValue. Path keyframes rebuild their path when that happens. For start
     * frames 0, 10 and 20, the first two end at 10 and 20. If the last keyframe lacks a start or
     * end value and the list has more than one keyframe, that last one is removed. A single
     * keyframe is always kept.
     */
    public static <T> void linkKeyframes(List<? extends Keyframe<T>> keyframes) {
        int size = keyframes.size();
        if (size == 0) {
            return;
        }
        for (int i = 0; i < size - 1; i++) {
            Keyframe<T> keyframe = keyframes.get(i);
            Keyframe<T> nextKeyframe = keyframes.get(i + 1);
            keyframe.endFrame = nextKeyframe.startFrame;
            if (keyframe.endValue == null && nextKeyframe.startValue != null) {
                keyframe.endValue = nextKeyframe.startValue;
                if (keyframe instanceof PathKeyframe) {
                    ((PathKeyframe) keyframe).createPath();
                }
            }
        }
        Keyframe<?> endKeyframe = keyframes.get(size - 1);
        if ((endKeyframe.startValue == null || endKeyframe.endValue == null) && keyframes.size() > 1) {
            keyframes.remove(endKeyframe);
        }
    }
}
