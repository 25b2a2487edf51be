package ru.melvilor.dmbonus.presentation.cart.selectdelivery;

import android.app.Application;

import location.LocationRepository;

import navigation.Navigator;

import basket.BasketRepository;

import pw.a_2;

import qw.f0_2;

import ru.melvilor.dmbonus.mapper.shop.BasketShopItemMapper;

import stores.StoresInteractor;

import storedelivery.StoreDeliveryInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

/**
 * Builds StoresSelectDelegate from twelve dependency sources. No source is resolved until get().
 */
public final class StoresSelectDelegate_Factory implements a_2<StoresSelectDelegate> {
  private final a_2<Application> appProvider;

  private final a_2<f0_2> viewModelScopeProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<LocationRepository> locationRepositoryProvider;

  private final a_2<BasketRepository> basketRepositoryProvider;

  private final a_2<StoresInteractor> storesInteractorProvider;

  private final a_2<DeliveryPinMapper> deliveryPinMapperProvider;

  private final a_2<StoreDeliveryInteractor> storeDeliveryInteractorProvider;

  private final a_2<BasketShopItemMapper> basketShopItemMapperProvider;

  private final a_2<StoresFilterMapper> storesFilterMapperProvider;

  /**
   * Typed only as String, so any string source fits here. The compiler cannot catch wiring the
   * wrong one.
   */
  private final a_2<String> favoritesUpdateIdProvider;

  private final a_2<Analytics> analyticsProvider;

  public StoresSelectDelegate_Factory(a_2<Application> appProvider,
      a_2<f0_2> viewModelScopeProvider, a_2<Navigator> navProvider,
      a_2<LocationRepository> locationRepositoryProvider,
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<StoresInteractor> storesInteractorProvider,
      a_2<DeliveryPinMapper> deliveryPinMapperProvider,
      a_2<StoreDeliveryInteractor> storeDeliveryInteractorProvider,
      a_2<BasketShopItemMapper> basketShopItemMapperProvider,
      a_2<StoresFilterMapper> storesFilterMapperProvider,
      a_2<String> favoritesUpdateIdProvider, a_2<Analytics> analyticsProvider) {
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
    // Each call resolves all twelve sources and creates a new delegate. Positions matter:
    // favoritesUpdateId sits between the filter mapper and analytics.
    return newInstance(appProvider.get(), viewModelScopeProvider.get(), navProvider.get(), locationRepositoryProvider.get(), basketRepositoryProvider.get(), storesInteractorProvider.get(), deliveryPinMapperProvider.get(), storeDeliveryInteractorProvider.get(), basketShopItemMapperProvider.get(), storesFilterMapperProvider.get(), favoritesUpdateIdProvider.get(), analyticsProvider.get());
  }

  /**
   * Static counterpart of the constructor, with identical parameter order.
   */
  public static StoresSelectDelegate_Factory create(a_2<Application> appProvider,
      a_2<f0_2> viewModelScopeProvider, a_2<Navigator> navProvider,
      a_2<LocationRepository> locationRepositoryProvider,
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<StoresInteractor> storesInteractorProvider,
      a_2<DeliveryPinMapper> deliveryPinMapperProvider,
      a_2<StoreDeliveryInteractor> storeDeliveryInteractorProvider,
      a_2<BasketShopItemMapper> basketShopItemMapperProvider,
      a_2<StoresFilterMapper> storesFilterMapperProvider,
      a_2<String> favoritesUpdateIdProvider, a_2<Analytics> analyticsProvider) {
    return new StoresSelectDelegate_Factory(appProvider, viewModelScopeProvider, navProvider, locationRepositoryProvider, basketRepositoryProvider, storesInteractorProvider, deliveryPinMapperProvider, storeDeliveryInteractorProvider, basketShopItemMapperProvider, storesFilterMapperProvider, favoritesUpdateIdProvider, analyticsProvider);
  }

  /**
   * Mirrors the StoresSelectDelegate constructor order. Changing it requires updating the fields,
   * constructor, create(), get() and this method together.
   */
  public static StoresSelectDelegate newInstance(Application app, f0_2 viewModelScope,
      Navigator nav, LocationRepository locationRepository, BasketRepository basketRepository,
      StoresInteractor storesInteractor, DeliveryPinMapper deliveryPinMapper,
      StoreDeliveryInteractor storeDeliveryInteractor, BasketShopItemMapper basketShopItemMapper,
      StoresFilterMapper storesFilterMapper, String favoritesUpdateId, Analytics analytics) {
    return new StoresSelectDelegate(app, viewModelScope, nav, locationRepository, basketRepository, storesInteractor, deliveryPinMapper, storeDeliveryInteractor, basketShopItemMapper, storesFilterMapper, favoritesUpdateId, analytics);
  }
}
