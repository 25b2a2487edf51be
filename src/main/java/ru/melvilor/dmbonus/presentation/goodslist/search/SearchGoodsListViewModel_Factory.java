/*
 * Builds SearchGoodsListViewModel from 23 dependencies, each held as a javax.inject Provider. The
 * constructor and create only store the providers. Each call to get resolves every provider and
 * passes the results to newInstance, which calls the ViewModel constructor. The class implements
 * the raw Provider type, so a caller that sees it only as a Provider gets an Object from get, and
 * the covariant override returns the ViewModel type. Nothing is cached: whether repeated get calls
 * share dependency instances depends only on how each injected provider behaves.
 */
package ru.melvilor.dmbonus.presentation.goodslist.search;

import android.app.Application;

import favorites.FavoritesInteractor;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import stores.StoresRepository;

import userfilters.UserFiltersRepository;

import goodslistdata.GoodsListRepository;

import ru.melvilor.dmbonus.nav.Navigator;

import location.LocationRepository;

import ads.AdsRepository;

import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;

import basket.BasketRepository;

import recommendations.RecommendationsInteractor;

import javax.inject.Provider;

import promoconditions.PromoConditionsRepository;

import ru.melvilor.dmbonus.domain.express.ExpressInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper;
import ru.melvilor.dmbonus.presentation.GoodsDelegate;
import ru.melvilor.dmbonus.presentation.goodslist.delegates.BannersDelegate;
import ru.melvilor.dmbonus.presentation.goodslist.delegates.ExpressDelegate;
import ru.melvilor.dmbonus.presentation.goodslist.delegates.FiltersDelegate;
import ru.melvilor.dmbonus.presentation.goodslist.delegates.PromoConditionsDelegate;
import ru.melvilor.dmbonus.presentation.goodslist.delegates.ShopsFilterDelegate;
import ru.melvilor.dmbonus.presentation.goodslist.delegates.SubCatsDelegate;

public final class SearchGoodsListViewModel_Factory implements Provider {
  /**
   * Each field holds the provider for one ViewModel constructor parameter. Fields are declared in
   * the same order as those parameters and are not resolved until get runs.
   */
  private final Provider<BasketRepository> basketRepositoryProvider;

  /**
   * The Application is passed straight to the ViewModel like any other dependency.
   */
  private final Provider<Application> appProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  private final Provider<AdsRepository> adsRepositoryProvider;

  /**
   * GoodsDelegate and the following delegate providers are treated the same as the repositories:
   * each is resolved once per get call.
   */
  private final Provider<GoodsDelegate> goodsDelegateProvider;

  private final Provider<FiltersDelegate> filtersDelegateProvider;

  private final Provider<BannersDelegate> bannerDelegateProvider;

  private final Provider<SubCatsDelegate> subCatsDelegateProvider;

  private final Provider<ShopsFilterDelegate> shopsFilterDelegateProvider;

  private final Provider<ExpressDelegate> expressDelegateProvider;

  /**
   * ExpressInteractor is separate from ExpressDelegate, and each has its own provider and
   * parameter.
   */
  private final Provider<ExpressInteractor> expressInteractorProvider;

  private final Provider<PromoConditionsDelegate> promoConditionsDelegateProvider;

  private final Provider<DeepLinkHandler> deepLinkProvider;

  private final Provider<GoodsListRepository> goodsListRepositoryProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<UserFiltersRepository> userFiltersRepositoryProvider;

  private final Provider<FavoritesInteractor> favoritesInteractorProvider;

  private final Provider<PromoConditionsRepository> promoConditionsRepositoryProvider;

  /**
   * The recommendations interactor and mapper are the last two arguments of the ViewModel
   * constructor.
   */
  private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

  private final Provider<RecommendationsMapper> recommendationsMapperProvider;

  /**
   * Takes the providers in the ViewModel constructor's parameter order. Parameters of the same
   * type would be open to silent swaps, but here each parameter has its own type.
   */
  public SearchGoodsListViewModel_Factory(Provider<BasketRepository> basketRepositoryProvider,
      Provider<Application> appProvider, Provider<Analytics> analyticsProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<AdsRepository> adsRepositoryProvider, Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<FiltersDelegate> filtersDelegateProvider,
      Provider<BannersDelegate> bannerDelegateProvider,
      Provider<SubCatsDelegate> subCatsDelegateProvider,
      Provider<ShopsFilterDelegate> shopsFilterDelegateProvider,
      Provider<ExpressDelegate> expressDelegateProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<PromoConditionsDelegate> promoConditionsDelegateProvider,
      Provider<DeepLinkHandler> deepLinkProvider,
      Provider<GoodsListRepository> goodsListRepositoryProvider, Provider<Navigator> navProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<UserFiltersRepository> userFiltersRepositoryProvider,
      Provider<FavoritesInteractor> favoritesInteractorProvider,
      Provider<PromoConditionsRepository> promoConditionsRepositoryProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider) {
    // Assignment only. Nothing checks for null here, so a null provider fails with a
    // NullPointerException at the first get call, not at construction.
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.appProvider = appProvider;
    this.analyticsProvider = analyticsProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.adsRepositoryProvider = adsRepositoryProvider;
    this.goodsDelegateProvider = goodsDelegateProvider;
    this.filtersDelegateProvider = filtersDelegateProvider;
    this.bannerDelegateProvider = bannerDelegateProvider;
    this.subCatsDelegateProvider = subCatsDelegateProvider;
    this.shopsFilterDelegateProvider = shopsFilterDelegateProvider;
    this.expressDelegateProvider = expressDelegateProvider;
    this.expressInteractorProvider = expressInteractorProvider;
    this.promoConditionsDelegateProvider = promoConditionsDelegateProvider;
    this.deepLinkProvider = deepLinkProvider;
    this.goodsListRepositoryProvider = goodsListRepositoryProvider;
    this.navProvider = navProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.userFiltersRepositoryProvider = userFiltersRepositoryProvider;
    this.favoritesInteractorProvider = favoritesInteractorProvider;
    this.promoConditionsRepositoryProvider = promoConditionsRepositoryProvider;
    this.recommendationsInteractorProvider = recommendationsInteractorProvider;
    this.recommendationsMapperProvider = recommendationsMapperProvider;
  }

