/*
 * Declares the injection entry point that EditorFragmentBase casts its generated component to.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor;

public interface EditorFragmentInjector {
    void injectPetsEditorFragment(PetsEditorFragment petsEditorFragment);
}
