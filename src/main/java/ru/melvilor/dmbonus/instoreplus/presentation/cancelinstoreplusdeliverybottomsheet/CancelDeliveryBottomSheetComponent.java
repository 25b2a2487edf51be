/*
 * Declares the inject call that the cancel-delivery dialog base makes on itself once attached.
 */
package ru.melvilor.dmbonus.instoreplus.presentation.cancelinstoreplusdeliverybottomsheet;

public interface CancelDeliveryBottomSheetComponent {
    void inject(CancelInstorePlusDeliveryBottomSheet cancelInstorePlusDeliveryBottomSheet);
}
