package ru.melvilor.dmbonus.presentation.cart.selectdelivery;

import android.app.Application;

import favorites.FavoriteCourierAddressInteractor;

import preferences.DmPreferences;

import navigation.Navigator;

import location.LocationRepository;

import basket.BasketRepository;

import courier.CourierAddressInteractor;

import pw.a_2;

import qw.f0_2;

import ru.melvilor.dmbonus.presentation.storelist.base.UserLocationViewModel;

import ru.melvilor.dmbonus.analytics.Analytics;

/**
 * Builds a CourierSelectAddressDelegate from eleven dependency sources. Only the sources are held;
 * no dependency is resolved until get() runs.
 */
public final class CourierSelectAddressDelegate_Factory implements a_2<CourierSelectAddressDelegate> {
  private final a_2<Application> appProvider;

  private final a_2<f0_2> viewModelScopeProvider;

  private final a_2<UserLocationViewModel> userLocationViewModelProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<LocationRepository> locationRepositoryProvider;

  private final a_2<BasketRepository> basketRepositoryProvider;

  private final a_2<CourierAddressInteractor> courierAddressInteractorProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<FavoriteCourierAddressInteractor> favoriteCourierAddressInteractorProvider;

  private final a_2<FavoritesCourierAddressesMapper> favoritesCourierAddressesMapperProvider;

  private final a_2<DmPreferences> dmPreferencesProvider;

  /**
   * Only stores the sources and calls none of them, so a missing or failing dependency cannot fail
   * here. Such failures first show up on get().
   */
  public CourierSelectAddressDelegate_Factory(a_2<Application> appProvider,
      a_2<f0_2> viewModelScopeProvider,
      a_2<UserLocationViewModel> userLocationViewModelProvider,
      a_2<Navigator> navProvider, a_2<LocationRepository> locationRepositoryProvider,
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<CourierAddressInteractor> courierAddressInteractorProvider,
      a_2<Analytics> analyticsProvider,
      a_2<FavoriteCourierAddressInteractor> favoriteCourierAddressInteractorProvider,
      a_2<FavoritesCourierAddressesMapper> favoritesCourierAddressesMapperProvider,
      a_2<DmPreferences> dmPreferencesProvider) {
    this.appProvider = appProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.userLocationViewModelProvider = userLocationViewModelProvider;
    this.navProvider = navProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.courierAddressInteractorProvider = courierAddressInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.favoriteCourierAddressInteractorProvider = favoriteCourierAddressInteractorProvider;
    this.favoritesCourierAddressesMapperProvider = favoritesCourierAddressesMapperProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
  }

  @Override
  public CourierSelectAddressDelegate get() {
    // Every call asks each source again and builds a new delegate, so two get() calls never return
    // the same object. Argument positions must match the newInstance parameter list exactly.
    return newInstance(appProvider.get(), viewModelScopeProvider.get(), userLocationViewModelProvider.get(), navProvider.get(), locationRepositoryProvider.get(), basketRepositoryProvider.get(), courierAddressInteractorProvider.get(), analyticsProvider.get(), favoriteCourierAddressInteractorProvider.get(), favoritesCourierAddressesMapperProvider.get(), dmPreferencesProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static CourierSelectAddressDelegate_Factory create(a_2<Application> appProvider,
      a_2<f0_2> viewModelScopeProvider,
      a_2<UserLocationViewModel> userLocationViewModelProvider,
      a_2<Navigator> navProvider, a_2<LocationRepository> locationRepositoryProvider,
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<CourierAddressInteractor> courierAddressInteractorProvider,
      a_2<Analytics> analyticsProvider,
      a_2<FavoriteCourierAddressInteractor> favoriteCourierAddressInteractorProvider,
      a_2<FavoritesCourierAddressesMapper> favoritesCourierAddressesMapperProvider,
      a_2<DmPreferences> dmPreferencesProvider) {
    return new CourierSelectAddressDelegate_Factory(appProvider, viewModelScopeProvider, userLocationViewModelProvider, navProvider, locationRepositoryProvider, basketRepositoryProvider, courierAddressInteractorProvider, analyticsProvider, favoriteCourierAddressInteractorProvider, favoritesCourierAddressesMapperProvider, dmPreferencesProvider);
  }

  /**
   * Builds the delegate from values that are already resolved. The parameter order mirrors the
   * CourierSelectAddressDelegate constructor. Adding or reordering a dependency means updating the
   * fields, constructor, create(), get() and this method together.
   */
  public static CourierSelectAddressDelegate newInstance(Application app,
      f0_2 viewModelScope, UserLocationViewModel userLocationViewModel, Navigator nav,
      LocationRepository locationRepository, BasketRepository basketRepository,
      CourierAddressInteractor courierAddressInteractor, Analytics analytics,
      FavoriteCourierAddressInteractor favoriteCourierAddressInteractor,
      FavoritesCourierAddressesMapper favoritesCourierAddressesMapper,
      DmPreferences dmPreferences) {
    return new CourierSelectAddressDelegate(app, viewModelScope, userLocationViewModel, nav, locationRepository, basketRepository, courierAddressInteractor, analytics, favoriteCourierAddressInteractor, favoritesCourierAddressesMapper, dmPreferences);
  }
}
