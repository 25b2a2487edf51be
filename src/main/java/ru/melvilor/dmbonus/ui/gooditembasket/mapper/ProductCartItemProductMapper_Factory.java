/*
 * Dagger factory that builds a ProductCartItemProductMapper around a single
 * CartProductToProductCartItemProductMapper. get asks the provider for that mapper on every call
 * and wraps it in a new ProductCartItemProductMapper through newInstance.
 */
package ru.melvilor.dmbonus.ui.gooditembasket.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProductCartItemProductMapper_Factory implements Factory<ProductCartItemProductMapper> {
    private final Provider<CartProductToProductCartItemProductMapper> fromCartProductProvider;

    public ProductCartItemProductMapper_Factory(Provider<CartProductToProductCartItemProductMapper> fromCartProductProvider) {
        this.fromCartProductProvider = fromCartProductProvider;
    }

    public static ProductCartItemProductMapper_Factory create(Provider<CartProductToProductCartItemProductMapper> fromCartProductProvider) {
        return new ProductCartItemProductMapper_Factory(fromCartProductProvider);
    }

    public static ProductCartItemProductMapper newInstance(CartProductToProductCartItemProductMapper fromCartProduct) {
        return new ProductCartItemProductMapper(fromCartProduct);
    }

    @Override
    public ProductCartItemProductMapper get() {
        // Nothing is cached here, so repeated get calls return distinct wrappers; whether they
        // share the inner mapper depends on the provider.
        return newInstance(this.fromCartProductProvider.get());
    }
}
