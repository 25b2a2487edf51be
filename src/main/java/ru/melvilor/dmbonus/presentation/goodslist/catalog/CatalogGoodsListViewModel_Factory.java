/*
 * Builds CatalogGoodsListViewModel instances from twenty-six javax.inject.Provider dependencies.
 * The constructor or the static create method stores one provider for each view model constructor
 * parameter. Each get call then asks every provider for a value, in declaration order, and passes
 * the results to newInstance, which calls the view model constructor. Nothing is cached here, so
 * every get returns a new view model. Whether its dependencies are shared between view models
 * depends on the providers supplied. newInstance can also be called directly with objects the
 * caller already has.
 */
package ru.melvilor.dmbonus.presentation.goodslist.catalog;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import e00.StoresRepository;

import iz.GoodsListRepository;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper;
import ru.melvilor.dmbonus.presentation.GoodsDelegate;
import ru.melvilor.dmbonus.presentation.goodslist.delegates.BannersDelegate;
import ru.melvilor.dmbonus.presentation.goodslist.delegates.ExpressDelegate;
import ru.melvilor.dmbonus.presentation.goodslist.delegates.FiltersDelegate;
import ru.melvilor.dmbonus.presentation.goodslist.delegates.PromoConditionsDelegate;
import ru.melvilor.dmbonus.presentation.goodslist.delegates.ShopsFilterDelegate;
import ru.melvilor.dmbonus.presentation.goodslist.delegates.SubCatsDelegate;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.analytics.GalvenorAnalytics;
import q10.RocketAnalyticsInteractor;
import ky.AdsRepository;
import kz.LocationRepository;
import my.BasketRepository;
import ru.melvilor.dmbonus.domain.express.ExpressInteractor;
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;
import d10.FavoritesInteractor;
import wz.PromoConditionsRepository;
import ru.melvilor.dmbonus.nav.Navigator;
import gz.UserFiltersRepository;
import p10.RecommendationsInteractor;
import ru.melvilor.dmbonus.exchanger.Exchanger;

/**
 * Implements Provider, so it can be used anywhere a Provider<CatalogGoodsListViewModel> is
 * expected. Its only state is the twenty-six final provider fields, set once in the constructor.
 */
public final class CatalogGoodsListViewModel_Factory implements Provider<CatalogGoodsListViewModel> {
  /**
   * Fields are listed in the same order as the view model constructor parameters, and get reads
   * them in that order, starting with the Application for the first argument.
   */
  private final Provider<Application> appProvider;

  /**
   * This provider and the next two supply the three analytics dependencies, the second through
   * fourth view model arguments.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<GalvenorAnalytics> galvenorAnalyticsProvider;

  private final Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider;

  /**
   * Named dmPreferences but typed AppPreferences. It supplies the fifth argument and keeps that
   * name in the constructor and in newInstance.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  private final Provider<AdsRepository> adsRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  /**
   * Seven delegate providers start here and end with expressDelegateProvider. They fill arguments
   * ten through sixteen.
   */
  private final Provider<GoodsDelegate> goodsDelegateProvider;

  private final Provider<FiltersDelegate> filtersDelegateProvider;

  /**
   * The type is BannersDelegate while the field and parameter say banner. This provider fills the
   * twelfth argument.
   */
  private final Provider<BannersDelegate> bannerDelegateProvider;

  private final Provider<SubCatsDelegate> subCatsDelegateProvider;

  private final Provider<ShopsFilterDelegate> shopsFilterDelegateProvider;

  private final Provider<PromoConditionsDelegate> promoConditionsDelegateProvider;

  private final Provider<ExpressDelegate> expressDelegateProvider;

  /**
   * The last ten providers, from here to exchangerProvider, fill arguments seventeen through
   * twenty-six.
   */
  private final Provider<ExpressInteractor> expressInteractorProvider;

  private final Provider<DeepLinkHandler> deepLinkProvider;

  private final Provider<FavoritesInteractor> favoritesInteractorProvider;

  private final Provider<GoodsListRepository> goodsListRepositoryProvider;

  private final Provider<PromoConditionsRepository> promoConditionsRepositoryProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<UserFiltersRepository> userFiltersRepositoryProvider;

