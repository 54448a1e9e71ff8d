package unnamed;

/**
 * Stand-in for SmartRefreshLayout 1.x's internal header/footer view type (not served). The footer and kernel copies
 * only name the type, so it has no members.
 */
public interface SmartRefreshHeader {
}
