/*
 * Creates PromocodesAndPromosBlockDelegate objects for a Dagger graph from eight dependencies:
 * catalog promocode and product card interactors, a promocode actions delegate, two promo mappers,
 * an exception-handler delegate, a ResourceManager and feature flags. create stores the eight
 * providers, and get resolves them in order and passes them to newInstance. newInstance runs the
 * constructor, so every get returns a new block delegate.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor;
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.ProductPagePromoMapper;
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.delegate.PromocodeActionsDelegate;
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.mapper.PromoCodeMapper;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

/**
 * As a Factory, which extends javax.inject Provider, this object can be injected wherever a
 * Provider of the block delegate is needed. The consumer can then defer construction until it
 * calls get.
 */
public final class PromocodesAndPromosBlockDelegate_Factory implements Factory<PromocodesAndPromosBlockDelegate> {
    private final Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider;

    private final Provider<ProductCardInteractor> productCardInteractorProvider;

    /**
     * Supplies a second delegate, PromocodeActionsDelegate, as a dependency. Resolving it in get
     * may construct that object too, depending on its binding.
     */
    private final Provider<PromocodeActionsDelegate> promoCodesDelegateProvider;

    private final Provider<PromoCodeMapper> promoCodesMapperProvider;

    private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

    private final Provider<ProductPagePromoMapper> productPagePromoMapperProvider;

    private final Provider<ResourceManager> resManagerProvider;

    private final Provider<FeatureFlags> featureProvider;

    /**
     * Only assigns fields: no provider is called and none is null-checked, so a null argument
     * surfaces as a NullPointerException on the first get.
     */
    public PromocodesAndPromosBlockDelegate_Factory(Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider, Provider<ProductCardInteractor> productCardInteractorProvider, Provider<PromocodeActionsDelegate> promoCodesDelegateProvider, Provider<PromoCodeMapper> promoCodesMapperProvider, Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider, Provider<ProductPagePromoMapper> productPagePromoMapperProvider, Provider<ResourceManager> resManagerProvider, Provider<FeatureFlags> featureProvider) {
        this.catalogPromocodesInteractorProvider = catalogPromocodesInteractorProvider;
        this.productCardInteractorProvider = productCardInteractorProvider;
        this.promoCodesDelegateProvider = promoCodesDelegateProvider;
        this.promoCodesMapperProvider = promoCodesMapperProvider;
        this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
        this.productPagePromoMapperProvider = productPagePromoMapperProvider;
        this.resManagerProvider = resManagerProvider;
        this.featureProvider = featureProvider;
    }

    /**
     * Queries the eight providers left to right in field order. An exception from any of them
     * aborts the call before construction, and the providers after it are not asked.
     */
    @Override
    public PromocodesAndPromosBlockDelegate get() {
        return newInstance(catalogPromocodesInteractorProvider.get(), productCardInteractorProvider.get(), promoCodesDelegateProvider.get(), promoCodesMapperProvider.get(), generalExceptionHandlerDelegateProvider.get(), productPagePromoMapperProvider.get(), resManagerProvider.get(), featureProvider.get());
    }

    /**
     * Static builder for the factory. Each call returns a new, independent factory over the
     * providers it is given.
     */
    public static PromocodesAndPromosBlockDelegate_Factory create(Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider, Provider<ProductCardInteractor> productCardInteractorProvider, Provider<PromocodeActionsDelegate> promoCodesDelegateProvider, Provider<PromoCodeMapper> promoCodesMapperProvider, Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider, Provider<ProductPagePromoMapper> productPagePromoMapperProvider, Provider<ResourceManager> resManagerProvider, Provider<FeatureFlags> featureProvider) {
        return new PromocodesAndPromosBlockDelegate_Factory(catalogPromocodesInteractorProvider, productCardInteractorProvider, promoCodesDelegateProvider, promoCodesMapperProvider, generalExceptionHandlerDelegateProvider, productPagePromoMapperProvider, resManagerProvider, featureProvider);
    }

    /**
     * Calls the constructor directly with resolved values, so it works without any Provider. The
     * argument order follows the delegate's constructor exactly.
     */
    public static PromocodesAndPromosBlockDelegate newInstance(CatalogPromocodesInteractor catalogPromocodesInteractor, ProductCardInteractor productCardInteractor, PromocodeActionsDelegate promoCodesDelegate, PromoCodeMapper promoCodesMapper, GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate, ProductPagePromoMapper productPagePromoMapper, ResourceManager resManager, FeatureFlags feature) {
        return new PromocodesAndPromosBlockDelegate(catalogPromocodesInteractor, productCardInteractor, promoCodesDelegate, promoCodesMapper, generalExceptionHandlerDelegate, productPagePromoMapper, resManager, feature);
    }
}
