/*
 * Range of doubles written as min..max, with value equality under which every empty range equals
 * every other empty range.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class DoubleRange {

    private double min;
    private double max;

    public boolean isEmpty() {
        // Empty when min exceeds max; a NaN in either bound also makes it empty, since any
        // comparison with NaN is false.
        return !(min <= max);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o instanceof DoubleRange) {
            // Two empty ranges are equal whatever their bounds; otherwise both bounds must match
            // exactly.
            if (!isEmpty() || !((DoubleRange)o).isEmpty()) {
                DoubleRange other = (DoubleRange)o;
                if (min != other.min || max != other.max) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Every empty range hashes to -1, which keeps hashCode consistent with equals.
        return isEmpty() ? -1 : Double.valueOf(min).hashCode() * 31 + Double.valueOf(max).hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return min + ".." + max;
    }
}
