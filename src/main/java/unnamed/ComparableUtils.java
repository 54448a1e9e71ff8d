package unnamed;

import org.jetbrains.annotations.Nullable;

class ComparableUtils {

    public static <T extends Comparable<?>> int compareNullable(
            @Nullable T first, @Nullable T second) {
        @SuppressWarnings({"rawtypes", "unchecked"}) Comparable<Object> comparable = (Comparable) first;
        return comparable == second ? 0 : comparable == null ? -1 : second == null ? 1 : comparable.compareTo(second);
    }
}
