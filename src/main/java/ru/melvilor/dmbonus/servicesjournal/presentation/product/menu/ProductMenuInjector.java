/*
 * Contract the Hilt component is cast to for injecting the product-menu fragment.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.product.menu;

public interface ProductMenuInjector {
    void inject(ServicesProductMenuDialogFragment fragment);
}
