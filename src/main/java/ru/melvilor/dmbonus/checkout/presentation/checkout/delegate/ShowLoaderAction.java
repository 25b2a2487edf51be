package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Raises the snackbar-pending flag when a parent state and its guard exist. The reload is handed
 * over even when neither exists.
 */
public final class ShowLoaderAction implements Function0 {
    public final OrderSubmitDelegate presenter;

    public ShowLoaderAction(OrderSubmitDelegate orderSubmitDelegate) {
        presenter = orderSubmitDelegate;
    }

    @Override
    public final Object invoke() {
        OrderWaitSnackbarGuard safeClickDelegate;
        CheckoutDelegates parentState = this.presenter.getParentState();
        if (parentState != null) {
            safeClickDelegate = parentState.safeClickDelegate;
        } else {
            safeClickDelegate = null;
        }
        if (safeClickDelegate != null) {
            safeClickDelegate.snackbarPending = true;
        }
        kotlinx.coroutines.h.c(this.presenter.getDelegateScope(), null, null, new ReloadCheckoutLambda(this.presenter, null), 3);
        return Unit.INSTANCE;
    }
}
