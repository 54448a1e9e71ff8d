package unnamed;

import java.util.NoSuchElementException;

public final class LongProgressionIterator extends kotlin.collections.LongIterator {
    private final long step;
    private final long end;
    private boolean hasNext;
    private long next;

    public LongProgressionIterator(long first, long last, long step) {
        this.step = step;
        this.end = last;
        this.hasNext = step > 0L ? first <= last : first >= last;
        this.next = this.hasNext ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public long nextLong() {
        long value = this.next;
        if (value == this.end) {
            if (this.hasNext) {
                this.hasNext = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next += this.step;
        }

        return value;
    }
}
