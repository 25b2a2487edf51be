package ru.melvilor.dmbonus.presentation.categorypage;

import ads.AdsRepository;

import ru.melvilor.dmbonus.analytics.Analytics;

import android.app.Application;

import catalog.CatalogRepository;

import categories.CategoriesRepository;

import deeplink.DeepLinkHandler;

import exchange.Exchanger;

import express.ExpressInteractor;

import location.LocationRepository;

import ru.melvilor.dmbonus.analytics.GalvenorAnalytics;

import navigation.Navigator;

import preferences.DmPreferences;

import promocodes.CatalogPromocodesInteractor;

import pw.a_2;

import recommendations.RecommendationsInteractor;

import rocket.RocketAnalyticsInteractor;

import ru.melvilor.dmbonus.mapper.express.ExpressMapper;
import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper;
import ru.melvilor.dmbonus.presentation.GoodsDelegate;

/**
 * Builds CategoryPageViewModel from eighteen dependencies. Each is held as a field and read only
 * inside get(), so constructing the factory resolves nothing.
 */
public final class CategoryPageViewModel_Factory implements a_2<CategoryPageViewModel> {
  private final a_2<CategoriesRepository> categoriesRepositoryProvider;

  private final a_2<CatalogRepository> catalogRepositoryProvider;

  private final a_2<AdsRepository> adsRepositoryProvider;

  private final a_2<LocationRepository> locationRepositoryProvider;

  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<GalvenorAnalytics> galvenorAnalyticsProvider;

  /**
   * This field holds a DeepLinkHandler and is passed to the view model as its deepLink argument.
   */
  private final a_2<DeepLinkHandler> deepLinkProvider;

  private final a_2<DmPreferences> dmPreferencesProvider;

  private final a_2<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider;

  private final a_2<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider;

  private final a_2<RecommendationsInteractor> recommendationsInteractorProvider;

  private final a_2<RecommendationsMapper> recommendationsMapperProvider;

  private final a_2<GoodsDelegate> goodsDelegateProvider;

  private final a_2<Exchanger> exchangerProvider;

  private final a_2<ExpressInteractor> expressInteractorProvider;

  private final a_2<ExpressMapper> expressMapperProvider;

  /**
   * Only stores the fields and checks none of them for null. A null field surfaces later as a
   * NullPointerException in get(), not here.
   */
  public CategoryPageViewModel_Factory(a_2<CategoriesRepository> categoriesRepositoryProvider,
      a_2<CatalogRepository> catalogRepositoryProvider,
      a_2<AdsRepository> adsRepositoryProvider,
      a_2<LocationRepository> locationRepositoryProvider, a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<Analytics> analyticsProvider,
      a_2<GalvenorAnalytics> galvenorAnalyticsProvider,
      a_2<DeepLinkHandler> deepLinkProvider, a_2<DmPreferences> dmPreferencesProvider,
      a_2<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider,
      a_2<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider,
      a_2<RecommendationsInteractor> recommendationsInteractorProvider,
      a_2<RecommendationsMapper> recommendationsMapperProvider,
      a_2<GoodsDelegate> goodsDelegateProvider, a_2<Exchanger> exchangerProvider,
      a_2<ExpressInteractor> expressInteractorProvider,
      a_2<ExpressMapper> expressMapperProvider) {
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
   * Static equivalent of the constructor that takes the same fields in the same order. Every call
   * allocates a separate factory.
   */
  public static CategoryPageViewModel_Factory create(
      a_2<CategoriesRepository> categoriesRepositoryProvider,
      a_2<CatalogRepository> catalogRepositoryProvider,
      a_2<AdsRepository> adsRepositoryProvider,
      a_2<LocationRepository> locationRepositoryProvider, a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<Analytics> analyticsProvider,
      a_2<GalvenorAnalytics> galvenorAnalyticsProvider,
      a_2<DeepLinkHandler> deepLinkProvider, a_2<DmPreferences> dmPreferencesProvider,
      a_2<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider,
      a_2<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider,
      a_2<RecommendationsInteractor> recommendationsInteractorProvider,
      a_2<RecommendationsMapper> recommendationsMapperProvider,
      a_2<GoodsDelegate> goodsDelegateProvider, a_2<Exchanger> exchangerProvider,
      a_2<ExpressInteractor> expressInteractorProvider,
      a_2<ExpressMapper> expressMapperProvider) {
    return new CategoryPageViewModel_Factory(categoriesRepositoryProvider, catalogRepositoryProvider, adsRepositoryProvider, locationRepositoryProvider, appProvider, navProvider, analyticsProvider, galvenorAnalyticsProvider, deepLinkProvider, dmPreferencesProvider, rocketAnalyticsInteractorProvider, catalogPromocodesInteractorProvider, recommendationsInteractorProvider, recommendationsMapperProvider, goodsDelegateProvider, exchangerProvider, expressInteractorProvider, expressMapperProvider);
  }

  /**
   * Constructs the view model from instances that are already built, without going through the
   * fields. Because get() delegates here, both paths build the view model the same way.
   */
  public static CategoryPageViewModel newInstance(CategoriesRepository categoriesRepository,
      CatalogRepository catalogRepository, AdsRepository adsRepository,
      LocationRepository locationRepository, Application app, Navigator nav, Analytics analytics,
      GalvenorAnalytics galvenorAnalytics, DeepLinkHandler deepLink, DmPreferences dmPreferences,
      RocketAnalyticsInteractor rocketAnalyticsInteractor,
      CatalogPromocodesInteractor catalogPromocodesInteractor,
      RecommendationsInteractor recommendationsInteractor,
      RecommendationsMapper recommendationsMapper, GoodsDelegate goodsDelegate,
      Exchanger exchanger, ExpressInteractor expressInteractor, ExpressMapper expressMapper) {
    return new CategoryPageViewModel(categoriesRepository, catalogRepository, adsRepository, locationRepository, app, nav, analytics, galvenorAnalytics, deepLink, dmPreferences, rocketAnalyticsInteractor, catalogPromocodesInteractor, recommendationsInteractor, recommendationsMapper, goodsDelegate, exchanger, expressInteractor, expressMapper);
  }
}
