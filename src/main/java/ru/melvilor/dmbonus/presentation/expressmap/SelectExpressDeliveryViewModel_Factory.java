/*
 * Wires a SelectExpressDeliveryViewModel: the constructor or create() captures the providers,
 * get() resolves them, and newInstance passes the values straight into the view model constructor.
 * The providers cover basket, cart and location repositories, interactors for stores, courier
 * addresses and express delivery, three mappers, preferences, a favourites cache and an exchanger,
 * so this factory is the single place where their argument order is fixed. Adding or removing a
 * view model dependency means updating the field list, the constructor, create(), get() and
 * newInstance together.
 */
package ru.melvilor.dmbonus.presentation.expressmap;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import ru.melvilor.dmbonus.domain.basket.BasketRepository;
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository;

import ru.melvilor.dmbonus.domain.address.CourierAddressInteractor;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.expressmap.ExpressPinMapper;
import ru.melvilor.dmbonus.mapper.expressmap.ExpressStoreItemMapper;
import ru.melvilor.dmbonus.presentation.cart.selectdelivery.FavoritesCourierAddressesMapper;
import ru.melvilor.dmbonus.basemaps.mapper.StoreFilterItemFactory;

import ru.melvilor.dmbonus.domain.favoritecourieraddress.FavoriteAddressesCache;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.domain.location.LocationRepository;

import ru.melvilor.dmbonus.domain.shops.map.StoresInteractor;

import ru.melvilor.dmbonus.domain.express.ExpressInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

/**
 * Builds a new SelectExpressDeliveryViewModel from sixteen providers on every get(). Nothing is
 * cached here, so two calls give two separate view models.
 */
public final class SelectExpressDeliveryViewModel_Factory implements Provider<SelectExpressDeliveryViewModel> {
  /**
   * Each provider is final and read only inside get(), so swapping a dependency needs a new
   * factory instance.
   */
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Basket and cart come from separate repositories with distinct types, so swapping their order
   * here is caught at compile time.
   */
  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<CartRepository> cartRepositoryProvider;

  /**
   * Store, courier address and express interactors are fetched in this order in get(), between the
   * location repository and the mappers.
   */
  private final Provider<StoresInteractor> storesInteractorProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<CourierAddressInteractor> courierAddressInteractorProvider;

  private final Provider<ExpressInteractor> expressInteractorProvider;

  /**
   * Two express mappers with different types; the store item mapper precedes the pin mapper in
   * every argument list.
   */
  private final Provider<ExpressStoreItemMapper> expressStoreItemMapperProvider;

  private final Provider<ExpressPinMapper> expressPinMapperProvider;

  /**
   * Named as a filter mapper but holds a StoreFilterItemFactory provider; its value fills the
   * storesFilterMapper argument.
   */
  private final Provider<StoreFilterItemFactory> storesFilterMapperProvider;

  /**
   * Preferences sit between the filter factory and the favourites cache in every argument list.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  /**
   * A FavoriteAddressesCache provider, passed through unchanged as
   * favoriteCourierAddressInteractor.
   */
  private final Provider<FavoriteAddressesCache> favoriteCourierAddressInteractorProvider;

  /**
   * Paired with the favourites cache above; both are fetched one after the other, just before the
   * exchanger.
   */
  private final Provider<FavoritesCourierAddressesMapper> favoritesCourierAddressesMapperProvider;

  /**
   * Last provider in every list, matching the final view model constructor argument.
   */
  private final Provider<Exchanger> exchangerProvider;

