/*
 * Builds ProductPageViewModel instances from nineteen dependency Providers. The constructor and
 * create only store the Providers. Each get call resolves every Provider once, in parameter order,
 * and passes the results to newInstance, which invokes the view model constructor. Because get
 * resolves again on each call, two view models share a dependency only if that Provider itself
 * caches its instance. newInstance can also be called directly with ready objects, skipping the
 * Providers entirely.
 */
package ru.melvilor.dmbonus.presentation.productpage;

import ru.melvilor.dmbonus.analytics.Analytics;

import android.app.Application;

import basket.BasketRepository;

import catalogpromocodes.CatalogPromocodesInteractor;

import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;

import deliveryfilters.DeliveryFiltersInteractor;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.domain.express.ExpressInteractor;

import location.LocationRepository;

import ru.melvilor.dmbonus.analytics.GalvenorAnalytics;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import productcard.ProductCardRepository;

import javax.inject.Provider;

import recommendations.RecommendationsInteractor;

import rocketanalytics.RocketAnalyticsInteractor;

import ru.melvilor.dmbonus.mapper.catalogpromocodes.CatalogPromocodesMapper;
import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper;
import ru.melvilor.dmbonus.presentation.GoodsDelegate;

import ru.melvilor.dmbonus.user.api.UserSelfRepository;

/**
 * Implements the raw Provider type. The get override narrows the return type to
 * ProductPageViewModel, so code holding this class directly needs no cast, while a raw Provider
 * reference sees Object.
 */
public final class ProductPageViewModel_Factory implements Provider {
  /**
   * Every field holds a Provider rather than a value, so no dependency is created until get runs.
   * Each field is final, so the set of sources is fixed once the factory exists.
   */
  private final Provider<ProductCardRepository> productCardRepositoryProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<Application> appProvider;

  /**
   * Supplies the AppPreferences that is passed to the view model as its dmPreferences argument.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<GalvenorAnalytics> galvenorAnalyticsProvider;

  private final Provider<GoodsDelegate> goodsDelegateProvider;

  /**
   * Supplies a UserSelfRepository, passed on as the userRepository argument.
   */
  private final Provider<UserSelfRepository> userRepositoryProvider;

  private final Provider<DeliveryFiltersInteractor> deliveryFiltersInteractorProvider;

  private final Provider<ExpressInteractor> expressInteractorProvider;

  /**
   * Supplies the DeepLinkHandler that get passes in the deepLinkHandler position of newInstance.
   */
  private final Provider<DeepLinkHandler> deepLinkProvider;

  private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

  private final Provider<RecommendationsMapper> recommendationsMapperProvider;

  private final Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider;

  private final Provider<CatalogPromocodesMapper> catalogPromocodesMapperProvider;

  /**
   * Last Provider resolved by get, so it is reached only after the eighteen before it succeed.
   */
  private final Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider;

  /**
   * Stores each Provider exactly as given, with no call or null check here. A null Provider shows
   * up only later, as a NullPointerException when get dereferences it.
   */
  public ProductPageViewModel_Factory(
      Provider<ProductCardRepository> productCardRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider, Provider<Application> appProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider, Provider<Exchanger> exchangerProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<GalvenorAnalytics> galvenorAnalyticsProvider,
      Provider<GoodsDelegate> goodsDelegateProvider, Provider<UserSelfRepository> userRepositoryProvider,
      Provider<DeliveryFiltersInteractor> deliveryFiltersInteractorProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<DeepLinkHandler> deepLinkProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider,
      Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider,
      Provider<CatalogPromocodesMapper> catalogPromocodesMapperProvider,
      Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider) {
    // These assignments only copy references, so building the factory creates none of the nineteen
    // dependencies.
    this.productCardRepositoryProvider = productCardRepositoryProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.appProvider = appProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.galvenorAnalyticsProvider = galvenorAnalyticsProvider;
    this.goodsDelegateProvider = goodsDelegateProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.deliveryFiltersInteractorProvider = deliveryFiltersInteractorProvider;
    this.expressInteractorProvider = expressInteractorProvider;
    this.deepLinkProvider = deepLinkProvider;
    this.recommendationsInteractorProvider = recommendationsInteractorProvider;
    this.recommendationsMapperProvider = recommendationsMapperProvider;
    this.catalogPromocodesInteractorProvider = catalogPromocodesInteractorProvider;
    this.catalogPromocodesMapperProvider = catalogPromocodesMapperProvider;
    this.rocketAnalyticsInteractorProvider = rocketAnalyticsInteractorProvider;
  }

