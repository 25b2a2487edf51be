/*
 * Retry callback that resets the checkout view model's state with the card-error state.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.checkout.model.CheckoutErrorState;

public final class CheckoutRetryAction implements Function0<Unit> {
    public final CheckoutViewModel presenter;

    public CheckoutRetryAction(CheckoutViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Unit invoke() {
        int DEFAULT_INDEX = CheckoutViewModel.DEFAULT_INDEX;
        // CardError is always passed, whatever the earlier failure was, and Unit is returned for
        // Kotlin callers.
        presenter.resetState(CheckoutErrorState.CardError.INSTANCE);
        return Unit.INSTANCE;
    }
}
