/*
 * Lets the generated component inject the vaccination editor fragment. The base fragment calls it
 * once during attach.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor;

public interface VaccinationEditorInjector {
    void injectFragment(VaccinationEditorFragment vaccinationEditorFragment);
}
