/*
 * Declares the method that injects dependencies into a GiftCardBarCodeFragment instance.
 */
package ru.melvilor.dmbonus.presentation.cabinet.giftcard;

public interface GiftCardBarCodeFragment_GeneratedInjector {
  void injectGiftCardBarCodeFragment(GiftCardBarCodeFragment giftCardBarCodeFragment);
}
