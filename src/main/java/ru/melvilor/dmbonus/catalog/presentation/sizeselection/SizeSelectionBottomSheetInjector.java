/*
 * Declares the call the size-selection bottom sheet casts its component to for injection.
 */
package ru.melvilor.dmbonus.catalog.presentation.sizeselection;

public interface SizeSelectionBottomSheetInjector {
    void injectSizeSelectionBottomSheet(SizeSelectionDialog dialog);
}
