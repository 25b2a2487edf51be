/*
 * Callback that puts the bank-selection view model into a progress state and re-renders it.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.progresserror.RequestState;

public final class BankSelectionProgressAction implements Function0<Unit> {
    public final BankSelectionPaymentViewModel presenter;

    public BankSelectionProgressAction(BankSelectionPaymentViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Unit invoke() {
        int DEFAULT_VALUE = BankSelectionPaymentViewModel.DEFAULT_VALUE;

        // A new Progress is built on each call, with every field null, zero or false as listed.
        RequestState.Progress progress = new RequestState.Progress(null, null, null, null, null, null, null, 0L, false,
                false, null, 0, null, null, null, null, null, false, 262143, null);
        BankSelectionPaymentViewModel presenter = this.presenter;
        // The state is assigned before renderState, so the render shows progress and not the
        // earlier state.
        presenter.requestState = progress;
        presenter.renderState();
        return Unit.INSTANCE;
    }
}
