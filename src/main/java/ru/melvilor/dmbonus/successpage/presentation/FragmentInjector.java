/*
 * Implemented by the component; BaseHiltFragment casts its component to this to inject
 * SuccessPageFragment.
 */
package ru.melvilor.dmbonus.successpage.presentation;

public interface FragmentInjector {
    void injectSuccessPageFragment(SuccessPageFragment fragment);
}
