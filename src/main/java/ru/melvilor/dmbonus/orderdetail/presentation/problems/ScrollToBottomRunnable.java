/*
 * Smoothly scrolls a NestedScrollView over 500 ms to x 0 and y equal to its getBottom; for example
 * scrollX 40, scrollY 300 and bottom 1200 give deltas of -40 and 900.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.problems;

import androidx.core.widget.NestedScrollView;

public final class ScrollToBottomRunnable implements Runnable {
    public final NestedScrollView scrollView;

    public ScrollToBottomRunnable(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        this.scrollView.smoothScrollBy(0 - this.scrollView.getScrollX(), this.scrollView.getBottom() - this.scrollView.getScrollY(), 500);
    }
}
