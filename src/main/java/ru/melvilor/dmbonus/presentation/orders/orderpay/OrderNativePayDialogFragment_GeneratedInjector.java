/*
 * Declares the one method that fills an OrderNativePayDialogFragment's injected members.
 */
package ru.melvilor.dmbonus.presentation.orders.orderpay;

public interface OrderNativePayDialogFragment_GeneratedInjector {
  void injectOrderNativePayDialogFragment(OrderNativePayDialogFragment orderNativePayDialogFragment);
}