  /**
   * Sixteen providers with sixteen distinct type arguments, so an out-of-order argument fails to
   * compile at every call site.
   */
  public SelectExpressDeliveryViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<CartRepository> cartRepositoryProvider,
      Provider<StoresInteractor> storesInteractorProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CourierAddressInteractor> courierAddressInteractorProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<ExpressStoreItemMapper> expressStoreItemMapperProvider,
      Provider<ExpressPinMapper> expressPinMapperProvider,
      Provider<StoreFilterItemFactory> storesFilterMapperProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<FavoriteAddressesCache> favoriteCourierAddressInteractorProvider,
      Provider<FavoritesCourierAddressesMapper> favoritesCourierAddressesMapperProvider,
      Provider<Exchanger> exchangerProvider) {
    // Plain assignments; nothing is resolved here, so building the factory is cheap and cannot
    // fail on a dependency.
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.storesInteractorProvider = storesInteractorProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.courierAddressInteractorProvider = courierAddressInteractorProvider;
    this.expressInteractorProvider = expressInteractorProvider;
    this.expressStoreItemMapperProvider = expressStoreItemMapperProvider;
    this.expressPinMapperProvider = expressPinMapperProvider;
    this.storesFilterMapperProvider = storesFilterMapperProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.favoriteCourierAddressInteractorProvider = favoriteCourierAddressInteractorProvider;
    this.favoritesCourierAddressesMapperProvider = favoritesCourierAddressesMapperProvider;
    this.exchangerProvider = exchangerProvider;
  }

  @Override
  public SelectExpressDeliveryViewModel get() {
    // Resolves all sixteen dependencies on every call, in constructor order. If any provider
    // throws, no view model is built and the values already fetched are dropped.
    return newInstance(appProvider.get(), navProvider.get(), analyticsProvider.get(), basketRepositoryProvider.get(), cartRepositoryProvider.get(), storesInteractorProvider.get(), locationRepositoryProvider.get(), courierAddressInteractorProvider.get(), expressInteractorProvider.get(), expressStoreItemMapperProvider.get(), expressPinMapperProvider.get(), storesFilterMapperProvider.get(), dmPreferencesProvider.get(), favoriteCourierAddressInteractorProvider.get(), favoritesCourierAddressesMapperProvider.get(), exchangerProvider.get());
  }

  /**
   * Static twin of the constructor with identical parameter order; it adds no null checks, so a
   * null provider only fails when get() calls it.
   */
  public static SelectExpressDeliveryViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<CartRepository> cartRepositoryProvider,
      Provider<StoresInteractor> storesInteractorProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CourierAddressInteractor> courierAddressInteractorProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<ExpressStoreItemMapper> expressStoreItemMapperProvider,
      Provider<ExpressPinMapper> expressPinMapperProvider,
      Provider<StoreFilterItemFactory> storesFilterMapperProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<FavoriteAddressesCache> favoriteCourierAddressInteractorProvider,
      Provider<FavoritesCourierAddressesMapper> favoritesCourierAddressesMapperProvider,
      Provider<Exchanger> exchangerProvider) {
    return new SelectExpressDeliveryViewModel_Factory(appProvider, navProvider, analyticsProvider, basketRepositoryProvider, cartRepositoryProvider, storesInteractorProvider, locationRepositoryProvider, courierAddressInteractorProvider, expressInteractorProvider, expressStoreItemMapperProvider, expressPinMapperProvider, storesFilterMapperProvider, dmPreferencesProvider, favoriteCourierAddressInteractorProvider, favoritesCourierAddressesMapperProvider, exchangerProvider);
  }

  /**
   * Takes already resolved values, so callers holding the dependencies can skip the providers; it
   * is also the only place here that calls the view model constructor.
   */
  public static SelectExpressDeliveryViewModel newInstance(Application app, Navigator nav,
      Analytics analytics, BasketRepository basketRepository, CartRepository cartRepository, StoresInteractor storesInteractor,
      LocationRepository locationRepository, CourierAddressInteractor courierAddressInteractor,
      ExpressInteractor expressInteractor, ExpressStoreItemMapper expressStoreItemMapper,
      ExpressPinMapper expressPinMapper, StoreFilterItemFactory storesFilterMapper,
      AppPreferences dmPreferences,
      FavoriteAddressesCache favoriteCourierAddressInteractor,
      FavoritesCourierAddressesMapper favoritesCourierAddressesMapper, Exchanger exchanger) {
    // Arguments pass through in the order received, with no conversion or defaults.
    return new SelectExpressDeliveryViewModel(app, nav, analytics, basketRepository, cartRepository, storesInteractor, locationRepository, courierAddressInteractor, expressInteractor, expressStoreItemMapper, expressPinMapper, storesFilterMapper, dmPreferences, favoriteCourierAddressInteractor, favoritesCourierAddressesMapper, exchanger);
  }
}
