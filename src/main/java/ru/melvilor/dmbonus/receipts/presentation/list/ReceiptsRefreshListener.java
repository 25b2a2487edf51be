/*
 * Handles swipe-to-refresh on the receipts list by clearing the view model's loaded cheques and
 * reloading from the first page.
 */
package ru.melvilor.dmbonus.receipts.presentation.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.reflect.KProperty;

public final class ReceiptsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final ReceiptsListFragment receiptsFragment;

    public ReceiptsRefreshListener(ReceiptsListFragment receiptsFragment) {
        this.receiptsFragment = receiptsFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        ReceiptListViewModel viewModel = this.receiptsFragment.getViewModel();
        // Clears the view model's own list in place before the reload, so page 0 is requested
        // against an empty collection.
        viewModel.getLoadedCheques().clear();
        viewModel.loadPage(0);
    }
}
