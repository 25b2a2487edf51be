/*
 * Builds GoodsFilterViewModel instances from seven dependency providers. The providers are
 * captured once at construction. Each get call resolves all seven and passes them to newInstance,
 * which invokes the view model constructor. create is a static counterpart of the constructor for
 * callers that hold only providers.
 */
package ru.melvilor.dmbonus.presentation.goodsfilter;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import goods.GoodsListRepository;

import location.LocationRepository;

import javax.inject.Provider;

import filters.UserFiltersRepository;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

public final class GoodsFilterViewModel_Factory implements Provider {
  private final Provider<GoodsListRepository> goodsListRepositoryProvider;

  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<Exchanger> exchangerProvider;

  /**
   * The name dmPreferences does not match its AppPreferences type; it fills the sixth constructor
   * slot.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<UserFiltersRepository> userFiltersRepositoryProvider;

  public GoodsFilterViewModel_Factory(Provider<GoodsListRepository> goodsListRepositoryProvider,
      Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Exchanger> exchangerProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<UserFiltersRepository> userFiltersRepositoryProvider) {
    this.goodsListRepositoryProvider = goodsListRepositoryProvider;
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.exchangerProvider = exchangerProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.userFiltersRepositoryProvider = userFiltersRepositoryProvider;
  }

  @Override
  public GoodsFilterViewModel get() {
    // Argument order follows the view model constructor exactly, with the goods repository first
    // and the Application second. All seven providers are resolved on every call.
    return newInstance(goodsListRepositoryProvider.get(), appProvider.get(), navProvider.get(), locationRepositoryProvider.get(), exchangerProvider.get(), dmPreferencesProvider.get(), userFiltersRepositoryProvider.get());
  }

  public static GoodsFilterViewModel_Factory create(
      Provider<GoodsListRepository> goodsListRepositoryProvider,
      Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Exchanger> exchangerProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<UserFiltersRepository> userFiltersRepositoryProvider) {
    // Does no validation; a null provider surfaces only when get dereferences it.
    return new GoodsFilterViewModel_Factory(goodsListRepositoryProvider, appProvider, navProvider, locationRepositoryProvider, exchangerProvider, dmPreferencesProvider, userFiltersRepositoryProvider);
  }

  public static GoodsFilterViewModel newInstance(GoodsListRepository goodsListRepository,
      Application app, Navigator nav, LocationRepository locationRepository, Exchanger exchanger,
      AppPreferences dmPreferences, UserFiltersRepository userFiltersRepository) {
    // Builds a view model directly from already-resolved objects, bypassing every provider.
    return new GoodsFilterViewModel(goodsListRepository, app, nav, locationRepository, exchanger, dmPreferences, userFiltersRepository);
  }
}
