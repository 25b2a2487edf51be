package ru.melvilor.dmbonus.presentation.goodsfilter;

import android.app.Application;

import preferences.DmPreferences;

import goods.GoodsListRepository;

import location.LocationRepository;

import pw.a_2;

import filters.UserFiltersRepository;

import exchange.Exchanger;

import navigation.Navigator;

/**
 * Creates a new GoodsFilterViewModel on each get(). All seven providers are queried every time and
 * nothing is cached.
 */
public final class GoodsFilterViewModel_Factory implements a_2 {
  private final a_2<GoodsListRepository> goodsListRepositoryProvider;

  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<LocationRepository> locationRepositoryProvider;

  private final a_2<Exchanger> exchangerProvider;

  private final a_2<DmPreferences> dmPreferencesProvider;

  private final a_2<UserFiltersRepository> userFiltersRepositoryProvider;

  public GoodsFilterViewModel_Factory(a_2<GoodsListRepository> goodsListRepositoryProvider,
      a_2<Application> appProvider, a_2<Navigator> navProvider,
      a_2<LocationRepository> locationRepositoryProvider,
      a_2<Exchanger> exchangerProvider, a_2<DmPreferences> dmPreferencesProvider,
      a_2<UserFiltersRepository> userFiltersRepositoryProvider) {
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
    // The provider order must match the newInstance parameters, which start with the goods list
    // repository, not the Application.
    return newInstance(goodsListRepositoryProvider.get(), appProvider.get(), navProvider.get(), locationRepositoryProvider.get(), exchangerProvider.get(), dmPreferencesProvider.get(), userFiltersRepositoryProvider.get());
  }

  public static GoodsFilterViewModel_Factory create(
      a_2<GoodsListRepository> goodsListRepositoryProvider,
      a_2<Application> appProvider, a_2<Navigator> navProvider,
      a_2<LocationRepository> locationRepositoryProvider,
      a_2<Exchanger> exchangerProvider, a_2<DmPreferences> dmPreferencesProvider,
      a_2<UserFiltersRepository> userFiltersRepositoryProvider) {
    return new GoodsFilterViewModel_Factory(goodsListRepositoryProvider, appProvider, navProvider, locationRepositoryProvider, exchangerProvider, dmPreferencesProvider, userFiltersRepositoryProvider);
  }

  /**
   * Needs no providers. Arguments reach the constructor by position, so keep this order in step
   * with GoodsFilterViewModel.
   */
  public static GoodsFilterViewModel newInstance(GoodsListRepository goodsListRepository,
      Application app, Navigator nav, LocationRepository locationRepository, Exchanger exchanger,
      DmPreferences dmPreferences, UserFiltersRepository userFiltersRepository) {
    return new GoodsFilterViewModel(goodsListRepository, app, nav, locationRepository, exchanger, dmPreferences, userFiltersRepository);
  }
}
