/*
 * Swipe-to-refresh handler for the cart screen that forwards each pull to the fragment view
 * model's refresh method.
 */
package ru.melvilor.dmbonus.cart;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class CartRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CartFragment fragment;

    public CartRefreshListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        float actionSize = CartFragment.BASKET_ACTION_SIZE;
        // getViewModel is called at refresh time, so whichever view model the fragment holds then
        // receives the request.
        this.fragment.getViewModel().refresh();
    }
}
