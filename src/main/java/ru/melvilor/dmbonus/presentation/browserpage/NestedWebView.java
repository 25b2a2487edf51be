/*
 * A WebView that reports its vertical drags to a nested-scrolling parent, so the parent can take
 * part of each move before and after the page scrolls itself. Every nested-scroll call is
 * forwarded to mChildHelper. onTouchEvent works on a copy of each event: on down it starts nested
 * scrolling, on move it splits the delta between pre-scroll dispatch, the WebView's own scroll and
 * post-scroll dispatch, and on up or cancel it stops. mLastY and mNestedOffsetY carry state from
 * one event of a gesture to the next.
 */
package ru.melvilor.dmbonus.presentation.browserpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import java.util.WeakHashMap;

import w3.a0_2;
import w3.f0_2;
import w3.k_2;
import w3.l_2;

public class NestedWebView
    extends WebView
    implements k_2 {

    private l_2 mChildHelper;
    /**
     * Y of the previous touch, adjusted by how far the view shifted in the window, used to compute
     * the next move's delta.
     */
    private int mLastY;
    /**
     * Total window shift from parent scrolling during the current gesture. It is reset on down and
     * added to every event copy so that coordinates stay consistent.
     */
    private int mNestedOffsetY;
    /**
     * Output arrays reused across dispatch calls; index 1 holds the vertical value.
     */
    private final int[] mScrollOffset = new int[2];
    private final int[] mScrollConsumed = new int[2];

    public NestedWebView(Context context) {
        this(context, null);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mChildHelper = new l_2((View) this);
        // Enabled at construction, so every instance takes part in nested scrolling unless a
        // caller turns it off.
        setNestedScrollingEnabled(true);
    }

    /**
     * This and the dispatch and query methods below delegate to mChildHelper and return its result
     * unchanged.
     */
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.mChildHelper.a(velocityX, velocityY, consumed);
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.mChildHelper.b(velocityX, velocityY);
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return this.mChildHelper.c(dx, dy, consumed, offsetInWindow);
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return this.mChildHelper.f(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    public boolean hasNestedScrollingParent() {
        return this.mChildHelper.j();
    }

    public boolean isNestedScrollingEnabled() {
        // Reads the same helper flag that setNestedScrollingEnabled writes.
        return this.mChildHelper.d;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean returnValue = false;
        int totalOffsetY = 0;

        // Works on a copy so that offsetLocation leaves the caller's event untouched; the copy is
        // recycled before returning.
        MotionEvent event = MotionEvent.obtain(ev);
        final int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            mNestedOffsetY = 0;
        }

        // The raw Y is read before the gesture offset is applied, and all deltas in this method
        // use it.
        int eventY = (int) event.getY();
        event.offsetLocation(0, mNestedOffsetY);

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // A positive delta means the finger moved up; for example, mLastY 500 and eventY
                // 480 give deltaY 20.
                int deltaY = mLastY - eventY;

                // NestedPreScroll
                if (dispatchNestedPreScroll(0, deltaY, mScrollConsumed, mScrollOffset)) {
                    // Whatever the parent consumed is removed from the delta; if it took 8 of 20,
                    // 12 remain.
                    deltaY -= mScrollConsumed[1];
                    totalOffsetY += mScrollOffset[1];
                    event.offsetLocation(0, -mScrollOffset[1]);
                    mNestedOffsetY += mScrollOffset[1];
                }

                int oldScrollY = getScrollY();
                returnValue = super.onTouchEvent(event);
                // Measures what the page itself actually scrolled, which can differ from the
                // requested delta at the content edges.
                int scrolledY = getScrollY() - oldScrollY;

                // NestedScroll
                if (dispatchNestedScroll(0, scrolledY, 0, deltaY, mScrollOffset)) {
                    totalOffsetY += mScrollOffset[1];
                    event.offsetLocation(0, mScrollOffset[1]);
                    mNestedOffsetY += mScrollOffset[1];
                    mLastY -= mScrollOffset[1];
                }

                // Stores this event's Y minus the window shift from this move; eventY 480 with a
                // shift of 8 gives 472 for the next delta.
                mLastY = eventY - totalOffsetY;
                break;
            case MotionEvent.ACTION_DOWN:
                returnValue = super.onTouchEvent(event);

                mLastY = eventY;

                // Begins a vertical nested scroll only after the WebView has handled the down
                // event and mLastY is set.
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);

                getTop();
                getScrollY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                returnValue = super.onTouchEvent(event);
                // Ends the nested scroll on both up and cancel, so a parent is not left in a
                // scrolling state.
                stopNestedScroll();
                break;
            default:
                break;
        }

        event.recycle();
        return returnValue;
    }

    public void setNestedScrollingEnabled(boolean enabled) {
        l_2 childHelper = this.mChildHelper;
        // A nested scroll in progress is stopped before the flag changes
        if (childHelper.d) {
            View view = childHelper.c;
            WeakHashMap<View, f0_2> animatorMap = a0_2.a;
            a0_2.i_2.z(view);
        }
        // The new value takes effect only after any scroll in progress has been handled above.
        childHelper.d = enabled;
    }

    /**
     * Uses type 0, the same type that stopNestedScroll passes.
     */
    public boolean startNestedScroll(int axes) {
        return this.mChildHelper.l(axes, 0);
    }

    public void stopNestedScroll() {
        this.mChildHelper.m(0);
    }

}
