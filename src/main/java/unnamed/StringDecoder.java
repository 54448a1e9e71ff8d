/*
 * Static front for one shared StringCipher: lookup and decode both pass the raw text to it with
 * the same fixed second argument.
 */
package unnamed;

public final class StringDecoder {

    private static final StringCipher cipher = new StringCipher();

    public static String lookup(String raw) {
        return cipher.decode(raw, "");
    }

    public static String decode(String raw) {
        return lookup(raw);
    }

}
