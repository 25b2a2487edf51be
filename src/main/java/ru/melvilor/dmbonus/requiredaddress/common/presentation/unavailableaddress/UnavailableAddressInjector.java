/*
 * Declares the method that BaseUnavailableAddressDialog casts its Hilt component to for injecting
 * UnavailableAddressBottomSheet.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.unavailableaddress;

public interface UnavailableAddressInjector {
    void inject(UnavailableAddressBottomSheet unavailableAddressBottomSheet);
}
