/*
 * Declares the injection entry point that HiltBottomSheet casts its generated component to in
 * order to inject a DeliveryFilterDialog.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter;

public interface BottomSheetInjector {
    void inject(DeliveryFilterDialog deliveryFilterDialog);
}
