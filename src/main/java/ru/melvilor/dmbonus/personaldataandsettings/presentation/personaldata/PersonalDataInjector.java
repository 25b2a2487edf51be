/*
 * Member-injection target that PersonalDataHiltFragment casts its generated component to.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata;

public interface PersonalDataInjector {
    void inject(PersonalDataFragment personalDataFragment);
}
