/*
 * Declares the single injection call the generated component provides for FamilyFragment.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family;

public interface FamilyFragmentInjector {
    void injectFragment(FamilyFragment fragment);
}
