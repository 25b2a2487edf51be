/*
 * Declares the one method a component uses to inject OrderFaqFragment.
 */
package ru.melvilor.dmbonus.presentation.orderfaq;

public interface OrderFaqFragment_GeneratedInjector {
  void injectOrderFaqFragment(OrderFaqFragment orderFaqFragment);
}
