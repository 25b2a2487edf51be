/*
 * The injection entry point that the sale screen's generated component is cast to during attach.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.screen.main;

public interface ScreenInjector {
    void inject(EGiftCardSaleFragment screen);
}
