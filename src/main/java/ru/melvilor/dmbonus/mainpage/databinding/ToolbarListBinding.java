/*
 * Gives typed access to a layout made of a CoordinatorLayout root, a DmToolbarView, a
 * DmSwipeRefreshLayout and a RecyclerView list, all set once in the constructor.
 */
package ru.melvilor.dmbonus.mainpage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.DmSwipeRefreshLayout;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;

public final class ToolbarListBinding implements ViewBinding {

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final DmSwipeRefreshLayout swipeRefresh;

    @NonNull
    public final DmToolbarView toolbar;

    /**
     * The root comes first and is what getRoot returns; the other three arguments each have their
     * own type, so a swap cannot go unnoticed.
     */
    public ToolbarListBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView recyclerView, @NonNull DmSwipeRefreshLayout dmSwipeRefreshLayout, @NonNull DmToolbarView dmToolbarView) {
        this.rootView = coordinatorLayout;
        this.list = recyclerView;
        this.swipeRefresh = dmSwipeRefreshLayout;
        this.toolbar = dmToolbarView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
