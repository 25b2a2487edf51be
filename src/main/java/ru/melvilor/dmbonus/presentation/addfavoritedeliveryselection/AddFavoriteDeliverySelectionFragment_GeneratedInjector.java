/*
 * Declares the one method through which an AddFavoriteDeliverySelectionFragment is handed over to
 * have its fields filled.
 */
package ru.melvilor.dmbonus.presentation.addfavoritedeliveryselection;

public interface AddFavoriteDeliverySelectionFragment_GeneratedInjector {
  void injectAddFavoriteDeliverySelectionFragment(
      AddFavoriteDeliverySelectionFragment addFavoriteDeliverySelectionFragment);
}
