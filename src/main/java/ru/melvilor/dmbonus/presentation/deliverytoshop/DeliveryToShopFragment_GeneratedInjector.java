/*
 * Declares the one call that fills a DeliveryToShopFragment's injected members.
 */
package ru.melvilor.dmbonus.presentation.deliverytoshop;

public interface DeliveryToShopFragment_GeneratedInjector {
  void injectDeliveryToShopFragment(DeliveryToShopFragment deliveryToShopFragment);
}
