/*
 * Declares one method that receives a MyOrdersContainerFragment for injection.
 */
package ru.melvilor.dmbonus.presentation.cabinet.orders;

public interface MyOrdersContainerFragment_GeneratedInjector {
  void injectMyOrdersContainerFragment(MyOrdersContainerFragment myOrdersContainerFragment);
}
