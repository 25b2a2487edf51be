/*
 * Injector that the Hilt base class casts its component to for injecting PetCreatorFragment.
 */
package ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator;

public interface PetCreatorFragment_GeneratedInjector {
  void injectFragment(PetCreatorFragment fragment);
}
