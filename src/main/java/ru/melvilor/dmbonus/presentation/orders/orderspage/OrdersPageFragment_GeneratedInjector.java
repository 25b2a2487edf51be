/*
 * Declares the single hook that injects dependencies into an OrdersPageFragment.
 */
package ru.melvilor.dmbonus.presentation.orders.orderspage;

public interface OrdersPageFragment_GeneratedInjector {
  void injectOrdersPageFragment(OrdersPageFragment ordersPageFragment);
}
