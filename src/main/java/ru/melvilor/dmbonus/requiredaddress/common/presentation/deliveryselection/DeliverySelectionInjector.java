/*
 * Declares the method that BaseDeliverySelectionDialog casts its Hilt component to for injecting
 * DeliverySelectionFragment.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection;

public interface DeliverySelectionInjector {
    void inject(DeliverySelectionFragment deliverySelectionFragment);
}
