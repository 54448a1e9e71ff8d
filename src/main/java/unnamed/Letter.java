/*
 * Immutable pair of envelope and body strings. getBodyJson parses the body into a new JSON object
 * on every call instead of caching it.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public final class Letter {
    private final String body;
    private final String envelope;

    public Letter(String envelope, String body) {
        this.envelope = envelope;
        this.body = body;
    }

    public String getEnvelope() {
        return this.envelope;
    }

    public String getBody() {
        return this.body;
    }

    /**
     * Returns null for a null or empty body and for a body that is not valid JSON. The parse
     * exception goes to e.d and is not rethrown.
     */
    public JSONObject getBodyJson() {
        if (TextUtils.isEmpty(this.body)) {
            return null;
        }
        try {
            return new JSONObject(this.body);
        } catch (Exception e) {
            com.alipay.sdk.util.e.d(e);
            return null;
        }
    }

    @Override
    public String toString() {
        return String.format("<Letter envelop=%s body=%s>", this.envelope, this.body);
    }
}
