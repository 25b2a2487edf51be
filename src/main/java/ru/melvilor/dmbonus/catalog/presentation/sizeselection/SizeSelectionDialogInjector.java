/*
 * Declares the call the size selection dialog casts its component to when injecting itself.
 */
package ru.melvilor.dmbonus.catalog.presentation.sizeselection;

public interface SizeSelectionDialogInjector {
    void injectSizeSelectionDialog(SizeSelectionFragment dialog);
}
