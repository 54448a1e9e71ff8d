package unnamed;

import java.lang.reflect.Type;

public final class EnumSerializer implements TypeSerializer, TypeDeserializer {

    @Override
    public final Object serialize(final Object obj) {
        return ((Enum<?>) obj).name();
    }

    @Override
    public final boolean canConvert(final Class<?> cls) {
        return Enum.class.isAssignableFrom(cls);
    }

    @Override
    public final Object deserialize(final Object obj, final Type type) {
        return Enum.valueOf((Class) type, obj.toString());
    }
}
