/*
 * Declares the one method that injects dependencies into a GiftCardInfoBottomSheetFragment
 * instance.
 */
package ru.melvilor.dmbonus.presentation.cabinet.giftcard;

public interface GiftCardInfoBottomSheetFragment_GeneratedInjector {
  void injectGiftCardInfoBottomSheetFragment(
      GiftCardInfoBottomSheetFragment giftCardInfoBottomSheetFragment);
}
