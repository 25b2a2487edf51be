/*
 * Builds a SelectLocationViewModel from eight dependencies, each held as a javax.inject Provider.
 * Construction and create only store the providers. get asks every provider for a value and passes
 * the eight results to newInstance, which calls the view model's constructor. The parameter order
 * is the same in the constructor, create, get and newInstance. Calling newInstance with ready-made
 * objects skips the providers.
 */
package ru.melvilor.dmbonus.presentation.selectlocation;

import android.app.Application;

import ru.melvilor.dmbonus.analytics.Analytics;

import delivery.DeliveryFiltersInteractor;

import javax.inject.Provider;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import goods.GoodsListRepository;

import location.LocationRepository;

import ru.melvilor.dmbonus.nav.Navigator;

import stores.StoresRepository;

public final class SelectLocationViewModel_Factory implements Provider {
  /**
   * Stored providers are called only from get, once per field on each call.
   */
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<GoodsListRepository> goodsListRepositoryProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  private final Provider<DeliveryFiltersInteractor> deliveryFiltersInteractorProvider;

  /**
   * No provider is called or checked for null during construction.
   */
  public SelectLocationViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LocationRepository> locationRepositoryProvider,
      Provider<GoodsListRepository> goodsListRepositoryProvider,
      Provider<Exchanger> exchangerProvider, Provider<Analytics> analyticsProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<DeliveryFiltersInteractor> deliveryFiltersInteractorProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.goodsListRepositoryProvider = goodsListRepositoryProvider;
    this.exchangerProvider = exchangerProvider;
    this.analyticsProvider = analyticsProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.deliveryFiltersInteractorProvider = deliveryFiltersInteractorProvider;
  }

  @Override
  public SelectLocationViewModel get() {
    // Arguments are evaluated left to right, from the application provider to the delivery filters
    // interactor provider. So if, say, the exchanger provider throws, the first four providers
    // have already been called and no view model is built. Each call returns a new view model.
    return newInstance(appProvider.get(), navProvider.get(), locationRepositoryProvider.get(), goodsListRepositoryProvider.get(), exchangerProvider.get(), analyticsProvider.get(), storesRepositoryProvider.get(), deliveryFiltersInteractorProvider.get());
  }

  public static SelectLocationViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LocationRepository> locationRepositoryProvider,
      Provider<GoodsListRepository> goodsListRepositoryProvider,
      Provider<Exchanger> exchangerProvider, Provider<Analytics> analyticsProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<DeliveryFiltersInteractor> deliveryFiltersInteractorProvider) {
    // Same effect as the constructor; nothing is resolved until get.
    return new SelectLocationViewModel_Factory(appProvider, navProvider, locationRepositoryProvider, goodsListRepositoryProvider, exchangerProvider, analyticsProvider, storesRepositoryProvider, deliveryFiltersInteractorProvider);
  }

  public static SelectLocationViewModel newInstance(Application app, Navigator nav,
      LocationRepository locationRepository, GoodsListRepository goodsListRepository,
      Exchanger exchanger, Analytics analytics, StoresRepository storesRepository,
      DeliveryFiltersInteractor deliveryFiltersInteractor) {
    // Argument order must match SelectLocationViewModel's constructor, since get supplies values
    // in exactly this order.
    return new SelectLocationViewModel(app, nav, locationRepository, goodsListRepository, exchanger, analytics, storesRepository, deliveryFiltersInteractor);
  }
}
