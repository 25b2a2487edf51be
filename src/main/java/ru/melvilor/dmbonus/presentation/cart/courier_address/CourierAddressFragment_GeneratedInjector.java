package ru.melvilor.dmbonus.presentation.cart.courier_address;

/**
 * Implemented by the component; Hilt_CourierAddressFragment casts its component to this type to
 * inject.
 */
public interface CourierAddressFragment_GeneratedInjector {
  void injectCourierAddressFragment(CourierAddressFragment courierAddressFragment);
}
