/*
 * Runnable that restores the raffle list's vertical position to the fragment's saved listScrollY.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle;

import androidx.recyclerview.widget.RecyclerView;

public final class RaffleScrollAction implements Runnable {

    public RaffleScrollAction(RecyclerView recyclerView, RaffleFragment fragment) {
        this.recyclerView = recyclerView;
        this.fragment = fragment;
    }

    public final RaffleFragment fragment;
    public final RecyclerView recyclerView;

    @Override
    public final void run() {
        // The saved value is read when run, not at construction, so later updates to listScrollY
        // are honoured.
        int scrollY = fragment.listScrollY;
        // Scrolls by the difference; for example, saved 300 with current offset 120 scrolls down
        // by 180.
        recyclerView.scrollBy(0, scrollY - recyclerView.computeVerticalScrollOffset());
    }
}
