/*
 * A one-argument callback that ignores its argument and refreshes the order view state when the
 * view model has one. It then returns the load state to IDLE and shows a snackbar with the
 * order_payed string, resolved through the view model's resource manager.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.model.LoadState;
import ru.melvilor.dmbonus.nav.core.SnackbarController;

public final class OrderPayedAction implements Function1 {
    public final SuccessPagePaymentViewModel viewModel;

    public OrderPayedAction(SuccessPagePaymentViewModel successPagePaymentViewModel) {
        this.viewModel = successPagePaymentViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SuccessPagePaymentViewModel successPagePaymentViewModel = this.viewModel;
        OrdersSuccessDelegate orderViewState = successPagePaymentViewModel.getOrderViewState();
        // With no order view state the refresh is skipped, but the state reset and snackbar still
        // happen.
        if (orderViewState != null) {
            orderViewState.refresh();
        }
        successPagePaymentViewModel.setLoadState(LoadState.IDLE);
        successPagePaymentViewModel.navigator.showSnackbar(successPagePaymentViewModel.vectorResManager.getString(ru.melvilor.dmbonus.zoo.R.string.order_payed), null, true);
        return Unit.INSTANCE;
    }
}
