/*
 * Reads an animated position from a Lottie JSON reader. The position is either one animated path
 * under the key k, or separate float animations for x and y. parse defers to Lottie's own path
 * parser. parseSplitPath walks the object's keys and picks the result only after the object is
 * closed.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.animatable.AnimatableSplitDimensionPathValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.parser.AnimatablePathValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class AnimatablePathParser {
    /**
     * selectName returns the index into this list, 0 for k, 1 for x and 2 for y, and a negative
     * value for any other name, which goes to the default branch.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("k", "x", "y");

    private AnimatablePathParser() {
    }

    static AnimatablePathValue parse(JsonReader reader, LottieComposition composition) throws IOException {
        return AnimatablePathValueParser.parse(reader, composition);
    }

    /** A position given either as one animated point ("k") or as separately animated x and y. */
    static AnimatableValue<PointF, PointF> parseSplitPath(JsonReader reader, LottieComposition composition)
            throws IOException {
        AnimatablePathValue pathAnimation = null;
        AnimatableFloatValue xAnimation = null;
        AnimatableFloatValue yAnimation = null;
        boolean hasExpressions = false;
        reader.beginObject();
        while (reader.peek() != JsonReader.Token.END_OBJECT) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    pathAnimation = parse(reader, composition);
                    break;
                case 1:
                    // A string where a number or keyframes belong is an expression. It is skipped
                    // and only recorded, so that axis stays null.
                    if (reader.peek() == JsonReader.Token.STRING) {
                        hasExpressions = true;
                        reader.skipValue();
                    } else {
                        xAnimation = AnimatableValueParsers.parseFloat(reader, composition);
                    }
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.STRING) {
                        hasExpressions = true;
                        reader.skipValue();
                    } else {
                        yAnimation = AnimatableValueParsers.parseFloat(reader, composition);
                    }
                    break;
                // An unknown name must be skipped together with its value, or the reader would not
                // move past it.
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        // The warning is added once, however many axes held expressions.
        if (hasExpressions) {
            composition.addWarning("Lottie doesn't support expressions.");
        }
        // A k value takes precedence and any x or y parsed with it is dropped. Otherwise the split
        // value is built from x and y, and either may be null if it was missing or given as an
        // expression.
        if (pathAnimation != null) {
            return pathAnimation;
        }
        return new AnimatableSplitDimensionPathValue(xAnimation, yAnimation);
    }
}
