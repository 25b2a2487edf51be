/*
 * Injection method that PrizeDialogBase calls once to supply a PrizeSheetFragment's dependencies.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.prize;

public interface PrizeDialogInjector {
    void inject(PrizeSheetFragment fragment);
}
