package unnamed;

/** A start-up part's state for the handshake: ready, and the time waited against the retry interval, in ms. */
public class CountState {
    public boolean ready;
    public int elapsedMs;
    public int retryIntervalMs;

    public CountState() {
    }

    public CountState(int retryIntervalMs) {
        this.retryIntervalMs = retryIntervalMs;
    }
}
