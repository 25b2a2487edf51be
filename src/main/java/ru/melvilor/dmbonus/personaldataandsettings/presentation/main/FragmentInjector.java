/*
 * Member-injection target that HiltInjectedFragment casts its generated component to.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.main;

public interface FragmentInjector {
    void inject(PersonalDataFragment personalDataAndSettingsFragment);
}
