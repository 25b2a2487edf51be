/*
 * Dagger Factory that builds a new ProductDeliveryRepositoryImpl from a ProductsApi and a
 * DeliveryMapper. create() stores both providers, and only get() reads them, each once per call,
 * api first and then mapper. get() hands the two values to newInstance, which calls the
 * constructor directly.
 */
package ru.melvilor.dmbonus.product.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.data.delivery.DeliveryMapper;
import ru.melvilor.dmbonus.network.products.ProductsApi;

public final class ProductDeliveryRepositoryImpl_Factory implements Factory<ProductDeliveryRepositoryImpl> {
    private final Provider<ProductsApi> apiProvider;

    private final Provider<DeliveryMapper> mapperProvider;

    public ProductDeliveryRepositoryImpl_Factory(Provider<ProductsApi> apiProvider,
                                                 Provider<DeliveryMapper> mapperProvider) {
        this.apiProvider = apiProvider;
        this.mapperProvider = mapperProvider;
    }

    public static ProductDeliveryRepositoryImpl_Factory create(Provider<ProductsApi> apiProvider,
                                                               Provider<DeliveryMapper> mapperProvider) {
        return new ProductDeliveryRepositoryImpl_Factory(apiProvider, mapperProvider);
    }

    /**
     * Passes both arguments straight to the constructor without any null check of its own.
     */
    public static ProductDeliveryRepositoryImpl newInstance(ProductsApi api, DeliveryMapper mapper) {
        return new ProductDeliveryRepositoryImpl(api, mapper);
    }

    @Override
    public ProductDeliveryRepositoryImpl get() {
        return newInstance(apiProvider.get(), mapperProvider.get());
    }
}
