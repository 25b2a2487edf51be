/*
 * Turns nine Provider sources into DeliveryFilterViewModel instances for dependency injection.
 * Either the public constructor or the static create(), which takes the same arguments, stores the
 * providers. get() resolves each provider in the same order as the view model's constructor
 * parameters and hands the values to newInstance(), which calls that constructor. No value is
 * cached between calls. The order of provider calls in get() must stay aligned with the parameter
 * order of newInstance(), because several parameters share no type that would catch a swap.
 */
package ru.melvilor.dmbonus.presentation.deliveryfilter;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import stores.StoresRepository;

import deliveryfilters.DeliveryFiltersInteractor;

import goodslist.GoodsListRepository;

import ru.melvilor.dmbonus.nav.Navigator;

import location.LocationRepository;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.CabinetAddressListItemMapper;

/**
 * Builds a DeliveryFilterViewModel from nine Provider sources. Each get() call reads every source again
 * and calls the constructor, so it always returns a new view model.
 */
public final class DeliveryFilterViewModel_Factory implements Provider<DeliveryFilterViewModel> {
  /**
   * Each field holds the source for one DeliveryFilterViewModel constructor parameter. All are
   * final and set once in the constructor.
   */
  private final Provider<DeliveryFiltersInteractor> deliveryFiltersInteractorProvider;

  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<GoodsListRepository> goodsListRepositoryProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  private final Provider<CabinetAddressListItemMapper> cabinetAddressListItemMapperProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until get(). Null
   * providers are not rejected here; a null provider would throw a NullPointerException only when
   * get() dereferences it.
   */
  public DeliveryFilterViewModel_Factory(
      Provider<DeliveryFiltersInteractor> deliveryFiltersInteractorProvider,
      Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<GoodsListRepository> goodsListRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<CabinetAddressListItemMapper> cabinetAddressListItemMapperProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Exchanger> exchangerProvider, Provider<AppPreferences> dmPreferencesProvider) {
    this.deliveryFiltersInteractorProvider = deliveryFiltersInteractorProvider;
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.goodsListRepositoryProvider = goodsListRepositoryProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.cabinetAddressListItemMapperProvider = cabinetAddressListItemMapperProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.exchangerProvider = exchangerProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
  }

  @Override
  public DeliveryFilterViewModel get() {
    // Resolves the providers in this order: interactor, application, navigator, goods list,
    // stores, address mapper, location, exchanger, preferences. This matches newInstance's
    // parameter list. If any provider throws, the remaining ones are not called and no view model
    // is constructed.
    return newInstance(deliveryFiltersInteractorProvider.get(), appProvider.get(), navProvider.get(), goodsListRepositoryProvider.get(), storesRepositoryProvider.get(), cabinetAddressListItemMapperProvider.get(), locationRepositoryProvider.get(), exchangerProvider.get(), dmPreferencesProvider.get());
  }

  /**
   * Static counterpart of the constructor with an identical parameter order. It forwards the
   * arguments unchanged and returns a fresh factory on every call, unlike the key factory's single
   * shared instance.
   */
  public static DeliveryFilterViewModel_Factory create(
      Provider<DeliveryFiltersInteractor> deliveryFiltersInteractorProvider,
      Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<GoodsListRepository> goodsListRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<CabinetAddressListItemMapper> cabinetAddressListItemMapperProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Exchanger> exchangerProvider, Provider<AppPreferences> dmPreferencesProvider) {
    return new DeliveryFilterViewModel_Factory(deliveryFiltersInteractorProvider, appProvider, navProvider, goodsListRepositoryProvider, storesRepositoryProvider, cabinetAddressListItemMapperProvider, locationRepositoryProvider, exchangerProvider, dmPreferencesProvider);
  }

  /**
   * Builds from values that are already resolved and bypasses the Provider sources. It always creates a
   * new DeliveryFilterViewModel, and passes nulls through unchecked.
   */
  public static DeliveryFilterViewModel newInstance(
      DeliveryFiltersInteractor deliveryFiltersInteractor, Application app, Navigator nav,
      GoodsListRepository goodsListRepository, StoresRepository storesRepository,
      CabinetAddressListItemMapper cabinetAddressListItemMapper,
      LocationRepository locationRepository, Exchanger exchanger, AppPreferences dmPreferences) {
    return new DeliveryFilterViewModel(deliveryFiltersInteractor, app, nav, goodsListRepository, storesRepository, cabinetAddressListItemMapper, locationRepository, exchanger, dmPreferences);
  }
}
