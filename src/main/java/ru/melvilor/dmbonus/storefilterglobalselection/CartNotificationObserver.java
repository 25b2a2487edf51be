/*
 * Uses a boolean stream as a subscription switch on the exchanger. True subscribes the view
 * model's cart-add observer to the product-added-to-cart notification key, and false removes that
 * key.
 */
package ru.melvilor.dmbonus.storefilterglobalselection;

import androidx.lifecycle.Observer;

import ru.melvilor.dmbonus.exchanger.DataMediator;

public final class CartNotificationObserver implements Observer {
    public final GlobalSelectionViewModel viewModel;

    public CartNotificationObserver(GlobalSelectionViewModel globalSelectionViewModel) {
        this.viewModel = globalSelectionViewModel;
    }

    @Override
    public final void onChanged(Object value) {
        DataMediator dataMediator = this.viewModel.getExchanger();
        // The value is cast and unboxed, so a null or non-Boolean value throws here.
        boolean booleanValue = ((Boolean) value).booleanValue();
        if (booleanValue) {
            Observer observer = (Observer) this.viewModel.cartAddObserver.getValue();
            // The observer is read from the view model each time true arrives.
            dataMediator.observeKey("NOTIFICATION_ABOUT_ADDING_PRODUCT_TO_CART", observer);
        } else {
            dataMediator.removeKey("NOTIFICATION_ABOUT_ADDING_PRODUCT_TO_CART");
        }
    }
}
