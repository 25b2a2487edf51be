package ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet;

/**
 * Declares the injection entry point that supplies dependencies to
 * HighThresholdDeliveryBottomSheet.
 */
public interface HighThresholdBottomSheetComponent {
    void inject(HighThresholdDeliveryBottomSheet highThresholdDeliveryBottomSheet);
}
