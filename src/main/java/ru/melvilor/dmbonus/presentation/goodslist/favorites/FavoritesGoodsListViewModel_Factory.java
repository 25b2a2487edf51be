/*
 * Supplies FavoritesGoodsListViewModel instances from twenty-three injected providers, covering
 * repositories, interactors, mappers, navigation, analytics, the Application and seven delegates.
 * The constructor and create only hold the providers. get() resolves all of them at call time and
 * passes them, by position, to newInstance, which calls the view model constructor. The
 * constructor, create, get and newInstance share one parameter order. All twenty-three types are
 * distinct, so a mismatch in that order fails to compile instead of silently sending a value to
 * the wrong argument.
 */
package ru.melvilor.dmbonus.presentation.goodslist.favorites;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import basket.BasketRepository;

import javax.inject.Provider;

import location.LocationRepository;

import favorites.FavoritesInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

import stores.StoresRepository;

import ads.AdsRepository;

import ru.melvilor.dmbonus.domain.express.ExpressInteractor;

import goodslist.GoodsListRepository;

import filters.UserFiltersRepository;

import promo.PromoConditionsRepository;

import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;

import ru.melvilor.dmbonus.nav.Navigator;

import recommendations.RecommendationsInteractor;

import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper;
import ru.melvilor.dmbonus.presentation.GoodsDelegate;
import ru.melvilor.dmbonus.presentation.goodslist.delegates.BannersDelegate;
import ru.melvilor.dmbonus.presentation.goodslist.delegates.ExpressDelegate;
import ru.melvilor.dmbonus.presentation.goodslist.delegates.FiltersDelegate;
import ru.melvilor.dmbonus.presentation.goodslist.delegates.PromoConditionsDelegate;
import ru.melvilor.dmbonus.presentation.goodslist.delegates.ShopsFilterDelegate;
import ru.melvilor.dmbonus.presentation.goodslist.delegates.SubCatsDelegate;

public final class FavoritesGoodsListViewModel_Factory implements Provider {
  /**
   * First of twenty-three arguments; every list in this class starts with the basket repository
   * and ends with the recommendations mapper.
   */
  private final Provider<BasketRepository> basketRepositoryProvider;

  /**
   * The Application also reaches FiltersDelegate and ShopsFilterDelegate through their own
   * factories, so the view model and those delegates each receive one.
   */
  private final Provider<Application> appProvider;

  /**
   * The Navigator is also injected into ExpressDelegate, FiltersDelegate and SubCatsDelegate by
   * their factories, in addition to being handed to the view model here.
   */
  private final Provider<Navigator> navProvider;

  /**
   * BannersDelegate_Factory also takes a LocationRepository provider; whether the view model and
   * its banner delegate get the same object depends on how that provider is scoped.
   */
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<FavoritesInteractor> favoritesInteractorProvider;

  /**
   * Analytics is also a constructor argument of BannersDelegate and FiltersDelegate.
   */
  private final Provider<Analytics> analyticsProvider;

  /**
   * FiltersDelegate receives a StoresRepository too, under the name shopsRepository.
   */
  private final Provider<StoresRepository> storesRepositoryProvider;

  /**
   * GoodsDelegate comes from the presentation package, unlike the six goodslist delegates that
   * follow.
   */
  private final Provider<GoodsDelegate> goodsDelegateProvider;

  private final Provider<AdsRepository> adsRepositoryProvider;

  /**
   * This and the next five providers each yield one goodslist delegate, built as shown in that
   * delegate's _Factory class; in get() these delegates are resolved before the view model is
   * constructed, so their own dependencies are already in place.
   */
  private final Provider<FiltersDelegate> filtersDelegateProvider;

  /**
   * The name is singular although the type is BannersDelegate; newInstance calls the parameter
   * bannerDelegate.
   */
  private final Provider<BannersDelegate> bannerDelegateProvider;

  private final Provider<SubCatsDelegate> subCatsDelegateProvider;

  private final Provider<ShopsFilterDelegate> shopsFilterDelegateProvider;

  private final Provider<PromoConditionsDelegate> promoConditionsDelegateProvider;

