/*
 * PromocodeDialogBase casts its component to this to inject PromocodeSheetFragment.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.promocode;

public interface PromocodeDialogInjector {
    void inject(PromocodeSheetFragment fragment);
}
