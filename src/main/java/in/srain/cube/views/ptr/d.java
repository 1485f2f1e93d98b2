package in.srain.cube.views.ptr;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

public abstract class d implements PtrHandler {

    /**
     * 判断视图是否还能向上滚动
     */
    public static boolean a(View view) {
        // canScrollVertically is only available from API 14. Before that, a list counts as
        // scrollable up when its first visible item is past position 0 or sits above the top
        // padding.
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0).getTop() < absListView.getPaddingTop());
            } else {
                return view.getScrollY() > 0;
            }
        } else {
            // A negative direction checks for upward scrolling.
            return view.canScrollVertically(-1);
        }
    }

    /**
     * Refreshing is allowed only when the content view cannot scroll up.
     */
    public static boolean b(final PtrFrameLayout frame, final View content, final View header) {
        // frame and header are not used. The result is true only when content is already at its
        // top.
        return !a(content);
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {

        return b(frame, content, header);
    }
}
