/*
 * Lays out the adapter's items in a horizontal row and scrolls that row. On the first layout after
 * setAdapter, onLayout creates one child per adapter item. Every layout then measures the children
 * and places them side by side, shifted left by the scrolled offset, and records the row's full
 * width. Every touch is intercepted and handed to a GestureDetector, whose scroll callback moves
 * the children with scrollRowBy and whose tap callback finds the child under the finger.
 */
package velteren.hiddencameradetector.Views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays the adapter's views out in one row. A drag scrolls the row sideways, and a tap on an item
 * is handed to the OnItemClickListener with that item's position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Set by setAdapter, so the next onLayout rebuilds the children from the adapter.
     */
    private boolean dataChanged;
    /**
     * Pixels the row is shifted left, kept from 0 to rowWidth minus the view's width.
     */
    private int scrolled;
    /**
     * Total width of all children, measured in onLayout, used as the scroll limit.
     */
    private int rowWidth;
    private GestureDetector gestureDetector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what makes the detector report the scroll and tap
                // that follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the new x, so dragging the finger 300 pixels
                // to the left scrolls the row 300 pixels further on.
                scrollRowBy((int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect hit = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(hit);
                    if (hit.contains((int) e.getX(), (int) e.getY())) {
                        // Every adapter item has its own child, added in order, so the child index
                        // is also the adapter position.
                        performItemClick(child, i, adapter.getItemId(i));
                        break;
                    }
                }
                return true;
            }
        });
        // Without this, a held finger could turn into a long press instead of a tap.
        gestureDetector.setIsLongpressEnabled(false);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        dataChanged = true;
        scrolled = 0;
        // The new children are not built here but in the layout this request triggers.
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // Children are always created fresh with a null convertView, one for each adapter
            // item.
            removeAllViewsInLayout();
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
            dataChanged = false;
        }
        int height = bottom - top;
        // Laying out from -scrolled keeps the current scroll position through a re-layout.
        int x = -scrolled;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // Width is unspecified, so each child can take its full width; height comes from the
            // child's own params fitted to the row's exact height.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0, params.height));
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Adding scrolled back gives the width from the start of the row, e.g. three 64-pixel
        // children with scrolled 50 end at x 142, and 142 + 50 = 192.
        rowWidth = x + scrolled;
    }

    /** Moves the row by dx pixels, kept between its first and its last item. */
    private void scrollRowBy(int dx) {
        // Example: if rowWidth is 1000 and the view is 320 wide, the limit is 680, so scrolled 600
        // plus dx 300 stops at 680. If the row is narrower than the view, the limit is negative
        // and the max pins the result to 0.
        int next = Math.max(0, Math.min(scrolled + dx, rowWidth - getWidth()));
        for (int i = 0; i < getChildCount(); i++) {
            // Shifts the children already laid out instead of running a new layout; a positive
            // change moves them left.
            getChildAt(i).offsetLeftAndRight(scrolled - next);
        }
        scrolled = next;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every event means a tap on a child reaches the gesture detector rather than the
        // child itself.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
