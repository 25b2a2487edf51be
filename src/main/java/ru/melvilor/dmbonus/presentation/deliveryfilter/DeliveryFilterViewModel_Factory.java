package ru.melvilor.dmbonus.presentation.deliveryfilter;

import android.app.Application;

import preferences.DmPreferences;

import stores.StoresRepository;

import deliveryfilters.DeliveryFiltersInteractor;

import goodslist.GoodsListRepository;

import navigation.Navigator;

import location.LocationRepository;

import exchanger.Exchanger;

import pw.a_2;

import ru.melvilor.dmbonus.mapper.CabinetAddressListItemMapper;

/**
 * Builds a DeliveryFilterViewModel from nine a_2 sources. Each get() call reads every source again
 * and calls the constructor, so it always returns a new view model.
 */
public final class DeliveryFilterViewModel_Factory implements a_2<DeliveryFilterViewModel> {
  private final a_2<DeliveryFiltersInteractor> deliveryFiltersInteractorProvider;

  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<GoodsListRepository> goodsListRepositoryProvider;

  private final a_2<StoresRepository> storesRepositoryProvider;

  private final a_2<CabinetAddressListItemMapper> cabinetAddressListItemMapperProvider;

  private final a_2<LocationRepository> locationRepositoryProvider;

  private final a_2<Exchanger> exchangerProvider;

  private final a_2<DmPreferences> dmPreferencesProvider;

  /**
   * Only stores the nine references. No source is read here; reading waits until get().
   */
  public DeliveryFilterViewModel_Factory(
      a_2<DeliveryFiltersInteractor> deliveryFiltersInteractorProvider,
      a_2<Application> appProvider, a_2<Navigator> navProvider,
      a_2<GoodsListRepository> goodsListRepositoryProvider,
      a_2<StoresRepository> storesRepositoryProvider,
      a_2<CabinetAddressListItemMapper> cabinetAddressListItemMapperProvider,
      a_2<LocationRepository> locationRepositoryProvider,
      a_2<Exchanger> exchangerProvider, a_2<DmPreferences> dmPreferencesProvider) {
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
    // The argument order must match newInstance. All nine parameter types differ, so swapping two
    // arguments fails to compile rather than passing the wrong dependency.
    return newInstance(deliveryFiltersInteractorProvider.get(), appProvider.get(), navProvider.get(), goodsListRepositoryProvider.get(), storesRepositoryProvider.get(), cabinetAddressListItemMapperProvider.get(), locationRepositoryProvider.get(), exchangerProvider.get(), dmPreferencesProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same nine sources in the same order.
   */
  public static DeliveryFilterViewModel_Factory create(
      a_2<DeliveryFiltersInteractor> deliveryFiltersInteractorProvider,
      a_2<Application> appProvider, a_2<Navigator> navProvider,
      a_2<GoodsListRepository> goodsListRepositoryProvider,
      a_2<StoresRepository> storesRepositoryProvider,
      a_2<CabinetAddressListItemMapper> cabinetAddressListItemMapperProvider,
      a_2<LocationRepository> locationRepositoryProvider,
      a_2<Exchanger> exchangerProvider, a_2<DmPreferences> dmPreferencesProvider) {
    return new DeliveryFilterViewModel_Factory(deliveryFiltersInteractorProvider, appProvider, navProvider, goodsListRepositoryProvider, storesRepositoryProvider, cabinetAddressListItemMapperProvider, locationRepositoryProvider, exchangerProvider, dmPreferencesProvider);
  }

  /**
   * Builds from values that are already resolved and bypasses the a_2 sources. It always creates a
   * new DeliveryFilterViewModel, and passes nulls through unchecked.
   */
  public static DeliveryFilterViewModel newInstance(
      DeliveryFiltersInteractor deliveryFiltersInteractor, Application app, Navigator nav,
      GoodsListRepository goodsListRepository, StoresRepository storesRepository,
      CabinetAddressListItemMapper cabinetAddressListItemMapper,
      LocationRepository locationRepository, Exchanger exchanger, DmPreferences dmPreferences) {
    return new DeliveryFilterViewModel(deliveryFiltersInteractor, app, nav, goodsListRepository, storesRepository, cabinetAddressListItemMapper, locationRepository, exchanger, dmPreferences);
  }
}
