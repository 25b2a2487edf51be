/*
 * Retry action that sets the view model's request state to progress and then calls updateCheckout
 * with a new UnknownError state, the stored retry callback, the reload function and no result
 * callback.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.checkout.model.CheckoutErrorState;
import ru.melvilor.dmbonus.checkout.model.RequestStateModel;
import ru.melvilor.dmbonus.checkout.presentation.checkout.ReloadFunction;

public final class DefaultCheckoutRefreshAction implements Function0<Unit> {
    public final CheckoutViewModel presenter;
    public final Function0 onRetry;
    public final ReloadFunction view;

    public DefaultCheckoutRefreshAction(CheckoutViewModel checkoutViewModel, Function0 function0, ReloadFunction reloadFunction) {
        presenter = checkoutViewModel;
        onRetry = function0;
        view = reloadFunction;
    }

    @Override
    public final Unit invoke() {
        presenter.state.setValue(RequestStateModel.ProgressState.INSTANCE);
        // A fresh UnknownError is built on every invocation, and null goes where
        // CheckoutRefreshAction passes its ResultCallback.
        presenter.updateCheckout(new CheckoutErrorState.UnknownError(), this.onRetry, this.view, null);
        return Unit.INSTANCE;
    }
}
