package unnamed;

/**
 * Base of the comparison helper facade {@link ComparableUtils2}; it holds no members of its own.
 */
class ComparisonBase {
}
