/*
 * Binds the six child views of a CoordinatorLayout-rooted orders screen. bind() resolves the
 * cabinet_my_orders ids in array order, throws naming the first missing id, and casts each view by
 * index into the constructor.
 */
package ru.melvilor.dmbonus.orderslist.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.zoo.R;

import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView;

public final class OrdersLoadingBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final CoordinatorLayout rootView;

    /**
     * Comes from R.id.cabinet_my_orders_actions_progress, index 0.
     */
    @androidx.annotation.NonNull
    public final ProgressFullView progressFull;

    /**
     * Comes from R.id.cabinet_my_orders_error_wrapper, index 1.
     */
    @androidx.annotation.NonNull
    public final NestedScrollView scrollView;

    /**
     * Comes from R.id.cabinet_my_orders_progress, index 2.
     */
    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView errorView;

    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItemView recentlyViewed;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    /**
     * Comes from R.id.cabinet_my_orders_swipe_to_refresh, the last index.
     */
    @androidx.annotation.NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public OrdersLoadingBinding(
        @androidx.annotation.NonNull 
        CoordinatorLayout rootView,
        @androidx.annotation.NonNull 
        ProgressFullView progressFull,
        @androidx.annotation.NonNull 
        NestedScrollView scrollView,
        @androidx.annotation.NonNull 
        ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView errorView,
        @androidx.annotation.NonNull 
        ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItemView recentlyViewed,
        @androidx.annotation.NonNull 
        RecyclerView recyclerView,
        @androidx.annotation.NonNull 
        SwipeRefreshLayout swipeRefresh
    ) {
        this.rootView = rootView;
        this.progressFull = progressFull;
        this.scrollView = scrollView;
        this.errorView = errorView;
        this.recentlyViewed = recentlyViewed;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    /** Finds the views of orders_list_fragment by id; a missing one throws, naming its id. */
    @androidx.annotation.NonNull
    public static OrdersLoadingBinding bind(@androidx.annotation.NonNull View rootView) {
        // Position i here must match the cast applied to views[i] below; for example, index 4,
        // cabinet_my_orders_recycler, is cast to RecyclerView and becomes recyclerView.
        int[] ids = {R.id.cabinet_my_orders_actions_progress, R.id.cabinet_my_orders_error_wrapper, R.id.cabinet_my_orders_progress,
            R.id.cabinet_my_orders_recently_viewed_products, R.id.cabinet_my_orders_recycler, R.id.cabinet_my_orders_swipe_to_refresh};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The first missing id throws at once, so later views are not searched.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The root is cast to CoordinatorLayout and used as it is; it is not found by id.
        return new OrdersLoadingBinding((CoordinatorLayout) rootView, (ProgressFullView) views[0], (NestedScrollView) views[1],
            (ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView) views[2],
            (ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItemView) views[3], (RecyclerView) views[4],
            (SwipeRefreshLayout) views[5]);
    }

    @Override
    @androidx.annotation.NonNull
    public final View getRoot() {
        // Returns the root passed to bind.
        return rootView;
    }
}