  private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

  private final Provider<RecommendationsMapper> recommendationsMapperProvider;

  private final Provider<Exchanger> exchangerProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory creates no
   * dependency until get runs. A null provider is not rejected here and only fails with a
   * NullPointerException when get dereferences it.
   */
  public CatalogGoodsListViewModel_Factory(Provider<Application> appProvider,
      Provider<Analytics> analyticsProvider,
      Provider<GalvenorAnalytics> galvenorAnalyticsProvider,
      Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<AdsRepository> adsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<FiltersDelegate> filtersDelegateProvider,
      Provider<BannersDelegate> bannerDelegateProvider,
      Provider<SubCatsDelegate> subCatsDelegateProvider,
      Provider<ShopsFilterDelegate> shopsFilterDelegateProvider,
      Provider<PromoConditionsDelegate> promoConditionsDelegateProvider,
      Provider<ExpressDelegate> expressDelegateProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<DeepLinkHandler> deepLinkProvider,
      Provider<FavoritesInteractor> favoritesInteractorProvider,
      Provider<GoodsListRepository> goodsListRepositoryProvider,
      Provider<PromoConditionsRepository> promoConditionsRepositoryProvider,
      Provider<Navigator> navProvider,
      Provider<UserFiltersRepository> userFiltersRepositoryProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider,
      Provider<Exchanger> exchangerProvider) {
    // Each parameter goes to the field of the same name. All twenty-six Provider types differ, so
    // swapping two arguments at a call site fails to compile instead of silently miswiring them.
    this.appProvider = appProvider;
    this.analyticsProvider = analyticsProvider;
    this.galvenorAnalyticsProvider = galvenorAnalyticsProvider;
    this.rocketAnalyticsInteractorProvider = rocketAnalyticsInteractorProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.adsRepositoryProvider = adsRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.goodsDelegateProvider = goodsDelegateProvider;
    this.filtersDelegateProvider = filtersDelegateProvider;
    this.bannerDelegateProvider = bannerDelegateProvider;
    this.subCatsDelegateProvider = subCatsDelegateProvider;
    this.shopsFilterDelegateProvider = shopsFilterDelegateProvider;
    this.promoConditionsDelegateProvider = promoConditionsDelegateProvider;
    this.expressDelegateProvider = expressDelegateProvider;
    this.expressInteractorProvider = expressInteractorProvider;
    this.deepLinkProvider = deepLinkProvider;
    this.favoritesInteractorProvider = favoritesInteractorProvider;
    this.goodsListRepositoryProvider = goodsListRepositoryProvider;
    this.promoConditionsRepositoryProvider = promoConditionsRepositoryProvider;
    this.navProvider = navProvider;
    this.userFiltersRepositoryProvider = userFiltersRepositoryProvider;
    this.recommendationsInteractorProvider = recommendationsInteractorProvider;
    this.recommendationsMapperProvider = recommendationsMapperProvider;
    this.exchangerProvider = exchangerProvider;
  }

