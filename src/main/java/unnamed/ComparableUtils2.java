package unnamed;

import org.jetbrains.annotations.Nullable;

public final class ComparableUtils2 extends ComparisonBase {
    public ComparableUtils2() {
    }

    public static <T extends Comparable<?>> int compare(@Nullable T first, @Nullable T second) {
        return ComparableUtils.compareNullable(first, second);
    }
}
