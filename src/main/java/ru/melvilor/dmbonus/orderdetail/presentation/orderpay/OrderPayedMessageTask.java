/*
 * Shows the order-paid snackbar through the view model's navigator, with text from the resource
 * manager. OrderPayCompleteAction posts this task 500 ms after navigating.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderpay;

import ru.melvilor.dmbonus.nav.core.SnackbarController;
import ru.melvilor.dmbonus.zoo.R;

public final class OrderPayedMessageTask implements Runnable {
    public final OrderPayViewModel viewModel;

    public OrderPayedMessageTask(OrderPayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        OrderPayViewModel orderPayViewModel = this.viewModel;
        orderPayViewModel.getNav().showSnackbar(orderPayViewModel.resManager.getString(R.string.order_payed), null, true);
    }
}
