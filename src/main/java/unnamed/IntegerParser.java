package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Reads a number times the scale, rounded; hands on to Lottie's IntegerParser. */
public class IntegerParser implements ValueParser<Integer> {
    public static final IntegerParser INSTANCE = new IntegerParser();

    /**
     * Use INSTANCE; the class is stateless.
     */
    private IntegerParser() {
    }

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        // Delegates, so rounding follows the library.
        return com.airbnb.lottie.parser.IntegerParser.INSTANCE.parse(reader, scale);
    }
}
