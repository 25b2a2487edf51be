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

/**
 * Holds the order detail screen views. Unlike the dialog bindings, its root is a
 * CoordinatorLayout.
 */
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

    /**
     * Every parameter has a distinct type, so a misordered call fails to compile. The parameter
     * order still differs from the field order.
     */
    public OrderDetailScreenBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull MainButtonContainerView mainButtonContainerView, @NonNull RecyclerView recyclerView2, @NonNull ProgressFullView progressFullView2, @NonNull AppBarLayout appBarLayout2, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull SwipeRefreshLayout swipeRefreshLayout2, @NonNull DmToolbarView dmToolbarView, @NonNull PaymentWaitView paymentWaitView2) {
        this.rootView = coordinatorLayout;
        this.mainButtonContainer = mainButtonContainerView;
        this.recyclerView = recyclerView2;
        this.progressFullView = progressFullView2;
        this.appBarLayout = appBarLayout2;
        this.progressErrorView = bigProgressErrorView;
        this.swipeRefreshLayout = swipeRefreshLayout2;
        this.toolbarView = dmToolbarView;
        this.paymentWaitView = paymentWaitView2;
    }

    /** The screen's binding as its fragment reads it: the views found by OrderDetailBindingFactory. */
    @NonNull
    public static OrderDetailScreenBinding bind(@NonNull View view) {
        return new ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailBindingFactory().invoke(view);
    }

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
        return () -> this.mainButtonContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
