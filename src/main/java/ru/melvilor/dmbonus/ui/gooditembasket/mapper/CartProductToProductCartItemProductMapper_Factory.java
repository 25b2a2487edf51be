/*
 * Dagger factory for CartProductToProductCartItemProductMapper, which depends on the common and
 * promo-code cart item mappers, the feature flag manager and the resource provider. create wraps
 * four providers. get resolves all four on each call and passes the results to newInstance, which
 * calls the mapper constructor. No instance is cached here, so every get gives a new mapper.
 */
package ru.melvilor.dmbonus.ui.gooditembasket.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;
import ru.melvilor.dmbonus.utils.resources.ResourceProvider;

public final class CartProductToProductCartItemProductMapper_Factory implements Factory<CartProductToProductCartItemProductMapper> {
    private final Provider<FeatureFlagManager> featureProvider;
    private final Provider<ProductCartItemCommonMapper> productCartItemCommonMapperProvider;
    private final Provider<ProductCartItemPromoCodeMapper> productCartItemPromoCodeMapperProvider;
    private final Provider<ResourceProvider> resManagerProvider;

    /**
     * Parameters arrive in constructor order: common mapper, promo-code mapper, feature flags,
     * resources. This is not the order in which the fields are declared, and create and get keep
     * the constructor order.
     */
    public CartProductToProductCartItemProductMapper_Factory(Provider<ProductCartItemCommonMapper> productCartItemCommonMapperProvider, Provider<ProductCartItemPromoCodeMapper> productCartItemPromoCodeMapperProvider, Provider<FeatureFlagManager> featureProvider, Provider<ResourceProvider> resManagerProvider) {
        this.productCartItemCommonMapperProvider = productCartItemCommonMapperProvider;
        this.productCartItemPromoCodeMapperProvider = productCartItemPromoCodeMapperProvider;
        this.featureProvider = featureProvider;
        this.resManagerProvider = resManagerProvider;
    }

    public static CartProductToProductCartItemProductMapper_Factory create(Provider<ProductCartItemCommonMapper> productCartItemCommonMapperProvider, Provider<ProductCartItemPromoCodeMapper> productCartItemPromoCodeMapperProvider, Provider<FeatureFlagManager> featureProvider, Provider<ResourceProvider> resManagerProvider) {
        return new CartProductToProductCartItemProductMapper_Factory(productCartItemCommonMapperProvider, productCartItemPromoCodeMapperProvider, featureProvider, resManagerProvider);
    }

    public static CartProductToProductCartItemProductMapper newInstance(ProductCartItemCommonMapper productCartItemCommonMapper, ProductCartItemPromoCodeMapper productCartItemPromoCodeMapper, FeatureFlagManager featureFlagManager, ResourceProvider resManager) {
        return new CartProductToProductCartItemProductMapper(productCartItemCommonMapper, productCartItemPromoCodeMapper, featureFlagManager, resManager);
    }

    @Override
    public CartProductToProductCartItemProductMapper get() {
        // Whether the four dependencies are shared between mappers depends entirely on the
        // providers passed to create, since each one is asked again on every call.
        return newInstance(this.productCartItemCommonMapperProvider.get(), this.productCartItemPromoCodeMapperProvider.get(), this.featureProvider.get(), this.resManagerProvider.get());
    }
}
