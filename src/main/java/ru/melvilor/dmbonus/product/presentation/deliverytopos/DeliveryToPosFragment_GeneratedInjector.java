/*
 * Declares the one method a component uses to fill a DeliveryToPosFragment's dependencies.
 */
package ru.melvilor.dmbonus.product.presentation.deliverytopos;

public interface DeliveryToPosFragment_GeneratedInjector {
  void injectDeliveryToPosFragment(DeliveryToPosFragment deliveryToPosFragment);
}
