/*
 * Creates StoreInfoViewModel instances from seven dependencies: the Application, a
 * FavoriteShopDelegate, an Exchanger, a Navigator, Analytics, AppPreferences and a
 * StoreInfoStateMapper. The constructor only stores one provider for each of them. get() asks
 * every provider for a value and passes the results to newInstance, which forwards them by
 * position to the view model constructor. create() is a static alternative to the constructor and
 * takes the same providers in the same order.
 */
package ru.melvilor.dmbonus.presentation.storeinfo;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import javax.inject.Provider;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.mapper.store.StoreInfoStateMapper;
import ru.melvilor.dmbonus.presentation.favoriteshops.FavoriteShopDelegate;

public final class StoreInfoViewModel_Factory implements Provider<StoreInfoViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<FavoriteShopDelegate> favoriteShopDelegateProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Supplies the AppPreferences value, which is passed sixth to the view model.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<StoreInfoStateMapper> storeInfoStateMapperProvider;

  public StoreInfoViewModel_Factory(Provider<Application> appProvider,
      Provider<FavoriteShopDelegate> favoriteShopDelegateProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<StoreInfoStateMapper> storeInfoStateMapperProvider) {
    this.appProvider = appProvider;
    this.favoriteShopDelegateProvider = favoriteShopDelegateProvider;
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.storeInfoStateMapperProvider = storeInfoStateMapperProvider;
  }

  @Override
  public StoreInfoViewModel get() {
    // Values are fetched left to right in constructor order, so a provider that throws stops
    // creation before the view model exists. Every call builds a separate view model.
    return newInstance(appProvider.get(), favoriteShopDelegateProvider.get(), exchangerProvider.get(), navProvider.get(), analyticsProvider.get(), dmPreferencesProvider.get(), storeInfoStateMapperProvider.get());
  }

  public static StoreInfoViewModel_Factory create(Provider<Application> appProvider,
      Provider<FavoriteShopDelegate> favoriteShopDelegateProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<StoreInfoStateMapper> storeInfoStateMapperProvider) {
    return new StoreInfoViewModel_Factory(appProvider, favoriteShopDelegateProvider, exchangerProvider, navProvider, analyticsProvider, dmPreferencesProvider, storeInfoStateMapperProvider);
  }

  /**
   * Parameter order mirrors the view model constructor, and get() depends on it, so reordering one
   * side means reordering the other.
   */
  public static StoreInfoViewModel newInstance(Application app,
      FavoriteShopDelegate favoriteShopDelegate, Exchanger exchanger, Navigator nav,
      Analytics analytics, AppPreferences dmPreferences, StoreInfoStateMapper storeInfoStateMapper) {
    return new StoreInfoViewModel(app, favoriteShopDelegate, exchanger, nav, analytics, dmPreferences, storeInfoStateMapper);
  }
}
