/*
 * Contract that the generated component is cast to when the prizes fragment first attaches.
 */
package ru.melvilor.dmbonus.promocoins.presentation.prizes;

public interface PrizesFragmentInjector {
    void injectFragment(PrizesFragment fragment);
}
