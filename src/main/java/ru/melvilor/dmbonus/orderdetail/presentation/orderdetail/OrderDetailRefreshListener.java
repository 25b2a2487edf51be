/*
 * Swipe-to-refresh handler that hands each pull to the view model's current delegate to reload
 * orders.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class OrderDetailRefreshListener  implements SwipeRefreshLayout.OnRefreshListener {

    public final OrderDetailViewModel owner;

    public OrderDetailRefreshListener(OrderDetailViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        // delegateHolder.delegate is read on every refresh, so whichever delegate is held at that
        // moment does the reload.
        owner.delegateHolder.delegate.reloadOrders();
    }
}
