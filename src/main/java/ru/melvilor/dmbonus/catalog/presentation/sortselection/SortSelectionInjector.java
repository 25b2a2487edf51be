/*
 * Declares the call the sort selection dialog casts its component to when injecting itself.
 */
package ru.melvilor.dmbonus.catalog.presentation.sortselection;

public interface SortSelectionInjector {
    void injectSortSelection(SortSelectionFragment dialog);
}
