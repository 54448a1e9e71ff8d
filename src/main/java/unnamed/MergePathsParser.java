/*
 * Reads one merge-paths shape from JSON into a MergePaths, handling name, mode and hidden fields
 * and skipping the rest.
 */
package unnamed;

import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class MergePathsParser {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("", "mm", "");

    MergePathsParser() {
    }

    /**
     * Expects the reader to already be inside an object, and neither begins nor ends it. Fields
     * absent from the JSON stay null, or false for hidden.
     */
    static MergePaths parse(JsonReader reader) throws IOException {
        String name = null;
        MergePaths.MergePathsMode mode = null;
        boolean hidden = false;

        while(reader.hasNext()) {
            int index = reader.selectName(NAMES);
            if(index != 0) {
                if(index != 1) {
                    if(index != 2) {
                        // Skipping both the name and its value keeps the reader aligned on the
                        // next name.
                        reader.skipName();
                        reader.skipValue();
                    } else {
                        hidden = reader.nextBoolean();
                    }
                } else {
                    // The mode arrives as an integer id and is mapped through forId.
                    mode = MergePaths.MergePathsMode.forId(reader.nextInt());
                }
            } else {
                name = reader.nextString();
            }
        }

        return new MergePaths(name, mode, hidden);
    }
}
