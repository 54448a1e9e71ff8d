package unnamed;

import androidx.annotation.RestrictTo;

public interface LoadFooter extends SmartRefreshHeader{
    /**
     * 设置是否处于全部加载完成状态，没有更多数据
     * @param noMoreData 列表是否全部加载完毕
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY,RestrictTo.Scope.LIBRARY_GROUP,RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);
}
