/*
 * Declares the method that injects dependencies into a GiftCardsFragment instance.
 */
package ru.melvilor.dmbonus.presentation.cabinet.giftcard;

public interface GiftCardsFragment_GeneratedInjector {
  void injectGiftCardsFragment(GiftCardsFragment giftCardsFragment);
}
