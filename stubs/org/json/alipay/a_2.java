package org.json.alipay;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stand-in for the Alipay SDK's bundled JSON array (not served): Android's {@link JSONArray} with the two reads the
 * array converter makes, {@code a()} (the length) and {@code a(int)} (the item).
 */
public class a_2 extends JSONArray {
    public a_2(String json) throws JSONException {
        super(json);
    }

    public int a() {
        return length();
    }

    public Object a(int index) {
        return opt(index);
    }
}
