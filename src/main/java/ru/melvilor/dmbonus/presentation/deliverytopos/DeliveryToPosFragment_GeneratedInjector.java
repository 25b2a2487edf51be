/*
 * Declares a single method that injects a DeliveryToPosFragment.
 * Hilt_DeliveryToPosFragment.inject() casts its component to this type and calls it at most once
 * per fragment.
 */
package ru.melvilor.dmbonus.presentation.deliverytopos;

public interface DeliveryToPosFragment_GeneratedInjector {
  void injectDeliveryToPosFragment(DeliveryToPosFragment deliveryToPosFragment);
}
