/*
 * Declares the injection entry point for the count selection fragment.
 */
package ru.melvilor.dmbonus.countselection.presentation;

public interface CountSelectionInjector {
    void inject(CountSelectionFragment countSelectionFragment);
}
