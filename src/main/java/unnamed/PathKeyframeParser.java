/*
 * Reads one path keyframe from a Lottie JsonReader. A value that starts with an object is parsed
 * as animated, and anything else as static. Utils.dpScale() is passed as the scale, and the
 * keyframe is wrapped together with its composition.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;

class PathKeyframeParser {
    static PathKeyframe parse(JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        boolean animated = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
        Keyframe keyframe = KeyframeParser.parseKeyframe(reader, composition, Utils.dpScale(), PathParser.INSTANCE, animated);
        return new PathKeyframe(composition, keyframe);
    }
}
