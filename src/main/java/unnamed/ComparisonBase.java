package unnamed;

/**
 * Base of the comparison helper facade {@link ComparisonsKt}; it holds no members of its own.
 */
class ComparisonBase {
}
