/*
 * Declares the injection entry point that the enter-email base fragment casts its Hilt component
 * to on first attach.
 */
package ru.melvilor.dmbonus.receipts.presentation.enteremail;

public interface EnterEmailInjector {
    void inject(EnterEmailBottomSheetFragment enterEmailBottomSheetFragment);
}
