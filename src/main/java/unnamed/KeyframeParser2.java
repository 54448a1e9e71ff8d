package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class KeyframeParser2 {
    static AnimationDocument parse(JsonReader reader, com.airbnb.lottie.d composition) throws IOException {
        boolean useDouble = reader.m() == JsonReader.Token.BEGIN_OBJECT;
        Keyframe keyframe = KeyframeParser.parseKeyframe(reader, composition, ShapeContentUtils.scale(), KeyframeValueParser.INSTANCE, useDouble);
        return new AnimationDocument(composition, keyframe);
    }
}
