/*
 * A one-argument callback that ignores whatever it receives. It returns the payment view model to
 * the IDLE load state, then puts Boolean.TRUE into the view model's exchanger under the
 * CARD_PAY_RESULT_KEY string.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.model.LoadState;

public final class CardPayResultAction implements Function1 {
    public final SuccessPagePaymentViewModel viewModel;

    public CardPayResultAction(SuccessPagePaymentViewModel successPagePaymentViewModel) {
        this.viewModel = successPagePaymentViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SuccessPagePaymentViewModel successPagePaymentViewModel = this.viewModel;
        successPagePaymentViewModel.setLoadState(LoadState.IDLE);
        successPagePaymentViewModel.exchanger.put("CARD_PAY_RESULT_KEY", Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
