/*
 * Injection contract for ServicesProductFragment; ProductBaseFragment casts its component to it.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.product;

public interface ProductInjector {
    void injectProductFragment(ServicesProductFragment fragment);
}
