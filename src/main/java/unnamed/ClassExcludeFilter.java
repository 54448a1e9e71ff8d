package unnamed;

import com.alibaba.fastjson.serializer.PropertyFilter;

/** fastjson filter: leaves out the properties whose value is an instance of the given class. */
public class ClassExcludeFilter implements PropertyFilter {
    private final Class<?> excluded;

    public ClassExcludeFilter(Class<?> excluded) {
        this.excluded = excluded;
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        // Returning true keeps the property, so nulls and values of any other class are always
        // kept.
        return value == null || !excluded.isInstance(value);
    }
}
