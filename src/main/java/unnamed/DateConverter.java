package unnamed;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateConverter implements TypeSerializer, TypeDeserializer {
    @Override
    public final Object serialize(Object obj) {
        return Long.valueOf(((Date) obj).getTime());
    }

    @Override
    public final Object deserialize(Object obj, Type type) {
        return new Date(((Long) obj).longValue());
    }

    @Override
    public final boolean canConvert(Class<?> cls) {
        return Date.class.isAssignableFrom(cls);
    }
}
