/*
 * The contract a component implements to inject NewStoreConfirmationBottomSheet.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.newstoreconfirmationbottomsheet;

public interface NewStoreConfirmationBottomSheetInjector {
    void inject(NewStoreConfirmationBottomSheet fragment);
}
