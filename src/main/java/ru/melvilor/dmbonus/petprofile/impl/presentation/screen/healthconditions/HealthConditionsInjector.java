/*
 * Injection target that the fragment's generated component must implement.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.healthconditions;

public interface HealthConditionsInjector {
    void inject(HealthConditionsSearchDialogFragment healthConditionsSearchDialogFragment);
}
