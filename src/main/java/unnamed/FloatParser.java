package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Reads a number (or the first number of an array) times the scale; hands on to Lottie's FloatParser. */
public class FloatParser implements ValueParser<Float> {
    public static final FloatParser INSTANCE = new FloatParser();

    /**
     * Use INSTANCE; the class is stateless.
     */
    private FloatParser() {
    }

    @Override
    public Float parse(JsonReader reader, float scale) throws IOException {
        // Delegates, so parsing follows the library's behaviour.
        return com.airbnb.lottie.parser.FloatParser.INSTANCE.parse(reader, scale);
    }
}
