/*
 * Builds StoresSelectDelegate from twelve providers. They are stored at construction, queried in
 * argument order on each get, and passed positionally to newInstance. Many of its inputs match
 * those of SelectDeliveryViewModel_Factory. It also needs the f0_2 viewModelScope and a String
 * favoritesUpdateId, but takes no favorites-address or preferences dependencies. Each get produces
 * a new delegate.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery;

import android.app.Application;

import location.LocationRepository;

import ru.melvilor.dmbonus.nav.Navigator;

import basket.BasketRepository;

import javax.inject.Provider;

import qw.f0_2;

import ru.melvilor.dmbonus.mapper.shop.BasketShopItemMapper;

import stores.StoresInteractor;

import storedelivery.StoreDeliveryInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class StoresSelectDelegate_Factory implements Provider<StoresSelectDelegate> {
  private final Provider<Application> appProvider;

  /**
   * Provides the f0_2 value that is handed over as viewModelScope; it is fetched anew for every
   * delegate.
   */
  private final Provider<f0_2> viewModelScopeProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<StoresInteractor> storesInteractorProvider;

  /**
   * SelectDeliveryViewModel_Factory also consumes this type. Whether both receive the same mapper
   * object depends on the provider, since DeliveryPinMapper_Factory.get builds a new one on each
   * call.
   */
  private final Provider<DeliveryPinMapper> deliveryPinMapperProvider;

  private final Provider<StoreDeliveryInteractor> storeDeliveryInteractorProvider;

  private final Provider<BasketShopItemMapper> basketShopItemMapperProvider;

  private final Provider<StoresFilterMapper> storesFilterMapperProvider;

  /**
   * This is the only String parameter, so whatever String binding the graph supplies here becomes
   * the delegate's favoritesUpdateId. It is read once per get, so each delegate captures the value
   * current at its own creation.
   */
  private final Provider<String> favoritesUpdateIdProvider;

  private final Provider<Analytics> analyticsProvider;

  public StoresSelectDelegate_Factory(Provider<Application> appProvider,
      Provider<f0_2> viewModelScopeProvider, Provider<Navigator> navProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<StoresInteractor> storesInteractorProvider,
      Provider<DeliveryPinMapper> deliveryPinMapperProvider,
      Provider<StoreDeliveryInteractor> storeDeliveryInteractorProvider,
      Provider<BasketShopItemMapper> basketShopItemMapperProvider,
      Provider<StoresFilterMapper> storesFilterMapperProvider,
      Provider<String> favoritesUpdateIdProvider, Provider<Analytics> analyticsProvider) {
    // No null checks are made: a missing provider is noticed only when get runs.
    this.appProvider = appProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.navProvider = navProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.storesInteractorProvider = storesInteractorProvider;
    this.deliveryPinMapperProvider = deliveryPinMapperProvider;
    this.storeDeliveryInteractorProvider = storeDeliveryInteractorProvider;
    this.basketShopItemMapperProvider = basketShopItemMapperProvider;
    this.storesFilterMapperProvider = storesFilterMapperProvider;
    this.favoritesUpdateIdProvider = favoritesUpdateIdProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public StoresSelectDelegate get() {
    // Arguments are evaluated left to right, so favoritesUpdateIdProvider is queried after
    // storesFilterMapperProvider and before analyticsProvider. A failure in any provider stops the
    // rest, and no delegate is built.
    return newInstance(appProvider.get(), viewModelScopeProvider.get(), navProvider.get(), locationRepositoryProvider.get(), basketRepositoryProvider.get(), storesInteractorProvider.get(), deliveryPinMapperProvider.get(), storeDeliveryInteractorProvider.get(), basketShopItemMapperProvider.get(), storesFilterMapperProvider.get(), favoritesUpdateIdProvider.get(), analyticsProvider.get());
  }

  /**
   * Returns a new, uncached factory on every call.
   */
  public static StoresSelectDelegate_Factory create(Provider<Application> appProvider,
      Provider<f0_2> viewModelScopeProvider, Provider<Navigator> navProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<StoresInteractor> storesInteractorProvider,
      Provider<DeliveryPinMapper> deliveryPinMapperProvider,
      Provider<StoreDeliveryInteractor> storeDeliveryInteractorProvider,
      Provider<BasketShopItemMapper> basketShopItemMapperProvider,
      Provider<StoresFilterMapper> storesFilterMapperProvider,
      Provider<String> favoritesUpdateIdProvider, Provider<Analytics> analyticsProvider) {
    return new StoresSelectDelegate_Factory(appProvider, viewModelScopeProvider, navProvider, locationRepositoryProvider, basketRepositoryProvider, storesInteractorProvider, deliveryPinMapperProvider, storeDeliveryInteractorProvider, basketShopItemMapperProvider, storesFilterMapperProvider, favoritesUpdateIdProvider, analyticsProvider);
  }

  /**
   * Forwards its twelve arguments to the constructor in the same order, without checking them.
   */
  public static StoresSelectDelegate newInstance(Application app, f0_2 viewModelScope,
      Navigator nav, LocationRepository locationRepository, BasketRepository basketRepository,
      StoresInteractor storesInteractor, DeliveryPinMapper deliveryPinMapper,
      StoreDeliveryInteractor storeDeliveryInteractor, BasketShopItemMapper basketShopItemMapper,
      StoresFilterMapper storesFilterMapper, String favoritesUpdateId, Analytics analytics) {
    return new StoresSelectDelegate(app, viewModelScope, nav, locationRepository, basketRepository, storesInteractor, deliveryPinMapper, storeDeliveryInteractor, basketShopItemMapper, storesFilterMapper, favoritesUpdateId, analytics);
  }
}
