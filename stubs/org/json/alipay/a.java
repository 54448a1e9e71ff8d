package org.json.alipay;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stand-in for the Alipay SDK's bundled JSON array (the SDK is not in this build): Android's {@link JSONArray} with the
 * two reads the array converter makes, {@code a()} (the length) and {@code a(int)} (the item); an array inside is one
 * too.
 */
public class a extends JSONArray {
    public a(String json) throws JSONException {
        super(json);
        for (int i = 0; i < length(); i++) {
            if (opt(i) instanceof JSONArray) {
                put(i, new a(opt(i).toString()));
            }
        }
    }

    public int a() {
        return length();
    }

    public Object a(int index) {
        return opt(index);
    }
}
