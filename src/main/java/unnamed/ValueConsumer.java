package unnamed;

/** Takes a value: fills request params, or receives a request's result. */
public interface ValueConsumer<T> {

    /**
     * Nothing here forbids a null value; implementations decide how to handle one.
     */
    void accept(T value);
}
