/*
 * Injector that the Hilt base class casts its component to for injecting PetBirthdayFragment.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday;

public interface BirthdayFragment_GeneratedInjector {
  void injectFragment(PetBirthdayFragment fragment);
}
