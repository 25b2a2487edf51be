/*
 * Dagger factory for PromoCodesErrorMapper. get asks both providers on each call and passes their
 * results to newInstance, so every call builds a new mapper. The static create and newInstance
 * methods let callers build the factory or the mapper directly.
 */
package ru.melvilor.dmbonus.ui.promocodes.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class PromoCodesErrorMapper_Factory implements Factory<PromoCodesErrorMapper> {
    private final Provider<FeatureFlags> featureProvider;
    private final Provider<ResourceManager> resManagerProvider;

    /**
     * Takes the resource provider first, though the fields are declared in the other order; create
     * and newInstance use the same order.
     */
    public PromoCodesErrorMapper_Factory(Provider<ResourceManager> resManagerProvider, Provider<FeatureFlags> featureProvider) {
        this.resManagerProvider = resManagerProvider;
        this.featureProvider = featureProvider;
    }

    public static PromoCodesErrorMapper_Factory create(Provider<ResourceManager> resManagerProvider, Provider<FeatureFlags> featureProvider) {
        return new PromoCodesErrorMapper_Factory(resManagerProvider, featureProvider);
    }

    public static PromoCodesErrorMapper newInstance(ResourceManager resManager, FeatureFlags featureFlags) {
        return new PromoCodesErrorMapper(resManager, featureFlags);
    }

    @Override
    public PromoCodesErrorMapper get() {
        return newInstance(this.resManagerProvider.get(), this.featureProvider.get());
    }
}
