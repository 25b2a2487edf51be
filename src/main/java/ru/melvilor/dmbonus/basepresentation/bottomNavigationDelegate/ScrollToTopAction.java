/*
 * Scrolls a RecyclerView back to its first item when invoked as a Kotlin no-argument function,
 * using a SlowSmoothScroller, and then clears the active listener on the delegate's tab navigation
 * handler. The scroll is skipped when no layout manager is attached, but the listener is cleared
 * either way, and the call always returns Unit.
 */
package ru.melvilor.dmbonus.basepresentation.bottomNavigationDelegate;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScrollToTopAction implements Function0 {
    public final RecyclerView recyclerView;
    public final BottomNavigationDelegate holder;

    public ScrollToTopAction(RecyclerView recyclerView, BottomNavigationDelegate holder) {
        this.recyclerView = recyclerView;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        RecyclerView recyclerView = this.recyclerView;
        Context context = recyclerView.getContext();
        RecyclerView.SmoothScroller smoothScroller = new SlowSmoothScroller(context);
        smoothScroller.setTargetPosition(0);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.startSmoothScroll(smoothScroller);
        }
        holder.getTabNavigationHandler().setActiveListener(null);
        return Unit.INSTANCE;
    }
}
