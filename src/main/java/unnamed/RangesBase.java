package unnamed;

/**
 * Base of the range helper facade {@link IntRangesKt}; it holds no members of its own.
 */
class RangesBase {
}
