/*
 * Dagger factory that builds a ProductCartItemPromoCodeMapper whose only dependency is a
 * ResourceProvider. create wraps the provider, and newInstance builds the mapper from a ready
 * ResourceProvider. get combines the two, fetching the resource provider anew and returning a new
 * mapper on every call.
 */
package ru.melvilor.dmbonus.ui.gooditembasket.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.utils.resources.ResourceProvider;

public final class ProductCartItemPromoCodeMapper_Factory implements Factory<ProductCartItemPromoCodeMapper> {
    private final Provider<ResourceProvider> resManagerProvider;

    public ProductCartItemPromoCodeMapper_Factory(Provider<ResourceProvider> resManagerProvider) {
        this.resManagerProvider = resManagerProvider;
    }

    public static ProductCartItemPromoCodeMapper_Factory create(Provider<ResourceProvider> resManagerProvider) {
        return new ProductCartItemPromoCodeMapper_Factory(resManagerProvider);
    }

    public static ProductCartItemPromoCodeMapper newInstance(ResourceProvider resManager) {
        return new ProductCartItemPromoCodeMapper(resManager);
    }

    @Override
    public ProductCartItemPromoCodeMapper get() {
        return newInstance(this.resManagerProvider.get());
    }
}
