/*
 * View binding for a CoordinatorLayout root with a progress/error view, a RecyclerView and a
 * SwipeRefreshLayout, all given to the constructor already resolved.
 */
package ru.melvilor.dmbonus.reviews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;

public final class ReviewsRefreshableListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final BigProgressErrorView progressError;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Held for callers to drive the refresh indicator; this class sets no listener on it.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Each argument has its own type, so a misordered call fails to compile; the stored fields
     * never change afterwards.
     */
    public ReviewsRefreshableListBinding(@NonNull CoordinatorLayout rootView, @NonNull BigProgressErrorView progressError, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.progressError = progressError;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // Returns the CoordinatorLayout root as a plain View.
        return this.rootView;
    }
}
