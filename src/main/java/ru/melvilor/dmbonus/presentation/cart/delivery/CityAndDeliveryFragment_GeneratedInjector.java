/*
 * One-method contract for injecting members into a CityAndDeliveryFragment.
 */
package ru.melvilor.dmbonus.presentation.cart.delivery;

public interface CityAndDeliveryFragment_GeneratedInjector {
  void injectCityAndDeliveryFragment(CityAndDeliveryFragment cityAndDeliveryFragment);
}
