/*
 * Removes one item id from the basket delegate's productIds, then reloads the parent page's
 * current data if a parent page is set. Returns Unit.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.orderslist.presentation.page.OrdersPageActions;

public final class RemoveItemAction implements Function0 {

    public final OrdersListBasketDelegate delegate;

    public final String itemId;

    public RemoveItemAction(OrdersListBasketDelegate ordersListBasketDelegate, String itemId) {
        this.delegate = ordersListBasketDelegate;
        this.itemId = itemId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The removal comes first, so the reload runs against the updated collection. An id that
        // is not present leaves the collection as it was, but the page still reloads.
        this.delegate.productIds.remove(this.itemId);
        OrdersPageActions ordersPageActions = this.delegate.parentPage;
        if (ordersPageActions != null) {
            ordersPageActions.loadCurrentPage();
        }
        return Unit.INSTANCE;
    }
}
