/*
 * Builds CourierSelectAddressDelegate instances from eleven injected providers. The constructor
 * and create only store the providers, so nothing is resolved until get is called. get pulls one
 * value from each provider and passes them positionally to newInstance, which calls the delegate's
 * constructor. newInstance can also be called directly with values already at hand, bypassing the
 * providers entirely. Each get call yields a new delegate; whether two delegates share a
 * dependency depends only on what each provider returns.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery;

import android.app.Application;

import favorites.FavoriteCourierAddressInteractor;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import ru.melvilor.dmbonus.nav.Navigator;

import location.LocationRepository;

import basket.BasketRepository;

import courier.CourierAddressInteractor;

import javax.inject.Provider;

import qw.f0_2;

import ru.melvilor.dmbonus.presentation.storelist.base.UserLocationViewModel;

import ru.melvilor.dmbonus.analytics.Analytics;

/**
 * Implements javax.inject.Provider so the injection graph can treat this factory like any other
 * source of CourierSelectAddressDelegate.
 */
public final class CourierSelectAddressDelegate_Factory implements Provider<CourierSelectAddressDelegate> {
  private final Provider<Application> appProvider;

  /**
   * Supplies the f0_2 value passed to the delegate as its viewModelScope; like every provider
   * here, it is read afresh on every get.
   */
  private final Provider<f0_2> viewModelScopeProvider;

  private final Provider<UserLocationViewModel> userLocationViewModelProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<CourierAddressInteractor> courierAddressInteractorProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<FavoriteCourierAddressInteractor> favoriteCourierAddressInteractorProvider;

  private final Provider<FavoritesCourierAddressesMapper> favoritesCourierAddressesMapperProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  public CourierSelectAddressDelegate_Factory(Provider<Application> appProvider,
      Provider<f0_2> viewModelScopeProvider,
      Provider<UserLocationViewModel> userLocationViewModelProvider,
      Provider<Navigator> navProvider, Provider<LocationRepository> locationRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<CourierAddressInteractor> courierAddressInteractorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FavoriteCourierAddressInteractor> favoriteCourierAddressInteractorProvider,
      Provider<FavoritesCourierAddressesMapper> favoritesCourierAddressesMapperProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    // No provider is checked for null here; a null one only fails with a NullPointerException when
    // get later dereferences it.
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
    // Java evaluates these arguments left to right, so the providers are queried in exactly this
    // order, from appProvider to dmPreferencesProvider. If one throws, the later ones are never
    // asked and no delegate is built. The argument order must stay aligned with newInstance's
    // parameter list, because matching is by position.
    return newInstance(appProvider.get(), viewModelScopeProvider.get(), userLocationViewModelProvider.get(), navProvider.get(), locationRepositoryProvider.get(), basketRepositoryProvider.get(), courierAddressInteractorProvider.get(), analyticsProvider.get(), favoriteCourierAddressInteractorProvider.get(), favoritesCourierAddressesMapperProvider.get(), dmPreferencesProvider.get());
  }

  /**
   * Returns a new factory on every call rather than a cached one, since each factory holds its own
   * set of providers.
   */
  public static CourierSelectAddressDelegate_Factory create(Provider<Application> appProvider,
      Provider<f0_2> viewModelScopeProvider,
      Provider<UserLocationViewModel> userLocationViewModelProvider,
      Provider<Navigator> navProvider, Provider<LocationRepository> locationRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<CourierAddressInteractor> courierAddressInteractorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FavoriteCourierAddressInteractor> favoriteCourierAddressInteractorProvider,
      Provider<FavoritesCourierAddressesMapper> favoritesCourierAddressesMapperProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    return new CourierSelectAddressDelegate_Factory(appProvider, viewModelScopeProvider, userLocationViewModelProvider, navProvider, locationRepositoryProvider, basketRepositoryProvider, courierAddressInteractorProvider, analyticsProvider, favoriteCourierAddressInteractorProvider, favoritesCourierAddressesMapperProvider, dmPreferencesProvider);
  }

  /**
   * A plain constructor call with no checks or caching; get uses it, and it can be called on its
   * own when all eleven values are already resolved.
   */
  public static CourierSelectAddressDelegate newInstance(Application app,
      f0_2 viewModelScope, UserLocationViewModel userLocationViewModel, Navigator nav,
      LocationRepository locationRepository, BasketRepository basketRepository,
      CourierAddressInteractor courierAddressInteractor, Analytics analytics,
      FavoriteCourierAddressInteractor favoriteCourierAddressInteractor,
      FavoritesCourierAddressesMapper favoritesCourierAddressesMapper,
      AppPreferences dmPreferences) {
    return new CourierSelectAddressDelegate(app, viewModelScope, userLocationViewModel, nav, locationRepository, basketRepository, courierAddressInteractor, analytics, favoriteCourierAddressInteractor, favoritesCourierAddressesMapper, dmPreferences);
  }
}
