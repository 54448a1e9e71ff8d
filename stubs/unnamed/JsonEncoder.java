package unnamed;

/**
 * Stand-in for the Alipay SDK's bundled bean-to-JSON dispatcher (not in the served SDK): hands a value to the first converter
 * that takes its class, and leaves any other value as it is.
 */
final class JsonEncoder {
    private static final TypeSerializer[] SERIALIZERS = {new DateConverter(), new EnumSerializer(), new ArrayAdapter()};

    static Object encode(Object value) {
        if (value == null) {
            return null;
        }
        for (TypeSerializer serializer : SERIALIZERS) {
            if (serializer.canConvert(value.getClass())) {
                return serializer.serialize(value);
            }
        }
        return value;
    }
}
