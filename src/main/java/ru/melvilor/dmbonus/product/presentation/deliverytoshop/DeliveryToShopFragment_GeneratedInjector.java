/*
 * Declares the one method a component uses to fill a DeliveryToShopFragment's dependencies.
 */
package ru.melvilor.dmbonus.product.presentation.deliverytoshop;

public interface DeliveryToShopFragment_GeneratedInjector {
  void injectDeliveryToShopFragment(DeliveryToShopFragment deliveryToShopFragment);
}
