/*
 * The injection entry point that the success page's generated component is cast to during attach.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.screen;

public interface SuccessScreenInjector {
    void inject(EGiftCardSuccessPageFragment screen);
}
