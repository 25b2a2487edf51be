/*
 * The courier interval base fragment casts its component to this type to inject the bottom sheet.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet;

public interface CourierIntervalFragmentInjector {
    void injectFragment(CourierDeliveryIntervalBottomSheet fragment);
}