  private final Provider<ExpressDelegate> expressDelegateProvider;

  /**
   * ExpressInteractor is also a dependency of ExpressDelegate; ExpressMapper, which this view
   * model does not take, goes to ExpressDelegate and FiltersDelegate instead.
   */
  private final Provider<ExpressInteractor> expressInteractorProvider;

  /**
   * AppPreferences also reaches FiltersDelegate through that delegate's own provider.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<GoodsListRepository> goodsListRepositoryProvider;

  /**
   * Sits beside FiltersDelegate, which gets its own preferences and repositories; the view model
   * receives the user filters repository directly.
   */
  private final Provider<UserFiltersRepository> userFiltersRepositoryProvider;

  /**
   * PromoConditionsDelegate_Factory gives that delegate only a PromoConditionsMapper, so the promo
   * conditions repository arrives here, at the view model.
   */
  private final Provider<PromoConditionsRepository> promoConditionsRepositoryProvider;

  /**
   * The DeepLinkHandler is also passed to BannersDelegate through its factory.
   */
  private final Provider<DeepLinkHandler> deepLinkProvider;

  /**
   * The recommendations interactor and mapper are the last two arguments in every list in this
   * class.
   */
  private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

  private final Provider<RecommendationsMapper> recommendationsMapperProvider;

  /**
   * Only stores the providers; nothing is resolved here, so building the factory triggers no
   * dependency construction.
   */
  public FavoritesGoodsListViewModel_Factory(
      Provider<BasketRepository> basketRepositoryProvider, Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LocationRepository> locationRepositoryProvider,
      Provider<FavoritesInteractor> favoritesInteractorProvider,
      Provider<Analytics> analyticsProvider, Provider<StoresRepository> storesRepositoryProvider,
      Provider<GoodsDelegate> goodsDelegateProvider, Provider<AdsRepository> adsRepositoryProvider,
      Provider<FiltersDelegate> filtersDelegateProvider,
      Provider<BannersDelegate> bannerDelegateProvider,
      Provider<SubCatsDelegate> subCatsDelegateProvider,
      Provider<ShopsFilterDelegate> shopsFilterDelegateProvider,
      Provider<PromoConditionsDelegate> promoConditionsDelegateProvider,
      Provider<ExpressDelegate> expressDelegateProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<GoodsListRepository> goodsListRepositoryProvider,
      Provider<UserFiltersRepository> userFiltersRepositoryProvider,
      Provider<PromoConditionsRepository> promoConditionsRepositoryProvider,
      Provider<DeepLinkHandler> deepLinkProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider) {
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.favoritesInteractorProvider = favoritesInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.goodsDelegateProvider = goodsDelegateProvider;
    this.adsRepositoryProvider = adsRepositoryProvider;
    this.filtersDelegateProvider = filtersDelegateProvider;
    this.bannerDelegateProvider = bannerDelegateProvider;
    this.subCatsDelegateProvider = subCatsDelegateProvider;
    this.shopsFilterDelegateProvider = shopsFilterDelegateProvider;
    this.promoConditionsDelegateProvider = promoConditionsDelegateProvider;
    this.expressDelegateProvider = expressDelegateProvider;
    this.expressInteractorProvider = expressInteractorProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.goodsListRepositoryProvider = goodsListRepositoryProvider;
    this.userFiltersRepositoryProvider = userFiltersRepositoryProvider;
    this.promoConditionsRepositoryProvider = promoConditionsRepositoryProvider;
    this.deepLinkProvider = deepLinkProvider;
    this.recommendationsInteractorProvider = recommendationsInteractorProvider;
    this.recommendationsMapperProvider = recommendationsMapperProvider;
  }

