/*
 * Entry point the Hilt base fragment casts its component to.
 */
package ru.melvilor.dmbonus.product.presentation.courieraddress;

public interface CourierAddressInjector {
    void injectFragment(CourierAddressFragment courierAddressFragment);
}
