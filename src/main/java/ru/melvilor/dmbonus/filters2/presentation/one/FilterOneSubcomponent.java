/*
 * Injection entry point that FilterOneInjectedFragment.inject calls once, with the fragment cast
 * to FiltersOneSettings.
 */
package ru.melvilor.dmbonus.filters2.presentation.one;

public interface FilterOneSubcomponent {
    void injectFilterOneScreen(FiltersOneSettings filtersOneSettings);
}
