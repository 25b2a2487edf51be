/*
 * Holds the views of the order-detail screen under a CoordinatorLayout root: toolbar, app bar,
 * pull-to-refresh container, list, full-screen progress, progress/error view, payment-wait view
 * and main button container. Instances come from bind, which hands the root view to
 * OrderDetailBindingFactory. Besides the public fields, the class offers typed getters for the
 * toolbar and the payment-wait view, and a ViewBinding wrapper for the button container.
 */
package ru.melvilor.dmbonus.orderdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;

public final class OrderDetailScreenBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final MainButtonContainerView mainButtonContainer;
    @NonNull
    public final PaymentWaitView paymentWaitView;
    @NonNull
    public final ProgressFullView progressFullView;
    @NonNull
    public final BigProgressErrorView progressErrorView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final DmToolbarView toolbarView;

    public OrderDetailScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull MainButtonContainerView mainButtonContainer, @NonNull RecyclerView recyclerView, @NonNull ProgressFullView progressFullView, @NonNull AppBarLayout appBarLayout, @NonNull BigProgressErrorView progressErrorView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull DmToolbarView toolbarView, @NonNull PaymentWaitView paymentWaitView) {
        this.rootView = rootView;
        this.mainButtonContainer = mainButtonContainer;
        this.recyclerView = recyclerView;
        this.progressFullView = progressFullView;
        this.appBarLayout = appBarLayout;
        this.progressErrorView = progressErrorView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbarView = toolbarView;
        this.paymentWaitView = paymentWaitView;
    }

    /** The screen's binding as its fragment reads it: the views found by OrderDetailBindingFactory. */
    @NonNull
    public static OrderDetailScreenBinding bind(@NonNull View view) {
        // bind holds nothing between calls. Each call constructs a fresh OrderDetailBindingFactory
        // and returns whatever its invoke builds from the view.
        return new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailBindingFactory().invoke(view);
    }

    /**
     * getToolbar and getPaymentWait return the same references as the public toolbarView and
     * paymentWaitView fields.
     */
    @NonNull
    public DmToolbarView getToolbar() {
        return this.toolbarView;
    }

    @NonNull
    public PaymentWaitView getPaymentWait() {
        return this.paymentWaitView;
    }

    /** The add-to-cart button's container, shown while the order's goods can be put in the cart. */
    @NonNull
    public ViewBinding getCartToolbarContainer() {
        // The returned lambda implements ViewBinding with getRoot giving mainButtonContainer, so
        // callers see the container only through that interface, not as a MainButtonContainerView.
        return () -> this.mainButtonContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
