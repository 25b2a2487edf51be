/*
 * Builds ShopFilterViewModel instances from eleven dependency providers. The constructor or the
 * static create method stores the providers; each get call then asks every provider for a value
 * and passes them, in constructor order, to newInstance, which calls the view model constructor
 * directly. Because providers are queried on every get, the factory itself holds no dependency
 * instances, and whether a dependency is shared across view models depends only on what each
 * provider returns.
 */
package ru.melvilor.dmbonus.presentation.shopfilter;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import goodslist.GoodsListRepository;

import location.LocationRepository;

import javax.inject.Provider;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import usershops.UserShopsInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.mapper.store.StoreInfoStateMapper;
import ru.melvilor.dmbonus.model.converter.store.StoreConverter;
import ru.melvilor.dmbonus.presentation.favoriteshops.FavoriteShopDelegate;

public final class ShopFilterViewModel_Factory implements Provider<ShopFilterViewModel> {
  /**
   * One provider per ShopFilterViewModel constructor argument, kept in the same order as that
   * constructor's parameters.
   */
  private final Provider<Application> appProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<GoodsListRepository> goodsListRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<UserShopsInteractor> userShopsInteractorProvider;

  private final Provider<FavoriteShopDelegate> favoriteShopDelegateProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Supplies the AppPreferences argument, passed as the constructor's ninth argument.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<StoreConverter> storeConverterProvider;

  private final Provider<StoreInfoStateMapper> storeInfoStateMapperProvider;

  /**
   * Keeps the providers without calling them, so no dependency is created until get runs.
   */
  public ShopFilterViewModel_Factory(Provider<Application> appProvider,
      Provider<Exchanger> exchangerProvider, Provider<GoodsListRepository> goodsListRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<UserShopsInteractor> userShopsInteractorProvider,
      Provider<FavoriteShopDelegate> favoriteShopDelegateProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<StoreConverter> storeConverterProvider,
      Provider<StoreInfoStateMapper> storeInfoStateMapperProvider) {
    this.appProvider = appProvider;
    this.exchangerProvider = exchangerProvider;
    this.goodsListRepositoryProvider = goodsListRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.userShopsInteractorProvider = userShopsInteractorProvider;
    this.favoriteShopDelegateProvider = favoriteShopDelegateProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.storeConverterProvider = storeConverterProvider;
    this.storeInfoStateMapperProvider = storeInfoStateMapperProvider;
  }

  /**
   * Creates a new view model on each call; calling get twice yields two ShopFilterViewModel
   * objects, each built from whatever the providers return at that moment. A provider that throws
   * aborts the call before the constructor runs, and providers are called left to right.
   */
  @Override
  public ShopFilterViewModel get() {
    return newInstance(appProvider.get(), exchangerProvider.get(), goodsListRepositoryProvider.get(), locationRepositoryProvider.get(), userShopsInteractorProvider.get(), favoriteShopDelegateProvider.get(), navProvider.get(), analyticsProvider.get(), dmPreferencesProvider.get(), storeConverterProvider.get(), storeInfoStateMapperProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameter order; it returns a new factory
   * on every call.
   */
  public static ShopFilterViewModel_Factory create(Provider<Application> appProvider,
      Provider<Exchanger> exchangerProvider, Provider<GoodsListRepository> goodsListRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<UserShopsInteractor> userShopsInteractorProvider,
      Provider<FavoriteShopDelegate> favoriteShopDelegateProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<StoreConverter> storeConverterProvider,
      Provider<StoreInfoStateMapper> storeInfoStateMapperProvider) {
    return new ShopFilterViewModel_Factory(appProvider, exchangerProvider, goodsListRepositoryProvider, locationRepositoryProvider, userShopsInteractorProvider, favoriteShopDelegateProvider, navProvider, analyticsProvider, dmPreferencesProvider, storeConverterProvider, storeInfoStateMapperProvider);
  }

  /**
   * Builds the view model straight from already resolved values, bypassing the providers; get
   * funnels through here.
   */
  public static ShopFilterViewModel newInstance(Application app, Exchanger exchanger,
      GoodsListRepository goodsListRepository, LocationRepository locationRepository,
      UserShopsInteractor userShopsInteractor, FavoriteShopDelegate favoriteShopDelegate,
      Navigator nav, Analytics analytics, AppPreferences dmPreferences,
      StoreConverter storeConverter, StoreInfoStateMapper storeInfoStateMapper) {
    return new ShopFilterViewModel(app, exchanger, goodsListRepository, locationRepository, userShopsInteractor, favoriteShopDelegate, nav, analytics, dmPreferences, storeConverter, storeInfoStateMapper);
  }
}
