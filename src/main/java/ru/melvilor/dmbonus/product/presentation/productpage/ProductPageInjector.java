/*
 * Interface the Hilt generated component is cast to, so it can inject ProductPageFragment.
 */
package ru.melvilor.dmbonus.product.presentation.productpage;

public interface ProductPageInjector {
    void inject(ProductPageFragment fragment);
}
