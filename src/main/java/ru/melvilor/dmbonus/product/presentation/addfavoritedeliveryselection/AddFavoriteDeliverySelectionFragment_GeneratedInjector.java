/*
 * Declares one method that an injecting component implements to populate an
 * AddFavoriteDeliverySelectionFragment.
 */
package ru.melvilor.dmbonus.product.presentation.addfavoritedeliveryselection;

public interface AddFavoriteDeliverySelectionFragment_GeneratedInjector {
  void injectAddFavoriteDeliverySelectionFragment(AddFavoriteDeliverySelectionFragment addFavoriteDeliverySelectionFragment);
}
