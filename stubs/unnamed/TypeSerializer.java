package unnamed;

/**
 * Stand-in for the Alipay SDK's bundled JSON converter role "Java value to JSON value" (not in the served SDK). The array, enum
 * and date converters implement it; {@link JsonEncoder} picks one by {@link #canConvert(Class)}.
 */
public interface TypeSerializer {
    Object serialize(Object value);

    boolean canConvert(Class<?> type);
}
