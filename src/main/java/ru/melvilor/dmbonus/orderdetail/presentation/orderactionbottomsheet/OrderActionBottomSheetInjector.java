/*
 * Implemented by the generated component; OrderActionBottomSheetBase casts to it and calls it once
 * on attach.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderactionbottomsheet;

public interface OrderActionBottomSheetInjector {
    void injectOrderActionBottomSheet(OrderActionBottomSheet orderActionBottomSheet);
}
