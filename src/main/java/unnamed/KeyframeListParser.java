package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class KeyframeListParser {
    static JsonReader.a_2 names = JsonReader.a_2.a("");

    static <T> List<Keyframe<T>> parseKeyframes(JsonReader reader, com.airbnb.lottie.d composition, float scale, ValueParser<T> valueParser) throws IOException {
        List<Keyframe<T>> arrayList = new ArrayList<>();
        if (reader.m() == JsonReader.Token.STRING) {
            composition.a("Lottie doesn't support expressions.");
            return arrayList;
        }
        reader.c();
        while (reader.f()) {
            switch (reader.o(names)) {
                case 0:
                    if (reader.m() == JsonReader.Token.BEGIN_ARRAY) {
                        reader.b();
                        if (reader.m() == JsonReader.Token.NUMBER) {
                            arrayList.add(KeyframeParser.parseKeyframe(reader, composition, scale, valueParser, false));
                        } else {
                            while (reader.f()) {
                                arrayList.add(KeyframeParser.parseKeyframe(reader, composition, scale, valueParser, true));
                            }
                        }
                        reader.d();
                    } else {
                        arrayList.add(KeyframeParser.parseKeyframe(reader, composition, scale, valueParser, false));
                    }
                    break;
                default:
                    reader.q();
            }
        }
        reader.e();
        linkKeyframes(arrayList);
        return arrayList;
    }


    public static <T> void linkKeyframes(List<? extends Keyframe<T>> keyframes) {
        int size = keyframes.size();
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
