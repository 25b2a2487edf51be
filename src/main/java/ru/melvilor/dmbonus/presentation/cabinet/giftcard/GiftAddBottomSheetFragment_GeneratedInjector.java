/*
 * Declares the method that injects dependencies into a given GiftAddBottomSheetFragment.
 */
package ru.melvilor.dmbonus.presentation.cabinet.giftcard;

public interface GiftAddBottomSheetFragment_GeneratedInjector {
  void injectGiftAddBottomSheetFragment(
      GiftAddBottomSheetFragment giftAddBottomSheetFragment);
}
