/*
 * Injection target that the fragment's generated component must implement.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.home;

public interface HomeInjector {
    void inject(PetHomeSearchDialog petHomeSearchDialog);
}
