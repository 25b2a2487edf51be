/*
 * RxJava completion action that sets the products delegate's load state to Idle and then rebuilds
 * its items.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import io.reactivex.rxjava3.functions.Action;

import ru.melvilor.dmbonus.ui.progresserror.RequestState;

public final class IdleResetAction implements Action {
    public final CheckoutProductsDelegate presenter;

    public IdleResetAction(CheckoutProductsDelegate checkoutProductsDelegate) {
        presenter = checkoutProductsDelegate;
    }

    @Override
    public final void run() {
        RequestState.Idle idle = RequestState.Idle.INSTANCE;
        // The state is set before rebuildItems, so the items are rebuilt with Idle already in
        // place.
        presenter.setProductsLoadState(idle);
        presenter.rebuildItems();
    }
}
