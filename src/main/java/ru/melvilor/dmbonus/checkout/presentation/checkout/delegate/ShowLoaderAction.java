/*
 * Invoking this action sets the pending-snackbar flag on the parent's OrderWaitSnackbarGuard, when
 * a parent state and guard exist. It then launches a ReloadCheckoutLambda coroutine in the order
 * submit delegate's scope.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ShowLoaderAction implements Function0<Unit> {
    public final OrderSubmitDelegate presenter;

    public ShowLoaderAction(OrderSubmitDelegate orderSubmitDelegate) {
        presenter = orderSubmitDelegate;
    }

    @Override
    public final Unit invoke() {
        OrderWaitSnackbarGuard safeClickDelegate;
        CheckoutDelegates parentState = this.presenter.getParentState();
        if (parentState != null) {
            safeClickDelegate = parentState.getSafeClickDelegate();
        } else {
            safeClickDelegate = null;
        }
        // OrderChangedDialogAction clears this flag; here it is set to true before the reload
        // starts.
        if (safeClickDelegate != null) {
            safeClickDelegate.setSnackbarPending(true);
        }
        // The launch happens whether or not a guard was found.
        BuildersKt.launch(this.presenter.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ReloadCheckoutLambda(this.presenter).invoke(continuation));
        return Unit.INSTANCE;
    }
}
