package unnamed;

import java.lang.reflect.Type;

/**
 * Stand-in for the Alipay SDK's bundled JSON converter role "JSON value to Java value of a type" (not in the served SDK).
 * {@link JsonValueConverter} picks one by {@link #canConvert(Class)}.
 */
public interface TypeDeserializer {
    Object deserialize(Object value, Type type);

    boolean canConvert(Class<?> type);
}
