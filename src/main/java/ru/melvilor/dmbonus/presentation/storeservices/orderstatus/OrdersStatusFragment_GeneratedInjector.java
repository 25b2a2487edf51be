/*
 * Declares the method that injects an OrdersStatusFragment's dependencies into an existing
 * instance.
 */
package ru.melvilor.dmbonus.presentation.storeservices.orderstatus;

public interface OrdersStatusFragment_GeneratedInjector {
  void injectOrdersStatusFragment(OrdersStatusFragment ordersStatusFragment);
}
