package com.sigmob.windad;

/**
 * Stand-in for a Sigmob error: code and message.
 */
public class WindAdError {

    /** A request without a placement id. */
    public static final WindAdError ERROR_PLACEMENT_EMPTY = new WindAdError(600100, "placement id is empty");
    /** A show before the ad is ready. */
    public static final WindAdError ERROR_NOT_READY = new WindAdError(600101, "ad is not ready");

    private final int errorCode;
    private final String message;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return message;
    }
}
