package unnamed;

/**
 * Stand-in for the Alipay SDK's bundled JSON-to-Java dispatcher (not in the served SDK): hands a JSON value to the first
 * converter that takes the wanted class, and leaves any other value as it is.
 */
final class JsonValueConverter {
    private static final TypeDeserializer[] DESERIALIZERS = {new DateConverter(), new EnumSerializer(), new ArrayAdapter()};

    static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        for (TypeDeserializer deserializer : DESERIALIZERS) {
            if (deserializer.canConvert(type)) {
                return deserializer.deserialize(value, type);
            }
        }
        return value;
    }
}