  /**
   * Each call builds a new ViewModel. For example, two calls to get make two ViewModels and call
   * each of the 23 providers twice.
   */
  @Override
  public SearchGoodsListViewModel get() {
    // Java evaluates the arguments left to right, so basketRepositoryProvider is resolved first
    // and recommendationsMapperProvider last. If one provider throws, the providers after it are
    // not called and no ViewModel is built.
    return newInstance(basketRepositoryProvider.get(), appProvider.get(), analyticsProvider.get(), dmPreferencesProvider.get(), storesRepositoryProvider.get(), adsRepositoryProvider.get(), goodsDelegateProvider.get(), filtersDelegateProvider.get(), bannerDelegateProvider.get(), subCatsDelegateProvider.get(), shopsFilterDelegateProvider.get(), expressDelegateProvider.get(), expressInteractorProvider.get(), promoConditionsDelegateProvider.get(), deepLinkProvider.get(), goodsListRepositoryProvider.get(), navProvider.get(), locationRepositoryProvider.get(), userFiltersRepositoryProvider.get(), favoritesInteractorProvider.get(), promoConditionsRepositoryProvider.get(), recommendationsInteractorProvider.get(), recommendationsMapperProvider.get());
  }

  /**
   * Static entry point with the same parameter list as the constructor. Each call returns a new
   * factory, with no sharing between calls.
   */
  public static SearchGoodsListViewModel_Factory create(
      Provider<BasketRepository> basketRepositoryProvider, Provider<Application> appProvider,
      Provider<Analytics> analyticsProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<AdsRepository> adsRepositoryProvider, Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<FiltersDelegate> filtersDelegateProvider,
      Provider<BannersDelegate> bannerDelegateProvider,
      Provider<SubCatsDelegate> subCatsDelegateProvider,
      Provider<ShopsFilterDelegate> shopsFilterDelegateProvider,
      Provider<ExpressDelegate> expressDelegateProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<PromoConditionsDelegate> promoConditionsDelegateProvider,
      Provider<DeepLinkHandler> deepLinkProvider,
      Provider<GoodsListRepository> goodsListRepositoryProvider, Provider<Navigator> navProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<UserFiltersRepository> userFiltersRepositoryProvider,
      Provider<FavoritesInteractor> favoritesInteractorProvider,
      Provider<PromoConditionsRepository> promoConditionsRepositoryProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider) {
    // Forwards the providers unchanged and in the same order.
    return new SearchGoodsListViewModel_Factory(basketRepositoryProvider, appProvider, analyticsProvider, dmPreferencesProvider, storesRepositoryProvider, adsRepositoryProvider, goodsDelegateProvider, filtersDelegateProvider, bannerDelegateProvider, subCatsDelegateProvider, shopsFilterDelegateProvider, expressDelegateProvider, expressInteractorProvider, promoConditionsDelegateProvider, deepLinkProvider, goodsListRepositoryProvider, navProvider, locationRepositoryProvider, userFiltersRepositoryProvider, favoritesInteractorProvider, promoConditionsRepositoryProvider, recommendationsInteractorProvider, recommendationsMapperProvider);
  }

  /**
   * Builds the ViewModel from dependencies that are already resolved, so a caller that holds the
   * objects needs no providers. get uses this same path after resolving its providers.
   */
  public static SearchGoodsListViewModel newInstance(BasketRepository basketRepository,
      Application app, Analytics analytics, AppPreferences dmPreferences,
      StoresRepository storesRepository, AdsRepository adsRepository, GoodsDelegate goodsDelegate,
      FiltersDelegate filtersDelegate, BannersDelegate bannerDelegate,
      SubCatsDelegate subCatsDelegate, ShopsFilterDelegate shopsFilterDelegate,
      ExpressDelegate expressDelegate, ExpressInteractor expressInteractor,
      PromoConditionsDelegate promoConditionsDelegate, DeepLinkHandler deepLink,
      GoodsListRepository goodsListRepository, Navigator nav,
      LocationRepository locationRepository, UserFiltersRepository userFiltersRepository,
      FavoritesInteractor favoritesInteractor, PromoConditionsRepository promoConditionsRepository,
      RecommendationsInteractor recommendationsInteractor,
      RecommendationsMapper recommendationsMapper) {
    // Arguments go straight to the ViewModel constructor in declaration order, with nothing
    // changed or checked on the way.
    return new SearchGoodsListViewModel(basketRepository, app, analytics, dmPreferences, storesRepository, adsRepository, goodsDelegate, filtersDelegate, bannerDelegate, subCatsDelegate, shopsFilterDelegate, expressDelegate, expressInteractor, promoConditionsDelegate, deepLink, goodsListRepository, nav, locationRepository, userFiltersRepository, favoritesInteractor, promoConditionsRepository, recommendationsInteractor, recommendationsMapper);
  }
}
