/*
 * Built only through Builder, whose build parses the stored body, so a JsonResponse always wraps a
 * parsed object.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A response body read as a JSON object. */
public class JsonResponse {
    private final JSONObject jsonObject;

    private JsonResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    @Override
    public String toString() {
        return jsonObject.toString();
    }

    public static class Builder {
        private final String body;

        public Builder(String body) {
            this.body = body;
        }

        /**
         * Parsing happens here, not in the Builder constructor; a body that is not a JSON object
         * throws JSONException, and each call parses again into a new object.
         */
        public JsonResponse build() throws JSONException {
            return new JsonResponse(new JSONObject(body));
        }
    }
}
