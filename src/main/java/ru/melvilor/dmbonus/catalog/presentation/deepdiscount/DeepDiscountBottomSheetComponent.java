/*
 * Injection entry point that the bottom sheet host calls with itself on first attach.
 */
package ru.melvilor.dmbonus.catalog.presentation.deepdiscount;

public interface DeepDiscountBottomSheetComponent {
    void injectBottomSheet(ru.melvilor.dmbonus.legacy.presentation.deepdiscount.DeepDiscountEndedBottomSheet bottomSheet);
}
