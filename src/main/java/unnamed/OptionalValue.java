/*
 * Holds a value or nothing. of wraps a non-null value and throws NullPointerException on null, and
 * empty returns one shared instance. get throws NoSuchElementException when the holder is empty,
 * so callers check isPresent first.
 */
package unnamed;

import java.util.NoSuchElementException;

/** A request's result that may be absent (the request failed or its answer didn't parse). */
public final class OptionalValue<T> {

    private static final OptionalValue<?> EMPTY = new OptionalValue<>(null);

    private final T value;

    private OptionalValue(T value) {
        this.value = value;
    }

    public static <T> OptionalValue<T> of(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return new OptionalValue<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> OptionalValue<T> empty() {
        // The unchecked cast holds because the shared instance carries no value of any type.
        return (OptionalValue<T>) EMPTY;
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException();
        }
        return value;
    }
}
