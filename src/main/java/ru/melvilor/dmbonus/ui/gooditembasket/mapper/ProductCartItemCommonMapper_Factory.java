/*
 * Dagger factory for ProductCartItemCommonMapper, whose dependencies are the feature flag manager,
 * the resource provider, the goods list delivery hint mapper and cart feature flags. get pulls a
 * value from each of the four providers on every call and hands them to newInstance. Each call
 * therefore creates a new mapper, and nothing is cached in the factory.
 */
package ru.melvilor.dmbonus.ui.gooditembasket.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.domain.cart.CartFeatureFlags;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;
import ru.melvilor.dmbonus.ui.gooditem.mapper.GoodsListDeliveryHintMapper;
import ru.melvilor.dmbonus.utils.resources.ResourceProvider;

public final class ProductCartItemCommonMapper_Factory implements Factory<ProductCartItemCommonMapper> {
    /**
     * Holds the CartFeatureFlags provider; its value goes last into the mapper constructor.
     */
    private final Provider<CartFeatureFlags> isMinOrderQuantityEnabledInteractorProvider;
    private final Provider<FeatureFlagManager> featureProvider;
    private final Provider<GoodsListDeliveryHintMapper> goodsListDeliveryHintMapperProvider;
    private final Provider<ResourceProvider> resManagerProvider;

    /**
     * The constructor, create, newInstance and get all use the same argument order: feature flags,
     * resources, delivery hint mapper, cart feature flags. The field declarations list them
     * differently, and reordering those declarations does not change the wiring.
     */
    public ProductCartItemCommonMapper_Factory(Provider<FeatureFlagManager> featureProvider, Provider<ResourceProvider> resManagerProvider, Provider<GoodsListDeliveryHintMapper> goodsListDeliveryHintMapperProvider, Provider<CartFeatureFlags> isMinOrderQuantityEnabledInteractorProvider) {
        this.featureProvider = featureProvider;
        this.resManagerProvider = resManagerProvider;
        this.goodsListDeliveryHintMapperProvider = goodsListDeliveryHintMapperProvider;
        this.isMinOrderQuantityEnabledInteractorProvider = isMinOrderQuantityEnabledInteractorProvider;
    }

    public static ProductCartItemCommonMapper_Factory create(Provider<FeatureFlagManager> featureProvider, Provider<ResourceProvider> resManagerProvider, Provider<GoodsListDeliveryHintMapper> goodsListDeliveryHintMapperProvider, Provider<CartFeatureFlags> isMinOrderQuantityEnabledInteractorProvider) {
        return new ProductCartItemCommonMapper_Factory(featureProvider, resManagerProvider, goodsListDeliveryHintMapperProvider, isMinOrderQuantityEnabledInteractorProvider);
    }

    public static ProductCartItemCommonMapper newInstance(FeatureFlagManager featureFlagManager, ResourceProvider resManager, GoodsListDeliveryHintMapper goodsListDeliveryHintMapper, CartFeatureFlags cartFeatureFlags) {
        return new ProductCartItemCommonMapper(featureFlagManager, resManager, goodsListDeliveryHintMapper, cartFeatureFlags);
    }

    @Override
    public ProductCartItemCommonMapper get() {
        // Provider values are fetched in argument order, left to right, so any side effects of the
        // providers happen in that order too.
        return newInstance(this.featureProvider.get(), this.resManagerProvider.get(), this.goodsListDeliveryHintMapperProvider.get(), this.isMinOrderQuantityEnabledInteractorProvider.get());
    }
}
