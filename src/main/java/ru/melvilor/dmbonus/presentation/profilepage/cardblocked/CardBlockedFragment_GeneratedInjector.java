/*
 * Declares one method through which an implementing injector receives a CardBlockedFragment to
 * inject.
 */
package ru.melvilor.dmbonus.presentation.profilepage.cardblocked;

public interface CardBlockedFragment_GeneratedInjector {
  void injectCardBlockedFragment(CardBlockedFragment cardBlockedFragment);
}
