package unnamed;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.parser.GradientColorParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Reads the colour stops of a gradient with the given number of colours; hands on to Lottie's GradientColorParser. */
public class GradientColorValueParser implements ValueParser<GradientColor> {
    private final GradientColorParser gradientColorParser;

    /**
     * colorPoints is the number of colour stops to read. The parser is built once and reused for
     * every parse.
     */
    public GradientColorValueParser(int colorPoints) {
        gradientColorParser = new GradientColorParser(colorPoints);
    }

    @Override
    public GradientColor parse(JsonReader reader, float scale) throws IOException {
        // Delegates, so the layout of the stop array follows the library.
        return gradientColorParser.parse(reader, scale);
    }
}
