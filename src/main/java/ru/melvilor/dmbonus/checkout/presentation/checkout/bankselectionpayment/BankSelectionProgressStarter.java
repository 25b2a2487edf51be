/*
 * Does the same as the progress action: it sets a fresh progress state on the bank-selection view
 * model and re-renders.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.progresserror.RequestState;

public final class BankSelectionProgressStarter implements Function0<Unit> {
    public final BankSelectionPaymentViewModel presenter;

    public BankSelectionProgressStarter(BankSelectionPaymentViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Unit invoke() {
        int DEFAULT_VALUE = BankSelectionPaymentViewModel.DEFAULT_VALUE;

        // A new Progress object is built on each invocation, with the same arguments as the
        // progress action.
        RequestState.Progress progress = new RequestState.Progress(null, null, null, null, null, null, null, 0L, false,
                false, null, 0, null, null, null, null, null, false, 262143, null);
        BankSelectionPaymentViewModel presenter = this.presenter;
        // The assignment must come before renderState, or the render would show the previous
        // state.
        presenter.requestState = progress;
        presenter.renderState();
        return Unit.INSTANCE;
    }
}
