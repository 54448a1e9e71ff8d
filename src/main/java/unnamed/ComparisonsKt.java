/*
 * Offers a static generic compare for two possibly null Comparable values by passing both to
 * ComparableUtils.compareNullable.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class ComparisonsKt extends ComparisonBase {
    public ComparisonsKt() {
    }

    public static <T extends Comparable<?>> int compare(@Nullable T first, @Nullable T second) {
        return ComparableUtils.compareNullable(first, second);
    }
}
