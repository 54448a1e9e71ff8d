package unnamed;

/** A start-up part's state for the handshake: ready, and the time waited (count) against the retry interval (index), in ms. */
public class CountState {
    public boolean ready;
    public int count;
    public int index;

    public CountState() {
    }

    public CountState(int index) {
        this.index = index;
    }
}