  /**
   * Produces a new view model on each call by resolving all nineteen Providers left to right, as
   * Java evaluates arguments, then delegating to newInstance. The argument order here must match
   * newInstance's parameter list.
   */
  @Override
  public ProductPageViewModel get() {
    // If one Provider throws, the ones before it have already run, the rest are never called and
    // no view model is built. For example, a failure in analyticsProvider, the eighth argument,
    // comes after seven resolutions and skips the remaining eleven.
    return newInstance(productCardRepositoryProvider.get(), basketRepositoryProvider.get(), appProvider.get(), dmPreferencesProvider.get(), locationRepositoryProvider.get(), exchangerProvider.get(), navProvider.get(), analyticsProvider.get(), galvenorAnalyticsProvider.get(), goodsDelegateProvider.get(), userRepositoryProvider.get(), deliveryFiltersInteractorProvider.get(), expressInteractorProvider.get(), deepLinkProvider.get(), recommendationsInteractorProvider.get(), recommendationsMapperProvider.get(), catalogPromocodesInteractorProvider.get(), catalogPromocodesMapperProvider.get(), rocketAnalyticsInteractorProvider.get());
  }

  /**
   * Returns a fresh factory on every call, with no caching, and is otherwise the same as calling
   * the constructor with these nineteen Providers.
   */
  public static ProductPageViewModel_Factory create(
      Provider<ProductCardRepository> productCardRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider, Provider<Application> appProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider, Provider<Exchanger> exchangerProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<GalvenorAnalytics> galvenorAnalyticsProvider,
      Provider<GoodsDelegate> goodsDelegateProvider, Provider<UserSelfRepository> userRepositoryProvider,
      Provider<DeliveryFiltersInteractor> deliveryFiltersInteractorProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<DeepLinkHandler> deepLinkProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider,
      Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider,
      Provider<CatalogPromocodesMapper> catalogPromocodesMapperProvider,
      Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider) {
    return new ProductPageViewModel_Factory(productCardRepositoryProvider, basketRepositoryProvider, appProvider, dmPreferencesProvider, locationRepositoryProvider, exchangerProvider, navProvider, analyticsProvider, galvenorAnalyticsProvider, goodsDelegateProvider, userRepositoryProvider, deliveryFiltersInteractorProvider, expressInteractorProvider, deepLinkProvider, recommendationsInteractorProvider, recommendationsMapperProvider, catalogPromocodesInteractorProvider, catalogPromocodesMapperProvider, rocketAnalyticsInteractorProvider);
  }

  /**
   * Builds the view model from already resolved dependencies, with no Provider involved. Each
   * argument goes to the ProductPageViewModel constructor unchanged and in the same order.
   */
  public static ProductPageViewModel newInstance(ProductCardRepository productCardRepository,
      BasketRepository basketRepository, Application app, AppPreferences dmPreferences,
      LocationRepository locationRepository, Exchanger exchanger, Navigator nav, Analytics analytics,
      GalvenorAnalytics galvenorAnalytics, GoodsDelegate goodsDelegate,
      UserSelfRepository userRepository, DeliveryFiltersInteractor deliveryFiltersInteractor,
      ExpressInteractor expressInteractor, DeepLinkHandler deepLinkHandler,
      RecommendationsInteractor recommendationsInteractor,
      RecommendationsMapper recommendationsMapper,
      CatalogPromocodesInteractor catalogPromocodesInteractor,
      CatalogPromocodesMapper catalogPromocodesMapper,
      RocketAnalyticsInteractor rocketAnalyticsInteractor) {
    // Adding or removing a dependency means changing the fields, the constructor, create, get and
    // this method together, keeping one order throughout.
    return new ProductPageViewModel(productCardRepository, basketRepository, app, dmPreferences, locationRepository, exchanger, nav, analytics, galvenorAnalytics, goodsDelegate, userRepository, deliveryFiltersInteractor, expressInteractor, deepLinkHandler, recommendationsInteractor, recommendationsMapper, catalogPromocodesInteractor, catalogPromocodesMapper, rocketAnalyticsInteractor);
  }
}
