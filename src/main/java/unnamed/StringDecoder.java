package unnamed;

public final class StringDecoder {

    private static final StringCipher cache = new StringCipher();

    public static String lookup(String raw) {
        return cache.decode(raw, "");
    }

    public static String decode(String raw) {
        return lookup(raw);
    }

}
