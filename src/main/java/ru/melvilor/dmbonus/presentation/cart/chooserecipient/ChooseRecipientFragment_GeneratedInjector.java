/*
 * Declares the method that injects dependencies into a ChooseRecipientFragment.
 */
package ru.melvilor.dmbonus.presentation.cart.chooserecipient;

public interface ChooseRecipientFragment_GeneratedInjector {
  void injectChooseRecipientFragment(ChooseRecipientFragment chooseRecipientFragment);
}
