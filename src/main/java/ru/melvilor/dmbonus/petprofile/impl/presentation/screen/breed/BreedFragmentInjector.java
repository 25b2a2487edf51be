/*
 * Declares the injection entry point that BreedFragmentBase casts its generated component to.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.breed;

public interface BreedFragmentInjector {
    void injectPetBreedSearchDialogFragment(PetBreedSearchDialogFragment petBreedSearchDialogFragment);
}
