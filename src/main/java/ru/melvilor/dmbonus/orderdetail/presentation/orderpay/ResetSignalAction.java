/*
 * Rx action that pulses the view model's reset signal. Observers see true once, and the holder is
 * left at null rather than true.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderpay;

import io.reactivex.rxjava3.functions.Action;

public final class ResetSignalAction implements Action {
    public final OrderPayViewModel viewModel;

    public ResetSignalAction(OrderPayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        OrderPayViewModel orderPayViewModel = this.viewModel;
        // Emit a one-shot signal and clear it right away
        orderPayViewModel.resetSignal.setValue(Boolean.TRUE);
        orderPayViewModel.resetSignal.setValue(null);
    }
}
