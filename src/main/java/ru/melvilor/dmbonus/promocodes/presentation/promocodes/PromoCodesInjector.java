/*
 * Injection entry point; the base fragment casts its component to this type in onAttach.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes;

public interface PromoCodesInjector {
    void inject(PromocodesFragment fragment);
}
