/*
 * A swipe-to-refresh listener for the sale screen that forwards each pull gesture to the refresh
 * method of the screen's view model. It fetches the view model from the fragment on every gesture
 * rather than caching it.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.screen.main;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.reflect.KProperty;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final EGiftCardSaleFragment screen;

    public RefreshListener(EGiftCardSaleFragment eGiftCardSaleFragment) {
        this.screen = eGiftCardSaleFragment;
    }

    @Override
    public final void onRefresh() {
        KProperty<Object>[] properties = EGiftCardSaleFragment.delegatedProperties;
        this.screen.getViewModel().refresh();
    }
}
