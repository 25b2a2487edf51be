/*
 * Invoking this action clears the pending-snackbar flag on the parent's OrderWaitSnackbarGuard,
 * when a parent state and guard exist. It then shows the order-changed error dialog through the
 * checkout navigator, using three string resources for the title, description and button.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrderChangedDialogAction implements Function0<Unit> {
    public final OrderSubmitDelegate presenter;

    public OrderChangedDialogAction(OrderSubmitDelegate orderSubmitDelegate) {
        presenter = orderSubmitDelegate;
    }

    @Override
    public final Unit invoke() {
        OrderWaitSnackbarGuard safeClickDelegate;
        CheckoutDelegates parentState = this.presenter.getParentState();
        if (parentState != null) {
            safeClickDelegate = parentState.safeClickDelegate;
        } else {
            safeClickDelegate = null;
        }
        // The dialog is still shown when no guard is reachable; only the flag reset is skipped.
        if (safeClickDelegate != null) {
            safeClickDelegate.snackbarPending = false;
        }
        this.presenter.navCheckout.showErrorDialog(ru.melvilor.dmbonus.zoo.R.string.order_changed_title,
                ru.melvilor.dmbonus.zoo.R.string.order_changed_description,
                ru.melvilor.dmbonus.zoo.R.string.order_changed_button);
        return Unit.INSTANCE;
    }
}
