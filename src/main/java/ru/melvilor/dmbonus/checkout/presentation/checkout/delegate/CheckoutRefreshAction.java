/*
 * Retry action for the checkout view model. Invoking it switches the view model's request state to
 * progress, then calls updateCheckout with the error state, success callback, reload function and
 * result callback captured at construction.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.checkout.model.CheckoutErrorState;
import ru.melvilor.dmbonus.checkout.model.RequestStateModel;
import ru.melvilor.dmbonus.checkout.presentation.checkout.ReloadFunction;

public final class CheckoutRefreshAction implements Function0<Unit> {
    public final CheckoutViewModel presenter;
    public final CheckoutErrorState model;
    public final Function0 onSuccess;
    public final ReloadFunction view;
    public final CheckoutViewModel.ResultCallback listener;

    public CheckoutRefreshAction(CheckoutViewModel checkoutViewModel, CheckoutErrorState checkoutErrorState, Function0 function0, ReloadFunction reloadFunction, CheckoutViewModel.ResultCallback resultCallback) {
        presenter = checkoutViewModel;
        model = checkoutErrorState;
        onSuccess = function0;
        view = reloadFunction;
        listener = resultCallback;
    }

    @Override
    public final Unit invoke() {
        // Progress is set before updateCheckout runs, so any state that updateCheckout publishes
        // replaces the progress state instead of being overwritten by it.
        presenter.state.setValue(RequestStateModel.ProgressState.INSTANCE);
        presenter.updateCheckout(this.model, this.onSuccess, this.view, this.listener);
        return Unit.INSTANCE;
    }
}
