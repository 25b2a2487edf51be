package ru.melvilor.dmbonus.presentation.cart.selectdelivery;

import android.app.Application;

import favorites.FavoriteCourierAddressInteractor;

import preferences.DmPreferences;

import navigation.Navigator;

import location.LocationRepository;

import basket.BasketRepository;

import courier.CourierAddressInteractor;

import pw.a_2;

import ru.melvilor.dmbonus.mapper.shop.BasketShopItemMapper;

import stores.StoresInteractor;

import storedelivery.StoreDeliveryInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

import exchanger.Exchanger;

/**
 * Builds SelectDeliveryViewModel from fifteen dependency sources, resolved only when get() is
 * called. Unlike the two delegate factories, it takes no view model scope source.
 */
public final class SelectDeliveryViewModel_Factory implements a_2<SelectDeliveryViewModel> {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<BasketRepository> basketRepositoryProvider;

  private final a_2<StoresInteractor> storesInteractorProvider;

  private final a_2<LocationRepository> locationRepositoryProvider;

  private final a_2<CourierAddressInteractor> courierAddressInteractorProvider;

  private final a_2<DeliveryPinMapper> deliveryPinMapperProvider;

  private final a_2<StoreDeliveryInteractor> storeDeliveryInteractorProvider;

  private final a_2<BasketShopItemMapper> basketShopItemMapperProvider;

  private final a_2<StoresFilterMapper> storesFilterMapperProvider;

  private final a_2<DmPreferences> dmPreferencesProvider;

  private final a_2<FavoriteCourierAddressInteractor> favoriteCourierAddressInteractorProvider;

  private final a_2<FavoritesCourierAddressesMapper> favoritesCourierAddressesMapperProvider;

  private final a_2<Exchanger> exchangerProvider;

  /**
   * Only stores the sources and requests nothing from them. So the order in which they become
   * ready does not matter until get().
   */
  public SelectDeliveryViewModel_Factory(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<Analytics> analyticsProvider,
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<StoresInteractor> storesInteractorProvider,
      a_2<LocationRepository> locationRepositoryProvider,
      a_2<CourierAddressInteractor> courierAddressInteractorProvider,
      a_2<DeliveryPinMapper> deliveryPinMapperProvider,
      a_2<StoreDeliveryInteractor> storeDeliveryInteractorProvider,
      a_2<BasketShopItemMapper> basketShopItemMapperProvider,
      a_2<StoresFilterMapper> storesFilterMapperProvider,
      a_2<DmPreferences> dmPreferencesProvider,
      a_2<FavoriteCourierAddressInteractor> favoriteCourierAddressInteractorProvider,
      a_2<FavoritesCourierAddressesMapper> favoritesCourierAddressesMapperProvider,
      a_2<Exchanger> exchangerProvider) {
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
    // Each call resolves every source again and creates a new view model. Whether the mappers here
    // are the same objects the delegates receive depends only on what the sources return. Argument
    // positions must line up with newInstance.
    return newInstance(appProvider.get(), navProvider.get(), analyticsProvider.get(), basketRepositoryProvider.get(), storesInteractorProvider.get(), locationRepositoryProvider.get(), courierAddressInteractorProvider.get(), deliveryPinMapperProvider.get(), storeDeliveryInteractorProvider.get(), basketShopItemMapperProvider.get(), storesFilterMapperProvider.get(), dmPreferencesProvider.get(), favoriteCourierAddressInteractorProvider.get(), favoritesCourierAddressesMapperProvider.get(), exchangerProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static SelectDeliveryViewModel_Factory create(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<Analytics> analyticsProvider,
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<StoresInteractor> storesInteractorProvider,
      a_2<LocationRepository> locationRepositoryProvider,
      a_2<CourierAddressInteractor> courierAddressInteractorProvider,
      a_2<DeliveryPinMapper> deliveryPinMapperProvider,
      a_2<StoreDeliveryInteractor> storeDeliveryInteractorProvider,
      a_2<BasketShopItemMapper> basketShopItemMapperProvider,
      a_2<StoresFilterMapper> storesFilterMapperProvider,
      a_2<DmPreferences> dmPreferencesProvider,
      a_2<FavoriteCourierAddressInteractor> favoriteCourierAddressInteractorProvider,
      a_2<FavoritesCourierAddressesMapper> favoritesCourierAddressesMapperProvider,
      a_2<Exchanger> exchangerProvider) {
    return new SelectDeliveryViewModel_Factory(appProvider, navProvider, analyticsProvider, basketRepositoryProvider, storesInteractorProvider, locationRepositoryProvider, courierAddressInteractorProvider, deliveryPinMapperProvider, storeDeliveryInteractorProvider, basketShopItemMapperProvider, storesFilterMapperProvider, dmPreferencesProvider, favoriteCourierAddressInteractorProvider, favoritesCourierAddressesMapperProvider, exchangerProvider);
  }

  /**
   * The parameter order mirrors the SelectDeliveryViewModel constructor. Adding or reordering a
   * dependency means updating the fields, constructor, create(), get() and this method together.
   */
  public static SelectDeliveryViewModel newInstance(Application app, Navigator nav,
      Analytics analytics, BasketRepository basketRepository, StoresInteractor storesInteractor,
      LocationRepository locationRepository, CourierAddressInteractor courierAddressInteractor,
      DeliveryPinMapper deliveryPinMapper, StoreDeliveryInteractor storeDeliveryInteractor,
      BasketShopItemMapper basketShopItemMapper, StoresFilterMapper storesFilterMapper,
      DmPreferences dmPreferences,
      FavoriteCourierAddressInteractor favoriteCourierAddressInteractor,
      FavoritesCourierAddressesMapper favoritesCourierAddressesMapper, Exchanger exchanger) {
    return new SelectDeliveryViewModel(app, nav, analytics, basketRepository, storesInteractor, locationRepository, courierAddressInteractor, deliveryPinMapper, storeDeliveryInteractor, basketShopItemMapper, storesFilterMapper, dmPreferences, favoriteCourierAddressInteractor, favoritesCourierAddressesMapper, exchanger);
  }
}
