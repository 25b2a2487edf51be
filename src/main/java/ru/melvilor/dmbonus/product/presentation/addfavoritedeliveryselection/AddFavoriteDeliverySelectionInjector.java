/*
 * Entry point the Hilt base fragment casts its component to for injection.
 */
package ru.melvilor.dmbonus.product.presentation.addfavoritedeliveryselection;

public interface AddFavoriteDeliverySelectionInjector {
    void injectFragment(AddFavoriteDeliverySelectionFragment addFavoriteDeliverySelectionFragment);
}
