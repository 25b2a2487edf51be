/*
 * View binding for a CoordinatorLayout root holding a progress/error view, a RecyclerView and a
 * SwipeRefreshLayout, all handed in already resolved.
 */
package ru.melvilor.dmbonus.reviews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;

public final class ReviewsListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final BigProgressErrorView progressError;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Refresh container; this class sets no pull-to-refresh listener on it.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Fields and parameter order match ReviewsRefreshableListBinding; every argument has its own
     * type, so misordering fails to compile.
     */
    public ReviewsListBinding(@NonNull CoordinatorLayout rootView, @NonNull BigProgressErrorView progressError, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.progressError = progressError;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // Returns the CoordinatorLayout root stored at construction.
        return this.rootView;
    }
}
