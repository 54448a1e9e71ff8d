package unnamed;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

public class ViewScrollUtils {


    public static boolean canLoadMore(@NonNull final View view, PointF location, boolean contentFull) {
        if(canScrollDown(view)&& view.getVisibility()== View.VISIBLE){
            return false;
        }
        if(!(view instanceof ViewGroup) || location == null || ViewTouchUtils.shouldSkipChildren(view)){
            return contentFull? true: canScrollUp(view);

        }else {
            ViewGroup parent = (ViewGroup) view;
            int childCount=parent.getChildCount();
            View child;
            PointF offset=new PointF();
            for(int i=0;i<childCount;++i){
               child=parent.getChildAt(i);
               if(isPointInChild(parent,child,location.x,location.y,offset)){
                   if("fixed".equals(child.getTag())) {
                       return false;
                   }

                   location.offset(offset.x,offset.y);
                   boolean result= canLoadMore(child, location,contentFull);

                   location.offset(-offset.x,-offset.y);
                   return result;
               }
            }
            return contentFull? true: canScrollUp(view);
        }
    }




    public static boolean canRefresh(@NonNull final View view, PointF location) {
        if(canScrollUp(view)&&view.getVisibility()==View.VISIBLE){
            return false;
        }
        if(!(view instanceof ViewGroup) || location==null){
            return true;
        }else{
            ViewGroup parent=(ViewGroup) view;
            int childCount=parent.getChildCount();
            View child;
            PointF offset=new PointF();
            for(int i=childCount;i>0;--i){
                child=parent.getChildAt(i-1);
                if(isPointInChild(parent,child,location.x,location.y,offset)){
                    if("fixed".equals(child.getTag())){
                        return false;
                    }
                    location.offset(offset.x,offset.y);
                    boolean result=canRefresh(child,location);
                    location.offset(-offset.x,-offset.y);
                    return result;
                }
            }
            return true;

        }

    }

    public static boolean canScrollDown(@NonNull final View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view instanceof AbsListView) {
                ViewGroup group = (ViewGroup) view;
                AbsListView child = (AbsListView) view;
                int childCount = group.getChildCount();
                if (childCount > 0) {
                    if (child.getLastVisiblePosition() < childCount - 1 ||
                            group.getChildAt(childCount - 1).getBottom() > view.getPaddingBottom()) {
                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                return view.getScrollY() < 0 ? true : false;
            }
            return false;
        } else {
            return view.canScrollVertically(1);
        }
    }


    public static boolean canScrollUp(@NonNull final View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view instanceof AbsListView) {
                ViewGroup group = (ViewGroup) view;
                AbsListView child = (AbsListView) view;
                return group.getChildCount() > 0 && (child.getFirstVisiblePosition() > 0 ||
                        group.getChildAt(0).getTop() < view.getPaddingTop());
            } else {
                return view.getScrollY() <= 0 ? false : true;
            }
        }
        return view.canScrollVertically(-1);
    }


    public static boolean isPointInChild(@NonNull final View parent,
                                         @NonNull final View child, float x, float y,
                                         PointF location) {
        if (child.getVisibility() != View.VISIBLE) return false;
        final float [] localXY = new float[]{x, y};
        localXY[0] += parent.getScrollX() - child.getLeft();
        localXY[1] += parent.getScrollY() - child.getTop();
        final boolean isInChild
                = localXY[0] >= 0 && localXY[1] >= 0 && localXY[0] < child.getWidth() &&
                localXY[1] < child.getHeight();
        if (location != null && isInChild) {
            location.set(localXY[0] - x, localXY[1] - y);
        }
        return isInChild;
    }
}
