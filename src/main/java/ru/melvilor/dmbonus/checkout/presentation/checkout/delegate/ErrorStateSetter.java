/*
 * Marks the view model's cart load state as ERROR on each call. The argument is cast and unboxed,
 * so it must be a non-null Boolean, but either value gives the same result.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.model.LoadState;

public final class ErrorStateSetter implements Function1 {
    public final CheckoutViewModel presenter;

    public ErrorStateSetter(CheckoutViewModel checkoutViewModel) {
        presenter = checkoutViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        presenter.cartLoadState = LoadState.ERROR;
        return Unit.INSTANCE;
    }
}
