/*
 * Injection entry point that FilterOneHiltDialog.inject calls once to fill a FiltersOneFragment's
 * dependencies.
 */
package ru.melvilor.dmbonus.filters2.presentation.one;

public interface FilterOneComponent {
    void injectFilterOne(FiltersOneFragment filtersOneFragment);
}
