package unnamed;

/**
 * Stand-in for SmartRefreshLayout 1.x's header view type (not served). The header creator copy
 * ({@link DefaultRefreshHeaderCreator}) only names the type, so it has no members.
 */
public interface RefreshHeader extends SmartRefreshHeader {
}
