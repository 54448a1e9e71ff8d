package unnamed;

public interface BooleanCallback {
    /**
     * Callback function with a boolean result.
     *
     * @param result that should be reported to the callback.
     */
    void onResult(boolean result);
}
