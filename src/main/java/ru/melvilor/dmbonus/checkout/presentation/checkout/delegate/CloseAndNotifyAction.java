/*
 * Invoking this action asks the donation delegate's parent listener to reload its view model and
 * then hands it a ServiceUnavailableError action; with no parent attached it does nothing.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.checkout.model.CheckoutErrorState;
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener;

public final class CloseAndNotifyAction implements Function0<Unit> {
    public final BasketDonationDelegate presenter;

    public CloseAndNotifyAction(BasketDonationDelegate basketDonationDelegate) {
        presenter = basketDonationDelegate;
    }

    @Override
    public final Unit invoke() {
        CheckoutDelegateListener parent = presenter.parent;
        if (parent != null) {
            parent.reloadViewModel();
        }
        // The parent field is read again and gets its own null check, so the second call is
        // guarded on its own.
        CheckoutDelegateListener parent2 = presenter.parent;
        if (parent2 != null) {
            parent2.handleAction(CheckoutErrorState.ServiceUnavailableError.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
