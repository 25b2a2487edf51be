/*
 * Posted task that gives the review list its top padding and, when the list was at its top,
 * scrolls it back there and re-animates the toolbar elevation.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews;

import androidx.recyclerview.widget.RecyclerView;

import ru.melvilor.dmbonus.ext.IntExtKt;

public final class PaddingScrollRunnable implements Runnable {
    public final AllReviewsFragment presenter;
    public final int paddingTop;

    public PaddingScrollRunnable(AllReviewsFragment presenter, int paddingTop) {
        this.presenter = presenter;
        this.paddingTop = paddingTop;
    }

    @Override
    public final void run() {
        AllReviewsFragment fragment = this.presenter;
        RecyclerView recyclerView = fragment.getRecyclerView();
        if (recyclerView != null) {
            // Only the top padding changes; left and right are set to zero and the bottom keeps
            // its current value.
            recyclerView.setPadding(0, paddingTop, 0, IntExtKt.orZeroInt(recyclerView.getPaddingBottom()));
        }
        // A scrollOffset of zero means the list sat at its top, so after the padding change it is
        // scrolled back to the first row before the elevation is animated for that position.
        if (fragment.scrollOffset == 0) {
            RecyclerView listToPin = fragment.getRecyclerView();
            if (listToPin != null) {
                listToPin.scrollToPosition(0);
            }
            fragment.scrollOffset = 0;
            fragment.animateToolbarElevation();
        }
    }
}
