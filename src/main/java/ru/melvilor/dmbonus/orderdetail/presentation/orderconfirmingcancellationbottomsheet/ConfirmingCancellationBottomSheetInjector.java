/*
 * Implemented by the generated component; ConfirmingCancellationBottomSheetBase casts its
 * component to this type and calls it once during attach.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderconfirmingcancellationbottomsheet;

public interface ConfirmingCancellationBottomSheetInjector {
    void injectOrderConfirmingCancellationBottomSheet(OrderConfirmingCancellationBottomSheet orderConfirmingCancellationBottomSheet);
}
