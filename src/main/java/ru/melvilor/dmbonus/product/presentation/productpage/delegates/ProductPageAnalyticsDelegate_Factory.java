/*
 * Builds ProductPageAnalyticsDelegate objects for a Dagger graph from fifteen dependencies:
 * analytics reporters and interactors, basket and user data, feature flags and a listing-view
 * analytics delegate. The graph gets the factory through create, which only stores the fifteen
 * providers. Nothing is resolved until get is called. Each get asks every provider for a value in
 * constructor-argument order and hands the values to newInstance, which runs the constructor, so
 * every call yields a new delegate. newInstance can also be called directly with objects already
 * built, skipping the providers.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.analytics.delegate.ViewProductInListingAnalyticsDelegate;
import ru.melvilor.dmbonus.analytics.GalvenorAnalytics;
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductReporter;
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductSearchReporter;
import ru.melvilor.dmbonus.analytics2api.reporters.search.SearchQueryReporter;
import ru.melvilor.dmbonus.analytics2api.reporters.search.SearchReporter;
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.product.TriggerProductReporter;
import ru.melvilor.dmbonus.domain.analytics.AnalyticsInteractor;
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade;
import ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics;
import ru.melvilor.dmbonus.domain.user.UserPhoneProvider;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper;
import ru.melvilor.dmbonus.user.api.UserSelfRepository;

/**
 * Implements Dagger's Factory, which is a javax.inject Provider, so the graph can hand this object
 * anywhere a Provider of ProductPageAnalyticsDelegate is expected. The consumer then decides when
 * construction happens.
 */
public final class ProductPageAnalyticsDelegate_Factory implements Factory<ProductPageAnalyticsDelegate> {
    /**
     * Source of the RocketAnalytics argument. Like every field here, it is final, set once in the
     * constructor and read only in get.
     */
    private final Provider<RocketAnalytics> rocketAnalyticsInteractorProvider;

    private final Provider<AnalyticsInteractor> analyticsInteractorProvider;

    private final Provider<BasketListFacade> basketListInteractorProvider;

    private final Provider<UserSelfRepository> userRepositoryProvider;

    private final Provider<UserPhoneProvider> getCachedUserPhoneNumberProvider;

    private final Provider<TriggerProductReporter> triggerProductAnalyticsProvider;

    private final Provider<GalvenorAnalytics> galvenorAnalyticsProvider;

    private final Provider<ProductReporter> productAnalyticsProvider;

    private final Provider<ProductSearchReporter> productAnalyticsAFProvider;

    private final Provider<SearchQueryReporter> searchAnalyticsAFProvider;

    /**
     * Supplies another delegate as a dependency. Resolving it in get may also construct that
     * delegate and its own dependencies, depending on how the graph binds it.
     */
    private final Provider<ViewProductInListingAnalyticsDelegate> viewProductInListingAnalyticsDelegateProvider;

    private final Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider;

    private final Provider<Analytics> analyticsProvider;

    private final Provider<SearchReporter> searchAnalyticsProvider;

    private final Provider<FeatureFlags> featureProvider;

    /**
     * Stores the providers without calling them and without null checks. A null provider is
     * accepted here and fails with a NullPointerException only when get dereferences it.
     */
    public ProductPageAnalyticsDelegate_Factory(Provider<RocketAnalytics> rocketAnalyticsInteractorProvider, Provider<AnalyticsInteractor> analyticsInteractorProvider, Provider<BasketListFacade> basketListInteractorProvider, Provider<UserSelfRepository> userRepositoryProvider, Provider<UserPhoneProvider> getCachedUserPhoneNumberProvider, Provider<TriggerProductReporter> triggerProductAnalyticsProvider, Provider<GalvenorAnalytics> galvenorAnalyticsProvider, Provider<ProductReporter> productAnalyticsProvider, Provider<ProductSearchReporter> productAnalyticsAFProvider, Provider<SearchQueryReporter> searchAnalyticsAFProvider, Provider<ViewProductInListingAnalyticsDelegate> viewProductInListingAnalyticsDelegateProvider, Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider, Provider<Analytics> analyticsProvider, Provider<SearchReporter> searchAnalyticsProvider, Provider<FeatureFlags> featureProvider) {
        this.rocketAnalyticsInteractorProvider = rocketAnalyticsInteractorProvider;
        this.analyticsInteractorProvider = analyticsInteractorProvider;
        this.basketListInteractorProvider = basketListInteractorProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.getCachedUserPhoneNumberProvider = getCachedUserPhoneNumberProvider;
        this.triggerProductAnalyticsProvider = triggerProductAnalyticsProvider;
        this.galvenorAnalyticsProvider = galvenorAnalyticsProvider;
        this.productAnalyticsProvider = productAnalyticsProvider;
        this.productAnalyticsAFProvider = productAnalyticsAFProvider;
        this.searchAnalyticsAFProvider = searchAnalyticsAFProvider;
        this.viewProductInListingAnalyticsDelegateProvider = viewProductInListingAnalyticsDelegateProvider;
        this.productDelegateParamsMapperProvider = productDelegateParamsMapperProvider;
        this.analyticsProvider = analyticsProvider;
        this.searchAnalyticsProvider = searchAnalyticsProvider;
        this.featureProvider = featureProvider;
    }

