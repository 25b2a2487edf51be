/*
 * A Runnable that pushes the action state of a captured UI state into the sale screen's
 * RecyclerAdapter. The adapter is read through the fragment's first delegated property each time
 * run is called, so it uses whatever adapter that delegate holds at that moment.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.screen.main;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.reflect.KProperty;

public final class BindActionRunnable implements Runnable {
    public final EGiftCardSaleFragment screen;
    public final SaleMainViewModel.UIState action;

    public BindActionRunnable(EGiftCardSaleFragment eGiftCardSaleFragment, SaleMainViewModel.UIState uiState) {
        this.screen = eGiftCardSaleFragment;
        this.action = uiState;
    }

    @Override
    public final void run() {
        KProperty<Object>[] properties = EGiftCardSaleFragment.delegatedProperties;
        EGiftCardSaleFragment screen = this.screen;
        ((RecyclerAdapter) screen.adapterDelegate.getValue(screen, EGiftCardSaleFragment.delegatedProperties[0])).bindAction(this.action.getActionState());
    }
}
