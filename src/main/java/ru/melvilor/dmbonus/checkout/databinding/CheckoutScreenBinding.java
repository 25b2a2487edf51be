/*
 * Holds the views of a checkout screen on a CoordinatorLayout root: an app bar, a toolbar, a
 * swipe-refresh layout, a recycler list, a second coordinator layout, a big progress-error view
 * and a checkout button. It also nests a CheckoutButtonBinding, so the footer's views are reached
 * through that binding rather than directly.
 */
package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItemView;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;

public final class CheckoutScreenBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CheckoutButtonItemView checkoutButton;

    /**
     * This field is a binding, not a view; the footer's own root is reached through
     * footerBinding.getRoot().
     */
    @NonNull
    public final CheckoutButtonBinding footerBinding;

    @NonNull
    public final BigProgressErrorView errorView;

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView recyclerList;

    /**
     * This is a separate layout from rootView and is passed sixth; only rootView is returned by
     * getRoot.
     */
    @NonNull
    public final CoordinatorLayout coordinatorContent;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final DmToolbarView toolbar;

    public CheckoutScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull CheckoutButtonBinding footerBinding, @NonNull BigProgressErrorView errorView, @NonNull CheckoutButtonItemView checkoutButton, @NonNull CoordinatorLayout coordinatorContent, @NonNull DmToolbarView toolbar, @NonNull RecyclerView recyclerList, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.footerBinding = footerBinding;
        this.errorView = errorView;
        this.checkoutButton = checkoutButton;
        this.coordinatorContent = coordinatorContent;
        this.toolbar = toolbar;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
