package unnamed;

/**
 * The hidden strings' cipher. The strings stay hidden here: every call hands its input back unchanged.
 */
public final class StringCipher {

    /**
     * Hands raw back as is. The key is never read, so every key gives the same result.
     */
    public String decode(String raw, String key) {
        return raw;
    }

    public static String decode(String raw) {
        return raw;
    }

    public static String decrypt(String raw) {
        return raw;
    }
}
