/* Stand-in for Rambler swipe-layout (ru.rambler.android:swipe-layout), which no registry serves (see README): a row whose children with layout_gravity left or right stay hidden beside the centre child until a horizontal swipe pulls them in. */
package ru.rambler.libs.swipe_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private boolean leftSwipeEnabled = true;
    private boolean rightSwipeEnabled = true;
    private float downX;
    private int startOffset;
    private int offset;
    private boolean dragging;

    public SwipeLayout(Context context) { this(context, null); }

    public SwipeLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLeftSwipeEnabled(boolean enabled) { leftSwipeEnabled = enabled; if (!enabled && offset > 0) reset(); }

    public void setRightSwipeEnabled(boolean enabled) { rightSwipeEnabled = enabled; if (!enabled && offset < 0) reset(); }

    public boolean isLeftSwipeEnabled() { return leftSwipeEnabled; }

    public boolean isRightSwipeEnabled() { return rightSwipeEnabled; }

    /** Hides the side views again. */
    public void reset() { offset = 0; requestLayout(); }

    private int side(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return gravity == LayoutParams.UNSPECIFIED_GRAVITY ? 0 : horizontal == Gravity.LEFT ? -1 : horizontal == Gravity.RIGHT ? 1 : 0;
    }

    private int sideWidth(int side) {
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && side(child) == side) width = Math.max(width, child.getMeasuredWidth());
        }
        return width;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int side = side(child);
            int x = side < 0 ? offset - w : side > 0 ? width + offset : offset;
            child.layout(x, 0, x + (side == 0 ? width : w), side == 0 ? bottom - top : h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            startOffset = offset;
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                int max = leftSwipeEnabled ? sideWidth(-1) : 0;
                int min = rightSwipeEnabled ? -sideWidth(1) : 0;
                offset = Math.max(min, Math.min(max, startOffset + (int) (event.getX() - downX)));
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A side view opens fully once more than half of it is pulled in, else it closes.
                int open = offset < 0 ? -sideWidth(1) : sideWidth(-1);
                // The side snaps open or shut at once when the finger lifts, where the library
                // slides it there with an animation.
                offset = Math.abs(offset) * 2 > Math.abs(open) ? open : 0;
                requestLayout();
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
