package org.json.alipay;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stand-in for the Alipay SDK's bundled JSON array (not served): Android's {@link JSONArray} with the two reads the
 * array converter makes, {@code a()} (the length) and {@code a(int)} (the item); an array inside is an a_2 too.
 */
public class a_2 extends JSONArray {
    public a_2(String json) throws JSONException {
        super(json);
        for (int i = 0; i < length(); i++) {
            if (opt(i) instanceof JSONArray) {
                put(i, new a_2(opt(i).toString()));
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
