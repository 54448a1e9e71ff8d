/*
 * Static entry points that turn one animated property in Lottie JSON into the matching Animatable
 * value type. Each one picks a ValueParser for its type, hands it to KeyframeListParser together
 * with the composition and a scale factor, and wraps the returned keyframe list. Besides the
 * parser, only the scale differs between them: point and shape values, and floats flagged as dp,
 * get Utils.dpScale(), and every other type gets 1.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.animatable.AnimatableTextFrame;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.List;

public class AnimatableValueParsers {

    /**
     * Takes the scale before the composition, while KeyframeListParser takes it after; the scale
     * travels on to every ValueParser.parse call made for the keyframes.
     */
    @Nullable
    private static <T> List<Keyframe<T>> parseKeyframes(
            JsonReader reader, float scale, com.airbnb.lottie.LottieComposition composition, ValueParser<T> valueParser)
            throws IOException {
        return KeyframeListParser.parseKeyframes(reader, composition, scale, valueParser);
    }

    /**
     * Unscaled form: the parser always receives a factor of 1, so numbers are read as they appear
     * in the JSON.
     */
    @Nullable
    private static <T> List<Keyframe<T>> parseKeyframes(
            JsonReader reader, com.airbnb.lottie.LottieComposition composition, ValueParser<T> valueParser) throws IOException {
        return KeyframeListParser.parseKeyframes(reader, composition, 1f, valueParser);
    }

    /**
     * Colors are read with a factor of 1 through the shared ColorParser.instance.
     */
    static AnimatableColorValue parseColor(
            JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        return new AnimatableColorValue(parseKeyframes(reader, composition, ColorParser.instance));
    }

    /**
     * Text document keyframes use the shared DocumentDataParser with no scaling.
     */
    static AnimatableTextFrame parseDocumentData(
            JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        return new AnimatableTextFrame(parseKeyframes(reader, composition, DocumentDataParser.INSTANCE));
    }

    /**
     * Defaults to dp scaling; a unitless float must go through parseFloatWithScale with isDp false
     * instead.
     */
    public static AnimatableFloatValue parseFloat(JsonReader reader, com.airbnb.lottie.LottieComposition composition)
            throws IOException {
        return parseFloatWithScale(reader, composition, true);
    }

    /**
     * isDp picks the factor: true passes Utils.dpScale(), so on a screen where that is 2 every
     * parsed keyframe value is read with scale 2; false passes 1.
     */
    public static AnimatableFloatValue parseFloatWithScale(
            JsonReader reader, com.airbnb.lottie.LottieComposition composition, boolean isDp) throws IOException {
        return new AnimatableFloatValue(parseKeyframes(reader, isDp ? Utils.dpScale() : 1f, composition,
                FloatParser.INSTANCE));
    }

    /**
     * A new GradientColorValueParser is built on each call because it carries the points count,
     * while the other types reuse shared singleton parsers.
     */
    static AnimatableGradientColorValue parseGradientColor(JsonReader reader, com.airbnb.lottie.LottieComposition composition,
                                               int points) throws IOException {
        return new AnimatableGradientColorValue(parseKeyframes(reader, composition, new GradientColorValueParser(points)));
    }


    /**
     * Integers are read unscaled.
     */
    static AnimatableIntegerValue parseInteger(JsonReader reader, com.airbnb.lottie.LottieComposition composition)
            throws IOException {
        return new AnimatableIntegerValue(parseKeyframes(reader, composition, IntegerParser.INSTANCE));
    }

    /**
     * Positions are in dp, so the point parser receives Utils.dpScale().
     */
    static AnimatablePointValue parsePoint(JsonReader reader, com.airbnb.lottie.LottieComposition composition)
            throws IOException {
        return new AnimatablePointValue(parseKeyframes(reader, Utils.dpScale(), composition,
                PointFParser.INSTANCE));
    }

    /**
     * Scale values are ratios and are read with a factor of 1.
     */
    static AnimatableScaleValue parseScale(JsonReader reader, com.airbnb.lottie.LottieComposition composition)
            throws IOException {
        return new AnimatableScaleValue(parseKeyframes(reader, composition, ScaleXyParser.INSTANCE));
    }

    /**
     * Path vertices and tangents are dp-scaled as they are read, through the scale handed to
     * ShapeDataParser.parse.
     */
    static AnimatableShapeValue parseShapeData(JsonReader reader, com.airbnb.lottie.LottieComposition composition)
            throws IOException {
        return new AnimatableShapeValue(parseKeyframes(reader, Utils.dpScale(), composition,
                ShapeDataParser.INSTANCE));
    }
}
