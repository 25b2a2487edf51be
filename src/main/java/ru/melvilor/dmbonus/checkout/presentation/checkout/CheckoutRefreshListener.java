/*
 * Swipe-to-refresh handler for the checkout screen that asks the view model to retry through its
 * safe-click guard.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.melvilor.dmbonus.checkout.model.RequestStateModel;
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutDelegates;

import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.OrderWaitSnackbarGuard;

public final class CheckoutRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CheckoutFragment fragment;

    public CheckoutRefreshListener(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        CheckoutViewModel viewModel = fragment.getViewModel();

        // The delegate holder supplies both the click guard and the load delegate used below.
        CheckoutDelegates delegates = viewModel.delegateHolder;

        OrderWaitSnackbarGuard safeClickDelegate = delegates.getSafeClickDelegate();
        ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutViewModel loadDelegate = delegates.getLoadDelegate();

        // If the guard refuses to run the retry, the load delegate still publishes a progress
        // state and then an idle state, in that order, so the screen passes through loading and
        // returns to idle.
        if (!safeClickDelegate.runIfAllowed(new CheckoutRetryAction(viewModel))) {
            loadDelegate.publishState(RequestStateModel.ContentProgressState.Companion.getDEFAULT());
            loadDelegate.publishState(RequestStateModel.IdleState.Companion.getDEFAULT());
        }
    }
}
