/*
 * Declares the single hook that injects dependencies into an OrdersReceiptFragment.
 */
package ru.melvilor.dmbonus.presentation.orders.receipt;

public interface OrdersReceiptFragment_GeneratedInjector {
  void injectOrdersReceiptFragment(OrdersReceiptFragment ordersReceiptFragment);
}
