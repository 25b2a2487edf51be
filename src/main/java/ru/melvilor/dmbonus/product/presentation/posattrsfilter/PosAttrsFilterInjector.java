package ru.melvilor.dmbonus.product.presentation.posattrsfilter;

/**
 * onAttach casts the generated component to this type, so that component must implement it.
 */
public interface PosAttrsFilterInjector {
    void injectFragment(PosAttrsFilterFragment posAttrsFilterFragment);
}