    /**
     * Java evaluates arguments left to right, so the providers are queried in field order, from
     * rocketAnalyticsInteractorProvider to featureProvider. If one throws, the later ones are
     * never asked and no delegate is built. Whether two calls share dependency instances depends
     * on each provider's binding. The delegate itself is new every time, because newInstance
     * always runs its constructor.
     */
    @Override
    public ProductPageAnalyticsDelegate get() {
        // The argument order must match newInstance's parameter list position for position,
        // because values are matched by place and not by name.
        return newInstance(rocketAnalyticsInteractorProvider.get(), analyticsInteractorProvider.get(), basketListInteractorProvider.get(), userRepositoryProvider.get(), getCachedUserPhoneNumberProvider.get(), triggerProductAnalyticsProvider.get(), galvenorAnalyticsProvider.get(), productAnalyticsProvider.get(), productAnalyticsAFProvider.get(), searchAnalyticsAFProvider.get(), viewProductInListingAnalyticsDelegateProvider.get(), productDelegateParamsMapperProvider.get(), analyticsProvider.get(), searchAnalyticsProvider.get(), featureProvider.get());
    }

    /**
     * Static entry point the graph uses to build the factory. It forwards the same fifteen
     * providers, in the same order, to the constructor and adds no caching, so two create calls
     * give two independent factories.
     */
    public static ProductPageAnalyticsDelegate_Factory create(Provider<RocketAnalytics> rocketAnalyticsInteractorProvider, Provider<AnalyticsInteractor> analyticsInteractorProvider, Provider<BasketListFacade> basketListInteractorProvider, Provider<UserSelfRepository> userRepositoryProvider, Provider<UserPhoneProvider> getCachedUserPhoneNumberProvider, Provider<TriggerProductReporter> triggerProductAnalyticsProvider, Provider<GalvenorAnalytics> galvenorAnalyticsProvider, Provider<ProductReporter> productAnalyticsProvider, Provider<ProductSearchReporter> productAnalyticsAFProvider, Provider<SearchQueryReporter> searchAnalyticsAFProvider, Provider<ViewProductInListingAnalyticsDelegate> viewProductInListingAnalyticsDelegateProvider, Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider, Provider<Analytics> analyticsProvider, Provider<SearchReporter> searchAnalyticsProvider, Provider<FeatureFlags> featureProvider) {
        return new ProductPageAnalyticsDelegate_Factory(rocketAnalyticsInteractorProvider, analyticsInteractorProvider, basketListInteractorProvider, userRepositoryProvider, getCachedUserPhoneNumberProvider, triggerProductAnalyticsProvider, galvenorAnalyticsProvider, productAnalyticsProvider, productAnalyticsAFProvider, searchAnalyticsAFProvider, viewProductInListingAnalyticsDelegateProvider, productDelegateParamsMapperProvider, analyticsProvider, searchAnalyticsProvider, featureProvider);
    }

    /**
     * Performs the actual construction from resolved values, so tests or hand-written wiring can
     * build the delegate without any Provider. It adds no checks and passes every argument
     * straight through in the order the delegate's constructor declares them.
     */
    public static ProductPageAnalyticsDelegate newInstance(RocketAnalytics rocketAnalyticsInteractor, AnalyticsInteractor analyticsInteractor, BasketListFacade basketListInteractor, UserSelfRepository userRepository, UserPhoneProvider getCachedUserPhoneNumber, TriggerProductReporter triggerProductAnalytics, GalvenorAnalytics galvenorAnalytics, ProductReporter productAnalytics, ProductSearchReporter productAnalyticsAF, SearchQueryReporter searchAnalyticsAF, ViewProductInListingAnalyticsDelegate viewProductInListingAnalyticsDelegate, ProductDelegateParamsMapper productDelegateParamsMapper, Analytics analytics, SearchReporter searchAnalytics, FeatureFlags feature) {
        return new ProductPageAnalyticsDelegate(rocketAnalyticsInteractor, analyticsInteractor, basketListInteractor, userRepository, getCachedUserPhoneNumber, triggerProductAnalytics, galvenorAnalytics, productAnalytics, productAnalyticsAF, searchAnalyticsAF, viewProductInListingAnalyticsDelegate, productDelegateParamsMapper, analytics, searchAnalytics, feature);
    }
}
