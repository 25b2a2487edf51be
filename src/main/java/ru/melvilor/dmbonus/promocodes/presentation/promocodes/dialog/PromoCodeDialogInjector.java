/*
 * Injection entry point the dialog base fragment casts its component to.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog;

public interface PromoCodeDialogInjector {
    void inject(NewPromocodeInfoDialog fragment);
}