  @Override
  public CatalogGoodsListViewModel get() {
    // Java evaluates arguments left to right, so appProvider.get runs first and
    // exchangerProvider.get last. If any provider throws, the later ones are not called and no
    // view model is built. For example, a failure in basketRepositoryProvider, the ninth, leaves
    // the remaining seventeen providers untouched.
    return newInstance(appProvider.get(), analyticsProvider.get(), galvenorAnalyticsProvider.get(), rocketAnalyticsInteractorProvider.get(), dmPreferencesProvider.get(), storesRepositoryProvider.get(), adsRepositoryProvider.get(), locationRepositoryProvider.get(), basketRepositoryProvider.get(), goodsDelegateProvider.get(), filtersDelegateProvider.get(), bannerDelegateProvider.get(), subCatsDelegateProvider.get(), shopsFilterDelegateProvider.get(), promoConditionsDelegateProvider.get(), expressDelegateProvider.get(), expressInteractorProvider.get(), deepLinkProvider.get(), favoritesInteractorProvider.get(), goodsListRepositoryProvider.get(), promoConditionsRepositoryProvider.get(), navProvider.get(), userFiltersRepositoryProvider.get(), recommendationsInteractorProvider.get(), recommendationsMapperProvider.get(), exchangerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same twenty-six providers in the same order.
   * It adds no checks or caching, so each call returns a new factory.
   */
  public static CatalogGoodsListViewModel_Factory create(Provider<Application> appProvider,
      Provider<Analytics> analyticsProvider,
      Provider<GalvenorAnalytics> galvenorAnalyticsProvider,
      Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<AdsRepository> adsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<FiltersDelegate> filtersDelegateProvider,
      Provider<BannersDelegate> bannerDelegateProvider,
      Provider<SubCatsDelegate> subCatsDelegateProvider,
      Provider<ShopsFilterDelegate> shopsFilterDelegateProvider,
      Provider<PromoConditionsDelegate> promoConditionsDelegateProvider,
      Provider<ExpressDelegate> expressDelegateProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<DeepLinkHandler> deepLinkProvider,
      Provider<FavoritesInteractor> favoritesInteractorProvider,
      Provider<GoodsListRepository> goodsListRepositoryProvider,
      Provider<PromoConditionsRepository> promoConditionsRepositoryProvider,
      Provider<Navigator> navProvider,
      Provider<UserFiltersRepository> userFiltersRepositoryProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider,
      Provider<Exchanger> exchangerProvider) {
    return new CatalogGoodsListViewModel_Factory(appProvider, analyticsProvider, galvenorAnalyticsProvider, rocketAnalyticsInteractorProvider, dmPreferencesProvider, storesRepositoryProvider, adsRepositoryProvider, locationRepositoryProvider, basketRepositoryProvider, goodsDelegateProvider, filtersDelegateProvider, bannerDelegateProvider, subCatsDelegateProvider, shopsFilterDelegateProvider, promoConditionsDelegateProvider, expressDelegateProvider, expressInteractorProvider, deepLinkProvider, favoritesInteractorProvider, goodsListRepositoryProvider, promoConditionsRepositoryProvider, navProvider, userFiltersRepositoryProvider, recommendationsInteractorProvider, recommendationsMapperProvider, exchangerProvider);
  }

  /**
   * Skips the providers entirely, so a caller that already holds all twenty-six objects gets a
   * view model directly. get delegates here, so construction happens in one place.
   */
  public static CatalogGoodsListViewModel newInstance(Application app, Analytics analytics,
      GalvenorAnalytics galvenorAnalytics, RocketAnalyticsInteractor rocketAnalyticsInteractor,
      AppPreferences dmPreferences, StoresRepository storesRepository, AdsRepository adsRepository,
      LocationRepository locationRepository, BasketRepository basketRepository,
      GoodsDelegate goodsDelegate, FiltersDelegate filtersDelegate,
      BannersDelegate bannerDelegate, SubCatsDelegate subCatsDelegate,
      ShopsFilterDelegate shopsFilterDelegate, PromoConditionsDelegate promoConditionsDelegate,
      ExpressDelegate expressDelegate, ExpressInteractor expressInteractor,
      DeepLinkHandler deepLink, FavoritesInteractor favoritesInteractor,
      GoodsListRepository goodsListRepository, PromoConditionsRepository promoConditionsRepository,
      Navigator nav, UserFiltersRepository userFiltersRepository,
      RecommendationsInteractor recommendationsInteractor, RecommendationsMapper recommendationsMapper,
      Exchanger exchanger) {
    // Arguments are forwarded unchanged and in parameter order. This line must stay in step with
    // the CatalogGoodsListViewModel constructor signature whenever a dependency is added, removed
    // or reordered.
    return new CatalogGoodsListViewModel(app, analytics, galvenorAnalytics, rocketAnalyticsInteractor, dmPreferences, storesRepository, adsRepository, locationRepository, basketRepository, goodsDelegate, filtersDelegate, bannerDelegate, subCatsDelegate, shopsFilterDelegate, promoConditionsDelegate, expressDelegate, expressInteractor, deepLink, favoritesInteractor, goodsListRepository, promoConditionsRepository, nav, userFiltersRepository, recommendationsInteractor, recommendationsMapper, exchanger);
  }
}
