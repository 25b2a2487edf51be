/*
 * Injection target that the fragment's generated component must implement.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.type;

public interface TypeInjector {
    void inject(PetTypeSearchDialog petTypeSearchDialog);
}
