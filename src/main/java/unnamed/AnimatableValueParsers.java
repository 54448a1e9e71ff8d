package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.List;

public class AnimatableValueParsers {

    @Nullable
    private static <T> List<Keyframe<T>> parseKeyframes(
            JsonReader reader, float scale, com.airbnb.lottie.LottieComposition composition, ValueParser<T> valueParser)
            throws IOException {
        return KeyframeListParser.parseKeyframes(reader, composition, scale, valueParser);
    }

    @Nullable
    private static <T> List<Keyframe<T>> parseKeyframes(
            JsonReader reader, com.airbnb.lottie.LottieComposition composition, ValueParser<T> valueParser) throws IOException {
        return KeyframeListParser.parseKeyframes(reader, composition, 1f, valueParser);
    }

    static IntegerKeyframeAnimation2 parsePositionKeyframes(
            JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        return new IntegerKeyframeAnimation2(parseKeyframes(reader, composition, ColorParser.instance));
    }

    static DocumentDataKeyframeAnimation2 parseSizeKeyframes(
            JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        return new DocumentDataKeyframeAnimation2(parseKeyframes(reader, composition, SizeParser.INSTANCE));
    }

    public static FloatKeyframeAnimation parseFloat(JsonReader reader, com.airbnb.lottie.LottieComposition composition)
            throws IOException {
        return parseFloatWithScale(reader, composition, true);
    }

    public static FloatKeyframeAnimation parseFloatWithScale(
            JsonReader reader, com.airbnb.lottie.LottieComposition composition, boolean isDp) throws IOException {
        return new FloatKeyframeAnimation(parseKeyframes(reader, isDp ? ShapeContentUtils.dpScale() : 1f, composition,
                FloatParser.INSTANCE));
    }

    static GradientColor parseIntegerKeyframes(JsonReader reader, com.airbnb.lottie.LottieComposition composition,
                                               int points) throws IOException {
        return new GradientColor(parseKeyframes(reader, composition, new DefaultIntegerParser(points)));
    }


    static IntegerKeyframeList parseOpacity(JsonReader reader, com.airbnb.lottie.LottieComposition composition)
            throws IOException {
        return new IntegerKeyframeList(parseKeyframes(reader, composition, IntegerParser.INSTANCE));
    }

    static PointKeyframeList parseRotation(JsonReader reader, com.airbnb.lottie.LottieComposition composition)
            throws IOException {
        return new PointKeyframeList(parseKeyframes(reader, ShapeContentUtils.dpScale(), composition,
                PointFParser.INSTANCE));
    }

    static ColorKeyframeList parseColorKeyframes(JsonReader reader, com.airbnb.lottie.LottieComposition composition)
            throws IOException {
        return new ColorKeyframeList(parseKeyframes(reader, composition, ScaleXyParser.INSTANCE));
    }

    static ShapeKeyframeList parseDashKeyframes(JsonReader reader, com.airbnb.lottie.LottieComposition composition)
            throws IOException {
        return new ShapeKeyframeList(parseKeyframes(reader, ShapeContentUtils.dpScale(), composition,
                ShapeDataParser.INSTANCE));
    }
}
