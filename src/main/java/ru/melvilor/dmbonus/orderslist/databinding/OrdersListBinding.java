/*
 * Binds the views of an orders list screen whose root is a CoordinatorLayout. bind() looks up nine
 * child ids in array order and throws a NullPointerException naming the first missing one. It then
 * casts each found view by its index into the constructor, and the fields are read afterward and
 * never refreshed.
 */
package ru.melvilor.dmbonus.orderslist.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.zoo.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class OrdersListBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final CoordinatorLayout rootView;

    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView appbar;

    @androidx.annotation.NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Comes from R.id.my_orders_scroll_view, index 2 in bind's id array.
     */
    @androidx.annotation.NonNull
    public final NestedScrollView scrollView;

    /**
     * Comes from R.id.my_orders_progress, index 3 in bind's id array.
     */
    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView errorView;

    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItemView recentlyViewed;

    @androidx.annotation.NonNull
    public final TabLayout tabLayout;

    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.uikit.dmtextview.DmTextView titleText;

    @androidx.annotation.NonNull
    public final ViewPager2 viewPager;

    /**
     * Comes from R.id.my_orders_wait, the last id in the array.
     */
    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitView paymentWait;

    /**
     * Stores views that are already resolved; the null checks happen in bind.
     */
    public OrdersListBinding(
        @androidx.annotation.NonNull 
        CoordinatorLayout rootView,
        @androidx.annotation.NonNull 
        ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView appbar,
        @androidx.annotation.NonNull 
        AppBarLayout appBarLayout,
        @androidx.annotation.NonNull 
        NestedScrollView scrollView,
        @androidx.annotation.NonNull 
        ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView errorView,
        @androidx.annotation.NonNull 
        ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItemView recentlyViewed,
        @androidx.annotation.NonNull 
        TabLayout tabLayout,
        @androidx.annotation.NonNull 
        ru.melvilor.dmbonus.uikit.dmtextview.DmTextView titleText,
        @androidx.annotation.NonNull 
        ViewPager2 viewPager,
        @androidx.annotation.NonNull 
        ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitView paymentWait
    ) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.appBarLayout = appBarLayout;
        this.scrollView = scrollView;
        this.errorView = errorView;
        this.recentlyViewed = recentlyViewed;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
        this.paymentWait = paymentWait;
    }

    /** Finds the views of orders_list_container by id; a missing one throws, naming its id. */
    @androidx.annotation.NonNull
    public static OrdersListBinding bind(@androidx.annotation.NonNull View rootView) {
        // Array order is the contract: views[i] is cast by position in the return below, so
        // inserting or reordering an id without moving the matching cast sends views to the wrong
        // fields or throws ClassCastException.
        int[] ids = {R.id.my_orders_appbar, R.id.my_orders_appbar_layout, R.id.my_orders_scroll_view, R.id.my_orders_progress,
            R.id.my_orders_recently_viewed_products, R.id.my_orders_tab_layout, R.id.my_orders_title, R.id.my_orders_view_pager, R.id.my_orders_wait};
        View[] views = new View[ids.length];
        // Stops at the first id with no view; later ids are never searched.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // rootView itself must be a CoordinatorLayout, or the cast throws. Example: views[6] holds
        // the my_orders_title view and becomes titleText.
        return new OrdersListBinding((CoordinatorLayout) rootView, (ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView) views[0],
            (AppBarLayout) views[1], (NestedScrollView) views[2], (ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView) views[3],
            (ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItemView) views[4], (TabLayout) views[5],
            (ru.melvilor.dmbonus.uikit.dmtextview.DmTextView) views[6], (ViewPager2) views[7], (ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitView) views[8]);
    }

    @Override
    @androidx.annotation.NonNull
    public final View getRoot() {
        // Returns the view passed to bind, not a child found by id.
        return rootView;
    }
}
