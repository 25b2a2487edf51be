/*
 * Declares one method that injects dependencies into a given CourierAddressFragment.
 */
package ru.melvilor.dmbonus.product.presentation.courieraddress;

public interface CourierAddressFragment_GeneratedInjector {
  void injectCourierAddressFragment(CourierAddressFragment courierAddressFragment);
}
