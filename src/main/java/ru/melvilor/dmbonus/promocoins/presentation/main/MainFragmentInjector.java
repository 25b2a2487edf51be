/*
 * Contract that the generated component is cast to when the main fragment first attaches.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main;

public interface MainFragmentInjector {
    void injectFragment(PromocoinsMainFragment fragment);
}
