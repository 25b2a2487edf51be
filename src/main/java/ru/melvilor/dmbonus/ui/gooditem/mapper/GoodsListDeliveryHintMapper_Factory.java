/*
 * Dagger factory that builds a GoodsListDeliveryHintMapper from a resource provider and a
 * build-config provider. get resolves both providers on every call and passes the results to
 * newInstance, so each call yields a new mapper. Whether the dependencies are shared is decided by
 * the providers.
 */
package ru.melvilor.dmbonus.ui.gooditem.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.utils.resources.ResourceProvider;

public final class GoodsListDeliveryHintMapper_Factory implements Factory<GoodsListDeliveryHintMapper> {
    private final Provider<BuildConfigProvider> buildConfigProvider;
    private final Provider<ResourceProvider> resManagerProvider;

    public GoodsListDeliveryHintMapper_Factory(Provider<ResourceProvider> resManagerProvider, Provider<BuildConfigProvider> buildConfigProvider) {
        this.resManagerProvider = resManagerProvider;
        this.buildConfigProvider = buildConfigProvider;
    }

    public static GoodsListDeliveryHintMapper_Factory create(Provider<ResourceProvider> resManagerProvider, Provider<BuildConfigProvider> buildConfigProvider) {
        return new GoodsListDeliveryHintMapper_Factory(resManagerProvider, buildConfigProvider);
    }

    public static GoodsListDeliveryHintMapper newInstance(ResourceProvider resManager, BuildConfigProvider buildConfig) {
        return new GoodsListDeliveryHintMapper(resManager, buildConfig);
    }

    @Override
    public GoodsListDeliveryHintMapper get() {
        // Arguments must follow the mapper constructor order, resources first and build config
        // second, which differs from the order in which the fields are declared.
        return newInstance(this.resManagerProvider.get(), this.buildConfigProvider.get());
    }
}
