/*
 * A Runnable that scrolls the held RecyclerView to a fixed adapter position when run and swallows
 * any exception the scroll throws.
 */
package ru.melvilor.dmbonus.ext;

import androidx.recyclerview.widget.RecyclerView;

import ru.melvilor.dmbonus.utils.AppLogger;

public final class ScrollToPositionTask implements Runnable {
    /**
     * The position is passed on as is; no range check happens here.
     */
    public final int position;

    public final RecyclerView recyclerView;

    public ScrollToPositionTask(RecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        int position = this.position;
        try {
            recyclerView.scrollToPosition(position);
            return;
        } catch (Exception e) {
            AppLogger.Level level = AppLogger.Level.DEFAULT;
            return;
        }
    }
}
