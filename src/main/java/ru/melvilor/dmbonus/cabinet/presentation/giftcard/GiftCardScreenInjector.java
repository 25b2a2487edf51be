/*
 * Declares the injection entry point for a GiftCardBarcodeFragment instance.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard;

public interface GiftCardScreenInjector {
    void inject(GiftCardBarcodeFragment giftCardBarcodeFragment);
}
