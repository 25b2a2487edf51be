/*
 * Runnable that moves the given RecyclerView straight to its first item. scrollToPosition jumps
 * there without a smooth scroll animation.
 */
package ru.melvilor.dmbonus.mainpage.main;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToTopRunnable implements Runnable {
    public final RecyclerView recyclerView;

    public ScrollToTopRunnable(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        int companion = MainPageFragment.TOOLBAR_HEIGHT;
        this.recyclerView.scrollToPosition(0);
    }
}
