/*
 * Builds SelectDeliveryViewModel from fifteen providers, using the same pattern as the delegate
 * factories beside it. Providers are stored at construction, resolved one by one inside get, and
 * passed positionally to newInstance, which calls the ViewModel's constructor. It shares many
 * inputs with CourierSelectAddressDelegate_Factory and StoresSelectDelegate_Factory. Unlike them,
 * it takes no f0_2 scope, no String identifier and no UserLocationViewModel, and only it takes an
 * Exchanger. Every get call yields a new ViewModel, while any sharing of its dependencies is
 * decided by the providers themselves.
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

import ru.melvilor.dmbonus.mapper.shop.BasketShopItemMapper;

import stores.StoresInteractor;

import storedelivery.StoreDeliveryInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.exchanger.Exchanger;

/**
 * Unlike the no-argument mapper factories, this factory has no shared instance; callers obtain one
 * through create or the constructor.
 */
public final class SelectDeliveryViewModel_Factory implements Provider<SelectDeliveryViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<StoresInteractor> storesInteractorProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<CourierAddressInteractor> courierAddressInteractorProvider;

  /**
   * When this provider is DeliveryPinMapper_Factory, each ViewModel receives its own mapper,
   * because that factory's get builds a new one per call.
   */
  private final Provider<DeliveryPinMapper> deliveryPinMapperProvider;

  private final Provider<StoreDeliveryInteractor> storeDeliveryInteractorProvider;

  private final Provider<BasketShopItemMapper> basketShopItemMapperProvider;

  /**
   * When backed by StoresFilterMapper_Factory, resolving this provider also resolves that
   * factory's own Application provider.
   */
  private final Provider<StoresFilterMapper> storesFilterMapperProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  /**
   * Together with favoritesCourierAddressesMapperProvider, this is the same pair of favorites
   * dependencies that CourierSelectAddressDelegate_Factory asks for.
   */
  private final Provider<FavoriteCourierAddressInteractor> favoriteCourierAddressInteractorProvider;

  private final Provider<FavoritesCourierAddressesMapper> favoritesCourierAddressesMapperProvider;

  private final Provider<Exchanger> exchangerProvider;

  public SelectDeliveryViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<StoresInteractor> storesInteractorProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CourierAddressInteractor> courierAddressInteractorProvider,
      Provider<DeliveryPinMapper> deliveryPinMapperProvider,
      Provider<StoreDeliveryInteractor> storeDeliveryInteractorProvider,
      Provider<BasketShopItemMapper> basketShopItemMapperProvider,
      Provider<StoresFilterMapper> storesFilterMapperProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<FavoriteCourierAddressInteractor> favoriteCourierAddressInteractorProvider,
      Provider<FavoritesCourierAddressesMapper> favoritesCourierAddressesMapperProvider,
      Provider<Exchanger> exchangerProvider) {
    // Assignments only: null providers are accepted here and surface as a NullPointerException on
    // the first get.
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.storesInteractorProvider = storesInteractorProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.courierAddressInteractorProvider = courierAddressInteractorProvider;
    this.deliveryPinMapperProvider = deliveryPinMapperProvider;
    this.storeDeliveryInteractorProvider = storeDeliveryInteractorProvider;
    this.basketShopItemMapperProvider = basketShopItemMapperProvider;
    this.storesFilterMapperProvider = storesFilterMapperProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.favoriteCourierAddressInteractorProvider = favoriteCourierAddressInteractorProvider;
    this.favoritesCourierAddressesMapperProvider = favoritesCourierAddressesMapperProvider;
    this.exchangerProvider = exchangerProvider;
  }

  @Override
  public SelectDeliveryViewModel get() {
    // Providers are resolved left to right in argument order, so an exception from one skips all
    // later ones and no ViewModel is created. Any reordering of these arguments must be mirrored
    // in newInstance's parameter list, since matching is positional.
    return newInstance(appProvider.get(), navProvider.get(), analyticsProvider.get(), basketRepositoryProvider.get(), storesInteractorProvider.get(), locationRepositoryProvider.get(), courierAddressInteractorProvider.get(), deliveryPinMapperProvider.get(), storeDeliveryInteractorProvider.get(), basketShopItemMapperProvider.get(), storesFilterMapperProvider.get(), dmPreferencesProvider.get(), favoriteCourierAddressInteractorProvider.get(), favoritesCourierAddressesMapperProvider.get(), exchangerProvider.get());
  }

  /**
   * Each call wraps the given providers in a new factory; no instance is cached.
   */
  public static SelectDeliveryViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<StoresInteractor> storesInteractorProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CourierAddressInteractor> courierAddressInteractorProvider,
      Provider<DeliveryPinMapper> deliveryPinMapperProvider,
      Provider<StoreDeliveryInteractor> storeDeliveryInteractorProvider,
      Provider<BasketShopItemMapper> basketShopItemMapperProvider,
      Provider<StoresFilterMapper> storesFilterMapperProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<FavoriteCourierAddressInteractor> favoriteCourierAddressInteractorProvider,
      Provider<FavoritesCourierAddressesMapper> favoritesCourierAddressesMapperProvider,
      Provider<Exchanger> exchangerProvider) {
    return new SelectDeliveryViewModel_Factory(appProvider, navProvider, analyticsProvider, basketRepositoryProvider, storesInteractorProvider, locationRepositoryProvider, courierAddressInteractorProvider, deliveryPinMapperProvider, storeDeliveryInteractorProvider, basketShopItemMapperProvider, storesFilterMapperProvider, dmPreferencesProvider, favoriteCourierAddressInteractorProvider, favoritesCourierAddressesMapperProvider, exchangerProvider);
  }

  /**
   * Takes already resolved values, so a ViewModel can be built with hand-made dependencies and no
   * providers at all; it does no validation before calling the constructor.
   */
  public static SelectDeliveryViewModel newInstance(Application app, Navigator nav,
      Analytics analytics, BasketRepository basketRepository, StoresInteractor storesInteractor,
      LocationRepository locationRepository, CourierAddressInteractor courierAddressInteractor,
      DeliveryPinMapper deliveryPinMapper, StoreDeliveryInteractor storeDeliveryInteractor,
      BasketShopItemMapper basketShopItemMapper, StoresFilterMapper storesFilterMapper,
      AppPreferences dmPreferences,
      FavoriteCourierAddressInteractor favoriteCourierAddressInteractor,
      FavoritesCourierAddressesMapper favoritesCourierAddressesMapper, Exchanger exchanger) {
    return new SelectDeliveryViewModel(app, nav, analytics, basketRepository, storesInteractor, locationRepository, courierAddressInteractor, deliveryPinMapper, storeDeliveryInteractor, basketShopItemMapper, storesFilterMapper, dmPreferences, favoriteCourierAddressInteractor, favoritesCourierAddressesMapper, exchanger);
  }
}
