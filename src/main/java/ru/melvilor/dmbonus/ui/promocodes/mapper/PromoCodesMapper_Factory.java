/*
 * Dagger factory for PromoCodesMapper, which depends on FeatureFlags and PromoCodesErrorMapper.
 * get asks both providers on each call and passes their results to newInstance, so every call
 * builds a new mapper. The static create and newInstance methods let callers build the factory or
 * the mapper directly.
 */
package ru.melvilor.dmbonus.ui.promocodes.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.featureflags.FeatureFlags;

public final class PromoCodesMapper_Factory implements Factory<PromoCodesMapper> {
    private final Provider<FeatureFlags> featureProvider;
    private final Provider<PromoCodesErrorMapper> promoCodesErrorMapperProvider;

    public PromoCodesMapper_Factory(Provider<FeatureFlags> featureProvider, Provider<PromoCodesErrorMapper> promoCodesErrorMapperProvider) {
        this.featureProvider = featureProvider;
        this.promoCodesErrorMapperProvider = promoCodesErrorMapperProvider;
    }

    public static PromoCodesMapper_Factory create(Provider<FeatureFlags> featureProvider, Provider<PromoCodesErrorMapper> promoCodesErrorMapperProvider) {
        return new PromoCodesMapper_Factory(featureProvider, promoCodesErrorMapperProvider);
    }

    public static PromoCodesMapper newInstance(FeatureFlags featureFlags, PromoCodesErrorMapper promoCodesErrorMapper) {
        return new PromoCodesMapper(featureFlags, promoCodesErrorMapper);
    }

    @Override
    public PromoCodesMapper get() {
        // Providers are queried in argument order, feature flags first and then the error mapper.
        return newInstance(this.featureProvider.get(), this.promoCodesErrorMapperProvider.get());
    }
}