  @Override
  public FavoritesGoodsListViewModel get() {
    // Resolves all twenty-three providers left to right on every call and builds a separate
    // FavoritesGoodsListViewModel each time through newInstance; an exception from any provider
    // stops the call before the view model exists.
    return newInstance(basketRepositoryProvider.get(), appProvider.get(), navProvider.get(), locationRepositoryProvider.get(), favoritesInteractorProvider.get(), analyticsProvider.get(), storesRepositoryProvider.get(), goodsDelegateProvider.get(), adsRepositoryProvider.get(), filtersDelegateProvider.get(), bannerDelegateProvider.get(), subCatsDelegateProvider.get(), shopsFilterDelegateProvider.get(), promoConditionsDelegateProvider.get(), expressDelegateProvider.get(), expressInteractorProvider.get(), dmPreferencesProvider.get(), goodsListRepositoryProvider.get(), userFiltersRepositoryProvider.get(), promoConditionsRepositoryProvider.get(), deepLinkProvider.get(), recommendationsInteractorProvider.get(), recommendationsMapperProvider.get());
  }

  public static FavoritesGoodsListViewModel_Factory create(
      Provider<BasketRepository> basketRepositoryProvider, Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LocationRepository> locationRepositoryProvider,
      Provider<FavoritesInteractor> favoritesInteractorProvider,
      Provider<Analytics> analyticsProvider, Provider<StoresRepository> storesRepositoryProvider,
      Provider<GoodsDelegate> goodsDelegateProvider, Provider<AdsRepository> adsRepositoryProvider,
      Provider<FiltersDelegate> filtersDelegateProvider,
      Provider<BannersDelegate> bannerDelegateProvider,
      Provider<SubCatsDelegate> subCatsDelegateProvider,
      Provider<ShopsFilterDelegate> shopsFilterDelegateProvider,
      Provider<PromoConditionsDelegate> promoConditionsDelegateProvider,
      Provider<ExpressDelegate> expressDelegateProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<GoodsListRepository> goodsListRepositoryProvider,
      Provider<UserFiltersRepository> userFiltersRepositoryProvider,
      Provider<PromoConditionsRepository> promoConditionsRepositoryProvider,
      Provider<DeepLinkHandler> deepLinkProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider) {
    // A static entry point equivalent to the constructor, with the same parameter order.
    return new FavoritesGoodsListViewModel_Factory(basketRepositoryProvider, appProvider, navProvider, locationRepositoryProvider, favoritesInteractorProvider, analyticsProvider, storesRepositoryProvider, goodsDelegateProvider, adsRepositoryProvider, filtersDelegateProvider, bannerDelegateProvider, subCatsDelegateProvider, shopsFilterDelegateProvider, promoConditionsDelegateProvider, expressDelegateProvider, expressInteractorProvider, dmPreferencesProvider, goodsListRepositoryProvider, userFiltersRepositoryProvider, promoConditionsRepositoryProvider, deepLinkProvider, recommendationsInteractorProvider, recommendationsMapperProvider);
  }

  public static FavoritesGoodsListViewModel newInstance(BasketRepository basketRepository,
      Application app, Navigator nav, LocationRepository locationRepository,
      FavoritesInteractor favoritesInteractor, Analytics analytics,
      StoresRepository storesRepository, GoodsDelegate goodsDelegate,
      AdsRepository adsRepository, FiltersDelegate filtersDelegate,
      BannersDelegate bannerDelegate, SubCatsDelegate subCatsDelegate,
      ShopsFilterDelegate shopsFilterDelegate, PromoConditionsDelegate promoConditionsDelegate,
      ExpressDelegate expressDelegate, ExpressInteractor expressInteractor,
      AppPreferences dmPreferences, GoodsListRepository goodsListRepository,
      UserFiltersRepository userFiltersRepository,
      PromoConditionsRepository promoConditionsRepository, DeepLinkHandler deepLink,
      RecommendationsInteractor recommendationsInteractor,
      RecommendationsMapper recommendationsMapper) {
    // Builds the view model from values that are already resolved, with no providers involved;
    // get() funnels into this method, so the constructor call exists in one place.
    return new FavoritesGoodsListViewModel(basketRepository, app, nav, locationRepository, favoritesInteractor, analytics, storesRepository, goodsDelegate, adsRepository, filtersDelegate, bannerDelegate, subCatsDelegate, shopsFilterDelegate, promoConditionsDelegate, expressDelegate, expressInteractor, dmPreferences, goodsListRepository, userFiltersRepository, promoConditionsRepository, deepLink, recommendationsInteractor, recommendationsMapper);
  }
}
