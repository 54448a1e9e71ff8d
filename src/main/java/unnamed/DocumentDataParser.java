package unnamed;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Reads a text document (text, font, size, colours) of a text keyframe; hands on to Lottie's DocumentDataParser. */
public class DocumentDataParser implements ValueParser<DocumentData> {
    /**
     * One shared instance, as it keeps no state. The reader and scale go straight to Lottie's
     * parser.
     */
    public static final DocumentDataParser INSTANCE = new DocumentDataParser();

    private DocumentDataParser() {
    }

    @Override
    public DocumentData parse(JsonReader reader, float scale) throws IOException {
        return com.airbnb.lottie.parser.DocumentDataParser.INSTANCE.parse(reader, scale);
    }
}
