/*
 * Rx action that returns the request state to Idle. This reopens the not-in-progress check that
 * the submit actions make before subscribing.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate;

import io.reactivex.rxjava3.functions.Action;

import ru.melvilor.dmbonus.ui.progresserror.RequestState;

public final class ResetRequestStateAction implements Action {
    public final OrderRateViewModel2 viewModel;

    public ResetRequestStateAction(OrderRateViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        this.viewModel.requestState = RequestState.Idle.INSTANCE;
    }
}
