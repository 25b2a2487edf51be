package ru.melvilor.dmbonus.receipts.presentation.enteremail;

import androidx.recyclerview.widget.RecyclerView;

import ru.melvilor.dmbonus.ext.IntExtKt;

/**
 * Scrolls the fragment's list toward its end. It does nothing once recyclerView is null.
 */
public final class ScrollToLastItemRunnable implements Runnable {

    public final EnterEmailBottomSheetFragment receiptsFragment;

    public ScrollToLastItemRunnable(EnterEmailBottomSheetFragment receiptsFragment) {
        this.receiptsFragment = receiptsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecyclerView recyclerView = this.receiptsFragment.getRecyclerView();
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The target index is the last adapter item known to the layout manager. Without a layout
            // manager, null goes to orZeroInt.
            recyclerView.smoothScrollToPosition(IntExtKt.orZeroInt(layoutManager != null ? Integer.valueOf(Math.max(0, layoutManager.getItemCount() - 1)) : null));
        }
    }
}
