package unnamed;

/**
 * Stand-in for SmartRefreshLayout 1.x's scroll-boundary decider (not served). The content copy
 * ({@link RefreshContent}) only names the type, so it has no members.
 */
public interface ScrollBoundaryDecider {
}
