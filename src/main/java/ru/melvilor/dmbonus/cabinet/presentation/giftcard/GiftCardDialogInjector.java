/*
 * Declares the injection entry point for an AddGiftCardScreen instance.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard;

public interface GiftCardDialogInjector {
    void inject(GiftCardInfoBottomSheetFragment giftCardInfoBottomSheetFragment);
}
