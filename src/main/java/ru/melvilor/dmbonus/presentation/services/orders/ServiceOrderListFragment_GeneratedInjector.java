/*
 * Declares the single method that injects dependencies into a ServiceOrderListFragment.
 */
package ru.melvilor.dmbonus.presentation.services.orders;

public interface ServiceOrderListFragment_GeneratedInjector {
  void injectServiceOrderListFragment(ServiceOrderListFragment serviceOrderListFragment);
}
