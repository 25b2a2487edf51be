/*
 * When invoked, asks the delegate's parent page to show progress and returns Unit. If no parent
 * page is set, nothing happens.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.orderslist.presentation.page.OrdersPageActions;

public final class PageRefreshAction implements Function0 {

    public final OrdersPaymentDelegate delegate;

    public PageRefreshAction(OrdersPaymentDelegate ordersPaymentDelegate) {
        this.delegate = ordersPaymentDelegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The page is looked up on every invoke, so a page attached after this action was created
        // is still reached.
        OrdersPageActions ordersPageActions = this.delegate.getParentPage();
        if (ordersPageActions != null) {
            ordersPageActions.setProgress();
        }
        return Unit.INSTANCE;
    }
}
