/*
 * Builds CategoryPageViewModel instances from eighteen stored providers. The constructor and
 * create() only keep the providers. get() resolves all of them and passes the values to
 * newInstance, which calls the view model constructor. The factory caches nothing, so every get()
 * call yields a separate view model. newInstance is public and static, so code that already holds
 * the resolved values can build the view model without any providers.
 */
package ru.melvilor.dmbonus.presentation.categorypage;

import ads.AdsRepository;

import ru.melvilor.dmbonus.analytics.Analytics;

import android.app.Application;

import catalog.CatalogRepository;

import categories.CategoriesRepository;

import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.domain.express.ExpressInteractor;

import location.LocationRepository;

import ru.melvilor.dmbonus.analytics.GalvenorAnalytics;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import promocodes.CatalogPromocodesInteractor;

import javax.inject.Provider;

import recommendations.RecommendationsInteractor;

import rocket.RocketAnalyticsInteractor;

import ru.melvilor.dmbonus.mapper.express.ExpressMapper;
import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper;
import ru.melvilor.dmbonus.presentation.GoodsDelegate;

public final class CategoryPageViewModel_Factory implements Provider<CategoryPageViewModel> {
  /**
   * Like every provider field, this one is read only inside get(), with one call per view model
   * built, so constructing the factory triggers no repository or service creation.
   */
  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<AdsRepository> adsRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Kept apart from the Analytics provider. Both are resolved on every get() call and reach the
   * view model as two separate constructor arguments, in adjacent positions.
   */
  private final Provider<GalvenorAnalytics> galvenorAnalyticsProvider;

  /**
   * Typed DeepLinkHandler despite the Provider suffix in its name, and it becomes the deepLink
   * argument of newInstance.
   */
  private final Provider<DeepLinkHandler> deepLinkProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider;

  private final Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider;

  private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

  private final Provider<RecommendationsMapper> recommendationsMapperProvider;

  /**
   * The GoodsDelegate is requested afresh on each get() call like the rest, so whether view models
   * share one delegate depends on that provider's scoping.
   */
  private final Provider<GoodsDelegate> goodsDelegateProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<ExpressInteractor> expressInteractorProvider;

  private final Provider<ExpressMapper> expressMapperProvider;

  /**
   * Stores all eighteen providers without null checks. A null one is detected only when get()
   * calls it and raises a NullPointerException.
   */
  public CategoryPageViewModel_Factory(Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<AdsRepository> adsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider, Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<GalvenorAnalytics> galvenorAnalyticsProvider,
      Provider<DeepLinkHandler> deepLinkProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider,
      Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider,
      Provider<GoodsDelegate> goodsDelegateProvider, Provider<Exchanger> exchangerProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<ExpressMapper> expressMapperProvider) {
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.adsRepositoryProvider = adsRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.galvenorAnalyticsProvider = galvenorAnalyticsProvider;
    this.deepLinkProvider = deepLinkProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.rocketAnalyticsInteractorProvider = rocketAnalyticsInteractorProvider;
    this.catalogPromocodesInteractorProvider = catalogPromocodesInteractorProvider;
    this.recommendationsInteractorProvider = recommendationsInteractorProvider;
    this.recommendationsMapperProvider = recommendationsMapperProvider;
    this.goodsDelegateProvider = goodsDelegateProvider;
    this.exchangerProvider = exchangerProvider;
    this.expressInteractorProvider = expressInteractorProvider;
    this.expressMapperProvider = expressMapperProvider;
  }

  @Override
  public CategoryPageViewModel get() {
    // Each call invokes get() once on every field, in declaration order, and passes the results to
    // newInstance. That call constructs a new view model, and this factory keeps no reference to
    // it. The argument order must match newInstance exactly. The eighteen types are distinct, so a
    // swap fails to compile unless one type extends another, for example Analytics and
    // GalvenorAnalytics, if they are related.
    return newInstance(categoriesRepositoryProvider.get(), catalogRepositoryProvider.get(), adsRepositoryProvider.get(), locationRepositoryProvider.get(), appProvider.get(), navProvider.get(), analyticsProvider.get(), galvenorAnalyticsProvider.get(), deepLinkProvider.get(), dmPreferencesProvider.get(), rocketAnalyticsInteractorProvider.get(), catalogPromocodesInteractorProvider.get(), recommendationsInteractorProvider.get(), recommendationsMapperProvider.get(), goodsDelegateProvider.get(), exchangerProvider.get(), expressInteractorProvider.get(), expressMapperProvider.get());
  }

  /**
   * Takes the same eighteen providers in the same order as the constructor and returns a new
   * factory on every call; no factory instance is shared.
   */
  public static CategoryPageViewModel_Factory create(
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<AdsRepository> adsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider, Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<GalvenorAnalytics> galvenorAnalyticsProvider,
      Provider<DeepLinkHandler> deepLinkProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider,
      Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider,
      Provider<GoodsDelegate> goodsDelegateProvider, Provider<Exchanger> exchangerProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<ExpressMapper> expressMapperProvider) {
    return new CategoryPageViewModel_Factory(categoriesRepositoryProvider, catalogRepositoryProvider, adsRepositoryProvider, locationRepositoryProvider, appProvider, navProvider, analyticsProvider, galvenorAnalyticsProvider, deepLinkProvider, dmPreferencesProvider, rocketAnalyticsInteractorProvider, catalogPromocodesInteractorProvider, recommendationsInteractorProvider, recommendationsMapperProvider, goodsDelegateProvider, exchangerProvider, expressInteractorProvider, expressMapperProvider);
  }

  /**
   * Passes each argument through unchanged and validates none of them, so a null value reaches the
   * view model constructor as is.
   */
  public static CategoryPageViewModel newInstance(CategoriesRepository categoriesRepository,
      CatalogRepository catalogRepository, AdsRepository adsRepository,
      LocationRepository locationRepository, Application app, Navigator nav, Analytics analytics,
      GalvenorAnalytics galvenorAnalytics, DeepLinkHandler deepLink, AppPreferences dmPreferences,
      RocketAnalyticsInteractor rocketAnalyticsInteractor,
      CatalogPromocodesInteractor catalogPromocodesInteractor,
      RecommendationsInteractor recommendationsInteractor,
      RecommendationsMapper recommendationsMapper, GoodsDelegate goodsDelegate,
      Exchanger exchanger, ExpressInteractor expressInteractor, ExpressMapper expressMapper) {
    // Each argument keeps its position. For example, deepLink is ninth here and ninth in the
    // constructor call, so reordering one side alone compiles only if the swapped types are
    // assignable to each other.
    return new CategoryPageViewModel(categoriesRepository, catalogRepository, adsRepository, locationRepository, app, nav, analytics, galvenorAnalytics, deepLink, dmPreferences, rocketAnalyticsInteractor, catalogPromocodesInteractor, recommendationsInteractor, recommendationsMapper, goodsDelegate, exchanger, expressInteractor, expressMapper);
  }
}
