/*
 * Declares a single method that takes a DeliveryFilterFragment so a component can inject its
 * dependencies into it.
 */
package ru.melvilor.dmbonus.presentation.deliveryfilter;

public interface DeliveryFilterFragment_GeneratedInjector {
  void injectDeliveryFilterFragment(DeliveryFilterFragment deliveryFilterFragment);
}
